/*
 * Shows a two-column grid of goods from CategoryApi, filtered by intent extras and ordered by a
 * sort chosen in a general/sales/price bar. Tapping a sort option updates sortSales and sortPrice,
 * the bar's labels and icons, and then refreshes the list. doListData sends those two fields with
 * each request. The result goes to showData, or to showError if it fails. Tapping a grid item
 * opens GoodDetailActivity with that item's spu id passed as "item_id".
 */
package com.welvenor.baigelimall.ui.category;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.databinding.ActivityGoodsListBinding;
import com.welvenor.baigelimall.ui.home.SearchActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.ui.BaseXRecyclerActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.PageUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

/**
 * 商品列表
 */
public class GoodsListActivity extends BaseXRecyclerActivity<ActivityGoodsListBinding, GoodsListEntity> {

    /**
     * Intent extra keys read by initUI and doListData; the category id is read under the literal
     * key "categoryId" instead.
     */
    public static final String GOODS_TYPE = "goodsType";
    public static final String GOODS_TITLE = "goodsTitle";
    public static final String GOODS_SCREEN_TYPE = "goodsScreenType";

    /**
     * sortSales is "2" only while the sales sort is active and null otherwise. sortPrice is null
     * unless the price sort is active, and then alternates between "1" and "2". Both null means
     * the general sort. Both are passed to listGoods exactly as they are.
     */
    private String sortSales;
    private String sortPrice;

    @Override
    protected int getContentView() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initUI() {
        String title = getIntent().getStringExtra(GOODS_TITLE);
        // Uses the fixed default title when the extra is absent or empty.
        getTvTitle().setText(TextUtils.isEmpty(title) ? "商品列表" : title);
        ((ImageView) findViewById(R.id.iv_setting)).setImageResource(R.mipmap.ic_search);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View v) {
                        super.doClick(v);
                        // Looks up the clicked entity by the holder's position and passes its spu
                        // id under the "item_id" key.
                        JumpUtil.overlay(GoodsListActivity.this.getContext(), GoodDetailActivity.class, "item_id", getItem(position).getSpu_id());
                    }
                };
            }
        };
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
    }

    @Override
    protected void initData() {
        // Triggers the first load through the list's refresh instead of calling doListData
        // directly.
        xRecyclerView.refresh();
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.iv_setting:
                JumpUtil.overlay(this, SearchActivity.class);
                break;
            case R.id.ll_general:
            case R.id.ll_sales:
            case R.id.ll_price:
                // Selecting the already active general or sales sort does nothing; price toggles its order
                if (TextUtils.equals(sortSales, "2")
                        && view.getId() == R.id.ll_sales
                        || TextUtils.isEmpty(sortSales)
                        && TextUtils.isEmpty(sortPrice)
                        && view.getId() == R.id.ll_general) {
                    // The early return skips both the transition and the reload. Because && binds
                    // tighter than ||, this happens only for a repeated sales tap, or for a
                    // general tap while both fields are empty. Price taps never return here, so
                    // each one flips the order.
                    return;
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Animates the sort bar's label and icon changes; TransitionManager requires
                    // API 21, so older devices change without animation.
                    TransitionManager.beginDelayedTransition(mBinding.rlSort);
                }

                // Any tap other than sales clears sortSales, so the sales and price sorts are
                // never set at the same time.
                sortSales = view.getId() == R.id.ll_sales ? "2" : null;
                if (view.getId() == R.id.ll_price) {
                    // Example: the first price tap finds sortPrice null and sets "1" with the down
                    // icon. The second sets "2" with the up icon, and the third sets "1" again.
                    if (TextUtils.equals(sortPrice, "1")) {
                        sortPrice = "2";
                        mBinding.ivSort.setImageResource(R.mipmap.ic_price_up);
                    } else {
                        sortPrice = "1";
                        mBinding.ivSort.setImageResource(R.mipmap.ic_price_down);
                    }
                } else {
                    sortPrice = null;
                    mBinding.ivSort.setImageResource(R.mipmap.ic_price_default);
                }
                // Only the tapped option's label is enabled. General and sales show an indicator
                // image, while price shows its state through the ivSort icon instead.
                mBinding.tvGeneral.setEnabled(view.getId() == R.id.ll_general);
                mBinding.tvSales.setEnabled(view.getId() == R.id.ll_sales);
                mBinding.tvPrice.setEnabled(view.getId() == R.id.ll_price);
                mBinding.ivGeneral.setVisibility(view.getId() == R.id.ll_general ? View.VISIBLE : View.INVISIBLE);
                mBinding.ivSales.setVisibility(view.getId() == R.id.ll_sales ? View.VISIBLE : View.INVISIBLE);
                // Reloads the list so the new sort fields are sent.
                xRecyclerView.refresh();
                break;
        }
    }

    @Override
    protected void doListData() {
        // Asks for 10 goods per page, with startPage converted by PageUtil.toPage. Binding to
        // DESTROY drops the subscription when the activity is destroyed, so no callback reaches a
        // destroyed screen.
        RetrofitApiFactory.createApi(CategoryApi.class)
                .listGoods(PageUtil.toPage(startPage), 10,
                        getIntent().getStringExtra(GOODS_TYPE),
                        getIntent().getStringExtra("categoryId"),
                        sortSales, sortPrice,
                        getIntent().getStringExtra(GOODS_SCREEN_TYPE))
                .compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Failures raised as ApiException show their message through showError.
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<GoodsListEntity>> entity) {
                        // An errcode of 0 means success; any other code shows the server's errmsg
                        // instead of data.
                        if (entity.getErrcode() == 0) {
                            showData(entity.getData());
                        } else {
                            showError(entity.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Progress is hidden only when the stream completes.
                        hideProgress();
                    }
                });
    }
}
