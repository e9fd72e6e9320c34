/*
 * Lists live rooms of one status in a pull-to-refresh recycler that can also load more pages.
 * newInstance stores the status in the arguments; initUI reads it, registers for EventBus refresh
 * events and builds the adapter; initData triggers the first refresh. onRefresh and onLoadMore set
 * LOADING_TYPE and startPage, then doListGoods requests a page, showData applies it and
 * hideProgress ends the loading state. Tapping a room opens the live or recorded player after
 * removing the floating video window.
 */
package com.welvenor.baigelimall.ui.home.play;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baigelimall.data.event.LiveListRefreshEvent;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.util.FloatVideoUtil;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayFragment extends BaseFragment<FragmentXrecyclerviewBinding>
		implements XRecyclerView.LoadingListener {

	public final static String TAG_LIVE_ING = LivePlayFragment.class.getName() + "_ing";
	public final static String TAG_LIVE_HISTORY = LivePlayFragment.class.getName() + "_history";

	/**
	 * totalCount holds total_pages from the last response, and startPage holds the number of items
	 * currently in the adapter. LOADING_TYPE is -1 before any load, 0 during a refresh and 1
	 * during a load-more.
	 */
	protected int totalCount;
	protected int startPage = 0;
	protected int LOADING_TYPE = -1;
	BaseRViewAdapter<LiveRoomEntity, BaseViewHolder> adapter;

	private int liveStatus;

	public static final int START_LIVE_PLAY = 100;

	/**
	 * The status is passed unchanged as the filter of every room list request.
	 */
	public static LivePlayFragment newInstance(int liveStatus) {
		LivePlayFragment fragment = new LivePlayFragment();
		Bundle args = new Bundle();
		args.putInt("liveStatus", liveStatus);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected int getContentView() {
		return R.layout.fragment_xrecyclerview;
	}

	@Override
	protected void initUI() {

		// Registered here and unregistered in onDestroyView, so refresh events reach the fragment
		// only while its view exists.
		EventBus.getDefault().register(this);
		liveStatus = getArguments().getInt("liveStatus");

		xRecyclerView = mBinding.xrvData;
		xRecyclerView.setLoadingListener(this);
		xRecyclerView.setLoadingMoreEnabled(false);
		xRecyclerView.setLoadingMoreProgressStyle(7);
		xRecyclerView.setRefreshProgressStyle(5);
		xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<LiveRoomEntity, BaseViewHolder>(getContext()) {
			@Override
			public int layoutResId(int viewType) {
				return R.layout.item_live_play;
			}

			@Override
			public BaseViewHolder holderInstance(ViewDataBinding binding) {
				return new BaseViewHolder(binding) {
					@Override
					public void doClick(View v) {
						super.doClick(v);
						// A room with status 0 only shows a toast; every other status opens a
						// player.
						if (getItem(position).getStatus() == 0) {
							ToastUtils.showShort("主播还未开启直播，请等待");
						} else {
							startLivePlay(getItem(position));
						}
					}
				};
			}
		});

	}

	@Override
	protected void initData() {
		xRecyclerView.refresh();
	}

	private void startLivePlay(LiveRoomEntity item) {
		Intent intent;
		// A room that is live plays its urlst stream in the live player; otherwise its video_url
		// plays in the on-demand player. Both receive the room id.
		if (item.isLiveIng()) {
			intent = new Intent(getActivity(), TCLivePlayerActivity.class);
			intent.putExtra("play_url", item.getUrlst());
		} else {
			intent = new Intent(getActivity(), TCVodPlayerActivity.class);
			intent.putExtra("play_url", item.getVideo_url());
		}
		// Any floating video window is closed first, so its stream stops before the full-screen
		// player starts.
		FloatVideoUtil.getInstance(getContext()).removeFromWindow();
		intent.putExtra("room_id", item.getId());
		startActivityForResult(intent, START_LIVE_PLAY);
	}

	public void showData(PageEntity<LiveRoomEntity> pageEntity) {
		// A refresh replaces the list and enables load-more only when the page is non-empty; a
		// load-more appends only non-empty pages. A null list is ignored on load-more but still
		// passed to setData on refresh.
		if (LOADING_TYPE == 0) {
			if (pageEntity.getList() != null && !pageEntity.getList().isEmpty())
				xRecyclerView.setLoadingMoreEnabled(true);
			adapter.setData(pageEntity.getList());
		} else if (LOADING_TYPE == 1 && pageEntity.getList() != null && !pageEntity.getList().isEmpty()) {
			adapter.insert(adapter.getItemCount(), pageEntity.getList());
		}
		totalCount = pageEntity.getTotal_pages();
		// startPage becomes the adapter's item count, which PageUtil.toPage turns into the next
		// page number.
		startPage = adapter.getItemCount();
	}

	@Override
	public void onRefresh() {
		startPage = 0;
		LOADING_TYPE = 0;
		xRecyclerView.setLoadingMoreEnabled(false);
		doListGoods();
	}

	@Override
	public void onLoadMore() {
		LOADING_TYPE = 1;
		doListGoods();
	}

	@Override
	public void hideProgress() {
		// Ends the refresh animation after a refresh and the load-more animation otherwise,
		// including the initial -1 state.
		if (LOADING_TYPE == 0) {
			xRecyclerView.refreshComplete();
		} else {
			xRecyclerView.loadMoreComplete();
		}
		// Marks the list as having no more data once startPage reaches totalCount.
		if (startPage >= totalCount) {
			xRecyclerView.setNoMore(true);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void liveListRefreshEvent(LiveListRefreshEvent event) {
		// The null check skips refresh events that arrive before initUI has assigned the recycler.
		if (xRecyclerView != null) {
			xRecyclerView.refresh();
		}
	}

	private void doListGoods() {
		// Requests 10 rooms for the page derived from startPage, filtered by this fragment's
		// liveStatus, and drops the subscription when the fragment is destroyed.
		RetrofitApiFactory.createApi(MineApi.class)
				.listLiveRoom(PageUtil.toPage(startPage), 10, liveStatus)
				.compose(RxSchedulers.<BaseData<PageEntity<LiveRoomEntity>>>compose())
				.compose(this.<BaseData<PageEntity<LiveRoomEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
				.subscribe(new BaseObserver<BaseData<PageEntity<LiveRoomEntity>>>() {
					@Override
					protected void onError(ApiException ex) {
						showError(ex.getMessage());
					}

					@Override
					public void onNext(BaseData<PageEntity<LiveRoomEntity>> data) {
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
