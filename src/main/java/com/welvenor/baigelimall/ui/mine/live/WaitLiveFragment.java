/*
 * Shows a paged, pull-to-refresh list of live rooms filtered by the status passed to newInstance.
 * Refresh and load-more both reset or keep the offset and then call doListGoods. doListGoods hands
 * each response to showData, which replaces or appends rows according to LOADING_TYPE.
 * hideProgress then stops the matching spinner and marks the end of the list. Status 0 shows
 * waiting rows, whose start button fetches a push URL and opens the publisher, while other
 * statuses show history rows that open a player. A LiveListRefreshEvent on the event bus triggers
 * a reload while the view exists.
 */
package com.welvenor.baigelimall.ui.mine.live;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baigelimall.data.entity.live.UrlEntity;
import com.welvenor.baigelimall.data.event.LiveListRefreshEvent;
import com.welvenor.baigelimall.data.live.TCUserMgr;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemLiveHistoryBinding;
import com.welvenor.baigelimall.ui.home.play.TCLivePlayerActivity;
import com.welvenor.baigelimall.ui.home.play.TCVodPlayerActivity;
import com.welvenor.baigelimall.ui.mine.live.publisher.TCLivePublisherActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:待直播
 */


public class WaitLiveFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView.LoadingListener {

    public static final String TAG_LIVE_WAIT = WaitLiveFragment.class.getName() + "_wait";
    public static final String TAG_LIVE_HISTORY = WaitLiveFragment.class.getName() + "_history";
    /**
     * Built in initUI. showData either replaces its rows or appends to them, and its item count
     * becomes the next offset.
     */
    BaseRViewAdapter<LiveRoomEntity, BaseViewHolder> adapter;
    /**
     * Read from the arguments. It is sent as the filter to listLiveRoom and picks the row layout,
     * with 0 meaning waiting rows.
     */
    private int liveStatus;//直播状态
    /**
     * Taken from total_pages of the last response. hideProgress compares startPage against it to
     * switch on no-more.
     */
    protected int totalCount;
    /**
     * Holds the number of rows currently loaded. It is reset to 0 on refresh and passed through
     * PageUtil.toPage as the request page.
     */
    protected int startPage;
    /**
     * -1 before any load, 0 for a refresh and 1 for load-more. It decides between replacing and
     * appending, and which spinner to stop.
     */
    protected int LOADING_TYPE;
    public static final String LIVE_STATUS = "liveStatus";
    /**
     * Request code used when opening a player from a history row.
     */
    public static final int START_LIVE_PLAY = 100;

    /**
     * Storing the status in the arguments keeps it across the framework recreating the fragment.
     */
    public static WaitLiveFragment newInstance(int liveStatus) {
        WaitLiveFragment fragment = new WaitLiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(LIVE_STATUS, liveStatus);
        fragment.setArguments(bundle);
        return fragment;
    }

    public WaitLiveFragment() {
        startPage = 0;
        LOADING_TYPE = -1;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initUI, so the bus does not keep delivering events to a
        // fragment whose view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        EventBus.getDefault().register(this);

        // Assumes creation through newInstance, because getArguments() is null for a fragment
        // created with no arguments.
        liveStatus = getArguments().getInt(LIVE_STATUS);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Load-more stays off until a refresh returns a non-empty page, and showData then enables
        // it.
        xRecyclerView.setLoadingMoreEnabled(false);//上拉加载
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<LiveRoomEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                // Any status other than 0 uses the history layout, which also changes the click
                // handling below.
                return liveStatus == 0 ? R.layout.item_live_wait : R.layout.item_live_history;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // On a history row any click plays the room, while waiting rows branch on
                        // which view was tapped.
                        if (getBinding() instanceof ItemLiveHistoryBinding) {
                            startLivePlay(getItem(position));
                        } else {
                            switch (view.getId()) {
                                case R.id.tv_start://开始直播
                                    doStartLive(getItem(position));
                                    break;
                                default:
                                    // Every click on a waiting row other than the start button
                                    // opens the room editor with the room id.
                                    JumpUtil.overlay(WaitLiveFragment.this.getContext(), LiveRomeEditActivity.class,
                                            "liveRoomId", getItem(position).getId());
                                    break;
                            }
                        }
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        // The first load goes through the list's own refresh instead of calling doListGoods
        // directly.
        xRecyclerView.refresh();
    }

    private void startLivePlay(LiveRoomEntity liveRoomEntity) {
        Intent intent;
        // A room that is live gets its stream URL in the live player, and any other room gets its
        // recorded video URL in the on-demand player.
        if (liveRoomEntity.isLiveIng()) {
            intent = new Intent(getActivity(), TCLivePlayerActivity.class);
            intent.putExtra("play_url", liveRoomEntity.getUrlst());
        } else {
            intent = new Intent(getActivity(), TCVodPlayerActivity.class);
            intent.putExtra("play_url", liveRoomEntity.getVideo_url());
        }
        intent.putExtra("room_id", liveRoomEntity.getId());
        startActivityForResult(intent, START_LIVE_PLAY);
    }

    public void showData(PageEntity<LiveRoomEntity> data) {
        // A refresh replaces every row. An empty or null page still calls setData, and load-more
        // then stays disabled.
        if (LOADING_TYPE == 0) {
            if (data.getList() != null && !data.getList().isEmpty())
                xRecyclerView.setLoadingMoreEnabled(true);
            adapter.setData(data.getList());
        } else if (LOADING_TYPE == 1) {
            // Load-more appends at the end, so an empty page leaves the rows unchanged.
            if (data.getList() != null && !data.getList().isEmpty())
                adapter.insert(adapter.getItemCount(), data.getList());
        }
        totalCount = data.getTotal_pages();
        // The next offset is the number of rows held, so two full pages of 10 give 20.
        startPage = adapter.getItemCount();
    }

    @Override
    public void onRefresh() {
        startPage = 0;
        LOADING_TYPE = 0;
        // Load-more is switched off while the refresh is in flight, so the two requests cannot
        // overlap.
        xRecyclerView.setLoadingMoreEnabled(false);
        doListGoods();
    }

    @Override
    public void onLoadMore() {
        // startPage is left as the last showData set it, so the request continues after the rows
        // already shown.
        LOADING_TYPE = 1;
        doListGoods();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // hideProgress also ends doStartLive, so it stops whichever spinner LOADING_TYPE last
        // named, and -1 falls to loadMoreComplete.
        if (LOADING_TYPE == 0)
            xRecyclerView.refreshComplete();
        else
            xRecyclerView.loadMoreComplete();
        // For example, with startPage 20 and totalCount 2 the list is marked as having no more.
        if (startPage >= totalCount)
            xRecyclerView.setNoMore(true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveListRefreshEvent(LiveListRefreshEvent event) {
        // Skips the reload when the list view has not been set.
        if (xRecyclerView != null) {
            xRecyclerView.refresh();
        }
    }

    /*********************************************************网络请求********************************************/
    private void doListGoods() {
        // Requests 10 rooms at the current offset for this status. Binding to DESTROY drops
        // results that arrive after the fragment is destroyed.
        RetrofitApiFactory.createApi(MineApi.class)
                .listLiveRoom(PageUtil.toPage(startPage), 10, liveStatus)
                .compose(RxSchedulers.compose())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<LiveRoomEntity>>>() {
                    @Override
                    public void onNext(BaseData<PageEntity<LiveRoomEntity>> data) {
                        // An errcode of 0 means success, and anything else shows the server's
                        // message.
                        if (data.getErrcode() == 0) {
                            showData(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Spinner stop and the no-more check run here, once the request completes.
                        hideProgress();
                    }
                });
    }

    private void doStartLive(final LiveRoomEntity liveRoomEntity) {
        // The progress shown here is hidden again in this request's onComplete.
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class)
                .getRoomPushUrl(Strings.toInt(liveRoomEntity.getId()))
                .compose(RxSchedulers.compose())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<UrlEntity>>() {
                    @Override
                    public void onNext(BaseData<UrlEntity> data) {
                        if (data.getErrcode() == 0) {
                            // The publisher opens only when a non-empty push URL came back, and a
                            // toast is shown otherwise.
                            if (data.getData() != null && !TextUtils.isEmpty(data.getData().getUrl())) {
                                Intent intent = new Intent(getContext(), TCLivePublisherActivity.class);
                                // The title uses the nickname from TCUserMgr, while user_nick and
                                // the head picture come from UserInfoCache.
                                intent.putExtra("room_title", TCUserMgr.getInstance().getNickname()); //标题
                                intent.putExtra("user_id", TCUserMgr.getInstance().getUserId());
                                intent.putExtra("user_nick", UserInfoCache.get().getNickname());
                                intent.putExtra("user_headpic", UserInfoCache.get().getHead_url());
                                intent.putExtra("cover_pic", liveRoomEntity.getImg_url());
                                intent.putExtra("room_id", liveRoomEntity.getId());
                                intent.putExtra("publish_url", data.getData().getUrl());
                                startActivity(intent);
                            } else {
                                ToastUtils.showShort("推流地址不存在");
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }


}
