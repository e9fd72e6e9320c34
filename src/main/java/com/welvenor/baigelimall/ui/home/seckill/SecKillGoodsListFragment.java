/*
 * Shows a pull-to-refresh, paged list of flash-sale goods for one time slot. newInstance packs the
 * slot time, a tip text and a status into the arguments. initUI reads the tip and status and
 * builds the row adapter, and initData starts the first refresh. onRefresh and onLoadMore set
 * LOADING_TYPE and the offset, then doListGoods requests 10 items for the slot. showData replaces
 * or appends rows according to LOADING_TYPE, and hideProgress, run when the request completes,
 * closes the matching spinner and decides whether more can be loaded.
 */
package com.welvenor.baigelimall.ui.home.seckill;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.SecKillApi;
import com.welvenor.baigelimall.data.entity.seckill.SecKillGoodsEntity;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemSecKillGoodsBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.PageUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

/**
 * 秒杀商品界面
 */
public class SecKillGoodsListFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView.LoadingListener {

    public static final String SECOND_KILL_TIME = "secondKillTime";
    public static final String SECOND_KILL_TIP = "secondKillTip";
    public static final String SECOND_KILL_STATUS = "secondKillStatus";

    BaseRViewAdapter<SecKillGoodsEntity, BaseViewHolder> adapter;

    /**
     * Holds the number of rows already loaded rather than a page index: showData sets it to the
     * adapter's item count, and doListGoods passes it through PageUtil.toPage.
     */
    protected int startPage = 0;
    /**
     * Holds getTotal_pages() from the last response; hideProgress compares startPage against it to
     * stop further loading.
     */
    protected int totalCount;
    // 0：刷新，1：加载更多
    protected int LOADING_TYPE = -1;
    /**
     * Read from the arguments in initUI and pushed into every row binding.
     */
    private int status;

    public static SecKillGoodsListFragment newInstance(String currentTime, String tip, int status) {
        SecKillGoodsListFragment fragment = new SecKillGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(SECOND_KILL_TIME, currentTime);
        bundle.putString(SECOND_KILL_TIP, tip);
        bundle.putInt(SECOND_KILL_STATUS, status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        String topTip = getArguments().getString(SECOND_KILL_TIP);
        status = getArguments().getInt(SECOND_KILL_STATUS);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Load-more stays off until a refresh returns a non-empty list, so an empty slot never
        // shows a load-more footer.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<SecKillGoodsEntity, BaseViewHolder>(getContext()) {

            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_sec_kill_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        // Status and tip are set on the binding before super.bindData so the row
                        // layout sees them when it binds the item.
                        getBinding().setStatus(status);
                        SecKillGoodsEntity entity = (SecKillGoodsEntity) item;
                        // The progress bar's maximum is the stock and its progress is the sold
                        // count, both narrowed to int.
                        getBinding().prvNumber.setMax((int) entity.getStock());
                        getBinding().prvNumber.setProgress((int) entity.getSell_out());
                        getBinding().setTopTip(topTip);
                        super.bindData(item);
                    }

                    @Override
                    public void doClick(View v) {
                        super.doClick(v);
                        // Opens the detail screen for the tapped row, passing its spu_id under the
                        // key "item_id".
                        JumpUtil.overlay(SecKillGoodsListFragment.this.getContext(), SecKillGoodsDetailedActivity.class,
                                "item_id", getItem(position).getSpu_id());
                    }

                    @Override
                    public ItemSecKillGoodsBinding getBinding() {
                        return (ItemSecKillGoodsBinding) super.getBinding();
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        // refresh() shows the refresh header and drives the onRefresh callback, which loads the
        // first batch.
        xRecyclerView.refresh();
    }

    /**
     * On a refresh the list is replaced even when it is null or empty, which clears old rows. On
     * load-more it is appended only when non-empty. Afterwards startPage becomes the row count:
     * for example, 10 rows from a refresh and then 10 more from load-more give 20.
     */
    public void showData(PageEntity<SecKillGoodsEntity> pageEntity) {
        if (LOADING_TYPE == 0) {
            if (pageEntity.getList() != null && !pageEntity.getList().isEmpty()) {
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(pageEntity.getList());
        } else if (LOADING_TYPE == 1) {
            if (pageEntity.getList() != null && !pageEntity.getList().isEmpty()) {
                adapter.insert(adapter.getItemCount(), pageEntity.getList());
            }
        }
        totalCount = pageEntity.getTotal_pages();
        startPage = adapter.getItemCount();
    }


    @Override
    public void onRefresh() {
        // Resetting to 0 makes the request ask for the first batch; load-more is disabled until
        // showData turns it back on.
        startPage = 0;
        LOADING_TYPE = 0;
        xRecyclerView.setLoadingMoreEnabled(false);
        doListGoods();
    }

    @Override
    public void onLoadMore() {
        // startPage is left at the current row count, so the request continues after the last
        // loaded row.
        LOADING_TYPE = 1;
        doListGoods();
    }

    @Override
    public void hideProgress() {
        // LOADING_TYPE starts at -1, and any value other than 0 closes the load-more footer.
        if (LOADING_TYPE == 0) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
        // Once startPage reaches totalCount the list is marked as having no more data.
        if (startPage >= totalCount) {
            xRecyclerView.setNoMore(true);
        }
    }

    private void doListGoods() {
        // Requests 10 items for the slot time from the arguments; the subscription is dropped when
        // the fragment is destroyed. A non-zero errcode shows the message and leaves the rows
        // unchanged.
        RetrofitApiFactory.createApi(SecKillApi.class).listSecKillGoods(
                PageUtil.toPage(startPage), 10, getArguments().getString(SECOND_KILL_TIME))
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<SecKillGoodsEntity>>>() {
                    @Override
                    protected void onError(ApiException e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<SecKillGoodsEntity>> pageEntityBaseData) {
                        if (pageEntityBaseData.getErrcode() == 0) {
                            showData(pageEntityBaseData.getData());
                        } else {
                            showError(pageEntityBaseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

}
