/*
 * Hosts the home screen's tab bar and pager. The first tab always shows HomePageFragment, followed
 * by one GoodsListFragment per category fetched from the server. Categories are requested from
 * onResume only while the tab layout has no tabs, and the loading flag keeps a second request from
 * starting while one is in flight or after the tabs are built. The search button opens
 * SearchActivity with a shared-element transition, and the message button opens MessageActivity
 * only for a logged-in user.
 */
package com.welvenor.baigelimall.ui.home;

import android.support.v4.app.Fragment;
import android.util.Pair;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.CategoryEntity;
import com.welvenor.baigelimall.databinding.FragmentHomeBinding;
import com.welvenor.baigelimall.ui.mine.message.MessageActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.ui.MApplication;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {

    public static final  String TAG = HomeFragment.class.getName();

    @Override
    protected int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initUI() {
        mBinding.setDoClick(this);
    }

    @Override
    protected void initData() {
    }

    /**
     * Set when a category request starts, and left true after success so later resumes skip the
     * request. It is reset only on an error or a non-zero error code, letting the next onResume
     * retry.
     */
    private boolean loading = false;

    @Override
    public void onResume() {
        super.onResume();
        // The null checks cover a resume before the binding exists. A tab count of zero means the
        // categories have not been loaded yet.
        if (null != mBinding && null != mBinding.tlTitle&&mBinding.tlTitle.getTabCount()<=0){
            doListCategory();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_search:
                // The tapped view is paired with the shared transition name, so it animates into
                // SearchActivity.
                JumpUtil.startSceneTransition(getActivity(), SearchActivity.class, null, new Pair<View, String>(v, getString(R.string.transition_name)));
                break;
            case R.id.iv_message:
                if (MApplication.getInstance().checkUserIsLogin()) {
                    JumpUtil.overlay(getContext(), MessageActivity.class);
                }
                break;
        }
    }

    private void doListCategory() {
        if (loading) return;
        loading = true;
        // Bound to DESTROY_VIEW, so a reply that arrives after the view is gone is not delivered
        // and never touches mBinding.
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listCategory(0)
                .compose(RxSchedulers.<BaseData<List<CategoryEntity>>>compose())
                .compose(this.<BaseData<List<CategoryEntity>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseData<List<CategoryEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                        loading = false;
                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<CategoryEntity>> entity) {
                        if(entity.getErrcode() == 0){
                            ArrayList<Fragment> fragmentList = new ArrayList<>();
                            String[] tabTitles;
                            // A null or empty list yields only the first tab. Otherwise n
                            // categories give n+1 titles; for example, 3 categories produce 4
                            // titles and 3 goods fragments, in the same order.
                            if (null == entity.getData() || entity.getData().isEmpty()) {
                                tabTitles = new String[]{"首页"};
                            } else {
                                tabTitles = new String[entity.getData().size() + 1];
                                tabTitles[0] = "首页";
                                for (int i = 0; i < entity.getData().size(); i++) {
                                    tabTitles[i + 1] = entity.getData().get(i).getTitle();
                                    fragmentList.add(GoodsListFragment.newInstance(entity.getData().get(i).getId(),false));
                                }
                            }
                            // HomePageFragment is inserted at index 0 so fragments line up with
                            // titles, whose first slot is the fixed home title.
                            fragmentList.add(0, new HomePageFragment());
                            mBinding.tlTitle.setViewPager(mBinding.vpContent, tabTitles, getActivity(), fragmentList);
                            loading = true;
                        }else{
                            loading = false;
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
