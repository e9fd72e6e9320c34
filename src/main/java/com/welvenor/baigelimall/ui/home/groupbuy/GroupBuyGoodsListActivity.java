/*
 * Builds the group-buy list screen as tabs. After setting the title, it requests the group-buy
 * categories and, on success, creates one list fragment per category plus a leading "全部" (all)
 * tab. It then hands the titles and fragments to the tab layout and pager. A failed request or a
 * non-zero errcode shows the error and closes the screen.
 */
package com.welvenor.baigelimall.ui.home.groupbuy;

import android.support.v4.app.Fragment;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.CategoryEntity;
import com.welvenor.baigelimall.databinding.ActivityGroupBuyListBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：拼团商品列表
 */
public class GroupBuyGoodsListActivity extends BaseActivity<ActivityGroupBuyListBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_group_buy_list;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("拼团购");
    }

    @Override
    protected void initData() {
        // The category request is sent once, when data loading starts.
        doListCategory();
    }

    private void doListCategory() {
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listGroupCategory(0)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<List<CategoryEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                        // The screen is closed after showing the error, because it has no tabs to
                        // display without categories.
                        finish();
                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<CategoryEntity>> data) {
                        if (data.getErrcode() == 0) {
                            String[] titles;
                            ArrayList<Fragment> fragmentList = new ArrayList<>();
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                // The title array has one extra slot at index 0 for "全部". Each
                                // category's title goes to i+1, and a fragment for its id is added
                                // in the same order.
                                titles = new String[data.getData().size() + 1];
                                titles[0] = "全部";
                                for (int i = 0; i < data.getData().size(); i++) {
                                    titles[i + 1] = data.getData().get(i).getTitle();
                                    fragmentList.add(GroupBuyGoodsListFragment.newInstance(data.getData().get(i).getId()));
                                }
                            } else {
                                // With no categories, only the "全部" tab remains.
                                titles = new String[]{"全部"};
                            }
                            // The fragment for id 0 is inserted at index 0 after the loop, so
                            // fragments line up with titles. For example, two categories A and B
                            // give titles [全部, A, B] and fragments for ids 0, A's id and B's id.
                            fragmentList.add(0, GroupBuyGoodsListFragment.newInstance(0));
                            mBinding.tlTitle.setViewPager(mBinding.vpContent, titles, getActivity(), fragmentList);
                        } else {
                            showError(data.getErrmsg());
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
