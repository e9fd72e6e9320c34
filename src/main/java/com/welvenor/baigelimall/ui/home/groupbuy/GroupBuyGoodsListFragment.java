/*
 * Shows a pull-to-refresh, pageable list of group-buy goods for one category, fetched ten rows at
 * a time from CategoryApi.listGoods. A refresh resets startPage and sets LOADING_TYPE to 0, so
 * showData replaces the adapter contents. A load-more sets LOADING_TYPE to 1, so showData appends.
 * After each response startPage becomes the adapter's item count and totalCount the server total,
 * and hideProgress, run on stream completion, stops the matching indicator and flags no-more once
 * every row is loaded. Tapping a row opens GroupBuyGoodsDetailedActivity with that row's spu_id.
 */
package com.welvenor.baigelimall.ui.home.groupbuy;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyGoodsBinding;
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

public class GroupBuyGoodsListFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView.LoadingListener {
    /**
     * Read from the fragment arguments; a value of 0 or less sends no category filter to
     * listGoods.
     */
    private int categoryId;
    /**
     * Counts rows already loaded, not pages; it is passed through PageUtil.toPage before each
     * request.
     */
    protected int startPage = 0;
    /**
     * -1 before any load, 0 while refreshing, 1 while loading more; showData and hideProgress
     * branch on it.
     */
    protected int LOADING_TYPE = -1;
    protected int totalCount;
    BaseRViewAdapter<GoodsListEntity, BaseViewHolder> adapter;

    /**
     * initUI reads categoryId from the arguments, so the fragment must be built here rather than
     * with the bare constructor.
     */
    public static GroupBuyGoodsListFragment newInstance(int categoryId) {
        GroupBuyGoodsListFragment groupBuyGoodsListFragment = new GroupBuyGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        groupBuyGoodsListFragment.setArguments(bundle);
        return groupBuyGoodsListFragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        categoryId = getArguments().getInt("categoryId");

        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Load-more stays off until a refresh returns at least one row, so paging cannot start on
        // an empty list.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_group_buy_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View v) {
                        super.doClick(v);
                        // position is the clicked holder's adapter position, so the detail screen
                        // gets the spu_id of the tapped row.
                        JumpUtil.overlay(getContext(), GroupBuyGoodsDetailedActivity.class, "item_id", getItem(position).getSpu_id());
                    }

                    @Override
                    public ItemGroupBuyGoodsBinding getBinding() {
                        return (ItemGroupBuyGoodsBinding) super.getBinding();
                    }
                };
            }
        };
        xRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Starts the first load through the refresh indicator, which leads to onRefresh.
        xRecyclerView.refresh();
    }

    public void showData(PageEntity<GoodsListEntity> data) {
        // Example: a refresh returns 10 of 25 rows, so startPage is 10. Two load-mores add 10 and
        // then 5, so startPage reaches 25 and hideProgress sets no-more.
        if (LOADING_TYPE == 0) {
            if (null != data.getList() && !data.getList().isEmpty()) {
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(data.getList());
        } else if (LOADING_TYPE == 1) {
            if (null != data.getList() && !data.getList().isEmpty()) {
                adapter.insert(adapter.getItemCount(), data.getList());
            }
        }
        // total_pages carries the total row count, and startPage the rows loaded. hideProgress
        // stops paging once startPage reaches totalCount.
        totalCount = data.getTotal_pages();
        // Taken from the item count, so after a refresh it drops back to the size of the new list.
        startPage = adapter.getItemCount();
    }

    @Override
    public void onRefresh() {
        startPage = 0;
        LOADING_TYPE = 0;
        // Load-more is switched off before the request so it cannot fire while the list is being
        // replaced.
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
        if (LOADING_TYPE == 0) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
        // With an empty result and a total of 0, startPage 0 already meets totalCount, so no-more
        // is shown at once.
        if (startPage >= totalCount) {
            xRecyclerView.setNoMore(true);
        }
    }

    private void doListGoods() {
        // Page size is 10; the last three filters are always null. bindUntilEvent drops the
        // response if the fragment is destroyed first.
        RetrofitApiFactory.createApi(CategoryApi.class).listGoods(PageUtil.toPage(startPage), 10, "2", categoryId > 0 ? String.valueOf(categoryId) : null, null, null, null)
                .compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<GoodsListEntity>> data) {
                        // Only errcode 0 reaches showData; any other code shows errmsg and leaves
                        // the list unchanged.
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
