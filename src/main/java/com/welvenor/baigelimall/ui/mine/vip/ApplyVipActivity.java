/*
 * Shows the VIP price and an HTML description from the server, and lets the user buy VIP with
 * WeChat or Alipay from a bottom dialog. Each purchase first asks the server for payment data,
 * then hands it to PayUtils. The two channels report back differently: the WeChat result arrives
 * later as a WXPayResultEvent over EventBus, which is why the activity registers in initUI and
 * unregisters in onDestroy, while PayUtils passes the Alipay result to a callback. Both paths lead
 * to paySuccess, which closes the screen.
 */
package com.welvenor.baigelimall.ui.mine.vip;

import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.AliPayData;
import com.welvenor.baigelimall.data.entity.OpenVipEntity;
import com.welvenor.baigelimall.data.entity.PayResult;
import com.welvenor.baigelimall.data.entity.WXPayData;
import com.welvenor.baigelimall.data.event.WXPayResultEvent;
import com.welvenor.baigelimall.databinding.ActivityApplyVipBinding;
import com.welvenor.baigelimall.databinding.PopApplyVipPayBinding;
import com.welvenor.baigelimall.util.PayUtils;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开通VIP：价格、权益说明，微信或支付宝购买
 */
public class ApplyVipActivity extends BaseActivity<ActivityApplyVipBinding> {

    /**
     * Built on the first purchase tap and reused, with its listeners, on later taps.
     */
    private Dialog payDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_vip;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("开通VIP");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a screen that is being
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        doGetVipPrice();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.tv_apply) {
            showPayWindow();
        }
    }

    private void showPayWindow() {
        if (payDialog == null) {
            // Inflated without a parent, since setContentView attaches the view to the dialog.
            final PopApplyVipPayBinding payBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.pop_apply_vip_pay, null, false);
            payDialog = new Dialog(this, R.style.BaselibDialog);
            payDialog.setContentView(payBinding.getRoot());
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All three buttons dismiss the dialog first, so cancel needs no branch of its
                    // own.
                    payDialog.dismiss();
                    // Buttons are told apart by identity with the binding's views.
                    if (v == payBinding.tvWechatPay) {
                        doPayByWechat();
                    } else if (v == payBinding.tvAliPay) {
                        doPayByAli();
                    }
                }
            };
            payBinding.tvWechatPay.setOnClickListener(listener);
            payBinding.tvAliPay.setOnClickListener(listener);
            payBinding.tvCancel.setOnClickListener(listener);
        }
        payDialog.show();
        // Gravity and size are set after every show, placing the dialog at the bottom, full width
        // and as tall as its content.
        payDialog.getWindow().setGravity(Gravity.BOTTOM);
        payDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The common end of both channels: a toast, then the screen closes without setting a result.
     */
    private void paySuccess() {
        ToastUtils.showShort("开通成功");
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showWXPayResult(WXPayResultEvent event) {
        hideProgress();
        // Only errorCode 0 counts as paid; any other code shows a failure toast and keeps the
        // screen open.
        if (event.errorCode == 0) {
            paySuccess();
        } else {
            ToastUtils.showShort("支付失败");
        }
    }

    private void doGetVipPrice() {
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class)
                .getOpenVipPrice(0)
                .compose(RxSchedulers.<BaseData<OpenVipEntity>>compose())
                .compose(this.<BaseData<OpenVipEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OpenVipEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<OpenVipEntity> data) {
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            // The price is formatted with the string resource format_vip_price.
                            mBinding.tvPrice.setText(getString(R.string.format_vip_price, data.getData().getPrice()));
                            // The description is loaded as an HTML string with a null base URL.
                            mBinding.wvWeb.loadDataWithBaseURL(null, data.getData().getContent(), "text/html", "utf-8", null);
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

    /**
     * pay_channel 0 answers a WeChat sign.
     */
    private void doPayByWechat() {
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class)
                .payOrderWechat(0)
                .compose(RxSchedulers.<BaseData<WXPayData>>compose())
                .compose(this.<BaseData<WXPayData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<WXPayData>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<WXPayData> data) {
                        // Payment needs a zero code and payment data; a zero code without data
                        // shows a missing-payment-info message instead of errmsg.
                        if (data.getErrcodeJugde() == 0 && data.getData() != null) {
                            // Only the sign is passed on; the outcome comes back later through
                            // showWXPayResult, not here.
                            PayUtils.doWxPay(ApplyVipActivity.this, data.getData().getSign());
                        } else {
                            showError(data.getErrcode() == 0 ? "未获取到支付信息" : data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * pay_channel 1 answers an Alipay order string.
     */
    private void doPayByAli() {
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class)
                .payOrderAli(1)
                .compose(RxSchedulers.<BaseData<AliPayData>>compose())
                .compose(this.<BaseData<AliPayData>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<AliPayData>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<AliPayData> data) {
                        if (data.getErrcodeJugde() == 0 && data.getData() != null) {
                            // PayUtils reports the outcome to this Consumer.
                            PayUtils.doAliPay(ApplyVipActivity.this, data.getData().getSign(), new Consumer<PayResult>() {
                                @Override
                                public void accept(PayResult payResult) {
                                    // Only the status string "9000" counts as paid; every other
                                    // status, null included, shows a failure toast.
                                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                                        paySuccess();
                                    } else {
                                        ToastUtils.showShort("支付失败");
                                    }
                                }
                            });
                        } else {
                            showError(data.getErrcode() == 0 ? "未获取到支付信息" : data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
