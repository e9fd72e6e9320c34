/*
 * Shows the system notices as a pull-to-refresh list fetched page by page, and marks a notice read
 * when an unread one is tapped. onRefresh and onLoadMore set LOADING_TYPE and call doListNotice.
 * Its page goes to showData, which replaces or appends the rows and records startPage and
 * totalCount. Completion reaches hideProgress, which closes the spinner that matches LOADING_TYPE.
 * A tap sends noticeRead and, on success, flips the entity's flag in place and redraws.
 */
package com.welvenor.baigelimall.ui.mine.message;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MsgApi;
import com.welvenor.baigelimall.data.entity.MessageEntity;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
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
 * System notices; tapping an unread one marks it read.
 */
public class SystemMessageFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView.LoadingListener {

    // The notice type asked of listNotice: system notices.
    private static final int TYPE_SYSTEM = 1;
    private BaseRViewAdapter<MessageEntity, BaseViewHolder> adapter;
    // The number of notices loaded, turned into the next page by PageUtil.toPage.
    private int startPage;
    /**
     * Read from the page's total_pages; hideProgress compares startPage against it to switch the
     * footer to no-more.
     */
    private int totalCount;
    // 0: refresh, 1: load more
    private int LOADING_TYPE = -1;

    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Load more stays off until a refresh returns a non-empty page, so an empty list never
        // asks for a second page.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<MessageEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_system_msg;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // Any is_read other than 1 counts as unread; tapping a read notice sends
                        // no request.
                        if (getItem(position).getIs_read() != 1) {
                            doNoticeRead(getItem(position));
                        }
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        // refresh() shows the spinner and, through the listener set in initUI, runs onRefresh for
        // the first load.
        xRecyclerView.refresh();
    }

    private void showData(PageEntity<MessageEntity> page) {
        // A refresh replaces the rows even with a null or empty list, which clears old notices; a
        // load more only appends a non-empty list at the end.
        if (LOADING_TYPE == 0) {
            if (page.getList() != null && !page.getList().isEmpty()) {
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(page.getList());
        } else if (page.getList() != null && !page.getList().isEmpty()) {
            adapter.insert(adapter.getItemCount(), page.getList());
        }
        totalCount = page.getTotal_pages();
        // Example: a refresh of 10 followed by a load more of 4 leaves startPage at 14.
        startPage = adapter.getItemCount();
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes doListNotice ask for the first page, and load more is turned off so
        // it cannot fire while the refresh is pending.
        startPage = 0;
        LOADING_TYPE = 0;
        xRecyclerView.setLoadingMoreEnabled(false);
        doListNotice();
    }

    @Override
    public void onLoadMore() {
        LOADING_TYPE = 1;
        doListNotice();
    }

    @Override
    public void hideProgress() {
        // LOADING_TYPE tells which spinner is open: 0 ends the pull-to-refresh, anything else the
        // load-more footer.
        if (LOADING_TYPE == 0) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
        xRecyclerView.setNoMore(startPage >= totalCount);
    }

    private void doListNotice() {
        // Asks for 10 notices of TYPE_SYSTEM at the page derived from startPage; the subscription
        // ends at the fragment's DESTROY, so no callback reaches a destroyed view.
        RetrofitApiFactory.createApi(MsgApi.class)
                .listNotice(PageUtil.toPage(startPage), 10, TYPE_SYSTEM)
                .compose(RxSchedulers.<BaseData<PageEntity<MessageEntity>>>compose())
                .compose(this.<BaseData<PageEntity<MessageEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<MessageEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<PageEntity<MessageEntity>> data) {
                        // Errcode 0 hands the page to showData; any other code shows errmsg and
                        // leaves the rows as they were.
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

    private void doNoticeRead(final MessageEntity entity) {
        RetrofitApiFactory.createApi(MsgApi.class)
                .noticeRead(entity.getId())
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData data) {
                        if (data.getErrcode() == 0) {
                            // The tapped entity is the adapter's own item, so flipping it and
                            // notifying redraws that row as read without reloading the list.
                            entity.setIs_read(1);
                            adapter.notifyDataSetChanged();
                        } else {
                            showError(data.getErrmsg());
                        }
                    }
                });
    }
}
