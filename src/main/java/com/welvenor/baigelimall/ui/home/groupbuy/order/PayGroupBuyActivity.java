/*
 * Pays one order. It loads the order's details by the orderId extra, shows the amount and a
 * payment countdown, and lets the user pick Alipay or WeChat. It then asks the server for signed
 * payment data and hands it to PayUtils. The Alipay result comes back through a Consumer callback.
 * The WeChat result arrives as a WXPayResultEvent over EventBus, so the activity registers in
 * onCreate and unregisters in onDestroy. Both success paths end in toPayResultAct, which opens a
 * result screen chosen by payType and closes this one.
 */
package com.welvenor.baigelimall.ui.home.groupbuy.order;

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
import com.welvenor.baigelimall.databinding.ActivityPayGroupBuyBinding;
import com.welvenor.baigelimall.ui.category.order.PayResultActivity;
import com.welvenor.baigelimall.util.PayUtils;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayGroupBuyActivity extends BaseActivity<ActivityPayGroupBuyBinding> {
    /**
     * 支付类型的Intent参数名
     */
    public static final String PAY_TYPE="payType";
    /**
     * Holds the loaded detail whose product_amount is rewritten before binding.
     */
    private OrderDetailEntity orderDetailEntity;
    /**
     * From the PAY_TYPE extra, default 0; the value 1 switches the pay colours to theme_red and
     * the result screen to PayResultActivity.
     */
    private int payType;
    /**
     * Must be non-empty; it feeds the detail request and both payment requests.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed for showWXPayResult to receive WXPayResultEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in onCreate so the bus does not keep delivering to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_pay_group_buy;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("支付页面");
        orderId = getIntent().getStringExtra("orderId");
        // A missing or empty orderId closes the screen before any request is made.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtils.showShort("没有订单Id");
            finish();
        } else {
            payType=getIntent().getIntExtra(PAY_TYPE,0);
            if (payType==1){
                mBinding.tvPay.setBackgroundColor(getResources().getColor(R.color.theme_red));
                mBinding.tvPrice.setTextColor(getResources().getColor(R.color.theme_red));
            }
            doGetOrderDetailed();
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_pay:
                // WeChat is used whenever the Alipay box is unchecked, including when neither box
                // is checked.
                if (mBinding.cbPayAli.isChecked()) {
                    doPayOrderByAli();
                } else {
                    doPayOrderByWechat();
                }
                break;
            case R.id.ll_pay_wechat:
                // The two row clicks keep the boxes mutually exclusive.
                mBinding.cbPayAli.setChecked(false);
                mBinding.cbPayWechat.setChecked(true);
                break;
            case R.id.ll_pay_ali:
                mBinding.cbPayAli.setChecked(true);
                mBinding.cbPayWechat.setChecked(false);
                break;
        }
    }

    //支付宝返回结果
    public void showAliPayResult(PayResult result) {
        // TextUtils.equals also handles a null status, which falls into the failure branch.
        String resultStatus = result.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            toPayResultAct("支付成功");
        } else {
            ToastUtils.showShort("支付失败");
        }
    }

    private void toPayResultAct(String tipMessage) {
        // payType为1时跳转普通支付结果页，否则跳转拼团支付结果页
        JumpUtil.overlay(this,payType==1?PayResultActivity.class:PayGroupBuyResultActivity.class,"orderId",orderId);
        ToastUtils.showShort(tipMessage);
        finish();
    }

    //微信支付返回结果
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWXPayResult(WXPayResultEvent event) {
        // 判断结果是否为0，0代表支付成功
        if (event.errorCode == 0) {
            toPayResultAct("支付成功");
        } else {
            ToastUtils.showShort("支付失败");
        }
        // Runs for both outcomes, since the WeChat result arrives outside the request's own
        // observer.
        hideProgress();
    }

    public void doWxPay(WXPayData.SignBean signInfo) {
        // signInfo comes from the payOrderWechat response.
        PayUtils.doWxPay(this, signInfo);
    }

    private void doAliPay(final String key) {
        // The callback forwards the PayResult to showAliPayResult.
        PayUtils.doAliPay(this, key, new Consumer<PayResult>() {
            @Override
            public void accept(PayResult payResult) {
                showAliPayResult(payResult);
            }
        });
    }

    private void doGetOrderDetailed() {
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
                        // errcode 0 with no data shows an error and closes the screen; a non-zero
                        // errcode only shows errmsg.
                        if (data.getErrcode() == 0) {
                            if (data.getData() != null) {
                                orderDetailEntity = data.getData();
                                // The countdown starts only for a positive overtime. For example,
                                // 90 seconds becomes 90000 ms; when it ends, the overdue label
                                // replaces the pay-time row.
                                if (orderDetailEntity.getOvertime() > 0) {
                                    mBinding.cvTime.start(orderDetailEntity.getOvertime() * 1000);//返回时间单位为秒，所以乘以1000
                                    mBinding.cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                        @Override
                                        public void onEnd(CountdownView cv) {
                                            mBinding.tvOverdue.setVisibility(View.VISIBLE);
                                            mBinding.llPayTime.setVisibility(View.GONE);
                                        }
                                    });
                                }
                                // The checks run in order, so status 3 wins over pay_way. For
                                // example, status 3 with pay_way 2 still shows end_pay_amount.
                                if (orderDetailEntity.getStatus() == 3) {        //状态为3时显示尾款金额
                                    orderDetailEntity.setProduct_amount(orderDetailEntity.getEnd_pay_amount());
                                } else if (orderDetailEntity.getPay_way() == 2) {
                                    orderDetailEntity.setProduct_amount(orderDetailEntity.getHead_pay_amount());
                                } else {
                                    orderDetailEntity.setProduct_amount(orderDetailEntity.getFull_pay_amount());
                                }

                                // executePendingBindings applies the new item at once instead of
                                // on the next frame.
                                mBinding.setItem(orderDetailEntity);
                                mBinding.executePendingBindings();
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

    private void doPayOrderByWechat() {
        showProgress("");
        // On success, the sign object from the response is passed to doWxPay.
        RetrofitApiFactory.createApi(CategoryApi.class).payOrderWechat(1, orderId, 0).compose(RxSchedulers.<BaseData<WXPayData>>compose())
                .compose(this.<BaseData<WXPayData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<WXPayData>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<WXPayData> data) {
                        if (data.getErrcodeJugde() == 0) {
                            if (data.getData() != null) {
                                doWxPay(data.getData().getSign());
                            } else {
                                // Null data with a success code shows a toast and starts no
                                // payment.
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
        // On success, the sign string from the response is passed to doAliPay.
        RetrofitApiFactory.createApi(CategoryApi.class).payOrderAli(1, orderId, 1).compose(RxSchedulers.<BaseData<AliPayData>>compose())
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
                                doAliPay(data.getData().getSign());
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
