/*
 * Shows the goods of a live room in a side dialog and lets the viewer buy one. The caller must
 * pass the room through setGoodsEntity before the dialog is shown. initUI lists the room's live
 * goods, and tapping buy on a row fetches that item's full detail by its spu id. It then opens
 * GoodsBuyDialogFragment with the detail and the room id. updateGoodsStatus can be called again to
 * reload the rows from the held room entity.
 */
package com.welvenor.baigelimall.ui.mine.live;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baigelimall.databinding.DialogFragmentLiveGoodsBinding;
import com.welvenor.baigelimall.ui.category.GoodsBuyDialogFragment;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseDialogFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.Densitys;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.annotations.NonNull;

public class LiveGoodsDialogFragment extends BaseDialogFragment<DialogFragmentLiveGoodsBinding> {

    /**
     * Room whose live goods are listed and whose id is passed on to the buy dialog; it stays null
     * until setGoodsEntity is called.
     */
    private LiveRoomEntity liveRoomEntity;

    private BaseRViewAdapter<GoodsListEntity, BaseViewHolder> adapter;

    /**
     * Returns this so the call can be chained before show.
     */
    public LiveGoodsDialogFragment setGoodsEntity(LiveRoomEntity liveRoomEntity) {
        this.liveRoomEntity = liveRoomEntity;
        return this;
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }

    @Override
    // 当Activity被创建时，设置属性值，使fragment大小变小
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Anchors the dialog to the start edge at full height and a fixed width of 275dp
                // converted to pixels; both null checks skip the sizing if there is no dialog or
                // window.
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.START;// 设置对话框位置
                // 设置宽度和高度
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.width = Densitys.dp2px(getContext(), 275f);// 设置宽度
                window.setAttributes(lp);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_fragment_live_goods;
    }

    @Override
    protected void initUI() {
        // Both checks return before the adapter is created; updateGoodsStatus then does nothing.
        if (liveRoomEntity == null) {
            ToastUtils.showShort("没有商品信息");
            dismiss();
            return;
        }
        if (liveRoomEntity.getLiveSpus() == null || liveRoomEntity.getLiveSpus().isEmpty()) {
            ToastUtils.showShort("没有商品规格信息");
            dismiss();
            return;
        }
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.dialog_item_live_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        switch (view.getId()) {
                            // The row's cached position picks which goods entity is bought.
                            case R.id.tv_buy:
                                doBuyGoods(getItem(position));
                                break;
                        }
                    }
                };
            }
        };
        mBinding.rvGoods.setAdapter(adapter);
        updateGoodsStatus();
        mBinding.executePendingBindings();
    }

    @Override
    protected void initData() {

    }

    /**
     * Reads the held room's live goods list on each call, so after setGoodsEntity replaces the
     * room, calling this again shows the new room's goods.
     */
    public void updateGoodsStatus() {
        if (adapter != null) {
            adapter.setData(liveRoomEntity.getLiveSpus());
        }
    }

    private void doBuyGoods(GoodsListEntity goodsListEntity) {
        // The progress indicator stays up until onComplete hides it, and the request is disposed
        // when the fragment reaches DESTROY.
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class)
                .getGoodsDetailed(goodsListEntity.getSpu_id())
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<GoodsDetailedEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<GoodsDetailedEntity> data) {
                        // An errcode of 0 marks success; a success with no data shows a
                        // goods-missing toast instead of opening the buy dialog.
                        if (data.getErrcode() == 0) {
                            if (data.getData() != null) {
                                // The buy dialog gets the fetched detail, plus the room id through
                                // setLiveId.
                                new GoodsBuyDialogFragment()
                                        .setGoodsEntity(data.getData())
                                        .setLiveId(liveRoomEntity.getId())
                                        .show(getActivity().getSupportFragmentManager(), TAG);
                            } else {
                                ToastUtils.showShort("商品信息不存在");
                            }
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
