/*
 * Shows one group-buy order's details and lets the user act on it. The order id comes from the
 * launching intent. initUI builds the goods list and requests the order detail, and that request
 * runs again in onRestart, when a group countdown ends, and after receipt is confirmed. Each
 * response goes to showData, which stores it in detailEntity, refills the goods list, builds the
 * member row and countdown, sets the two action buttons, and asks for logistics when a tracking
 * number exists. Button taps are matched by their shown text in btnClick and lead either to
 * another screen or to updateOrderState.
 */
package com.welvenor.baigelimall.ui.mine.order.groupbuy;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.order.LogisticEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.ActivityOrderDetailGroupBuyBinding;
import com.welvenor.baigelimall.databinding.ItemOrderDetailGoodBinding;
import com.welvenor.baigelimall.ui.category.order.PayOnlineActivity;
import com.welvenor.baigelimall.ui.home.groupbuy.GroupBuyGoodsDetailedActivity;
import com.welvenor.baigelimall.ui.mine.order.LogisticTrackActivity;
import com.welvenor.baigelimall.ui.mine.order.MineCommentActivity;
import com.welvenor.baigelimall.ui.mine.order.refund.RefundChoiceTypeActivity;
import com.welvenor.baigelimall.ui.mine.order.refund.RefundDetailedActivity;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AppConfigCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.ShareEntity;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.DateUtil;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.utils.IntentUtils;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.widget.ConfirmDialog;
import com.welvenor.baselibrary.widget.ShareDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Calendar;

public class OrderDetailedGroupBuyActivity extends BaseActivity<ActivityOrderDetailGroupBuyBinding> {
    /**
     * Row adapter for the order's purchased items; its data is replaced by showData on every
     * successful load.
     */
    private BaseRViewAdapter<OrderListEntity.MeOrderSkuBean, BaseViewHolder> goodAdapter;
    /**
     * Read once from the intent extra "orderId" and used for every request and every screen opened
     * from here.
     */
    private String orderId;
    /**
     * Latest loaded order, null until the first successful response. Row binding and the click
     * handlers read it for order status, logistics fields and items.
     */
    private OrderDetailEntity detailEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_order_detail_group_buy;
    }

    @Override
    protected void initUI() {
        // Without an id no request can be made, so the screen shows a toast and closes instead of
        // building the list.
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort("没有订单Id");
            finish();
        } else {
            getTvTitle().setText("订单详情");
            goodAdapter = new BaseRViewAdapter<OrderListEntity.MeOrderSkuBean, BaseViewHolder>(getContext()) {

                @Override
                public int layoutResId(int viewType) {
                    return R.layout.item_order_detail_good;
                }

                @Override
                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                    return new BaseViewHolder(binding) {
                        @Override
                        public void bindData(Object item) {
                            ItemOrderDetailGoodBinding binding = (ItemOrderDetailGoodBinding) getBinding();
                            OrderListEntity.MeOrderSkuBean bean = getItem(position);
                            // The refund label needs both a sub-order refund_status other than 3
                            // and an order status equal to one of the two Constant values. Because
                            // it reads detailEntity, rows reflect the order status of the most
                            // recent load.
                            binding.tvRefund.setVisibility(bean.getRefund_status() != 3 &&
                                    (detailEntity.getStatus() == Constant.ORDER_WAIT_SEND || detailEntity.getStatus() == Constant.ORDER_WAIT_RECEIVE) ? View.VISIBLE : View.GONE);
                            // refund_status 0 or 2 gives the first label; any other value gives
                            // the second. The same split decides the target screen in doClick
                            // below.
                            binding.tvRefund.setText(bean.getRefund_status() == 0 || bean.getRefund_status() == 2 ?
                                    "退款" : "退款中");
                            binding.tvGoodName.setText(bean.getSpu_name());
                            // A null sku leaves the property text and image unset, so a recycled
                            // row can keep text from an earlier item.
                            if (bean.getMeSku() != null)
                                binding.tvGoodProperty.setText(bean.getMeSku().getValue_names());
                            binding.tvGoodPrice.setText(FloatUtils.formatMoney(bean.getSku_price()));
                            binding.tvGoodNum.setText(String.format(getString(R.string.format_number), bean.getBuy_count() + ""));
                            // Image choice: the sku's own image when it is non-empty, otherwise
                            // the spu cover when the spu exists, otherwise nothing is set.
                            if (bean.getMeSku() != null) {
                                if (Strings.isEmpty(bean.getMeSku().getImg_url())) {
                                    if (bean.getMeSku().getSpu() != null)
                                        binding.setImgUrl(bean.getMeSku().getSpu().getCover_img_url());
                                } else
                                    binding.setImgUrl(bean.getMeSku().getImg_url());
                            }
                            super.bindData(item);
                        }

                        @Override
                        public void doClick(View view) {
                            super.doClick(view);
                            if (view.getId() == R.id.tv_refund) {
                                // Status 0 or 2 opens the refund type choice with the whole
                                // sub-order bean. Any other status opens refund details keyed by
                                // the sub-order id, passed under the name "orderId".
                                if (getItem(position).getRefund_status() == 0 || getItem(position).getRefund_status() == 2) {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("subOrder", getItem(position));
                                    JumpUtil.overlay(getContext(), RefundChoiceTypeActivity.class, bundle);
                                } else {
                                    JumpUtil.overlay(getContext(), RefundDetailedActivity.class,
                                            "orderId", getItem(position).getId());
                                }
                            } else {
                                // Any click other than the refund label opens the group-buy goods
                                // page by spu id, which needs the sku to be present.
                                if (getItem(position).getMeSku() != null) {
                                    JumpUtil.overlay(getContext(), GroupBuyGoodsDetailedActivity.class,
                                            "item_id", getItem(position).getMeSku().getSpu_id());
                                } else
                                    ToastUtils.showShort("缺少商品相关信息");

                            }
                        }
                    };
                }
            };
            mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(this));
            // Nested scrolling is turned off so the list scrolls with the surrounding page and not
            // on its own.
            mBinding.rvGoods.setNestedScrollingEnabled(false);
            mBinding.rvGoods.setAdapter(goodAdapter);
            doGetOrderDetailed();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity comes back from the stopped state, such as on return
        // from the refund, comment or pay screens. Reloading here shows any state those screens
        // changed. The id check skips the case where initUI already finished the screen.
        if (!TextUtils.isEmpty(orderId))
            doGetOrderDetailed();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_fun1:
            case R.id.tv_fun2:
                // Both bottom buttons are handled the same way: their text comes from the order's
                // left/right button labels, and btnClick turns that text back into an action.
                btnClick(((TextView) view).getText().toString());
                break;
            case R.id.ll_express:
                JumpUtil.overlay(getContext(), LogisticTrackActivity.class,
                        "orderId", orderId, "logisticCode", detailEntity.getLogistics_no(), "shipperCode", detailEntity.getLogistics_company_code());
                break;
            case R.id.tv_invite:
                if (detailEntity != null && detailEntity.getMeOrderSku() != null && !detailEntity.getMeOrderSku().isEmpty()) {
                    // Only the first item is used for the share title, content and image. The link
                    // is the invite prefix constant followed by the order id.
                    OrderListEntity.MeOrderSkuBean skuBean = detailEntity.getMeOrderSku().get(0);
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setActivity(this);
                    shareEntity.setLinkUrl(Constant.GROUP_BUY_INVITE_FRIEND + orderId);
                    shareEntity.setTitle("我正在拼【" + skuBean.getSpu_name() + "】");
                    shareEntity.setContent("加入我的拼团，一起享受更多优惠【" + skuBean.getSpu_name() + "】");
                    if (skuBean.getMeSku() != null) {
                        // Here a non-empty sku image always wins. When it is empty and no spu
                        // exists, the empty sku image is passed on.
                        if (Strings.isEmpty(skuBean.getMeSku().getImg_url()) && skuBean.getMeSku().getSpu() != null)
                            shareEntity.setImgUrl(skuBean.getMeSku().getSpu().getCover_img_url());
                        else
                            shareEntity.setImgUrl(skuBean.getMeSku().getImg_url());
                    }
                    new ShareDialog(this, shareEntity).showDialog();
                } else
                    ToastUtils.showShort("没有可以分享的内容");
                break;
            case R.id.tv_contact:
                // The phone is read from the app config cache each time. When it is empty the
                // dialog is skipped, and the dial intent is built only when the user confirms.
                if (TextUtils.isEmpty(AppConfigCache.get().getCustomerServicePhone())) {
                    ToastUtils.showShort("未配置客服电话！");
                    return;
                }
                new ConfirmDialog(this)
                        .setContentText("客服电话：" + AppConfigCache.get().getCustomerServicePhone())
                        .setConfirmText("拨打")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(IntentUtils.getDialIntent(AppConfigCache.get().getCustomerServicePhone()));
                            }
                        })
                        .show();
                break;
        }
    }

    private void btnClick(String btn) {
        // Actions are chosen by comparing the tapped text with string resources. A label that
        // matches none of them does nothing. Both cancel labels lead to the same "order_cancel"
        // request.
        if (TextUtils.equals(btn, getString(R.string.order_cancel)) || TextUtils.equals(btn, getString(R.string.order_cancel_group))) {
            new AlertView("提示", "确定" + btn + "？", "否", new String[]{"是"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Only position 0, the single entry of the others array, sends the request.
                    // The cancel button and dismissal do nothing.
                    if (position == 0) updateOrderState(orderId, "order_cancel");
                }
            }).show();
        } else if (TextUtils.equals(btn, getString(R.string.order_logistics))) {
            JumpUtil.overlay(getContext(), LogisticTrackActivity.class,
                    "orderId", orderId, "logisticCode", detailEntity.getLogistics_no(), "shipperCode", detailEntity.getLogistics_company_code());
        } else if (TextUtils.equals(btn, getString(R.string.order_go_pay))) {
            // The collage flag is passed along with the order id so the pay screen knows the order
            // is a group buy.
            PayOnlineActivity.start(this, orderId, detailEntity.getIs_collage());
        } else if (TextUtils.equals(btn, getString(R.string.order_go_comment))) {
            ArrayList<OrderListEntity.MeOrderSkuBean> meOrderSkuBeans = new ArrayList<>();
            // Only items with refund_status 0 can be reviewed. For example, with three items where
            // one has status 2, two items are sent. With none left, a toast is shown instead.
            for (OrderListEntity.MeOrderSkuBean bean : detailEntity.getMeOrderSku()) {
                if (bean.getRefund_status() == 0)
                    meOrderSkuBeans.add(bean);
            }
            if (!meOrderSkuBeans.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_entity", meOrderSkuBeans);
                bundle.putString("orderId", orderId);
                JumpUtil.overlay(getContext(), MineCommentActivity.class, bundle);
            } else
                ToastUtils.showShort("没有可评价的商品");
        } else if (TextUtils.equals(btn, getString(R.string.order_remind))) {
            // Reminding and confirming receipt skip the confirmation dialog that cancel and delete
            // show.
            updateOrderState(orderId, "order_remind");
        } else if (TextUtils.equals(btn, getString(R.string.order_delete))) {
            new AlertView("提示", "是否删除订单？", "否", new String[]{"是"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) updateOrderState(orderId, "order_delete");
                }
            }).show();
        } else if (TextUtils.equals(btn, getString(R.string.order_confirm_accept))) {
            updateOrderState(orderId, "order_take");
        }
    }

    /**
     * 展示信息
     */
    private void showData(OrderDetailEntity entity) {
        detailEntity = entity;
        mBinding.setItem(entity);
        // The goods list is refilled on every load, so reloads show the latest refund states.
        // detailEntity is also replaced, so bindData reads the latest order status.
        if (entity.getMeOrderSku() != null)
            goodAdapter.setData(entity.getMeOrderSku());
        // Logistics are fetched only when a tracking number exists. The express row stays as laid
        // out until showLogistic finds at least one trace.
        if (!TextUtils.isEmpty(entity.getLogistics_no()))
            doGetLogistic(orderId, entity.getLogistics_company_code(), entity.getLogistics_no());
        // These three views are hidden first on every load, so a reload after the group state
        // changes does not leave an old countdown or invite button showing.
        mBinding.tvGroupTip.setVisibility(View.GONE);
        mBinding.cvTime.setVisibility(View.GONE);
        mBinding.tvInvite.setVisibility(View.GONE);
        if (entity.getCollage() != null) {
            // A status of 5 appends one more fixed image URL to head_url and shows the failure
            // text and tip. head_url must be non-null, because add is called on it.
            if (entity.getStatus() == 5) {
                entity.getCollage().getHead_url().add("http://static.example/backend/frontend_15389790847818.png");
                mBinding.tvGroupType.setText("拼团人数不足，拼团失败");
                mBinding.tvGroupTip.setVisibility(View.VISIBLE);
            } else {
                // Statuses 0, 15 and 13 hide the whole group section and its divider, and show no
                // count text.
                if (entity.getStatus() == 0 || entity.getStatus() == 15 || entity.getStatus() == 13) {
                    mBinding.llGroupBuy.setVisibility(View.GONE);
                    mBinding.vLineGroup.setVisibility(View.GONE);
                } else {
                    // num is the count of members still missing. When it is positive, one fixed
                    // image entry is appended to the member list, so two joined heads become three
                    // slots. The countdown and invite button are shown as well.
                    if (entity.getCollage().getNum() > 0) {
                        entity.getCollage().getHead_url().add("http://static.example/backend/frontend_15389790847818.png");
                        mBinding.tvGroupType.setText("还差" + entity.getCollage().getNum() + "人，剩余时间");
                        mBinding.cvTime.setVisibility(View.VISIBLE);
                        mBinding.tvInvite.setVisibility(View.VISIBLE);
                        //拼团剩余时间
                        long time = DateUtil.strToLong(entity.getCollage().getEnd_time()) - Calendar.getInstance().getTimeInMillis();
                        if (time > 0) {
                            mBinding.cvTime.start(time);
                            mBinding.cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                @Override
                                public void onEnd(CountdownView cv) {
                                    doGetOrderDetailed();
                                }
                            });
                        }
                    } else
                        mBinding.tvGroupType.setText("拼团成功");
                }
            }
            mBinding.rvGroupMember.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // A new member adapter is made on each load. It only sets the layout, so each head URL
            // string is handed to the item binding by the base class.
            BaseRViewAdapter<String, BaseViewHolder> memberAdapter = new BaseRViewAdapter<String, BaseViewHolder>(this) {

                @Override
                public int layoutResId(int viewType) {
                    return R.layout.item_group_buy_order_member;
                }

                @Override
                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                    return new BaseViewHolder(binding) {
                    };
                }
            };
            mBinding.rvGroupMember.setAdapter(memberAdapter);
            memberAdapter.setData(entity.getCollage().getHead_url());
        }
        // The left button is also hidden when its label equals the read-detail text, so that label
        // never appears here.
        mBinding.tvFun1.setVisibility(
                TextUtils.isEmpty(entity.getLeftBtnText()) ||
                        TextUtils.equals(entity.getLeftBtnText(), getString(R.string.order_read_detail)) ? View.GONE : View.VISIBLE);
        mBinding.tvFun2.setVisibility(
                TextUtils.isEmpty(entity.getRightBtnText()) ? View.GONE : View.VISIBLE);
        mBinding.tvFun1.setText(entity.getLeftBtnText());
        mBinding.tvFun2.setText(entity.getRightBtnText());
        // The bottom bar and its divider are hidden only when both labels are empty.
        mBinding.llBottom.setVisibility((TextUtils.isEmpty(entity.getLeftBtnText()) && TextUtils.isEmpty(entity.getRightBtnText())) ? View.GONE : View.VISIBLE);
        mBinding.vLineBottom.setVisibility((!TextUtils.isEmpty(entity.getLeftBtnText()) || !TextUtils.isEmpty(entity.getRightBtnText())) ? View.VISIBLE : View.GONE);
        // This applies the bound item at once rather than on the next frame, so the fields set
        // above and the bound data appear together.
        mBinding.executePendingBindings();
    }

    /**
     * 展示物流信息
     */
    private void showLogistic(LogisticEntity logisticEntity) {
        // Only the first trace is shown. With a null or empty trace list the express row and
        // divider keep their current visibility.
        if (logisticEntity.getTraces() == null || logisticEntity.getTraces().isEmpty()) return;
        mBinding.tvLogisticsInfo.setText(logisticEntity.getTraces().get(0).getAcceptStation());
        mBinding.tvLogisticsDate.setText(logisticEntity.getTraces().get(0).getAcceptTime());
        mBinding.llExpress.setVisibility(View.VISIBLE);
        mBinding.vExpress.setVisibility(View.VISIBLE);
    }

    /**
     * 获取订单详情
     */
    protected void doGetOrderDetailed() {
        showProgress("");
        // bindUntilEvent stops the subscription when the activity is destroyed, so late responses
        // do not reach a closed screen.
        RetrofitApiFactory.createApi(OrderAboutApi.class).getOrderDetail(orderId)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OrderDetailEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<OrderDetailEntity> data) {
                        // A non-zero errcode shows the server message, and the page keeps its
                        // previous content.
                        if (data.getErrcode() == 0)
                            showData(data.getData());
                        else showError(data.getErrmsg());
                    }

                    @Override
                    public void onComplete() {
                        // The progress indicator is hidden only in onComplete, not in the error
                        // handlers shown here.
                        hideProgress();
                    }
                });
    }

    private void doGetLogistic(String orderId, String logisticCompanyCode, String logisticCode) {
        RetrofitApiFactory.createApi(OrderAboutApi.class).doGetLogistic(orderId, logisticCompanyCode, logisticCode)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<LogisticEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<LogisticEntity> data) {
                        // A failed or empty logistics response is ignored without any message,
                        // leaving the express row as it was.
                        if (data.getErrcode() == 0 && data.getData() != null)
                            showLogistic(data.getData());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });

    }

    /**
     * 用户修改订单状态：
     * 删除订单
     * 取消订单
     * 提醒发货
     * 确认收货
     */
    public void updateOrderState(String orderId, String update) {
        // Each action key maps to one API call. An unknown key leaves the observable null, so no
        // progress is shown and no request is made.
        Observable<BaseData> observable = null;
        switch (update) {
            case "order_remind":
                observable = RetrofitApiFactory.createApi(OrderAboutApi.class)
                        .remindOrder(orderId);
                break;
            case "order_delete":
                observable = RetrofitApiFactory.createApi(OrderAboutApi.class)
                        .delOrder(orderId);
                break;
            case "order_cancel":
                observable = RetrofitApiFactory.createApi(OrderAboutApi.class)
                        .cancelOrder(orderId);
                break;
            case "order_take":
                observable = RetrofitApiFactory.createApi(OrderAboutApi.class)
                        .confirmReceipt(orderId);
                break;
        }
        if (observable != null) {
            showProgress("");
            observable.compose(RxSchedulers.<BaseData>compose())
                    .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<BaseData>() {

                        @Override
                        protected void onError(ApiException ex) {
                            showError(ex.getMessage());
                        }

                        @Override
                        public void onNext(@NonNull BaseData data) {
                            // On a non-zero errcode the server message is shown, and no further
                            // handling of that result takes place.
                            if (data.getErrcode() != 0) {
                                showError(data.getErrmsg());
                                return;
                            }
                            hideProgress();
                            ToastUtils.showShort("操作成功");
                            // After success, delete and cancel close the screen, confirming
                            // receipt reloads the detail, and a reminder only shows the toast.
                            switch (update) {
                                case "order_remind":
                                    break;
                                case "order_delete":
                                case "order_cancel":
                                    finish();
                                    break;
                                case "order_take":
                                    // 确认收货后重新请求订单详情
                                    doGetOrderDetailed();
                                    break;
                            }
                        }

                        // Left empty because onNext already hides the progress indicator on
                        // success.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
