/*
 * A bottom-anchored dialog where the user picks one SKU of a goods item from a tag row, sets
 * quantities per size in a list, and then either adds those sizes to the shopping cart or buys
 * them at once. The caller configures it through chained setters before showing it, and initUI
 * reads that state, so the setters must run first. setSkuInfo switches the current SKU, resets
 * every size quantity to zero and hands the size list to the adapter. Both the per-row and the
 * global plus/minus buttons change SizeBean num fields directly. buildShopCart turns sizes with
 * num above zero into a request, and dialogType decides the price shown, the collage flag and
 * which fill-order screen opens.
 */
package com.welvenor.baigelimall.ui.category;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.event.ShopCartEvent;
import com.welvenor.baigelimall.databinding.DialogFragmentGoodsBuyBinding;
import com.welvenor.baigelimall.ui.MyApplication;
import com.welvenor.baigelimall.ui.category.order.FillOrderActivity;
import com.welvenor.baigelimall.ui.home.groupbuy.order.GroupBuyFillOrderActivity;
import com.welvenor.baigelimall.ui.home.play.TCLivePlayerActivity;
import com.welvenor.baigelimall.ui.home.seckill.order.SecKillFillOrderActivity;
import com.welvenor.baigelimall.ui.shop.ShoppingActivity;
import com.welvenor.baigelimall.widget.SpecsTagAdapter;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseDialogFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:选择商品规格数量
 */
public class GoodsBuyDialogFragment extends BaseDialogFragment<DialogFragmentGoodsBuyBinding> {
    /**
     * Goods passed to setGoodsEntity; its SKU checked flags and size quantities are changed in
     * place by this dialog.
     */
    private GoodsDetailedEntity goodEntity;
    /**
     * Current SKU. setGoodsEntity sets it when the SKU list is non-empty, and setSkuInfo replaces
     * it; initUI dismisses before any use if the list is empty.
     */
    private GoodsDetailedEntity.SkuBean choiceSkuBean;
    /**
     * When non-empty, copied onto every chosen size and onto the request entity.
     */
    private String liveId;
    /**
     * Only put into the order bundle for the group-buy join and publisher modes, and only when
     * non-empty.
     */
    private String collageId;
    /**
     * One of the DIALOG_SPECS_* values; unset means 0, the normal mode.
     */
    private int dialogType;
    /**
     * Image URL last loaded, so the image view reloads only when the newly selected SKU has a
     * different picture.
     */
    private String lastImageUrl;
    /**
     * Global quantity counter shown in tvNumber. It starts at 1, but setSkuInfo in initUI resets
     * it to 0. buildShopCart reads only the per-size nums, not this counter.
     */
    private int totalNum = 1;

    /**
     * Mode 2 shows the group-buy layout, but isGroupBuy leaves it out, so it uses the normal
     * price, sends no collage flag and opens FillOrderActivity.
     */
    public static final int
            DIALOG_SPECS_NORMAL = 0,//普通支
            DIALOG_SPECS_GROUP_BUY_JOIN = 1,//参与拼团
            DIALOG_SPECS_GROUP_BUY = 2,//拼团商品
            DIALOG_SPECS_GROUP_BUY_PUBLISHER = 3,//开团
            DIALOG_SPECS_SECOND_KILL = 4;//秒杀


    /**
     * Adapter over the current SKU's size list. It is created in initUI, so setSkuInfo and the
     * quantity buttons rely on initUI having run.
     */
    private BaseRViewAdapter<GoodsDetailedEntity.SizeBean, BaseViewHolder> sizeAdapter;

    /**
     * Picks the first SKU whose checked flag is set and stops. If none is set, the last loop pass
     * selects index 0 and marks it checked; for example, flags [false,false] give SKU 0 checked. A
     * null or empty list leaves choiceSkuBean unchanged.
     */
    public GoodsBuyDialogFragment setGoodsEntity(GoodsDetailedEntity goodsEntity) {
        goodEntity = goodsEntity;
        if (goodsEntity == null || goodsEntity.getSku() == null || goodsEntity.getSku().isEmpty()) {
            return this;
        }
        for (int i = 0; i < goodsEntity.getSku().size(); i++) {
            if (goodsEntity.getSku().get(i).isChecked()) {
                choiceSkuBean = goodsEntity.getSku().get(i);
                break;
            } else if (i == goodsEntity.getSku().size() - 1) {
                choiceSkuBean = goodsEntity.getSku().get(0);
                choiceSkuBean.setChecked(true);
            }
        }
        return this;
    }

    public GoodsBuyDialogFragment setLiveId(String liveId) {
        this.liveId = liveId;
        return this;
    }

    public GoodsBuyDialogFragment setCollageId(String collageId) {
        this.collageId = collageId;
        return this;
    }

    public GoodsBuyDialogFragment setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    @Override
    public int getTheme() {
        return R.style.CustomDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the activity exists so the dialog window is available; it anchors the dialog
        // to the bottom edge at full width.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.dialog_fragment_goods_buy;
    }

    @Override
    protected void initUI() {
        // Both guards dismiss before any binding, so the rest of initUI can assume goods and a
        // selected SKU exist.
        if (goodEntity == null) {
            ToastUtils.showShort("没有商品信息");
            dismiss();
            return;
        }
        if (goodEntity.getSku() == null || goodEntity.getSku().isEmpty()) {
            ToastUtils.showShort("没有商品规格信息");
            dismiss();
            return;
        }
        // Modes 1, 2 and 3 get the group-buy layout. Only modes 2 and 3 relabel the button; mode 1
        // keeps the layout's own text.
        mBinding.setGroupBuy(dialogType == DIALOG_SPECS_GROUP_BUY_JOIN || dialogType == DIALOG_SPECS_GROUP_BUY || dialogType == DIALOG_SPECS_GROUP_BUY_PUBLISHER);
        if (dialogType == DIALOG_SPECS_GROUP_BUY) {
            mBinding.tvGroupBuy.setText("立即购买");
        } else if (dialogType == DIALOG_SPECS_GROUP_BUY_PUBLISHER) {
            mBinding.tvGroupBuy.setText("发起拼团");
        }
        mBinding.setSecondKill(dialogType == DIALOG_SPECS_SECOND_KILL);
        mBinding.setDoClick(this);
        mBinding.setItem(goodEntity);
        mBinding.rvNumber.setLayoutManager(new LinearLayoutManager(getContext()));
        sizeAdapter = new BaseRViewAdapter<GoodsDetailedEntity.SizeBean, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_good_detail_info_sku_number;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // position is the row index supplied by BaseViewHolder.
                        GoodsDetailedEntity.SizeBean sizeBean = getItem(position);
                        switch (view.getId()) {
                            case R.id.iv_minus:
                                // Per-row minus stops at zero and shows a toast instead of going
                                // negative.
                                if (sizeBean.getNum() > 0) {
                                    sizeBean.setNum(sizeBean.getNum() - 1);
                                } else {
                                    ToastUtils.showShort("选购商品数量不能小于0");
                                    return;
                                }
                                break;
                            case R.id.iv_add:
                                if (dialogType == DIALOG_SPECS_SECOND_KILL) {
                                    // Second-kill rows are capped by both limit_num and stock.
                                    // With limit 3 and stock "2" at num 2, the stock message shows
                                    // because 2 < 3. With limit 3 and stock "10" at num 3, the
                                    // toast reads "限购3".
                                    if (sizeBean.getNum() < goodEntity.getLimit_num() && sizeBean.getNum() < Strings.toInt(sizeBean.getStock())) {
                                        sizeBean.setNum(sizeBean.getNum() + 1);
                                    } else {
                                        ToastUtils.showShort(Strings.toInt(sizeBean.getStock()) < goodEntity.getLimit_num() ? "选购商品数量不能大于库存" : ("限购" + goodEntity.getLimit_num()));
                                        return;
                                    }
                                } else {
                                    if (sizeBean.getNum() < Strings.toInt(sizeBean.getStock())) {
                                        sizeBean.setNum(sizeBean.getNum() + 1);
                                    } else {
                                        ToastUtils.showShort("选购商品数量不能大于库存");
                                        return;
                                    }
                                }
                                break;
                            default:
                                return;
                        }
                        // Reached only after a quantity changed; the early returns skip the
                        // refresh.
                        notifyDataSetChanged();
                    }
                };
            }
        };
        mBinding.rvNumber.setAdapter(sizeAdapter);
        // One tag per SKU; a tag is shown selected when its id matches the current SKU's id.
        mBinding.tflSpecs.setAdapter(new SpecsTagAdapter<GoodsDetailedEntity.SkuBean>(goodEntity.getSku()) {
            @Override
            public View getView(FlowLayout parent, int position, GoodsDetailedEntity.SkuBean skuBean) {
                TextView tv = (TextView) getLayoutInflater()
                        .inflate(R.layout.item_dialog_goods_buy_sku, mBinding.tflSpecs, false);
                tv.setText(skuBean.getValue_name());
                return tv;
            }

            @Override
            public boolean setSelected(int position, GoodsDetailedEntity.SkuBean skuBean) {
                return TextUtils.equals(choiceSkuBean.getId(), skuBean.getId());
            }
        });
        mBinding.tflSpecs.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                Iterator<Integer> iterator = selectPosSet.iterator();
                // only the first selected position is handled
                if (iterator.hasNext()) {
                    int position = iterator.next();
                    // A SKU without sizes is refused and the current SKU stays in place.
                    if (goodEntity.getSku().get(position).getSize() == null || goodEntity.getSku().get(position).getSize().isEmpty()) {
                        ToastUtils.showShort("该规格没有可选购的尺寸");
                    } else {
                        setSkuInfo(goodEntity.getSku().get(position));
                    }
                }
            }
        });
        // Shows the preselected SKU's image, price and sizes. Because the argument is already
        // choiceSkuBean, setSkuInfo unchecks and rechecks the same bean, so it stays checked.
        setSkuInfo(choiceSkuBean);
        mBinding.executePendingBindings();
    }

    @Override
    protected void initData() {

    }

    /**
     * Mode 2 is left out, so the collage price and is_collage apply only to join and publisher
     * modes.
     */
    private boolean isGroupBuy() {
        return dialogType == DIALOG_SPECS_GROUP_BUY_JOIN || dialogType == DIALOG_SPECS_GROUP_BUY_PUBLISHER;
    }

    private void setSkuInfo(GoodsDetailedEntity.SkuBean skuInfo) {
        // TextUtils.equals treats two nulls as equal. On the first call lastImageUrl is null, so
        // the image loads unless the SKU URL is also null.
        if (!TextUtils.equals(lastImageUrl, skuInfo.getImg_url())) {
            lastImageUrl = skuInfo.getImg_url();
            GlideShowImageUtils.displayNetImage(getContext(), lastImageUrl, mBinding.ivImage, R.drawable.baselib_bg_default_pic, 4);
        }
        // Group-buy modes show the collage price; all others show the normal price.
        mBinding.tvPrice.setText(String.format(getString(R.string.format_money), isGroupBuy() ? skuInfo.getCollage_price() : skuInfo.getPrice()));
        // The old SKU is unchecked before the field is reassigned, so only one SKU keeps its
        // checked flag for a later setGoodsEntity pass.
        choiceSkuBean.setChecked(false);
        choiceSkuBean = skuInfo;
        choiceSkuBean.setChecked(true);
        // Quantities never carry over between SKUs: the counter and every size num restart at
        // zero.
        totalNum = 0;
        mBinding.tvNumber.setText(String.valueOf(totalNum));
        // A null size list becomes an empty list, so the adapter always receives a list.
        List<GoodsDetailedEntity.SizeBean> sizes = choiceSkuBean.getSize() != null ? choiceSkuBean.getSize() : new ArrayList<GoodsDetailedEntity.SizeBean>();
        for (GoodsDetailedEntity.SizeBean sizeBean : sizes) {
            sizeBean.setNum(0);
        }
        sizeAdapter.setData(sizes);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_add_shop_cart:
                // Each cart and buy action proceeds only when checkUserIsLogin returns true.
                if (MyApplication.getInstance().checkUserIsLogin()) {
                    buildShopCart(true);
                }
                break;

            case R.id.tv_buy:
                if (MyApplication.getInstance().checkUserIsLogin()) {
                    buildShopCart(false);
                }
                break;
            case R.id.iv_shop_cart:
                if (MyApplication.getInstance().checkUserIsLogin()) {
                    JumpUtil.overlay(getContext(), ShoppingActivity.class);
                }
                break;
            case R.id.iv_minus:
                // Global minus lowers the counter and every positive size by one. For example,
                // counter 2 with nums [2,0,1] becomes counter 1 with nums [1,0,0]. At counter 1 or
                // 0 it only shows a toast.
                if (totalNum > 1) {
                    totalNum--;
                    mBinding.tvNumber.setText(String.valueOf(totalNum));
                    for (GoodsDetailedEntity.SizeBean sizeBean : sizeAdapter.getItems()) {
                        if (sizeBean.getNum() > 0) {
                            sizeBean.setNum(sizeBean.getNum() - 1);
                        }
                    }
                    sizeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort("购买数量必须大于0");
                }
                break;
            case R.id.iv_add:
                // The counter always rises, but each size rises only while below its cap: stock
                // alone, or stock and limit_num in second-kill mode. A size at stock "1" with num
                // 1 stays at 1 while the counter moves up.
                totalNum++;
                mBinding.tvNumber.setText(String.valueOf(totalNum));
                for (GoodsDetailedEntity.SizeBean sizeBean : sizeAdapter.getItems()) {
                    if (dialogType == DIALOG_SPECS_SECOND_KILL && sizeBean.getNum() < goodEntity.getLimit_num() && sizeBean.getNum() < Strings.toInt(sizeBean.getStock())) {
                        sizeBean.setNum(sizeBean.getNum() + 1);
                    } else if (dialogType != DIALOG_SPECS_SECOND_KILL && sizeBean.getNum() < Strings.toInt(sizeBean.getStock())) {
                        sizeBean.setNum(sizeBean.getNum() + 1);
                    }
                }
                sizeAdapter.notifyDataSetChanged();
                break;
            // The group-buy and second-kill buttons both take the buy-now path; dialogType later
            // picks the order screen.
            case R.id.tv_group_buy:
                if (MyApplication.getInstance().checkUserIsLogin()) {
                    buildShopCart(false);
                }
                break;
            case R.id.tv_second_kill:
                if (MyApplication.getInstance().checkUserIsLogin()) {
                    buildShopCart(false);
                }
                break;
        }
    }

    /**
     * Sizes with num above zero are changed in place to carry spu_id, buy_count and any live id.
     * The same list goes into sku_num for the cart or item_data for buy-now.
     */
    private void buildShopCart(boolean addShopCart) {
        AddShopCartEntity shopCartEntity = new AddShopCartEntity();
        List<GoodsDetailedEntity.SizeBean> choiceGoods = new ArrayList<>();
        for (GoodsDetailedEntity.SizeBean sizeBean : sizeAdapter.getItems()) {
            if (sizeBean.getNum() > 0) {
                sizeBean.setSpu_id(choiceSkuBean.getSpu_id());
                sizeBean.setBuy_count(sizeBean.getNum());
                if (!TextUtils.isEmpty(liveId)) {
                    sizeBean.setLive_id(liveId);
                }
                choiceGoods.add(sizeBean);
            }
        }
        // With no positive quantity, no request is sent.
        if (choiceGoods.isEmpty()) {
            ToastUtils.showShort("请至少选购一个规格的数量");
            return;
        }
        if (!TextUtils.isEmpty(liveId)) {
            shopCartEntity.setLive_id(liveId);
        }
        // is_collage is set only for the join and publisher modes.
        if (isGroupBuy()) {
            shopCartEntity.setIs_collage("1");
        }
        if (addShopCart) {
            shopCartEntity.setSku_num(choiceGoods);
            doAddShopCart(shopCartEntity);
            return;
        }
        shopCartEntity.setItem_data(choiceGoods);
        doBuyNow(shopCartEntity);
    }

    /**
     * Shows progress and posts the cart request, tied to the fragment's DESTROY event. An errcode
     * of 0 counts as success: it posts ShopCartEvent so listeners can refresh, then dismisses.
     * Other codes show the server message.
     */
    private void doAddShopCart(AddShopCartEntity shopCartEntity) {
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class)
                .addShopCart(shopCartEntity)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcodeJugde() == 0) {
                            ToastUtils.showShort("添加成功");
                            EventBus.getDefault().post(new ShopCartEvent());
                            dismiss();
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

    /**
     * Requests a fill-order entity for the chosen sizes. On errcode 0 with data present, it opens
     * the fill-order screen that matches the mode and dismisses; missing data only shows a toast.
     */
    private void doBuyNow(AddShopCartEntity shopCartEntity) {
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class)
                .buyNow(shopCartEntity)
                .compose(RxSchedulers.<BaseData<FillOrderEntity>>compose())
                .compose(this.<BaseData<FillOrderEntity>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<FillOrderEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<FillOrderEntity> data) {
                        if (data.getErrcodeJugde() == 0) {
                            if (data.getData() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("fillOrderEntity", data.getData());
                                // Every destination receives the raw dialogType under
                                // groupBuyType.
                                bundle.putInt("groupBuyType", dialogType);
                                // Modes 1 and 3 go to the group-buy order screen with groupBuyId
                                // when collageId is set, mode 4 goes to the second-kill screen,
                                // and modes 0 and 2 go to FillOrderActivity.
                                switch (dialogType) {
                                    case DIALOG_SPECS_GROUP_BUY_JOIN:
                                    case DIALOG_SPECS_GROUP_BUY_PUBLISHER:
                                        if (!TextUtils.isEmpty(collageId)) {
                                            bundle.putString("groupBuyId", collageId);
                                        }
                                        JumpUtil.overlay(getContext(), GroupBuyFillOrderActivity.class, bundle);
                                        break;
                                    case DIALOG_SPECS_SECOND_KILL:
                                        JumpUtil.overlay(getContext(), SecKillFillOrderActivity.class, bundle);
                                        break;
                                    default:
                                        JumpUtil.overlay(getContext(), FillOrderActivity.class, bundle);
                                        break;
                                }
                                // When hosted in the live player, it calls showFloatVideo before
                                // the dialog closes.
                                if (getActivity() instanceof TCLivePlayerActivity) {
                                    ((TCLivePlayerActivity) getActivity()).showFloatVideo();
                                }
                                dismiss();
                            } else {
                                ToastUtils.showShort("下单数据不存在！");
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
