/*
 * Shows the user's point balance above a paged list of point records. The balance is read once
 * from the cached user info when the UI is built and placed in a header view of the recycler. The
 * records load ten at a time through the inherited list activity, which holds the recycler,
 * adapter and page counter. initData starts the first load by refreshing the recycler, and
 * doListData serves both refresh and load more.
 */
package com.welvenor.baigelimall.ui.mine;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.IntegralEntity;
import com.welvenor.baigelimall.databinding.ActivityXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemIntegralTopBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.ui.BaseXRecyclerActivity;
import com.welvenor.baselibrary.utils.PageUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

/**
 * 我的积分：余额（取自缓存的用户信息）与积分明细
 */
public class MyIntegralActivity extends BaseXRecyclerActivity<ActivityXrecyclerviewBinding, IntegralEntity> {

    @Override
    protected int getContentView() {
        return R.layout.activity_xrecyclerview;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("我的积分");
        // mBinding.llContent is passed only as the parent for layout parameters. attachToRoot is
        // false because the view is handed to the recycler as a header, and a view cannot have two
        // parents.
        ItemIntegralTopBinding topBinding = DataBindingUtil.inflate(LayoutInflater.from(this),
                R.layout.item_integral_top, mBinding.llContent, false);
        String score = UserInfoCache.get().getScore();
        // A null or empty score shows 0. The value is read once here, so a balance change made
        // while the screen is open only shows after it is reopened.
        topBinding.tvIntegral.setText(TextUtils.isEmpty(score) ? "0" : score);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        // The balance header scrolls with the records, above them.
        xRecyclerView.addHeaderView(topBinding.getRoot());
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<IntegralEntity, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_integral;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                // Records have no click handling, so the plain holder is enough.
                return new BaseViewHolder(binding);
            }
        });
    }

    @Override
    protected void initData() {
        xRecyclerView.refresh();
    }

    @Override
    protected void doListData() {
        // Requests the page PageUtil.toPage derives from startPage, ten records at a time, and
        // drops the reply once the activity is destroyed. Errcode 0 hands the page to showData and
        // any other code shows its errmsg. onComplete ends the refresh or load-more indicator.
        RetrofitApiFactory.createApi(MineApi.class)
                .listIntegral(PageUtil.toPage(startPage), 10)
                .compose(RxSchedulers.<BaseData<PageEntity<IntegralEntity>>>compose())
                .compose(this.<BaseData<PageEntity<IntegralEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<IntegralEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<IntegralEntity>> data) {
                        if (data.getErrcode() == 0) {
                            showData(data.getData());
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
