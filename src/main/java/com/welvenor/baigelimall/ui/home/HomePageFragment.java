/*
 * Shows the shop home screen: a pull-to-refresh list of hot goods whose header holds a banner
 * carousel, a live-stream teaser, a grid of new goods and shortcut entries. A refresh runs one
 * request chain in a fixed order, each success handler starting the next: banner, live info, new
 * goods, then the first page of hot goods. An error reply or a failure stops the chain at that
 * step. Loading more fetches only the next page of hot goods. The fields startPage, totalCount and
 * LOADING_TYPE are shared by the refresh path, the load-more path and hideProgress, which ends
 * whichever loading indicator is active.
 */
package com.welvenor.baigelimall.ui.home;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.HomeApi;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.api.SecKillApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.live.HomeLiveEntity;
import com.welvenor.baigelimall.data.entity.seckill.SecKillPageEntity;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemHomeBannerBinding;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
import com.welvenor.baigelimall.ui.category.GoodsListActivity;
import com.welvenor.baigelimall.ui.home.groupbuy.GroupBuyGoodsListActivity;
import com.welvenor.baigelimall.ui.home.play.LivePlayActivity;
import com.welvenor.baigelimall.ui.home.seckill.SecKillAreaActivity;
import com.welvenor.baigelimall.ui.mine.vip.ApplyVipActivity;
import com.welvenor.baigelimall.widget.GoodsBannerHolderView;
import com.welvenor.baselibrary.data.api.CommonApi;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.BannerEntity;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.ui.BaseWebviewActivity;
import com.welvenor.baselibrary.ui.MApplication;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.welvenor.baselibrary.widget.ConfirmDialog;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the list's LoadingListener, so XRecyclerView calls onRefresh on a pull-down and
 * onLoadMore at the end of the list.
 */
public class HomePageFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView
        .LoadingListener {

    /**
     * Offset for the next hot-goods request, passed through PageUtil.toPage. It is reset to 0 on
     * refresh and set to the adapter's item count after each reply, so it counts loaded rows.
     */
    protected int startPage = 0;
    /**
     * Total pages reported by the last hot-goods reply; hideProgress turns on the no-more state
     * once startPage reaches it.
     */
    protected int totalCount;
    /**
     * Which load is in flight: -1 before any load, 0 for a refresh (replace the list, end the
     * refresh indicator), 1 for a load more (append, end the load-more indicator).
     */
    protected int LOADING_TYPE = -1;

    /**
     * Last non-empty banner page. The banner click listener indexes into it, so it must match the
     * image list given to the carousel.
     */
    private PageEntity<BannerEntity> pageEntity;

    /**
     * Header binding, inflated once in initUI; every refresh fills its banner, live and new-goods
     * parts again.
     */
    private ItemHomeBannerBinding topBinding;

    /**
     * Adapter for the hot-goods rows below the header; showData replaces or appends its data.
     */
    BaseRViewAdapter<GoodsListEntity, BaseViewHolder> adapter;
    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        // Inflated with attachToRoot false because XRecyclerView adds it itself as a header, so
        // the header scrolls with the list.
        topBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_home_banner, mBinding.rlContent, false);
        // The header layout's click variable receives this fragment, which is how taps on its
        // entries reach onClick.
        topBinding.setDoClick(this);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Load more stays off until a refresh returns a non-empty first page, so the end-of-list
        // trigger cannot fire before any data exists.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.addHeaderView(topBinding.getRoot());
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_home_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // The hot label inside a row opens the full hot list; any other tapped
                        // view in the row opens the detail of that row's goods by its spu_id.
                        if (view.getId() == R.id.tv_hot){
                            JumpUtil.overlay(getContext(), GoodsListActivity.class, "goodsTitle", "热卖推荐", "goodsScreenType",
                                    "2");
                        }else{
                            JumpUtil.overlay(getContext(), GoodDetailActivity.class, "item_id",
                                    getItem(position).getSpu_id());
                        }
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the refresh animation; XRecyclerView then calls onRefresh, which begins the
        // request chain.
        xRecyclerView.refresh();
    }

    /**
     * Applies a hot-goods page according to LOADING_TYPE. A refresh replaces the list even when
     * the reply list is null or empty; a load more appends at the end and ignores an empty reply.
     * Example: 10 rows are shown and a load more returns 10, so the new rows go in at position 10
     * and startPage becomes 20.
     */
    public void showData(PageEntity<GoodsListEntity> pageEntity){
        if (LOADING_TYPE == 0){
            if (pageEntity.getList() != null && !pageEntity.getList().isEmpty()) {
                // Only the first item of a fresh first page gets the hot flag; appended pages are
                // shown as received.
                pageEntity.getList().get(0).setIs_hot(1);
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(pageEntity.getList());
        }else if (LOADING_TYPE == 1){
            if (pageEntity.getList() != null && !pageEntity.getList().isEmpty()) {
                adapter.insert(adapter.getItemCount(), pageEntity.getList());
            }
        }
        // Both values are updated even when the reply list is empty, so hideProgress compares
        // against the latest bounds.
        totalCount = pageEntity.getTotal_pages();
        startPage = adapter.getItemCount();
    }

    @Override
    public void onRefresh() {
        startPage = 0;
        LOADING_TYPE = 0;
        xRecyclerView.setLoadingMoreEnabled(false);
        doListBanner();
    }

    @Override
    public void onLoadMore() {
        // Only the hot-goods request runs; the header keeps what the last refresh loaded.
        LOADING_TYPE = 1;
        doListGoods();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (LOADING_TYPE == 0) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
        if (startPage >= totalCount) {
            xRecyclerView.setNoMore(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Group-buy, seckill and live entries require a stored access token; without one they show
        // a dialog that leads to login. VIP relies on the application's login check instead. The
        // new-goods and clearance lists open without any check.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_vip:
                // After the login check, fresh user info decides between the VIP list and the
                // apply dialog.
                if (MApplication.getInstance().checkUserIsLogin()) {
                    doGetUserInfo();
                }
                break;
            case R.id.tv_group:
                if (TextUtils.isEmpty(AccessTokenCache.get().getToken())) {
                    new ConfirmDialog(getActivity()).setContentText("登录后才能参与拼团")
                            .setConfirmText("前往登录")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MApplication.getInstance().gotoLogin();
                                }
                            }).show();
                } else {
                    JumpUtil.overlay(getContext(), GroupBuyGoodsListActivity.class);
                }
                break;
            case R.id.tv_second_kill:
                if (TextUtils.isEmpty(AccessTokenCache.get().getToken())) {
                    new ConfirmDialog(getActivity()).setContentText("登录后才能参与秒杀活动")
                            .setConfirmText("前往登录")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MApplication.getInstance().gotoLogin();
                                }
                            }).show();
                } else {
                    // The seckill area opens only if the server lists at least one time slot,
                    // which doGetSecKillInfo checks.
                    doGetSecKillInfo();
                }
                break;
            case R.id.tv_new_goods:
                // Passes the value "1", the same last argument that doListNewGoods gives to
                // listGoods; tv_hot passes "2", matching doListGoods.
                JumpUtil.overlay(getContext(), GoodsListActivity.class, "goodsTitle", "每日上新", "goodsScreenType",
                        "1");
                break;
            case R.id.rl_live_list:
                if (TextUtils.isEmpty(AccessTokenCache.get().getToken())) {
                    new ConfirmDialog(getActivity()).setContentText("登录后才能观看直播")
                            .setConfirmText("前往登录")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MApplication.getInstance().gotoLogin();
                                }
                            }).show();
                } else {
                    JumpUtil.overlay(getContext(), LivePlayActivity.class);
                }
                break;
            case R.id.tv_last_goods:
                // The clearance list filters by goodsType rather than goodsScreenType.
                JumpUtil.overlay(getContext(), GoodsListActivity.class, "goodsTitle", "尾货专区", "goodsType",
                        "4");
                break;
        }
    }

    /**
     * Replaces the carousel only for a non-empty page, so a null or empty reply keeps the previous
     * banner. Either way the chain moves on to the live-info request.
     */
    private void showDataBanner(PageEntity<BannerEntity> pageEntity) {
        if (pageEntity != null && pageEntity.getList() != null && !pageEntity.getList().isEmpty()) {
            this.pageEntity = pageEntity;
            // Image URLs are kept in the same order as pageEntity's list, so a carousel position
            // maps directly to its BannerEntity.
            List<String> list = new ArrayList<>();
            for (BannerEntity bannerEntity : pageEntity.getList()) {
                list.add(bannerEntity.getImg_url());
            }
            topBinding.cbBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    return new GoodsBannerHolderView(itemView);
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_banner;
                }
            }, list).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads the field rather than the parameter, so a click uses the page stored
                    // by the last non-empty reply.
                    BannerEntity entity = HomePageFragment.this.pageEntity.getList().get(position);
                    // Only show types 2 and 3 react; any other type ignores the tap. Type 2 opens
                    // a web page with the entity's param as content, type 3 with its content
                    // field. Example: show_type 3 gives webview_type 3 and getContent().
                    switch (entity.getShow_type()) {
                        case 2:
                        case 3:
                            Bundle bundle = new Bundle();
                            bundle.putString("webview_title", "详情");
                            bundle.putInt("webview_type", entity.getShow_type() == 2 ? 2 : 3);
                            bundle.putString("webview_content", entity.getShow_type() == 2
                                    ? entity.getParam() : entity.getContent());
                            JumpUtil.overlay(getContext(), BaseWebviewActivity.class, bundle);
                            break;
                    }
                }
            }).startTurning(5000);
        }
        // Called outside the if, so an empty banner list does not stop the refresh chain.
        doGetLiveInfo();
    }

    /**
     * Fills the live teaser with the count and cover image when data is present, then always
     * continues to the new-goods request.
     */
    private void showLiveInfo(HomeLiveEntity liveEntity) {
        if (null != liveEntity){
            topBinding.tvLiveCount.setText("有" + Strings.toInt(liveEntity.getNum()) + "场");
            GlideShowImageUtils.displayNetImage(getContext(), liveEntity.getImg_url(),
                    topBinding.ivLive, R.drawable.baselib_bg_default_pic);
            // Pushes pending binding changes to the views now rather than on the next frame.
            topBinding.executePendingBindings();
        }
        doListNewGoods();
    }

    /**
     * Shows a two-column grid of new goods with its title, or hides the title when the reply is
     * empty; each refresh builds a new adapter. The chain then always proceeds to the hot-goods
     * request.
     */
    private void showDataNewGoods(PageEntity<GoodsListEntity> pageEntity) {
        if (pageEntity != null && pageEntity.getList() != null && !pageEntity.getList().isEmpty()) {
            topBinding.tvNewGoods.setVisibility(View.VISIBLE);
            topBinding.rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
            RecyclerView rvGoods = topBinding.rvGoods;
            BaseRViewAdapter<GoodsListEntity, BaseViewHolder> newGoodsAdapter = new BaseRViewAdapter<GoodsListEntity,
                    BaseViewHolder>(getContext()){
                @Override
                public int layoutResId(int viewType) {
                    return R.layout.item_goods;
                }

                @Override
                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                    return new BaseViewHolder(binding){
                        @Override
                        public void doClick(View view) {
                            super.doClick(view);
                            // A tap anywhere in a grid cell opens that goods' detail by spu_id.
                            JumpUtil.overlay(getContext(), GoodDetailActivity.class, "item_id",
                                    getItem(position).getSpu_id());
                        }
                    };
                }
            };
            rvGoods.setAdapter(newGoodsAdapter);
            newGoodsAdapter.setData(pageEntity.getList());
        } else {
            topBinding.tvNewGoods.setVisibility(View.GONE);
        }
        // Last link of the refresh chain. startPage is still 0 from onRefresh here, so the first
        // hot page is fetched.
        doListGoods();
    }

    /**
     * 获取轮播图列表并展示
     */
    private void doListBanner() {
        // First request of a refresh. Its subscription ends at DESTROY_VIEW, while the later
        // requests end at DESTROY. On errcode 0 it hands off to showDataBanner; any other code or
        // a failure shows the message, and the chain stops there.
        RetrofitApiFactory.createApi(CommonApi.class)
                .listBanner(1)
                .compose(RxSchedulers.<BaseData<PageEntity<BannerEntity>>>compose())
                .compose(this.<BaseData<PageEntity<BannerEntity>>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseData<PageEntity<BannerEntity>>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<PageEntity<BannerEntity>> data) {
                        if (data.getErrcode() == 0) {
                            showDataBanner(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取每日上新商品列表并展示
     */
    private void doListNewGoods() {
        // Requests 10 goods with the last filter set to "1", at the page derived from startPage.
        // Through the chain, onRefresh has already reset startPage to 0.
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listGoods(PageUtil.toPage(startPage), 10, null, null, null,
                        null, "1")
                .compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<PageEntity<GoodsListEntity>> data) {
                        if (data.getErrcode() == 0) {
                            showDataNewGoods(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext has handed off to showDataNewGoods; hideProgress runs
                        // again when the hot-goods request completes.
                        hideProgress();
                    }
                });
    }

    /**
     * 获取热卖商品列表并展示
     */
    private void doListGoods() {
        // Serves both paths: the last step of a refresh and each load more. The page comes from
        // startPage, with 10 items per page, and the last argument "2" selects the hot list.
        // showData then uses LOADING_TYPE to decide whether to replace or append.
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listGoods(PageUtil.toPage(startPage), 10, null, null, null,
                        null, "2")
                .compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<PageEntity<GoodsListEntity>> data) {
                        if (data.getErrcode() == 0) {
                            showData(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Ends the refresh or load-more indicator and applies the no-more check
                        // using the startPage that showData has just updated.
                        hideProgress();
                    }
                });
    }

    /**
     * Shows a progress indicator and reloads the user info, then routes by level. Level 1 opens
     * the VIP goods list; any other level asks whether to open VIP and, on confirm, opens
     * ApplyVipActivity.
     */
    private void doGetUserInfo() {
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class)
                .getUserInfo(0)
                .compose(RxSchedulers.<BaseData<UserInfoEntity>>compose())
                .compose(this.<BaseData<UserInfoEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<UserInfoEntity>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<UserInfoEntity> data) {
                        if (data.getErrcode() == 0) {
                            // A null payload is not cached, and the level check below reads
                            // UserInfoCache.get() rather than the reply.
                            if (data.getData() != null) {
                                UserInfoCache.put(data.getData());
                            }
                            if (UserInfoCache.get().getLevel() == 1) {
                                JumpUtil.overlay(getContext(), GoodsListActivity.class, "goodsTitle", "VIP专区",
                                        "goodsType", "1");
                            } else {
                                new ConfirmDialog(getActivity()).setContentText("是否开通VIP？")
                                        .setConfirmListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                JumpUtil.overlay(getContext(), ApplyVipActivity.class);
                                            }
                                        }).show();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * 获取直播信息
     */
    private void doGetLiveInfo() {
        // Second step of the refresh chain. On success it passes the payload, which may be null,
        // to showLiveInfo.
        RetrofitApiFactory.createApi(HomeApi.class)
                .getHomeLiveInfo(0)
                .compose(RxSchedulers.<BaseData<HomeLiveEntity>>compose())
                .compose(this.<BaseData<HomeLiveEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<HomeLiveEntity>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<HomeLiveEntity> data) {
                        if (data.getErrcode() == 0) {
                            showLiveInfo(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * 获取秒杀活动内容
     */
    protected void doGetSecKillInfo() {
        // Opens the seckill area only when the reply holds at least one time slot. A null payload
        // or an empty list shows a notice dialog instead.
        showProgress("");
        RetrofitApiFactory.createApi(SecKillApi.class)
                .listSecKillTime(0)
                .compose(RxSchedulers.<BaseData<SecKillPageEntity>>compose())
                .compose(this.<BaseData<SecKillPageEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<SecKillPageEntity>>() {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseData<SecKillPageEntity> data) {
                        if (data.getErrcode() == 0) {
                            if (null != data.getData() && data.getData().getList() != null && !data.getData()
                                    .getList()
                                    .isEmpty()) {
                                JumpUtil.overlay(getContext(), SecKillAreaActivity.class);
                            } else {
                                // With a null listener, the button only dismisses the dialog.
                                new AlertDialog.Builder(getContext()).setMessage("暂无秒杀活动，敬请期待")
                                        .setPositiveButton("确定", null)
                                        .show();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }
}
