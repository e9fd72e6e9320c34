/*
 * Keeps a paged list in step with the XRecyclerView's pull-to-refresh and load-more gestures. A
 * gesture sets loadMode and calls doListData, and the subclass hands each result to showData. A
 * later hideProgress call ends the matching spinner and applies noMore, so showData must run first
 * for noMore to be current.
 */
package com.welvenor.baselibrary.ui;

import android.databinding.ViewDataBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.entity.PageEntity;

/**
 * A screen whose list pages through the server: startPage is the number of rows loaded so far.
 */
public abstract class BaseXRecyclerActivity<T extends ViewDataBinding, E> extends BaseActivity<T> implements XRecyclerView.LoadingListener {
    protected XRecyclerView xRecyclerView;
    protected BaseRViewAdapter<E, BaseViewHolder> adapter;
    protected int startPage;
    protected int loadMode = Constant.PULL_REFRESH;
    private boolean noMore;

    protected abstract void doListData();

    @Override
    public void onRefresh() {
        // A refresh counts from zero again, and the next showData replaces the rows instead of
        // appending.
        startPage = 0;
        loadMode = Constant.PULL_REFRESH;
        doListData();
    }

    @Override
    public void onLoadMore() {
        loadMode = Constant.LOAD_MORE;
        doListData();
    }

    public void showData(PageEntity<E> page) {
        if (adapter == null) {
            // Without an adapter nothing is stored, and startPage and noMore keep their old
            // values.
            return;
        }
        if (loadMode == Constant.PULL_REFRESH) {
            adapter.setData(page.getList());
        } else {
            adapter.insert(adapter.getItemCount(), page.getList());
        }
        startPage = adapter.getItemCount();
        // Example: total 25, 20 rows shown, and load more returns 5; the count becomes 25, and 25
        // >= 25 sets noMore. An empty or null page also ends paging.
        noMore = page.getList() == null || page.getList().isEmpty() || startPage >= page.getTotal_pages();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (xRecyclerView != null) {
            if (loadMode == Constant.PULL_REFRESH) {
                xRecyclerView.refreshComplete();
            } else {
                xRecyclerView.loadMoreComplete();
            }
            // Runs after the spinner stops, using the noMore that the last showData left.
            xRecyclerView.setNoMore(noMore);
        }
    }
}
