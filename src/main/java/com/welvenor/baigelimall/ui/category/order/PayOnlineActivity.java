/*
 * Pays one order after loading its detail from OrderAboutApi. The detail drives the countdown,
 * which payment options are shown and the amount shown; the pay button asks CategoryApi for a
 * WeChat or Alipay sign and hands it to PayUtils. An Alipay result comes back through a Consumer
 * callback, and a WeChat result comes back as a WXPayResultEvent on the EventBus this activity
 * joins in onCreate and leaves in onDestroy. Both successful outcomes go through toPayResultAct.
 * orderDetailEntity stays null until the detail request succeeds, and the pay button refuses to
 * act before then.
 */
package com.welvenor.baigelimall.ui.category.order;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.iwgang.countdownview.CountdownView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.AliPayData;
import com.welvenor.baigelimall.data.entity.PayResult;
import com.welvenor.baigelimall.data.entity.WXPayData;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.data.event.WXPayResultEvent;
import com.welvenor.baigelimall.databinding.ActivityPayOnlineBinding;
import com.welvenor.baigelimall.ui.home.groupbuy.order.PayGroupBuyResultActivity;
import com.welvenor.baigelimall.util.PayUtils;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AppConfigCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.IntentUtils;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付订单: pays the order given by "orderId" in full or as a deposit, with WeChat or Alipay, before
 * its countdown ends. An order set to offline payment (pay_channel 3) shows the service phone
 * instead.
 */
public class PayOnlineActivity extends BaseActivity<ActivityPayOnlineBinding> {

    /**
     * Extra key for the order id; toPayResultAct passes the id on under the same literal
     * "orderId".
     */
    public static final String ORDER_ID = "orderId";
    /**
     * Extra key for the group-buy flag, read in toPayResultAct with a default of 0.
     */
    public static final String IS_COLLAGE = "is_collage";
    /**
     * Taken from the launching intent in initUI and sent with the detail request and both pay
     * requests.
     */
    private String orderId;
    /**
     * Null until doGetOrderDetailed succeeds; showPayAmount overwrites its product_amount with
     * whichever amount is being paid.
     */
    private OrderDetailEntity orderDetailEntity;

    /**
     * is_collage 1 (a group-buy order) leads to the group-buy result page after payment.
     */
    public static void start(Context context, String orderId, int isCollage) {
        Bundle bundle = new Bundle();
        bundle.putString(ORDER_ID, orderId);
        bundle.putInt(IS_COLLAGE, isCollage);
        JumpUtil.overlay(context, PayOnlineActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets showWXPayResult receive the WeChat result; the unregister in onDestroy
        // stops the bus from keeping this finished activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_online;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("支付订单");
        orderId = getIntent().getStringExtra(ORDER_ID);
        // Without an id there is nothing to load, so the screen closes and the return skips the
        // detail request.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort("没有订单Id");
            finish();
            return;
        }
        // Bound for the layout; the offline button reads the phone from AppConfigCache again when
        // clicked.
        mBinding.setPhone(AppConfigCache.get().getCustomerServicePhone());
        doGetOrderDetailed();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.cb_pay_once:
            case R.id.cb_pay_pre:
                // The two boxes act as one choice; the amount to pay follows it.
                mBinding.cbPayOnce.setChecked(view.getId() == R.id.cb_pay_once);
                mBinding.cbPayPre.setChecked(view.getId() == R.id.cb_pay_pre);
                // Before the detail arrives only the boxes change; showOrder later calls
                // showPayAmount, which reads cbPayPre as it stands then.
                if (orderDetailEntity != null) {
                    showPayAmount();
                }
                break;
            case R.id.ll_pay_wechat:
                // The pay button only tests cbPayAli, so any state where Alipay is not checked
                // pays with WeChat.
                mBinding.cbPayAli.setChecked(false);
                mBinding.cbPayWechat.setChecked(true);
                break;
            case R.id.ll_pay_ali:
                mBinding.cbPayAli.setChecked(true);
                mBinding.cbPayWechat.setChecked(false);
                break;
            case R.id.tv_pay_offline:
                // Declared final so the dial listener below can read it; an empty value shows a
                // toast instead of the dialog.
                final String phone = AppConfigCache.get().getCustomerServicePhone();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("未配置客服电话！");
                } else {
                    new ConfirmDialog(this)
                            .setContentText("客服电话：" + phone)
                            .setConfirmText("拨打")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(IntentUtils.getDialIntent(phone));
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_pay:
                // Guards both pay calls, which read the status in payWay and need the loaded
                // order.
                if (orderDetailEntity == null) {
                    ToastUtils.showShort("请等待加载成功后再试");
                } else if (mBinding.cbPayAli.isChecked()) {
                    doPayOrderByAli();
                } else {
                    doPayOrderByWechat();
                }
                break;
        }
    }

    /**
     * Status 3 owes the balance of a deposit order; otherwise the chosen way decides between the
     * deposit and the full amount.
     */
    private void showPayAmount() {
        // Example: status 3 pays end_pay_amount and keeps the deposit row hidden even if cbPayPre
        // is checked; any other status with cbPayPre checked pays head_pay_amount and shows the
        // row; otherwise full_pay_amount.
        boolean payLast = orderDetailEntity.getStatus() == 3;
        boolean payPre = !payLast && mBinding.cbPayPre.isChecked();
        if (payLast) {
            orderDetailEntity.setProduct_amount(orderDetailEntity.getEnd_pay_amount());
        } else if (payPre) {
            orderDetailEntity.setProduct_amount(orderDetailEntity.getHead_pay_amount());
        } else {
            orderDetailEntity.setProduct_amount(orderDetailEntity.getFull_pay_amount());
        }
        mBinding.llPrePayPrice.setVisibility(payPre ? View.VISIBLE : View.GONE);
        // executePendingBindings applies the new amount now instead of on the next frame.
        mBinding.setItem(orderDetailEntity);
        mBinding.executePendingBindings();
    }

    /**
     * pay_way sent with the pay request: 2 for the deposit or the balance, 1 for the full amount.
     */
    private int payWay() {
        // Matches the choice in showPayAmount. Example: status 3 gives 2 even with cbPayOnce
        // checked; another status gives 2 with cbPayPre checked and 1 otherwise.
        return orderDetailEntity.getStatus() == 3 || mBinding.cbPayPre.isChecked() ? 2 : 1;
    }

    private void toPayResultAct() {
        ToastUtils.showShort("支付成功");
        // A missing flag reads as 0 and leads to PayResultActivity; finishing keeps Back from
        // returning to an order that is already paid.
        JumpUtil.overlay(this, getIntent().getIntExtra(IS_COLLAGE, 0) == 1 ? PayGroupBuyResultActivity.class : PayResultActivity.class,
                "orderId", orderId);
        finish();
    }

    public void showAliPayResult(PayResult result) {
        // 9000 is Alipay's code for a completed payment.
        if (TextUtils.equals(result.getResultStatus(), "9000")) {
            toPayResultAct();
        } else {
            // Any result status other than 9000 lands here.
            ToastUtils.showShort("支付失败");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWXPayResult(WXPayResultEvent event) {
        // Delivered on the main thread (ThreadMode.MAIN), so the UI calls here are allowed. Only
        // errorCode 0 counts as success, and the progress is hidden on both outcomes.
        if (event.errorCode == 0) {
            toPayResultAct();
        } else {
            ToastUtils.showShort("支付失败");
        }
        hideProgress();
    }

    private void doGetOrderDetailed() {
        // Hidden again in onComplete; on failure onError shows the message instead.
        showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class).getOrderDetail(orderId)
                .compose(RxSchedulers.<BaseData<OrderDetailEntity>>compose())
                .compose(this.<BaseData<OrderDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OrderDetailEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<OrderDetailEntity> data) {
                        // A success code with no order closes the screen. Another code only shows
                        // errmsg, which leaves orderDetailEntity null, so the pay button keeps
                        // refusing.
                        if (data.getErrcode() == 0) {
                            if (data.getData() != null) {
                                showOrder(data.getData());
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

    private void showOrder(OrderDetailEntity entity) {
        orderDetailEntity = entity;
        // overtime is in seconds. At its end the order can no longer be paid.
        if (entity.getOvertime() > 0) {
            // overtime is converted to milliseconds for the countdown; for example, 900 seconds
            // starts 900000.
            mBinding.cvTime.start(entity.getOvertime() * 1000);
            mBinding.cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    mBinding.tvOverdue.setVisibility(View.VISIBLE);
                    mBinding.llPayTime.setVisibility(View.GONE);
                    mBinding.tvPay.setVisibility(View.GONE);
                }
            });
        } else if (entity.getStatus() != 3) {
            mBinding.tvPay.setVisibility(View.GONE);
        }
        // The deposit choice is offered only for an order that has a deposit and owes no balance.
        boolean canPayPre = entity.getStatus() != 3 && entity.getHead_pay_amount() > 0;
        mBinding.tvPayTypeHint.setVisibility(canPayPre ? View.VISIBLE : View.GONE);
        mBinding.llPayType.setVisibility(canPayPre ? View.VISIBLE : View.GONE);
        // Forces full payment when the deposit choice is hidden, so payWay returns 1 and
        // showPayAmount picks full_pay_amount; for example, head_pay_amount 0 always pays in full.
        if (!canPayPre) {
            mBinding.cbPayOnce.setChecked(true);
            mBinding.cbPayPre.setChecked(false);
        }
        if (entity.getPay_channel() == 3) {
            mBinding.tvPay.setVisibility(View.GONE);
        }
        // Runs after the box states are settled because it reads cbPayPre.
        showPayAmount();
    }

    private void doPayOrderByWechat() {
        showProgress("");
        // The third argument is 0 here and 1 in the Alipay request.
        RetrofitApiFactory.createApi(CategoryApi.class).payOrderWechat(payWay(), orderId, 0)
                .compose(RxSchedulers.<BaseData<WXPayData>>compose())
                .compose(this.<BaseData<WXPayData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<WXPayData>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<WXPayData> data) {
                        // Success is tested with getErrcodeJugde, unlike the getErrcode check in
                        // the detail request. The sign goes to PayUtils, and the outcome arrives
                        // later as a WXPayResultEvent.
                        if (data.getErrcodeJugde() == 0) {
                            if (data.getData() != null) {
                                PayUtils.doWxPay(PayOnlineActivity.this, data.getData().getSign());
                            } else {
                                ToastUtils.showShort("未获取到支付信息");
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

    private void doPayOrderByAli() {
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class).payOrderAli(payWay(), orderId, 1)
                .compose(RxSchedulers.<BaseData<AliPayData>>compose())
                .compose(this.<BaseData<AliPayData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<AliPayData>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<AliPayData> data) {
                        if (data.getErrcodeJugde() == 0) {
                            if (data.getData() != null) {
                                // Hands the sign to PayUtils; the result returns through this
                                // Consumer into showAliPayResult.
                                PayUtils.doAliPay(PayOnlineActivity.this, data.getData().getSign(), new Consumer<PayResult>() {
                                    @Override
                                    public void accept(PayResult payResult) {
                                        showAliPayResult(payResult);
                                    }
                                });
                            } else {
                                ToastUtils.showShort("未获取到支付信息");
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
}
