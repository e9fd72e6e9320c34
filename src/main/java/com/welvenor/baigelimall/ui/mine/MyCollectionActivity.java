/*
 * Shows the user's collected goods in a two-column grid with pull-to-refresh and paging, built on
 * the inherited list activity that holds the recycler, adapter, page counter and display helpers.
 * initUI sets up the grid and an item click that opens goods details. initData starts the first
 * load through the recycler's refresh, and doListData fetches each page of ten. The activity also
 * listens on the default EventBus for collect changes and reloads the list when one arrives, so it
 * registers in initUI and must unregister in onDestroy.
 */
package com.welvenor.baigelimall.ui.mine;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.event.GoodsCollectEvent;
import com.welvenor.baigelimall.databinding.ActivityXrecyclerviewBinding;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏；商品详情里收藏或取消收藏后刷新
 */
public class MyCollectionActivity extends BaseXRecyclerActivity<ActivityXrecyclerviewBinding, GoodsListEntity> {

    @Override
    protected int getContentView() {
        return R.layout.activity_xrecyclerview;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("我的收藏");
        // Registration happens before the first load and is paired with the unregister in
        // onDestroy; without that pairing the bus would keep a reference to the destroyed activity
        // and keep delivering events to it.
        EventBus.getDefault().register(this);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        // Assigned to the inherited adapter field in the same statement that sets it on the
        // recycler, so both refer to one instance.
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // Opens details for the tapped goods, passing its spu_id under the item_id
                        // key.
                        JumpUtil.overlay(MyCollectionActivity.this, GoodDetailActivity.class, "item_id", getItem(position).getSpu_id());
                    }
                };
            }
        });
    }

    @Override
    protected void initData() {
        xRecyclerView.refresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goodsCollectEvent(GoodsCollectEvent event) {
        // Runs on the main thread because it touches the recycler. Any collect change reloads the
        // list through the recycler's refresh instead of patching the one item.
        xRecyclerView.refresh();
    }

    @Override
    protected void doListData() {
        // PageUtil.toPage turns the inherited startPage into the page to request, ten items per
        // page. The reply is dropped once the activity is destroyed. Errcode 0 goes to showData
        // and any other code shows its errmsg. Completion ends the progress display.
        RetrofitApiFactory.createApi(MineApi.class)
                .listMyCollectionGoods(PageUtil.toPage(startPage), 10)
                .compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<GoodsListEntity>> data) {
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
