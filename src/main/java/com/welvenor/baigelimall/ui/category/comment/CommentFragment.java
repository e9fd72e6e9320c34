/*
 * Lists one goods' reviews in an XRecyclerView, ten per request, with pull to refresh and load
 * more. initUI reads item_id and type from the arguments set by newInstance and builds an adapter
 * whose rows each carry a three-column picture grid, and initData starts a refresh. onRefresh and
 * onLoadMore set LOADING_TYPE and call doListComment; its response goes to showData, which
 * replaces or appends rows and reports the total to CommentAllActivity, and its completion calls
 * hideProgress to stop the spinner and decide whether more remains.
 */
package com.welvenor.baigelimall.ui.category.comment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.CommentEntity;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemCommentBinding;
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

import java.util.List;

/**
 * One tab of a goods' reviews: type "0" all, "1" with pictures. The total goes to the tab title.
 */
public class CommentFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView.LoadingListener {

    /**
     * Holds every loaded review; its item count also serves as the paging offset in startPage.
     */
    private BaseRViewAdapter<CommentEntity, BaseViewHolder> adapter;
    private String itemId;
    private String type;
    // The number of reviews loaded, turned into the next page by PageUtil.toPage.
    private int startPage;
    /**
     * Set from page.getTotal_pages() and compared with the loaded row count in hideProgress.
     */
    private int totalCount;
    // 0: refresh, 1: load more
    private int LOADING_TYPE = -1;

    /**
     * The "item_id" and "type" keys must match those read in initUI; a fragment made another way
     * has no arguments there.
     */
    public static CommentFragment newInstance(String itemId, String type) {
        CommentFragment fragment = new CommentFragment();
        Bundle args = new Bundle();
        args.putString("item_id", itemId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        itemId = getArguments().getString("item_id");
        type = getArguments().getString("type");
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Load more stays off until a refresh returns at least one review.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<CommentEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_comment;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        // position is this holder's row, so the pictures come from the review
                        // being bound, and pics is captured for the click handler below.
                        final List<String> pics = getItem(position).getImg();
                        BaseRViewAdapter<String, BaseViewHolder> picAdapter = new BaseRViewAdapter<String, BaseViewHolder>(context) {
                            @Override
                            public int layoutResId(int viewType) {
                                return R.layout.item_good_detail_info_comment_pic;
                            }

                            @Override
                            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                                return new BaseViewHolder(binding) {
                                    @Override
                                    public void doClick(View view) {
                                        super.doClick(view);
                                        // Opens the preview on this review's pictures, starting at
                                        // the tapped picture's index in pics.
                                        JumpUtil.overlayImagePreview(getActivity(), pics, position);
                                    }
                                };
                            }
                        };
                        // A new grid manager and picture adapter are set on each bind, so a
                        // recycled row never shows another review's pictures.
                        getBinding().rvImg.setLayoutManager(new GridLayoutManager(context, 3));
                        getBinding().rvImg.setAdapter(picAdapter);
                        picAdapter.setData(pics);
                        super.bindData(item);
                    }

                    @Override
                    public ItemCommentBinding getBinding() {
                        return (ItemCommentBinding) super.getBinding();
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load as a refresh, so it runs with startPage 0 and LOADING_TYPE 0.
        xRecyclerView.refresh();
    }

    private void showData(PageEntity<CommentEntity> page) {
        // A refresh replaces the list even when the page is empty, clearing old rows, but
        // re-enables load more only if rows came back.
        if (LOADING_TYPE == 0) {
            if (page.getList() != null && !page.getList().isEmpty()) {
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(page.getList());
        } else if (page.getList() != null && !page.getList().isEmpty()) {
            adapter.insert(adapter.getItemCount(), page.getList());
        }
        totalCount = page.getTotal_pages();
        // The new offset is the row count; after a first page of 10 rows the next request passes
        // PageUtil.toPage(10).
        startPage = adapter.getItemCount();
        // Only CommentAllActivity gets the total, keyed by type, for its tab title.
        if (getActivity() instanceof CommentAllActivity) {
            ((CommentAllActivity) getActivity()).setTitleCount(type, totalCount);
        }
    }

    @Override
    public void onRefresh() {
        // Reset before the request so the first page is asked for and old offsets don't leak into
        // a refresh.
        startPage = 0;
        LOADING_TYPE = 0;
        // Load more is turned off during the refresh; showData turns it back on when the refresh
        // returns rows.
        xRecyclerView.setLoadingMoreEnabled(false);
        doListComment();
    }

    @Override
    public void onLoadMore() {
        LOADING_TYPE = 1;
        doListComment();
    }

    @Override
    public void hideProgress() {
        // LOADING_TYPE chooses which spinner to stop: 0 the refresh header, anything else the
        // load-more footer.
        if (LOADING_TYPE == 0) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
        // No more pages once loaded rows reach the total: with totalCount 25, 25 rows ends paging
        // and 20 rows keeps it open.
        xRecyclerView.setNoMore(startPage >= totalCount);
    }

    private void doListComment() {
        // Asks for the page derived from startPage, ten reviews per page, filtered by itemId and
        // type.
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listComment(PageUtil.toPage(startPage), 10, itemId, type)
                .compose(RxSchedulers.<BaseData<PageEntity<CommentEntity>>>compose())
                .compose(this.<BaseData<PageEntity<CommentEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<CommentEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<PageEntity<CommentEntity>> data) {
                        // errcode 0 goes to showData; any other code shows the server's errmsg and
                        // leaves the list unchanged.
                        if (data.getErrcode() == 0) {
                            showData(data.getData());
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on success, stopping the spinner and updating the
                        // no-more state from the new counts.
                        hideProgress();
                    }
                });
    }
}
