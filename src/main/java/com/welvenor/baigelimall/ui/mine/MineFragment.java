/*
 * Shows the signed-in user's profile and order counts, and sends taps on its entries to other
 * screens. On each onResume with a cached token, it fetches both again from MineApi and
 * OrderAboutApi. Without a token it clears both bindings, so the page reflects login or logout
 * when the user comes back. The user info response is also written to UserInfoCache, and the vip
 * entry reads that cache to choose which screen to open.
 */
package com.welvenor.baigelimall.ui.mine;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.OrderCountEntity;
import com.welvenor.baigelimall.databinding.FragmentMineBinding;
import com.welvenor.baigelimall.ui.mine.coupon.MyCouponActivity;
import com.welvenor.baigelimall.ui.mine.live.MyLiveActivity;
import com.welvenor.baigelimall.ui.mine.message.MessageActivity;
import com.welvenor.baigelimall.ui.mine.order.MyOrderActivity;
import com.welvenor.baigelimall.ui.mine.order.refund.OrderRefundActivity;
import com.welvenor.baigelimall.ui.mine.setting.MyInformationActivity;
import com.welvenor.baigelimall.ui.mine.setting.SystemSettingActivity;
import com.welvenor.baigelimall.ui.mine.vip.ApplyVipActivity;
import com.welvenor.baigelimall.ui.mine.vip.MyVipActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.cache.AppConfigCache;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.utils.FastBundle;
import com.welvenor.baselibrary.utils.IntentUtils;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

public class MineFragment extends BaseFragment<FragmentMineBinding> {

    public static final String TAG = MineFragment.class.getName();

    @Override
    protected int getContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initUI() {
        // Sets this fragment as the layout's click handler, so bound views call onClick.
        mBinding.setDoClick(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run on every resume while a token is cached, so counts and profile are
        // fresh after returning from order or settings screens.
        if (!TextUtils.isEmpty(AccessTokenCache.get().getToken())){
            doGetUserInfo();
            doGetOrderCount();
        } else {
            // Setting null clears the profile and order bindings shown for a previous login.
            mBinding.setItem(null);
            mBinding.setOrder(null);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.tv_coupon:
                JumpUtil.overlay(getContext(), MyCouponActivity.class);
                break;
            case R.id.tv_integral:
                JumpUtil.overlay(getContext(), MyIntegralActivity.class);
                break;
            case R.id.tv_setting:
                JumpUtil.overlay(getContext(), SystemSettingActivity.class);
                break;
            case R.id.ll_info:
                // Opens MyInformationActivity with a shared-element transition. The avatar and
                // nickname views are looked up inside the tapped ll_info view and paired with
                // transition names from resources. The target screen must use the same names for
                // the animation to match.
                JumpUtil.startSceneTransition(getActivity(), MyInformationActivity.class, null,
                        new Pair<>(v.findViewById(R.id.iv_avatar), getString(R.string.transition_avatar)),
                        new Pair<>(v.findViewById(R.id.tv_nickname), getString(R.string.transition_nickname)));
                break;
            case R.id.tv_all_order:
                JumpUtil.overlay(getContext(), MyOrderActivity.class);
                break;
            case R.id.tv_wait_pay:
                // Codes 1 to 4 for order_state select the four waiting lists. The all-orders entry
                // passes none, and refunds open a separate screen.
                JumpUtil.overlay(getContext(), MyOrderActivity.class, new FastBundle().putInt("order_state", 1));
                break;
            case R.id.tv_wait_send:
                JumpUtil.overlay(getContext(), MyOrderActivity.class, new FastBundle().putInt("order_state", 2));
                break;
            case R.id.tv_wait_receive:
                JumpUtil.overlay(getContext(), MyOrderActivity.class, new FastBundle().putInt("order_state", 3));
                break;
            case R.id.tv_wait_comment:
                JumpUtil.overlay(getContext(), MyOrderActivity.class, new FastBundle().putInt("order_state", 4));
                break;
            case R.id.tv_wait_refund:
                JumpUtil.overlay(getContext(), OrderRefundActivity.class);
                break;
            case R.id.tv_live:
                JumpUtil.overlay(getContext(), MyLiveActivity.class);
                break;
            case R.id.tv_collection:
                JumpUtil.overlay(getContext(), MyCollectionActivity.class);
                break;
            case R.id.tv_message:
                JumpUtil.overlay(getContext(), MessageActivity.class);
                break;
            case R.id.tv_vip:
                // Reads the level from the last cached user info. Level 1 opens MyVipActivity; any
                // other level opens ApplyVipActivity.
                if (UserInfoCache.get().getLevel() == 1)
                    JumpUtil.overlay(getContext(), MyVipActivity.class);
                else
                    JumpUtil.overlay(getContext(), ApplyVipActivity.class);
                break;
            case R.id.tv_contact_server:
                // With no phone configured, a toast is shown and no dialog opens.
                if (TextUtils.isEmpty(AppConfigCache.get().getCustomerServicePhone())){
                    ToastUtils.showShort("未配置客服电话！");
                    return;
                }
                new ConfirmDialog(getContext())
                        .setContentText("客服电话：" + AppConfigCache.get().getCustomerServicePhone())
                        .setConfirmText("拨打")
                        .setConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The phone number is read from the cache again at tap time and
                                // handed to a dial intent.
                                MineFragment.this.startActivity(IntentUtils.getDialIntent(AppConfigCache.get().getCustomerServicePhone()));
                            }
                        }).show();
                break;
        }
    }

    private void doGetUserInfo(){
        // The request is bound until the fragment's DESTROY event. On errcode 0 it caches the user
        // and updates the binding; otherwise it shows the server message.
        RetrofitApiFactory.createApi(MineApi.class).getUserInfo(0)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<UserInfoEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<UserInfoEntity> result) {
                        if (result.getErrcode() == 0) {
                            UserInfoCache.put(result.getData());
                            mBinding.setItem(result.getData());
                            // Applies the new binding values at once instead of waiting for the
                            // next frame.
                            mBinding.executePendingBindings();
                        } else {
                            showError(result.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    private void doGetOrderCount() {
        // Uses the same request pattern as doGetUserInfo, but the counts are only bound and not
        // cached.
        RetrofitApiFactory.createApi(OrderAboutApi.class).getOrderCount(0)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OrderCountEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<OrderCountEntity> result) {
                        if (result.getErrcode() == 0) {
                            mBinding.setOrder(result.getData());
                            mBinding.executePendingBindings();
                        } else {
                            showError(result.getErrmsg());
                        }
                    }
                });
    }
}
