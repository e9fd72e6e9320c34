/*
 * Both methods expect a progress indicator to be showing: doAliPay hides it whenever its stream
 * ends, while doWxPay hides it only when the sign is null. Alipay's blocking payV2 call runs on an
 * io thread, and its result or error is delivered on the main thread. That stream is bound to the
 * activity's DESTROY event, so a screen that has closed receives neither.
 */
package com.welvenor.baigelimall.util;

import com.alipay.sdk.app.PayTask;
import com.welvenor.baigelimall.data.entity.PayResult;
import com.welvenor.baigelimall.data.entity.WXPayData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Hands the sign that the server answers for an order to WeChat or Alipay. WeChat answers later
 * through WXPayEntryActivity's WXPayResultEvent; Alipay's answer goes to the given consumer.
 */
public class PayUtils {

    /**
     * A null sign means there is nothing to send, so the progress is closed and the method stops.
     */
    public static void doWxPay(BaseActivity<?> activity, WXPayData.SignBean signInfo) {
        if (signInfo == null) {
            activity.hideProgress();
            return;
        }
        PayReq req = new PayReq();
        String appID = signInfo.getAppid();
        //微信开放平台分配的应用ID
        req.appId = appID;
        //微信支付分配的商户号
        req.partnerId = signInfo.getPartnerid();
        //预支付订单号，app服务器调用“统一下单”接口获得
        req.prepayId = signInfo.getPrepayid();
        //随机字符串
        req.nonceStr = signInfo.getNoncestr();
        //时间戳
        req.timeStamp = signInfo.getTimestamp();
        //固定填入Sign=WXPay
        req.packageValue = "Sign=WXPay";
        //商家根据微信开放平台文档对数据做的签名
        req.sign = signInfo.getSign();
        //(非必填)
        req.extData = "app data";
        // The API object is built for the app id carried in the server's sign, not for a fixed id.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity.getContext(), req.appId);
        // Without WeChat to take the request no answer will come.
        if (!iwxapi.sendReq(req)) {
            // False means WeChat did not take the request; only the toast follows, with no event
            // or callback.
            ToastUtils.showShort("支付失败");
        }
    }

    /**
     * 支付宝支付的方法
     * 调用方法传入服务器响应的SignInfo字串
     *
     * @param key 服务器端返回的SignInfo
     */
    public static void doAliPay(final BaseActivity<?> activity, final String key, final Consumer<PayResult> onResult) {
        // The Observable wraps the blocking payV2 call so it can be moved off the main thread by
        // subscribeOn below.
        Observable.create(new ObservableOnSubscribe<PayResult>() {

            @Override
            public void subscribe(ObservableEmitter<PayResult> e) throws Exception {
                // Any SDK failure is passed to onError, which reaches the toast handler below
                // instead of onResult.
                try {
                    //实例化支付宝
                    PayTask alipay = new PayTask(activity.getActivity());
                    //调用支付宝的支付接口获取支付信息Map
                    Map<String, String> result = alipay.payV2(key, true);
                    //实例化支付宝返回结果集合
                    PayResult payResult = new PayResult(result);
                    // At most one result is emitted before completion, so onResult runs once at
                    // most.
                    e.onNext(payResult);
                    e.onComplete();
                } catch (Exception ex) {
                    e.onError(ex);
                }
            }

        })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<PayResult>bindUntilEvent(ActivityEvent.DESTROY))
                .doFinally(new Action() {
                    // doFinally runs after completion, after an error, or on disposal at DESTROY,
                    // so the progress is hidden in each of those cases.
                    @Override
                    public void run() {
                        activity.hideProgress();
                    }
                })
                .subscribe(onResult, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        ToastUtils.showShort("支付宝调用失败！");
                    }
                });
    }
}
