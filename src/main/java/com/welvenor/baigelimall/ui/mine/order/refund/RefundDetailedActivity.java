/*
 * Loads one refund's details by the orderId from the intent, binds them to the layout and offers
 * follow-up actions: sending return shipment details, calling customer service, cancelling the
 * refund, or starting a new or changed application. The screen registers with EventBus in initUI
 * and unregisters in onDestroy. While it is registered, an OrderRefundEvent reloads the details
 * unless this screen is the current activity. Cancelling posts that same event, so other open
 * screens refresh. The reapply and change actions both rebuild the refund as an order item through
 * buildRefundOrderDetailed for the type-choice screen.
 */
package com.welvenor.baigelimall.ui.mine.order.refund;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity;
import com.welvenor.baigelimall.data.event.OrderRefundEvent;
import com.welvenor.baigelimall.databinding.ActivityRefundDetailedBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AppConfigCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.AppManager;
import com.welvenor.baselibrary.utils.IntentUtils;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundDetailedActivity extends BaseActivity<ActivityRefundDetailedBinding> {

    /**
     * Latest refund data from the server; null until the first load succeeds, and read by the
     * logistics, reapply and change actions.
     */
    private RefundDetailedEntity detailedEntity;
    /**
     * Id from the intent used for loading and cancelling; an empty value closes the screen at
     * start.
     */
    private String orderId;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initUI, which runs before the orderId check, so even a
        // screen that closes at once unregisters here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_refund_detailed;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("退款详情");
        EventBus.getDefault().register(this);
        orderId = getIntent().getStringExtra("orderId");
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort("没有订单Id");
            finish();
        } else {
            doGetRefundDetailed();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_logistics:
                Bundle bundle = new Bundle();
                // "subOrder" is the key RefundApplyLogisticActivity reads its refund record from.
                bundle.putSerializable("subOrder", detailedEntity);
                JumpUtil.overlay(this, RefundApplyLogisticActivity.class, bundle);
                break;
            case R.id.tv_contact:
                // The phone number is read from the cached app configuration each time; an empty
                // value shows a notice instead of the dialog.
                if (TextUtils.isEmpty(AppConfigCache.get().getCustomerServicePhone())) {
                    ToastUtils.showShort("未配置客服电话！");
                } else {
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
                }
                break;
            case R.id.tv_cancel:
                // Cancellation runs only after the user confirms; the negative button just closes
                // the dialog.
                new AlertDialog.Builder(this)
                        .setMessage("确定取消申请退款吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doCancelRefundApply();
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.tv_reapply:
                //重新申请退款
                OrderListEntity.MeOrderSkuBean meOrderSkuBean = buildRefundOrderDetailed();
                // Clearing both refund links hands the choice screen a plain order item that is
                // not tied to this refund; the change action below keeps both links.
                meOrderSkuBean.setRefundId(null);
                meOrderSkuBean.setRefundEntity(null);
                Bundle reapplyBundle = new Bundle();
                reapplyBundle.putSerializable(RefundChoiceTypeActivity.SUB_ORDER_DETAILED, meOrderSkuBean);
                JumpUtil.overlay(getContext(), RefundChoiceTypeActivity.class, reapplyBundle);
                break;
            case R.id.tv_change:
                OrderListEntity.MeOrderSkuBean skuBean = buildRefundOrderDetailed();

                Bundle changeBundle = new Bundle();
                changeBundle.putSerializable(RefundChoiceTypeActivity.SUB_ORDER_DETAILED, skuBean);
                JumpUtil.overlay(getContext(), RefundChoiceTypeActivity.class, changeBundle);
                break;
        }
    }

    private OrderListEntity.MeOrderSkuBean buildRefundOrderDetailed() {
        OrderListEntity.MeOrderSkuBean skuBean = new OrderListEntity.MeOrderSkuBean();
        OrderListEntity.MeOrderSkuBean.MeSkuBean meSkuBean = new OrderListEntity.MeOrderSkuBean.MeSkuBean();
        OrderListEntity.MeOrderSkuBean.MeSkuBean.SpuBean spuBean = new OrderListEntity.MeOrderSkuBean.MeSkuBean.SpuBean();
        spuBean.setCover_img_url(detailedEntity.getCover_img_url());
        meSkuBean.setValue_names(detailedEntity.getValue_names());
        meSkuBean.setSpu(spuBean);
        skuBean.setId(detailedEntity.getId());
        skuBean.setBuy_count(Strings.toInt(detailedEntity.getBuy_count()));
        skuBean.setSpu_name(detailedEntity.getSpu_name());
        skuBean.setSku_price(Strings.toDouble(detailedEntity.getSku_price()));
        skuBean.setRefundId(detailedEntity.getId());
        skuBean.setRefundEntity(detailedEntity);
        skuBean.setMeSku(meSkuBean);
        return skuBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateRefundData(OrderRefundEvent event) {
        // Skips the reload when AppManager's current activity has this screen's class, so the
        // refresh happens only while another screen is current; orderId must also be set.
        if (!TextUtils.isEmpty(orderId) && !TextUtils.equals(AppManager.getInstance().currentActivity().getClass().getName(), getClass().getName())) {
            doGetRefundDetailed();
        }
    }

    private void doGetRefundDetailed() {
        // The spinner shown here is cleared in onComplete.
        showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class).getRefundInfo(orderId)
                .compose(RxSchedulers.<BaseData<RefundDetailedEntity>>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<RefundDetailedEntity>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<RefundDetailedEntity> data) {
                        // A success code with a null payload means there is no refund to show, so
                        // the screen closes; otherwise the entity is stored for the actions and
                        // bound.
                        if (data.getErrcodeJugde() == 0) {
                            if (data.getData() == null) {
                                ToastUtils.showShort("订单数据不存在");
                                finish();
                            } else {
                                detailedEntity = data.getData();
                                mBinding.setItem(data.getData());
                                mBinding.executePendingBindings();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        RefundDetailedActivity.this.hideProgress();
                    }
                });
    }

    private void doCancelRefundApply() {
        showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class).cancelRefundApply(orderId)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcodeJugde() == 0) {
                            ToastUtils.showShort("取消成功");
                            // Posting the event lets other registered screens reload their refund
                            // data before this one closes.
                            EventBus.getDefault().post(new OrderRefundEvent());
                            finish();
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        RefundDetailedActivity.this.hideProgress();
                    }
                });
    }
}
