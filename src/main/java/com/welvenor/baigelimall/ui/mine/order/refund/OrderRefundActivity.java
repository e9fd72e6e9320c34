/*
 * Lists the user's refund requests page by page with pull-to-refresh and load more; each row shows
 * the cover, the product name, the status and the refund amount. The paging state, showData and
 * hideProgress come from BaseXRecyclerActivity, and doListData fills them from listOrderRefund.
 * The screen registers on the default EventBus in initUI and unregisters in onDestroy. Any
 * OrderRefundEvent, such as the one RefundApplyActivity posts after a successful submit, reloads
 * the list from the top.
 */
package com.welvenor.baigelimall.ui.mine.order.refund;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.order.OrderRefundEntity;
import com.welvenor.baigelimall.data.event.OrderRefundEvent;
import com.welvenor.baigelimall.databinding.ActivityOrderRefundListBinding;
import com.welvenor.baigelimall.databinding.ItemRefundGoodsBinding;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.ui.BaseXRecyclerActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退款/售后: the user's refunds; a row opens its refund detail.
 */
public class OrderRefundActivity extends BaseXRecyclerActivity<ActivityOrderRefundListBinding, OrderRefundEntity> {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register in initUI, so the bus keeps no reference to a
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_refund_list;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("退款/售后");
        // Registration happens before the first refresh, so an event posted from here on triggers
        // a reload.
        EventBus.getDefault().register(this);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<OrderRefundEntity, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_refund_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        ItemRefundGoodsBinding binding = (ItemRefundGoodsBinding) getBinding();
                        OrderRefundEntity entity = (OrderRefundEntity) item;
                        // A missing or failing cover falls back to the default picture.
                        GlideShowImageUtils.displayNetImage(OrderRefundActivity.this, entity.getCover_img_url(),
                                binding.ivCover, R.drawable.baselib_bg_default_pic);
                        binding.tvSpuName.setText(entity.getSpu_name());
                        // The status and the formatted refund amount share one line, separated by
                        // two spaces.
                        binding.tvStatus.setText(entity.getStatusStr() + "  "
                                + getString(R.string.format_refund_money_total, entity.getRefund_money()));
                        super.bindData(item);
                    }

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // The row's id goes to RefundDetailedActivity under the extra "orderId".
                        JumpUtil.overlay(OrderRefundActivity.this, RefundDetailedActivity.class, "orderId", getItem(position).getId());
                    }
                };
            }
        });
        // Refresh and load-more gestures are delivered to this activity, which serves them through
        // doListData.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
    }

    @Override
    protected void initData() {
        xRecyclerView.refresh();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        // tv_confirm only closes the screen.
        if (view.getId() == R.id.tv_confirm) {
            finish();
        }
    }

    /**
     * A refund applied for, changed or cancelled elsewhere reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRefundData(OrderRefundEvent event) {
        // ThreadMode.MAIN delivers the event on the main thread, so refreshing the view here is
        // allowed even when the event was posted from another thread.
        xRecyclerView.refresh();
    }

    @Override
    protected void doListData() {
        // Requests Constant.PAGE_ROWS refunds at the page derived from the inherited startPage;
        // the subscription ends at the activity's DESTROY.
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .listOrderRefund(PageUtil.toPage(startPage), Constant.PAGE_ROWS)
                .compose(RxSchedulers.<BaseData<PageEntity<OrderRefundEntity>>>compose())
                .compose(this.<BaseData<PageEntity<OrderRefundEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<OrderRefundEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<OrderRefundEntity>> data) {
                        // A zero from getErrcodeJugde hands the page to showData; otherwise errmsg
                        // is shown and the current rows stay.
                        if (data.getErrcodeJugde() == 0) {
                            showData(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Only completion calls hideProgress here; onError only shows the message.
                        hideProgress();
                    }
                });
    }
}
