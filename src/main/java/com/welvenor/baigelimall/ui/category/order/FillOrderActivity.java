/*
 * Drives an order-confirmation screen from a FillOrderEntity passed in the intent: it lists the
 * goods and coupons in two RecyclerViews, loads a default address and recalculates the payable
 * total whenever a quantity, coupon or points switch changes. A quantity change does not update
 * the total locally; buildShopCart sends every item's quantity to buyNow, whose response replaces
 * fillOrderEntity and goes back through showData and calcuCount. choiceCoupon carries the selected
 * coupon id across that replacement. Paying needs an address; a successful createOrder opens
 * PayOnlineActivity and closes this screen.
 */
package com.welvenor.baigelimall.ui.category.order;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.transition.TransitionManager;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.entity.OrderIdEntity;
import com.welvenor.baigelimall.data.entity.ShopCartEntity;
import com.welvenor.baigelimall.data.event.ShopCartEvent;
import com.welvenor.baigelimall.databinding.ActivityFillOrderBinding;
import com.welvenor.baigelimall.databinding.ItemFillOrderCouponBinding;
import com.welvenor.baigelimall.ui.mine.setting.AddressAddActivity;
import com.welvenor.baigelimall.ui.mine.setting.AddressManageActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FillOrderActivity extends BaseActivity<ActivityFillOrderBinding> {
    /**
     * Intent extra keys read by this screen; callers must store the entity under FILL_ORDER_ENTITY
     * or the screen closes at once.
     */
    public static final String FILL_ORDER_ENTITY = "fillOrderEntity";
    public static final String FILL_ORDER_SHOP_CART = "isShopCar";
    /**
     * Read in buildShopCart, where the values 1 and 3 mark the refresh request as a group buy.
     */
    public static final String FILL_ORDER_GROUP_BUY_TYPE = "groupBuyType";
    public static final String FILL_ORDER_GROUP_BUY_ID = "groupBuyId";

    /**
     * Holds copies of the entity's items, so quantity taps change these copies rather than the
     * server-provided list.
     */
    protected BaseRViewAdapter<ShopCartEntity, BaseViewHolder> adapter;
    private BaseRViewAdapter<FillOrderEntity.CouponBean, BaseViewHolder> couponAdapter;
    /**
     * Replaced wholesale by each successful buyNow response, so fields set on it earlier are only
     * kept if calcuCount or doClick set them again.
     */
    protected FillOrderEntity fillOrderEntity;
    /**
     * Stays null until the address list returns an entry or the user picks one; paying is refused
     * while it is null.
     */
    protected AddressEntity addressEntity;
    /**
     * The same request code is used by both the add-address and manage-address screens, so
     * onActivityResult treats their results alike.
     */
    private static final int REQUEST_ADDRESS = 4389;
    /**
     * Id of the checked coupon, or 0 when none is checked; calcuCount rewrites it and showData
     * uses it to re-check the same coupon in a refreshed list.
     */
    private int choiceCoupon;

    @Override
    protected int getContentView() {
        return R.layout.activity_fill_order;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("确认订单");
        fillOrderEntity = (FillOrderEntity) getIntent().getSerializableExtra(FILL_ORDER_ENTITY);
        // Without an entity nothing else can be built, so the adapters and listeners are skipped
        // and the screen finishes.
        if (fillOrderEntity == null) {
            ToastUtils.showShort("没有订单数据");
            finish();
        } else {
            // The address request runs alongside the list setup; its result only fills the address
            // binding.
            doListAddressData();
            adapter = new BaseRViewAdapter<ShopCartEntity, BaseViewHolder>(this) {
                @Override
                public int layoutResId(int viewType) {
                    return R.layout.item_fill_order_goods;
                }

                @Override
                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                    return new BaseViewHolder(binding) {
                        @Override
                        public void doClick(View view) {
                            super.doClick(view);
                            ShopCartEntity cartEntity = getItem(position);
                            switch (view.getId()) {
                                case R.id.iv_minus://商品数量减少
                                    // The quantity floor is 1, so minus at 1 only shows a toast
                                    // and sends no request.
                                    if (cartEntity.getBuy_count() > 1) {
                                        cartEntity.setBuy_count(cartEntity.getBuy_count() - 1);
                                        // The raised or lowered count is only a request value;
                                        // showData replaces the list with what buyNow returns.
                                        buildShopCart();
                                    } else {
                                        ToastUtils.showShort("选购商品数量不能小于0");
                                    }
                                    break;
                                case R.id.iv_add://商品数量增加
                                    // Stock is a string parsed per tap; for example with stock "5"
                                    // and count 5 the add is refused.
                                    if (cartEntity.getBuy_count() < Strings.toInt(cartEntity.getStock())) {
                                        cartEntity.setBuy_count(cartEntity.getBuy_count() + 1);
                                        buildShopCart();
                                    } else {
                                        ToastUtils.showShort("选购商品数量不能大于库存");
                                    }
                                    break;
                            }
                        }
                    };
                }
            };
            mBinding.rvData.setLayoutManager(new LinearLayoutManager(this));
            mBinding.rvData.setAdapter(adapter);
            couponAdapter = new BaseRViewAdapter<FillOrderEntity.CouponBean, BaseViewHolder>(this) {
                @Override
                public int layoutResId(int viewType) {
                    return R.layout.item_fill_order_coupon;
                }

                @Override
                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                    return new BaseViewHolder(binding) {
                        @Override
                        public void doClick(View view) {
                            super.doClick(view);
                            for (int i = 0; i < getItemCount(); i++) {
                                // Single choice: only the tapped row can end up checked, and only
                                // if its checkbox now reads checked, so unticking the current
                                // coupon leaves none selected.
                                getItem(i).setChecked(i == position && getBinding().cbCheck.isChecked());
                            }
                            // Every row is redrawn because unticking the others changes rows
                            // besides the tapped one.
                            notifyDataSetChanged();
                            calcuCount();
                        }

                        @Override
                        public ItemFillOrderCouponBinding getBinding() {
                            return (ItemFillOrderCouponBinding) super.getBinding();
                        }
                    };
                }
            };
            mBinding.rvCoupon.setLayoutManager(new LinearLayoutManager(this));
            mBinding.rvCoupon.setAdapter(couponAdapter);
            mBinding.swIntegral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no score data or no usable points the switch is forced back off and the
                    // total is not recalculated.
                    if (fillOrderEntity.getScore() == null || fillOrderEntity.getScore().getUse_score() <= 0) {
                        mBinding.swIntegral.setOpened(false);
                        ToastUtils.showShort("积分不足抵扣");
                        return;
                    }
                    calcuCount();
                }
            });
        }
    }

    @Override
    protected void initData() {
        // Runs after initUI, which must already have created both adapters and set
        // fillOrderEntity.
        showData();
    }

    private void showData() {
        // Each item goes through the copy constructor so edits in the adapter stay separate from
        // fillOrderEntity's list.
        List<ShopCartEntity> cartList = new ArrayList<>();
        for (ShopCartEntity entity : fillOrderEntity.getItem_data()) {
            cartList.add(new ShopCartEntity(entity));
        }
        adapter.setData(cartList);
        if (fillOrderEntity.getCoupon() != null) {
            for (FillOrderEntity.CouponBean couponBean : fillOrderEntity.getCoupon()) {
                // Restores the previous choice after a buyNow refresh by matching the stored id
                // against each new coupon's parsed id.
                if (Strings.toInt(couponBean.getId()) == choiceCoupon) {
                    couponBean.setChecked(true);
                }
            }
        }
        couponAdapter.setData(fillOrderEntity.getCoupon());
        calcuCount();
    }

    private void toggleCouponLayout(boolean show) {//显示优惠券选择布局
        // Opening is skipped when there are no coupons to show; closing always proceeds.
        if (show) {
            if (fillOrderEntity.getCoupon() == null || fillOrderEntity.getCoupon().isEmpty()) {
                return;
            }
        }
        // The animated transition needs API 21 or later; older devices just toggle visibility.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.beginDelayedTransition(mBinding.llContent);
        }
        mBinding.rlShadow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void calcuCount() {
        float amount = 0.0f;
        for (ShopCartEntity shopCartEntity : adapter.getItems()) {
            // For example a real price of "12.5" with a count of 2 adds 25.0.
            amount += Strings.toFloat(shopCartEntity.getRealPrice()) * shopCartEntity.getBuy_count();
        }
        if (!Strings.isEmpty(fillOrderEntity.getFreight())) {//如果运费有值 计算运费
            amount += Strings.toFloat(fillOrderEntity.getFreight());
        }
        // The points amount and coupon id are cleared before being reapplied, so a switched-off
        // discount does not stay in the entity sent to createOrder.
        fillOrderEntity.setScore_num(0);
        fillOrderEntity.setCoupon_user_id(0);
        choiceCoupon = 0;
        // Forcing the switch off when score is null keeps the next block from reading a null
        // score.
        if (mBinding.swIntegral.isOpened() && fillOrderEntity.getScore() == null) {
            mBinding.swIntegral.setOpened(false);
        }
        if (mBinding.swIntegral.isOpened()) {
            // Worked total: goods 25.0 plus freight "5" gives 30.0, points price "3" gives 27.0,
            // and a coupon worth "10" then gives 17.0.
            amount -= Strings.toFloat(fillOrderEntity.getScore().getScore_price());
            fillOrderEntity.setScore_num(fillOrderEntity.getScore().getUse_score());
        }
        if (fillOrderEntity.getCoupon() != null && !fillOrderEntity.getCoupon().isEmpty()) {
            // The label shows how many coupons are available and is replaced once a checked coupon
            // is found.
            mBinding.tvCoupon.setText(fillOrderEntity.getCoupon().size() + "张可用");
            for (FillOrderEntity.CouponBean couponBean : couponAdapter.getItems()) {
                // Only the first checked coupon counts; the loop stops there.
                if (couponBean.isChecked()) {
                    amount -= Strings.toFloat(couponBean.getJ());
                    fillOrderEntity.setCoupon_user_id(Strings.toInt(couponBean.getId()));
                    mBinding.tvCoupon.setText("优惠" + couponBean.getJ() + "元");
                    choiceCoupon = fillOrderEntity.getCoupon_user_id();
                    break;
                }
            }
        } else {
            mBinding.tvCoupon.setText("暂无可用");
        }
        // A discount larger than the goods, for example 30.0 minus 40.0, leaves 0.01; a total of
        // exactly 0 is not raised.
        if (amount < 0) {//订单金额小于0 ，设为最低金额
            amount = 0.01f;
        }
        fillOrderEntity.setTotal_price(FloatUtils.formatDouble(amount));
        // Rebinding the whole entity refreshes the total, points and other bound fields in one
        // pass.
        mBinding.setItem(fillOrderEntity);
        mBinding.executePendingBindings();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the address screens is used, and it is expected to carry
        // "address_entity".
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_ADDRESS) {
            addressEntity = (AddressEntity) data.getSerializableExtra("address_entity");
            mBinding.setAddress(addressEntity);
            mBinding.executePendingBindings();
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_pay:
                if (addressEntity == null) {
                    ToastUtils.showShort("请先选择收货地址");
                    return;
                } else {
                    // The address id is copied at pay time, so it survives any earlier replacement
                    // of fillOrderEntity by buyNow.
                    fillOrderEntity.setAddress_id(addressEntity.getMaid());
                    doCreateOrder();
                }
                break;
            case R.id.ll_address:
            case R.id.tv_address:
                // With no address yet the user is sent to add one; otherwise to the manage list in
                // choice mode, with the current id so it can be marked.
                if (addressEntity == null) {
                    JumpUtil.startForResult(getActivity(), AddressAddActivity.class, REQUEST_ADDRESS, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("choice_address", 1);
                    bundle.putString("choice_address_maid", null != addressEntity ? addressEntity.getMaid() : "");
                    JumpUtil.startForResult(getActivity(), AddressManageActivity.class, REQUEST_ADDRESS, bundle);
                }
                break;
            case R.id.ll_coupon:
                // The three close targets below (shadow, close icon) all hide the coupon panel;
                // only ll_coupon opens it.
                toggleCouponLayout(true);
                break;
            case R.id.rl_shadow:
                toggleCouponLayout(false);
                break;
            case R.id.iv_close:
                toggleCouponLayout(false);
                break;
        }
    }

    private void buildShopCart() {
        // Builds a request from every item in the adapter, including the one whose count was just
        // changed, rather than only that item.
        AddShopCartEntity shopCartEntity = new AddShopCartEntity();
        List<GoodsDetailedEntity.SizeBean> choiceGoods = new ArrayList<>();
        for (ShopCartEntity cartEntity : adapter.getItems()) {
            GoodsDetailedEntity.SizeBean sizeBean = new GoodsDetailedEntity.SizeBean();
            sizeBean.setSpu_id(cartEntity.getSpu_id());
            sizeBean.setBuy_count(cartEntity.getBuy_count());
            sizeBean.setSku_id(cartEntity.getSku_id());
            sizeBean.setLive_id(cartEntity.getLive_id());
            choiceGoods.add(sizeBean);
        }
        shopCartEntity.setItem_data(choiceGoods);
        int groupBuyType = getIntent().getIntExtra(FILL_ORDER_GROUP_BUY_TYPE, 0);
        // Types 1 and 3 set the group-buy flag; any other value, including the default 0, leaves
        // it unset.
        if (groupBuyType == 1 || groupBuyType == 3) {
            shopCartEntity.setIs_collage("1");
        }
        doGetOrderDetailed(shopCartEntity);
    }

    //获取地址列表
    protected void doListAddressData() {
        // Loads the saved addresses with the arguments 0 and 10 and uses the first entry as the
        // default delivery address.
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class).listAddress(0, 10)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<AddressEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<AddressEntity>> data) {
                        // An error code of 0 means success; any other code shows the server
                        // message instead.
                        if (data.getErrcodeJugde() == 0) {
                            if (data.getData() != null && data.getData().getList() != null &&
                                    !data.getData().getList().isEmpty()) {
                                // An empty or missing list leaves addressEntity null, so the user
                                // must add an address before paying.
                                addressEntity = data.getData().getList().get(0);
                                mBinding.setAddress(addressEntity);
                                mBinding.executePendingBindings();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The progress dialog shown at the start is hidden here when the request
                        // completes.
                        hideProgress();
                    }
                });
    }

    private void doCreateOrder() {//生成订单
        // Orders started from the shopping cart are sent with order type 1.
        if (getIntent().getBooleanExtra(FILL_ORDER_SHOP_CART, false)) {
            fillOrderEntity.setOrder_type(1);
        }
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class).createOrder(fillOrderEntity)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OrderIdEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<OrderIdEntity> data) {
                        if (data.getErrcodeJugde() == 0) {
                            if (getIntent().getBooleanExtra(FILL_ORDER_SHOP_CART, false)) {
                                // Cart orders post a ShopCartEvent so listening cart screens
                                // reload their data.
                                EventBus.getDefault().post(new ShopCartEvent());//通知刷新购物车数据
                            }
                            // The new order id is handed to the payment screen and this one
                            // finishes, so going back does not return to a submitted order.
                            PayOnlineActivity.start(getContext(), data.getData().getOrder_id(), 0);
                            finish();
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

    private void doGetOrderDetailed(AddShopCartEntity shopCartEntity) {//处理订单
        // Posts the rebuilt cart to buyNow and uses the returned order data as the new state of
        // the screen.
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class).buyNow(shopCartEntity)
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<FillOrderEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<FillOrderEntity> data) {
                        if (data.getErrcodeJugde() == 0) {
                            if (data.getData() != null) {
                                // The new entity has none of the earlier points, coupon or
                                // order-type values; showData re-checks the coupon and calcuCount
                                // re-reads the points switch.
                                fillOrderEntity = data.getData();
                                showData();
                            } else {
                                ToastUtils.showShort("下单数据不存在！");
                                // A success reply with no data leaves nothing to show, so the
                                // screen closes.
                                finish();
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
