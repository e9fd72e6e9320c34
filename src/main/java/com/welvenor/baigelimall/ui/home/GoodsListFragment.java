/*
 * Shows one category's goods in a two-column pull-to-refresh grid. It pages through either the
 * live-goods or the ordinary goods endpoint, depending on the edit flag given to newInstance.
 * onRefresh and onLoadMore set LOADING_TYPE and call doListGoods; showData then replaces or
 * appends the page. hideProgress ends the matching spinner and stops further loading once
 * startPage reaches totalCount. When hosted in LiveGoodsListActivity, checkbox taps push the
 * adapter's items to the activity, and each loaded page is re-marked from the activity's chosen
 * goods by refreshGoods.
 */
package com.welvenor.baigelimall.ui.home;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemGoodsBinding;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
import com.welvenor.baigelimall.ui.mine.live.LiveGoodsListActivity;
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

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment<FragmentXrecyclerviewBinding> implements XRecyclerView.LoadingListener {

    public static final String GOODS_EDIT = "goodsEdit";

    /**
     * The "categoryId" and GOODS_EDIT arguments stored here are read back in initUI and
     * doListGoods, so the fragment must be created through this method.
     */
    public static GoodsListFragment newInstance(int categoryId, boolean isEdit) {
        GoodsListFragment fragment = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        bundle.putBoolean(GOODS_EDIT, isEdit);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Holds the number of items already loaded, not a page number. doListGoods turns it into a
     * page with PageUtil.toPage.
     */
    protected int startPage = 0;
    /**
     * 加载类型
     */
    protected int LOADING_TYPE = -1;
    /**
     * Holds total_pages from the most recent response and is compared with startPage in
     * hideProgress.
     */
    protected int totalCount;
    BaseRViewAdapter<GoodsListEntity, BaseViewHolder> adapter;

    private boolean isEdit;

    @Override
    protected int getContentView() {
        return R.layout.fragment_xrecyclerview;
    }

    @Override
    protected void initUI() {
        isEdit = getArguments().getBoolean(GOODS_EDIT, false);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Load-more stays off until a refresh returns a non-empty page (see showData), so paging
        // cannot start on an empty grid.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);//设置进度条的样式
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        // The edit flag is set on the row binding before the item is bound, so
                        // every row shows or hides its checkbox according to this fragment's mode.
                        getBinding().setIsEdit(isEdit);
                        super.bindData(item);
                    }

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        switch (view.getId()) {
                            case R.id.cb_check:
                                // The checkbox state is copied into the item itself so it survives
                                // view recycling. The whole item list is then handed to the host
                                // activity.
                                getItem(position).setChecked(getBinding().cbCheck.isChecked());
                                if (getActivity() instanceof LiveGoodsListActivity) {
                                    ((LiveGoodsListActivity) getActivity()).setChoiceGoods(getItems());
                                }
                                break;
                            // Any other click on the row opens the goods detail, passing the
                            // item's spu_id under "item_id".
                            default:
                                JumpUtil.overlay(GoodsListFragment.this.getContext(), GoodDetailActivity.class,
                                        "item_id", getItem(position).getSpu_id());
                                break;
                        }
                    }

                    @Override
                    public ItemGoodsBinding getBinding() {
                        return (ItemGoodsBinding) super.getBinding();
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        // Starts the first load through the pull-to-refresh path, so the first request runs with
        // LOADING_TYPE 0.
        xRecyclerView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Marks as checked each loaded item whose spu_id matches one of the activity's chosen goods.
     * It never unchecks anything, and it does nothing before the view exists or outside
     * LiveGoodsListActivity.
     */
    public void refreshGoods() {
        if (xRecyclerView == null) {
            return;
        }
        if (getActivity() == null || !(getActivity() instanceof LiveGoodsListActivity)) {
            return;
        }

        // The chosen goods are copied so that removing matched entries leaves the activity's list
        // intact. Each chosen entry marks at most one item. For example, with chosen A,B and items
        // A,C,B: A is checked and the copy becomes [B], C matches nothing, B is checked, and the
        // copy is empty.
        List<GoodsListEntity> searchGoods = new ArrayList<>();
        searchGoods.addAll(((LiveGoodsListActivity) getActivity()).getChoiceGoods());
        if (!searchGoods.isEmpty()) {
            for (GoodsListEntity goodsListEntity : adapter.getItems()) {
                if (searchGoods.isEmpty()) {
                    break;
                }
                for (int i = 0; i < searchGoods.size(); i++) {
                    if (TextUtils.equals(goodsListEntity.getSpu_id(), searchGoods.get(i).getSpu_id())) {
                        goodsListEntity.setChecked(true);
                        searchGoods.remove(i);
                        break;
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A refresh replaces the list and enables load-more only if the page is non-empty. A load-more
     * appends only non-empty pages. startPage then becomes the total item count, for example 10
     * after a first page of 10 and 20 after a second.
     */
    public void showData(PageEntity<GoodsListEntity> goodsListEntityPageEntity) {
        if (LOADING_TYPE == 0) {
            if (goodsListEntityPageEntity.getList() != null && !goodsListEntityPageEntity.getList().isEmpty()) {
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(goodsListEntityPageEntity.getList());
        } else if (LOADING_TYPE == 1) {
            if (goodsListEntityPageEntity.getList() != null && !goodsListEntityPageEntity.getList().isEmpty()) {
                adapter.insert(adapter.getItemCount(), goodsListEntityPageEntity.getList());
            }
        }
        totalCount = goodsListEntityPageEntity.getTotal_pages();
        startPage = adapter.getItemCount();

        if (getActivity() instanceof LiveGoodsListActivity) {
            refreshGoods();
        }
    }

    @Override
    public void onRefresh() {
        // The offset is reset and load-more is disabled, so no load-more can run against the old
        // offset until showData re-enables it.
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

    /**
     * Called from onComplete of each list request. If startPage is 20 and totalCount is 3, for
     * example, setNoMore(true) stops any further load-more.
     */
    @Override
    public void hideProgress() {
        if (LOADING_TYPE == 0) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
        if (startPage >= totalCount) {
            xRecyclerView.setNoMore(true);
        }
    }

    /**
     * Requests 10 goods per page for the category id stored in the arguments, sent as a string.
     * Edit mode uses the live-goods endpoint.
     */
    private void doListGoods() {
        Observable<BaseData<PageEntity<GoodsListEntity>>> listObservable;
        if (isEdit) {
            listObservable = RetrofitApiFactory.createApi(CategoryApi.class)
                    .listLiveGoods(PageUtil.toPage(startPage), 10,
                            String.valueOf(getArguments().getInt("categoryId")), null);
        } else {
            listObservable = RetrofitApiFactory.createApi(CategoryApi.class)
                    .listGoods(PageUtil.toPage(startPage), 10, null,
                            String.valueOf(getArguments().getInt("categoryId")), null, null, null);
        }
        listObservable.compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<GoodsListEntity>> entity) {
                        // An error code of 0 means success. Any other code shows the server's
                        // message and leaves the list unchanged.
                        if (entity.getErrcode() == 0) {
                            showData(entity.getData());
                        } else {
                            showError(entity.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

}
