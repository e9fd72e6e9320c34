/*
 * Reuses the FillOrderActivity order form for a group-buy purchase: the group-buy section is
 * shown, and the coupon, scope, real-pay rows and the normal pay button are hidden. Tapping
 * tv_group_pay needs a chosen address. The tap fills fillOrderEntity from that address and from
 * the groupBuyId and groupBuyType extras, then creates the order. On success PayGroupBuyActivity
 * opens with the new order id and this screen closes.
 */
package com.welvenor.baigelimall.ui.home.groupbuy.order;

import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.OrderIdEntity;
import com.welvenor.baigelimall.ui.category.order.FillOrderActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

public class GroupBuyFillOrderActivity extends FillOrderActivity {
    @Override
    protected void initUI() {
        super.initUI();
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
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            case R.id.tv_group_pay:
                // With no address chosen, a toast is shown and no order request is sent.
                if (addressEntity == null) {
                    ToastUtils.showShort("请先选择收货地址");
                    return;
                }
                fillOrderEntity.setAddress_id(addressEntity.getMaid());
                fillOrderEntity.setCollage_id(getIntent().getStringExtra("groupBuyId"));
                fillOrderEntity.setIs_collage(1);
                // Example: groupBuyType 3 gives collage_type 1. Any other value, or a missing
                // extra (default 1), gives collage_type 2.
                fillOrderEntity.setCollage_type(getIntent().getIntExtra("groupBuyType", 1) == 3 ? 1 : 2);
                doCreateOrder();
                break;
        }
    }

    private void doCreateOrder() {
        // The progress shown here is hidden again in onComplete.
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class).createOrder(fillOrderEntity).compose(RxSchedulers.<BaseData<OrderIdEntity>>compose())
                .compose(this.<BaseData<OrderIdEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OrderIdEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<OrderIdEntity> data) {
                        // Success is judged by getErrcodeJugde returning 0; any other result shows
                        // errmsg and keeps the form open.
                        if (data.getErrcodeJugde() == 0) {
                            // The order id is sent under "orderId", the extra PayGroupBuyActivity
                            // reads; finish() removes the form from the back stack.
                            JumpUtil.overlay(getContext(), PayGroupBuyActivity.class, "orderId", data.getData().getOrder_id());
                            finish();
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
