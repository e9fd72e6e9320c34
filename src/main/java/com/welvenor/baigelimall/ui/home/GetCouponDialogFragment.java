/*
 * Shows a full-width dialog listing the coupons passed in through setCouponEntity, and lets the
 * user claim each one over the network. setCouponEntity must be called before the UI is built,
 * because initUI reads the collected list and dismisses the dialog at once when it is empty.
 * Tapping an item's claim button calls getCoupon only while that item's is_get flag is 0. A
 * successful reply sets the flag to 1 on that same entity object and redraws the list, so a second
 * tap only shows a toast.
 */
package com.welvenor.baigelimall.ui.home;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.HomeApi;
import com.welvenor.baigelimall.data.entity.CouponEntity;
import com.welvenor.baigelimall.databinding.DialogFragmentGetCouponBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseDialogFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.Densitys;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GetCouponDialogFragment extends BaseDialogFragment<DialogFragmentGetCouponBinding> {

    private BaseRViewAdapter<CouponEntity, BaseViewHolder> adapter;
    /**
     * Owned by the dialog and handed to the adapter in initUI. setCouponEntity copies elements
     * into it rather than keeping the caller's list.
     */
    private List<CouponEntity> date = new ArrayList<>();

    /**
     * Builder-style setter that returns this for chaining. A null list is ignored, and repeated
     * calls append rather than replace, so calling it twice with the same coupons lists them
     * twice.
     */
    public GetCouponDialogFragment setCouponEntity(List<CouponEntity> date) {
        if (date != null) {
            this.date.addAll(date);
        }
        return this;
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_fragment_get_coupon;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both getDialog() and getWindow() can return null, so each is checked before the width is
        // widened to match the parent.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    protected void initUI() {
        // With nothing to show, the dialog dismisses itself before the click handler and adapter
        // are set up, so adapter stays null on this path.
        if (date.isEmpty()) {
            ToastUtils.showShort("没有优惠券信息");
            dismiss();
            return;
        }
        mBinding.setDoClick(this);
        mBinding.rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRViewAdapter<CouponEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_coupon_get;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View v) {
                        super.doClick(v);
                        switch (v.getId()) {
                            case R.id.tv_get:
                                // An is_get of 0 means unclaimed and triggers the request. Any
                                // other value only shows the already-claimed toast.
                                if (getItem(position).getIs_get() == 0) {
                                    getCoupon(getItem(position));
                                } else {
                                    ToastUtils.showShort("您已领取了该优惠券");
                                }
                                break;
                        }
                    }
                };
            }
        };
        // Lists of more than two coupons get a fixed 220dp height so the list scrolls inside the
        // dialog. For example, 3 coupons are capped at that height, while 1 or 2 keep the height
        // from the layout.
        if (date.size() > 2) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.rvCoupon.getLayoutParams();
            layoutParams.height = Densitys.dp2px(getContext(), 220);
            mBinding.rvCoupon.setLayoutParams(layoutParams);
        }
        // The adapter is attached before its data is set. The pending bindings are then executed
        // so the list and click binding apply immediately.
        mBinding.rvCoupon.setAdapter(adapter);
        adapter.setData(date);
        mBinding.executePendingBindings();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    /**
     * Sends the coupon's id to the claim endpoint and ties the subscription to the fragment's
     * DESTROY event, so a reply arriving after destruction is not delivered.
     */
    private void getCoupon(CouponEntity couponEntity){
        showProgress("");
        RetrofitApiFactory.createApi(HomeApi.class)
                .getCoupon(couponEntity.getId())
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData entity) {
                        // A judged error code of 0 means the claim succeeded. The flag is changed
                        // on the entity inside date itself, which is why notifyDataSetChanged
                        // alone is enough to redraw the row.
                        if (entity.getErrcodeJugde() == 0) {
                            couponEntity.setIs_get(1);

                            adapter.notifyDataSetChanged();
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
