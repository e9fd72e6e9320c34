/*
 * Shows the user's order messages as a paged list. initData starts a refresh. onRefresh and
 * onLoadMore set LOADING_TYPE and call doListGoods, which asks for ten entries from startPage.
 * showData handles successful responses by replacing or appending rows and updating startPage and
 * totalCount. onComplete then runs hideProgress, which stops the matching spinner and may mark the
 * end of the list. Each row nests a list of the order's SKUs, and tapping the row or any SKU opens
 * that order's detail screen.
 */
package com.welvenor.baigelimall.ui.mine.message;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemOrderMsgBinding;
import com.welvenor.baigelimall.ui.mine.order.OrderDetailActivity;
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

public class OrderMessageFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView.LoadingListener {

    public static final String TAG = OrderMessageFragment.class.getName();

    /**
     * Outer order adapter; nested SKU holders read their parent order from it by fatherPosition.
     */
    BaseRViewAdapter<OrderListEntity, BaseViewHolder> adapter;
    /**
     * Count of rows in the adapter after the last response, reset to 0 on refresh; passed through
     * PageUtil.toPage for the next request and compared with totalCount in hideProgress.
     */
    protected int startPage = 0;
    // 0: refresh, 1: load more
    protected int LOADING_TYPE = -1;
    protected int totalCount;

    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        xRecyclerView = mBinding.xrvData;

        xRecyclerView.setLoadingListener(this);
        // Load more stays off until a refresh returns at least one row, so an empty list never
        // reaches onLoadMore.
        xRecyclerView.setLoadingMoreEnabled(false);//禁止使用上啦加载
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<OrderListEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_order_msg;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    private int fatherPosition;

                    @Override
                    public void bindData(Object item) {
                        // Saves the row position so nested SKU holders, which have their own
                        // positions, can find the parent order when clicked.
                        fatherPosition = position;
                        // A new inner adapter is built on each bind from this order's SKU list.
                        if (getItem(position) != null && getItem(position).getMeOrderSku() != null && !getItem(position).getMeOrderSku().isEmpty()) {
                            BaseRViewAdapter<OrderListEntity.MeOrderSkuBean, BaseViewHolder> goodsAdapter;
                            getBinding().rvGoods.setLayoutManager(new LinearLayoutManager(context));
                            getBinding().rvGoods.setAdapter(goodsAdapter = new BaseRViewAdapter<OrderListEntity.MeOrderSkuBean, BaseViewHolder>(context) {
                                @Override
                                public int layoutResId(int viewType) {
                                    return R.layout.item_message_order_goods;
                                }

                                @Override
                                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                                    return new BaseViewHolder(binding) {
                                        @Override
                                        public void doClick(View view) {
                                            super.doClick(view);
                                            // A SKU tap opens the parent order, not the SKU.
                                            OrderDetailActivity.start(OrderMessageFragment.this.getContext(),
                                                    adapter.getItem(fatherPosition).getId(), adapter.getItem(fatherPosition).getIs_collage());
                                        }
                                    };
                                }
                            });
                            goodsAdapter.setData(getItem(position).getMeOrderSku());
                        } else {
                            // Without this, a recycled holder would keep the previous order's SKU
                            // adapter and show its goods under this row.
                            getBinding().rvGoods.setAdapter(null);
                        }
                        super.bindData(item);
                    }

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        OrderDetailActivity.start(OrderMessageFragment.this.getContext(), getItem(position).getId(), getItem(position).getIs_collage());
                    }

                    @Override
                    public ItemOrderMsgBinding getBinding() {
                        return (ItemOrderMsgBinding) super.getBinding();
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        // Goes through the list's refresh so the first request runs from onRefresh via the
        // listener set in initUI.
        xRecyclerView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Runs only for errcode 0. On refresh the rows are replaced even by an empty or null list, and
     * load more is re-enabled only when rows came back; on load more an empty page adds nothing.
     */
    public void showData(final PageEntity<OrderListEntity> page) {
        if (LOADING_TYPE == 0) {
            if (page.getList() != null && !page.getList().isEmpty()) {
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(page.getList());
        } else if (LOADING_TYPE == 1) {
            if (page.getList() != null && !page.getList().isEmpty()) {
                adapter.insert(adapter.getItemCount(), page.getList());
            }

        }
        totalCount = page.getTotal_pages();
        // Example: a refresh returning 10 rows sets startPage to 10; a load more adding 4 makes it
        // 14 for the next request.
        startPage = adapter.getItemCount();
    }

    @Override
    public void onRefresh() {
        startPage = 0;
        LOADING_TYPE = 0;
        xRecyclerView.setLoadingMoreEnabled(false);//禁止使用上啦加载
        doListGoods();
    }

    @Override
    public void onLoadMore() {
        // Leaves startPage as showData set it, so the request continues after the loaded rows.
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
        // When the loaded row count reaches or passes totalCount, setNoMore ends further loading.
        if (startPage >= totalCount) {
            xRecyclerView.setNoMore(true);
        }
    }

    private void doListGoods() {
        // bindUntilEvent drops the subscription on fragment destroy so no callback touches its
        // views afterwards; a nonzero errcode is shown as an error instead of data.
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .getOrderMessageList(PageUtil.toPage(startPage), 10)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<OrderListEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<PageEntity<OrderListEntity>> baseData) {
                        if (baseData.getErrcode() == 0) {
                            showData(baseData.getData());
                        } else {
                            showError(baseData.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

}
