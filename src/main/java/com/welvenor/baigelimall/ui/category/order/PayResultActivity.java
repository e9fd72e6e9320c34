/*
 * Closes FillOrderActivity, then shows the paid order in a header above a list of recommended
 * goods. Two separate requests fill the page: the order detail fills the header binding, and a
 * page of goods fills the list through the BaseXRecyclerActivity paging helpers (startPage,
 * showData). Loading more is turned off, so only the first page of goods appears after a refresh.
 * Clicks in the header go to this activity's doClick, and tapping a goods row opens its detail
 * page.
 */
package com.welvenor.baigelimall.ui.category.order;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.databinding.ActivityXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemPayResultTopBinding;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
import com.welvenor.baigelimall.ui.mine.order.MyOrderActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.ui.BaseXRecyclerActivity;
import com.welvenor.baselibrary.utils.AppManager;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

/**
 * 支付结果: the paid order ("orderId") above a list of recommended goods.
 */
public class PayResultActivity extends BaseXRecyclerActivity<ActivityXrecyclerviewBinding, GoodsListEntity> {

    /**
     * Read from the "orderId" extra that PayOnlineActivity passes on.
     */
    private String orderId;
    /**
     * Header binding, created in initUI before the detail request that fills it.
     */
    private ItemPayResultTopBinding topBinding;

    @Override
    protected int getContentView() {
        return R.layout.activity_xrecyclerview;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("支付结果");
        // Runs before the id check, so the form is closed even when this screen finishes at once.
        AppManager.getInstance().finishActivity(FillOrderActivity.class);
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort("没有订单Id");
            finish();
            return;
        }
        // attachToRoot is false: llContent only supplies layout params, and the view is added to
        // the list as a header below.
        topBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_pay_result_top,
                mBinding.llContent, false);
        // Header views call this listener, which hands them to the activity's doClick so the
        // tv_read_order check applies.
        topBinding.setDoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doClick(v);
            }
        });
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The refresh() call at the end of initUI triggers this listener for the first goods load.
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.addHeaderView(topBinding.getRoot());
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_home_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // Opens the tapped row's goods by its spu_id under the "item_id" key.
                        JumpUtil.overlay(PayResultActivity.this, GoodDetailActivity.class, "item_id",
                                getItem(position).getSpu_id());
                    }
                };
            }
        });
        // The header and the list load independently, and either can fail without affecting the
        // other.
        doGetOrderDetailed();
        xRecyclerView.refresh();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.tv_read_order) {
            // Leaves for the order list and finishes so Back does not come back to this result.
            JumpUtil.overlay(this, MyOrderActivity.class);
            finish();
        }
    }

    private void doGetOrderDetailed() {
        showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .getOrderDetail(orderId)
                .compose(RxSchedulers.<BaseData<OrderDetailEntity>>compose())
                .compose(this.<BaseData<OrderDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OrderDetailEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<OrderDetailEntity> data) {
                        if (data.getErrcode() == 0) {
                            if (data.getData() != null) {
                                OrderDetailEntity entity = data.getData();
                                // The header shows what was just paid: for a deposit order the
                                // balance once the status has passed 3, else the deposit.
                                if (entity.getPay_way() == 2) {
                                    entity.setProduct_amount(entity.getStatus() > 3 ? entity.getEnd_pay_amount() : entity.getHead_pay_amount());
                                } else {
                                    entity.setProduct_amount(entity.getFull_pay_amount());
                                }
                                topBinding.setItem(entity);
                                topBinding.executePendingBindings();
                            } else {
                                showError("不存在的订单数据");
                                finish();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    @Override
    protected void doListData() {
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listGoods(PageUtil.toPage(startPage), 10, null, null, null, null, "2")
                .compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<GoodsListEntity>> data) {
                        if (data.getErrcode() == 0) {
                            // Passes the page to the base class, which puts it in the adapter.
                            showData(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
