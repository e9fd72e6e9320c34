/*
 * Reuses the FillOrderActivity checkout screen for a flash-sale order. After the parent sets up
 * the screen, initUI hides the normal pay button and the coupon, scope and real-pay rows, and
 * shows the red group-pay bar as the only way to pay. Tapping that bar requires an address, writes
 * the address id and is_second into the inherited fillOrderEntity, and creates the order. On
 * success it opens PayGroupBuyActivity with the order id and payType, then closes itself.
 */
package com.welvenor.baigelimall.ui.home.seckill.order;

import android.os.Bundle;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.OrderIdEntity;
import com.welvenor.baigelimall.ui.category.order.FillOrderActivity;
import com.welvenor.baigelimall.ui.home.groupbuy.order.PayGroupBuyActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

/**
 * 秒杀结算界面
 */
public class SecKillFillOrderActivity extends FillOrderActivity {
    /**
     * Fixed at 1; it is sent as is_second in the order and reused as payType for the payment
     * screen.
     */
    private int isSecond = 1;

    @Override
    protected void initUI() {
        // The parent runs first so these visibility and colour changes apply on top of its setup.
        super.initUI();
        mBinding.tvGroupPay.setBackgroundColor(getResources().getColor(R.color.theme_red));
        mBinding.llGroupBuy.setVisibility(View.VISIBLE);
        mBinding.tvPay.setVisibility(View.GONE);
        mBinding.llCoupon.setVisibility(View.GONE);
        mBinding.vCoupon.setVisibility(View.GONE);
        mBinding.llScope.setVisibility(View.GONE);
        mBinding.vScope.setVisibility(View.GONE);
        mBinding.llRealPay.setVisibility(View.GONE);
        mBinding.vRealPay.setVisibility(View.GONE);
    }

    @Override
    public void doClick(View view) {
        // The parent handles its own clicks first; only the group-pay button is added here.
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_group_pay:
                // With no address chosen, a toast is shown and no order request is made.
                if (addressEntity == null) {
                    ToastUtils.showShort("请先选择收货地址");
                    return;
                }
                fillOrderEntity.setAddress_id(addressEntity.getMaid());
                fillOrderEntity.setIs_second(isSecond);
                doCreateOrder();
                break;
        }
    }

    private void doCreateOrder() {
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class)
                .createOrder(fillOrderEntity)
                .compose(RxSchedulers.compose())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OrderIdEntity>>() {
                    @Override
                    protected void onError(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<OrderIdEntity> entity) {
                        // Success is judged by getErrcodeJugde rather than getErrcode.
                        if (entity.getErrcodeJugde() == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderId", entity.getData().getOrder_id());
                            bundle.putInt("payType", isSecond);
                            JumpUtil.overlay(getContext(), PayGroupBuyActivity.class, bundle);
                            // Closing the checkout means Back from payment does not return to the
                            // filled order.
                            finish();
                        } else {
                            showError(entity.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
