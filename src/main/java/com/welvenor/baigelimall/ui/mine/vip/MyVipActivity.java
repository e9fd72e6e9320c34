/*
 * Shows the user's VIP status: it fetches the remaining and used days to fill a progress ring and
 * a day label, and separately fetches the membership benefits as HTML into a web view. Both
 * requests start together from initData, run independently and are bound to the activity's DESTROY
 * event, so their callbacks stop once the activity is destroyed. The recharge button opens
 * ApplyVipActivity.
 */
package com.welvenor.baigelimall.ui.mine.vip;

import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.OpenVipEntity;
import com.welvenor.baigelimall.data.entity.UserVipInfoEntity;
import com.welvenor.baigelimall.databinding.ActivityMyVipBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

/**
 * 我的VIP：剩余天数与会员权益
 */
public class MyVipActivity extends BaseActivity<ActivityMyVipBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_my_vip;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("我的VIP");
    }

    @Override
    protected void initData() {
        doGetVipInfo();
        doGetVipContent();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        // The base handling runs first; only the recharge view's click is handled here.
        if (view.getId() == R.id.tv_recharge) {
            JumpUtil.overlay(this, ApplyVipActivity.class);
        }
    }

    private void doGetVipInfo() {
        // Only this request shows the progress indicator, and its onComplete hides it again.
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class)
                .getUserVipInfo("0")
                .compose(RxSchedulers.<BaseData<UserVipInfoEntity>>compose())
                .compose(this.<BaseData<UserVipInfoEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<UserVipInfoEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<UserVipInfoEntity> data) {
                        // A non-zero errcode or missing data shows the server's message and leaves
                        // the ring and label unchanged.
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            // Days: the ring is full for a new membership and empties as it is used.
                            int expire = data.getData().getExpire();
                            // The maximum is the whole membership length, floored at 1. For
                            // example, expire 20 and used_time 10 give max 30 and progress 20, so
                            // the ring is two thirds full; with both 0 the max is 1 and the ring
                            // is empty.
                            mBinding.pvVipDay.setMax(Math.max(1, expire + data.getData().getUsed_time()));
                            mBinding.pvVipDay.setProgress(expire);
                            // The label comes from the format_vip_day string resource, with the
                            // remaining days as its argument.
                            mBinding.tvVipDay.setText(getString(R.string.format_vip_day, expire));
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

    private void doGetVipContent() {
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
                        // Unlike the VIP info request, a non-zero errcode here is not shown to the
                        // user, and the web view keeps what it had.
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            // The HTML is loaded as text/html in UTF-8, with no base URL and no
                            // history URL.
                            mBinding.wvWeb.loadDataWithBaseURL(null, data.getData().getContent(), "text/html", "utf-8", null);
                        }
                    }
                });
    }
}
