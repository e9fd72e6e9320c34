/*
 * Lists one category of the user's coupons, chosen by the type argument, and keeps its own paging
 * state instead of using an inherited list activity. onRefresh and onLoadMore record which kind of
 * load is running in LOADING_TYPE and call doListCoupon. The reply goes to showData, which
 * replaces or appends rows and updates startPage and totalCount. Completion goes to hideProgress,
 * which ends the matching indicator and decides whether more can be loaded. Load more stays
 * disabled until a refresh returns at least one coupon, so paging cannot start on an empty list.
 */
package com.welvenor.baigelimall.ui.mine.coupon;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.CouponEntity;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemInvalidationCouponBinding;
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
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * One tab of my coupons. type: 1 未使用, 2 已使用, 3 已失效
 */
public class CouponFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView.LoadingListener {

    private BaseRViewAdapter<CouponEntity, BaseViewHolder> adapter;
    /**
     * Copied from the arguments in initUI; it picks the row layout and is sent with every request.
     */
    private int type;
    // The number of coupons loaded, turned into the next page by PageUtil.toPage.
    private int startPage;
    /**
     * Set from the reply's total_pages and compared with startPage in hideProgress.
     */
    private int totalCount;
    // 0: refresh, 1: load more
    private int LOADING_TYPE = -1;

    /**
     * The type is kept in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static CouponFragment newInstance(int type) {
        CouponFragment fragment = new CouponFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        type = getArguments().getInt("type");
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Stays off until a refresh returns data; showData turns it on.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<CouponEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                // Only type 1 uses the normal coupon row; types 2 and 3 share the invalid row.
                return type == 1 ? R.layout.item_coupon : R.layout.item_invalidation_coupon;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                // The state label depends only on type, so it is set once when the holder is
                // created, not on each bind. Type 2 shows the used text and any other type the
                // expired text.
                if (binding instanceof ItemInvalidationCouponBinding) {
                    ((ItemInvalidationCouponBinding) binding).tvState.setText(type == 2 ? "已使用" : "已失效");
                }
                return new BaseViewHolder(binding);
            }
        });
    }

    @Override
    protected void initData() {
        xRecyclerView.refresh();
    }

    private void showData(PageEntity<CouponEntity> page) {
        // A refresh always replaces the rows, so a null or empty list clears the screen. Load more
        // appends only a non-empty page and otherwise leaves the rows as they were.
        if (LOADING_TYPE == 0) {
            if (page.getList() != null && !page.getList().isEmpty()) {
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(page.getList());
        } else if (page.getList() != null && !page.getList().isEmpty()) {
            adapter.insert(adapter.getItemCount(), page.getList());
        }
        // startPage becomes the number of rows now shown, for example 10 after a first page of
        // ten, so the next load more asks for what follows them.
        totalCount = page.getTotal_pages();
        startPage = adapter.getItemCount();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes the request ask for the first page. Load more is turned off so it
        // cannot run while the list is being replaced.
        startPage = 0;
        LOADING_TYPE = 0;
        xRecyclerView.setLoadingMoreEnabled(false);
        doListCoupon();
    }

    @Override
    public void onLoadMore() {
        // startPage is left as showData set it, so the request continues after the rows already
        // shown.
        LOADING_TYPE = 1;
        doListCoupon();
    }

    @Override
    public void hideProgress() {
        // LOADING_TYPE decides which indicator to stop; the initial -1 falls into the load-more
        // branch.
        if (LOADING_TYPE == 0) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
        // No-more is set once startPage reaches totalCount.
        xRecyclerView.setNoMore(startPage >= totalCount);
    }

    private void doListCoupon() {
        // Unsubscribes when the fragment is destroyed. Errcode 0 goes to showData and anything
        // else shows its errmsg. onComplete calls hideProgress.
        RetrofitApiFactory.createApi(MineApi.class)
                .listMyCoupon(PageUtil.toPage(startPage), 10, type)
                .compose(RxSchedulers.<BaseData<PageEntity<CouponEntity>>>compose())
                .compose(this.<BaseData<PageEntity<CouponEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<CouponEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<PageEntity<CouponEntity>> data) {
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
