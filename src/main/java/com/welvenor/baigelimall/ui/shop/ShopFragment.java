/*
 * Shows the user's shopping cart as a pull-to-refresh list where the user can change row
 * quantities, select rows, delete selected rows or send them to checkout. Pages come from
 * listShopCart through doListGoods into showData, and hideProgress then closes the refresh or
 * load-more spinner and toggles the empty view. Selection state lives on each ShopCartEntity, and
 * calcuCount recomputes the selected count and total from the adapter items after every change.
 * Quantity edits go one request at a time: while one is in flight, newer counts wait in
 * updateCartList and are sent after the previous one is confirmed. The fragment registers with
 * EventBus in onCreate and unregisters in onDestroy, reloading on cart and login events.
 */
package com.welvenor.baigelimall.ui.shop;

import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.transition.Explode;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.CompoundButton;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.AddShopCartEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.entity.ShopCartEntity;
import com.welvenor.baigelimall.data.event.ShopCartEvent;
import com.welvenor.baigelimall.databinding.FragmentShopBinding;
import com.welvenor.baigelimall.databinding.ItemShopCartGoodsBinding;
import com.welvenor.baigelimall.ui.MyApplication;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
import com.welvenor.baigelimall.ui.category.order.FillOrderActivity;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.data.event.SwitchTabEvent;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.NetworkUtils;
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.modlogin.data.event.LoginEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment is its own XRecyclerView.LoadingListener, so a pull-down calls onRefresh and
 * scrolling to the end calls onLoadMore.
 */
public class ShopFragment extends BaseFragment<FragmentShopBinding> implements XRecyclerView.LoadingListener {
    public static final String TAG = ShopFragment.class.getName();
    private static final String IS_SHOW_BACK = "is_show_back";
    private boolean isShowBack;
    BaseRViewAdapter<ShopCartEntity, BaseViewHolder> adapter;
    /**
     * After each load startPage holds the adapter's item count, not a page index. doListGoods
     * turns it into a page number with PageUtil.toPage, and hideProgress reads zero as an empty
     * cart.
     */
    protected int startPage = 0;
    /**
     * LOADING_TYPE is 0 after onRefresh (replace the list), 1 after onLoadMore (append) and -1
     * before the first load. showData and hideProgress branch on it.
     */
    protected int LOADING_TYPE = -1;
    /**
     * totalCount holds the total_pages value from the last page. hideProgress compares startPage
     * against it to stop further load-more.
     */
    protected int totalCount;
    private double totalPrice;

    /**
     * Fragments are rebuilt through their argument bundle, so the flag travels there and is read
     * back in onCreate rather than through a constructor.
     */
    public static ShopFragment newInstance(boolean isShowBack) {
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_SHOW_BACK, isShowBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the key the field keeps its default false, so the back button stays hidden.
        if (getArguments() != null && getArguments().containsKey(IS_SHOW_BACK)) {
            isShowBack = getArguments().getBoolean(IS_SHOW_BACK);
        }
        EventBus.getDefault().register(this);
    }

    /**
     * Only the select-all box is handled here. It copies its state onto every loaded row and
     * passes reload true so calcuCount redraws the rows' own boxes.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_all:
                    for (ShopCartEntity shopCartEntity : adapter.getItems()
                            ) {
                        shopCartEntity.setChecked(isChecked);
                    }
                    calcuCount(true);
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * isVisible is set in onResume and cleared in onPause. shopCartUpdate uses it to skip the
     * reload while this screen is in front.
     */
    private boolean isVisible;

    @Override
    protected int getContentView() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initUI() {
        mBinding.setDoClick(this);
        mBinding.setCheckedListener(onCheckedChangeListener);
        xRecyclerView = mBinding.xrvData;
        xRecyclerView.setLoadingListener(this);
        // Load-more stays off until showData receives a non-empty first page.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
        xRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<ShopCartEntity, BaseViewHolder>(getContext()) {
            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_shop_cart_goods;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        switch (view.getId()) {
                            case R.id.iv_image:
                                // position is the holder's bound row, so the detail screen opens
                                // for that row's spu_id.
                                JumpUtil.overlay(ShopFragment.this.getContext(), GoodDetailActivity.class, "item_id", getItem(position).getSpu_id());
                                break;
                            case R.id.iv_minus:
                                // The count is read from the row's text, not from the entity, so
                                // several taps before the server answers keep stepping from the
                                // shown value. Example: with 1 shown, a tap gives 0, which is
                                // refused with a toast, so a row never drops below 1 here.
                                int number = Strings.toInt(getBinding().tvNumber.getText().toString()) - 1;
                                if (number > 0) {
                                    getBinding().tvNumber.setText(String.valueOf(number));
                                    doUpdateCartNum(getItem(position), number);
                                } else ToastUtils.showShort("选购商品数量不能小于0");
                                break;
                            case R.id.iv_add:
                                int plus = Strings.toInt(getBinding().tvNumber.getText().toString()) + 1;
                                // Stock arrives as a string and is parsed on each tap. With stock
                                // "5" and 5 shown, plus is 6 and the tap is refused.
                                if (plus <= Strings.toInt(getItem(position).getStock())) {
                                    getBinding().tvNumber.setText(String.valueOf(plus));
                                    doUpdateCartNum(getItem(position), plus);
                                } else ToastUtils.showShort("选购商品数量不能大于库存");
                                break;
                            case R.id.cb_check:
                                // The row's box is read after the click, so the entity mirrors
                                // what the user sees. reload false avoids redrawing the list under
                                // the tap.
                                getItem(position).setChecked(getBinding().cbCheck.isChecked());
                                calcuCount(false);
                                break;
                        }
                    }

                    @Override
                    public ItemShopCartGoodsBinding getBinding() {
                        return (ItemShopCartGoodsBinding) super.getBinding();
                    }
                };
            }
        });
        if (isShowBack) {
            mBinding.llBack.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        // refresh() triggers onRefresh through the listener set in initUI, so the first load takes
        // the same path as a pull.
        xRecyclerView.refresh();
    }

    int choiceCount = 0;

    /**
     * Recounts the selected rows and, for each one, adds real price times quantity to the total.
     * Example: checked rows at "12.5" x 2 and "3" x 1 give count 2 and total 28.0. With reload
     * true the list is redrawn only when no quantity update is queued.
     */
    private void calcuCount(boolean reload) {
        choiceCount = 0;
        totalPrice = 0f;
        for (ShopCartEntity objBean : adapter.getItems()) {
            if (objBean.isChecked()) {
                choiceCount++;
                totalPrice += Strings.toFloat(objBean.getRealPrice()) * objBean.getNum();
            }
        }
        mBinding.tvDelete.setText(String.format("删除(%s)", choiceCount));
        mBinding.tvBuy.setText(String.format("结算(%s)", choiceCount));
        mBinding.tvTotalPrice.setText(FloatUtils.formatMoney(totalPrice));
        // While updates are queued, the counts shown in the rows can be ahead of the entities, so
        // the redraw waits until the queue is empty.
        if (updateCartList.isEmpty() && reload) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list on a refresh and appends on load-more. startPage then becomes the item
     * count, so the next load's page depends on how many rows are held.
     */
    public void showData(PageEntity<ShopCartEntity> entity) {
        if (LOADING_TYPE == 0) {
            if ((entity.getList() != null && !entity.getList().isEmpty())) {
                xRecyclerView.setLoadingMoreEnabled(true);
            }
            adapter.setData(entity.getList());
            // Unchecking the select-all box fires its listener, which clears every row and
            // recalculates. When the box is already off, setChecked would not fire, so the totals
            // are recalculated directly.
            if (mBinding.cbAll.isChecked()) {
                mBinding.cbAll.setChecked(false);
            } else calcuCount(false);
        } else if (LOADING_TYPE == 1) {
            if ((entity.getList() != null && !entity.getList().isEmpty())) {
                adapter.insert(adapter.getItemCount(), entity.getList());
            }
        }
        totalCount = entity.getTotal_pages();
        startPage = adapter.getItemCount();
    }

    @Override
    public void onRefresh() {
        // Resetting to zero and disabling load-more before the request makes a refresh start again
        // from startPage zero.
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

    @Override
    public void hideProgress() {
        super.hideProgress();
        if (LOADING_TYPE == 0) {
            xRecyclerView.refreshComplete();
        } else {
            xRecyclerView.loadMoreComplete();
        }
        // Once startPage reaches totalCount, the list shows no more and stops asking for pages.
        if (startPage >= totalCount) {
            xRecyclerView.setNoMore(true);
        }
        if (startPage == 0) {
            mBinding.llEmpty.setVisibility(View.VISIBLE);
        } else
            mBinding.llEmpty.setVisibility(View.GONE);
    }

    /**
     * The Explode transition needs API 21, so older devices swap the buy and delete bars without
     * animation.
     */
    private void toggleEditLayout(boolean isEdit) {
        if (Build.VERSION.SDK_INT >= 21) {
            TransitionManager.beginDelayedTransition(mBinding.llBottom, new Explode());
        }
        mBinding.llBuy.setVisibility(isEdit ? View.GONE : View.VISIBLE);
        mBinding.llDelete.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_edit:
                // Edit mode is inferred from the delete bar's visibility: a hidden delete bar
                // means entering edit mode.
                toggleEditLayout(mBinding.llDelete.getVisibility() == View.GONE);
                break;
            case R.id.tv_delete:
                // Collects the ids of checked rows. An empty selection only shows a toast and
                // sends no request.
                List<String> idList = new ArrayList<>();
                for (ShopCartEntity shopCartEntity : adapter.getItems()
                        ) {
                    if (shopCartEntity.isChecked())
                        idList.add(shopCartEntity.getId());
                }
                if (idList.isEmpty()) {
                    ToastUtils.showShort("请至少选择一个商品");
                } else doDeleteShopCart(idList);
                break;
            case R.id.tv_buy:
                // Checkout runs only when the app reports a logged-in user.
                if (MyApplication.getInstance().checkUserIsLogin()) {
                    buildShopCart();
                }
                break;
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.tv_choice_goods:
                // Asks the host to switch to the home tab. When the fragment is shown inside
                // ShoppingActivity, that activity is closed so the tab becomes visible.
                EventBus.getDefault().post(new SwitchTabEvent(R.id.rb_home));
                if (getActivity() instanceof ShoppingActivity) getActivity().finish();
                break;
        }
    }

    /**
     * Turns each checked row with a count above zero into a SizeBean carrying its spu, sku and
     * live ids and its count, then sends them together to buyNow.
     */
    private void buildShopCart() {
        AddShopCartEntity addShopCartEntity = new AddShopCartEntity();
        List<GoodsDetailedEntity.SizeBean> itemData = new ArrayList<>();
        for (ShopCartEntity spec : adapter.getItems()
                ) {
            if (spec.getNum() > 0 && spec.isChecked()) {
                GoodsDetailedEntity.SizeBean sizeBean = new GoodsDetailedEntity.SizeBean();
                sizeBean.setSpu_id(spec.getSpu_id());
                sizeBean.setBuy_count(spec.getNum());
                sizeBean.setSku_id(spec.getSku_id());
                sizeBean.setLive_id(spec.getLive_id());
                itemData.add(sizeBean);
            }
        }
        if (itemData.isEmpty()) {
            ToastUtils.showShort("请至少选购一个规格的数量");
        } else {
            addShopCartEntity.setItem_data(itemData);
            doBuyNow(addShopCartEntity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shopCartUpdate(ShopCartEvent event) {
        // Refreshes only while the fragment is paused, so the event this fragment posts after its
        // own delete does not reload the list it just edited.
        if (xRecyclerView != null && !isVisible) xRecyclerView.refresh();
    }

    /** A cart loaded before the login came back empty (token refused): load the user's own. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        if (xRecyclerView != null) xRecyclerView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    //获取购物车列表
    private void doListGoods() {
        // Requests 10 rows for the page derived from startPage. The subscription ends when the
        // fragment is destroyed.
        RetrofitApiFactory.createApi(CategoryApi.class).listShopCart(PageUtil.toPage(startPage), 10)
                .compose(RxSchedulers.<BaseData<PageEntity<ShopCartEntity>>>compose())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<ShopCartEntity>>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<ShopCartEntity>> entityBaseData) {
                        // A zero errcode carries a page; any other value shows the server message.
                        if (entityBaseData.getErrcode() == 0) {
                            showData(entityBaseData.getData());
                        } else showError(entityBaseData.getErrmsg());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    //删除购物车商品
    private void doDeleteShopCart(List<String> ids) {
        RetrofitApiFactory.createApi(CategoryApi.class).deleteShopCart(ids)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData entityBaseData) {
                        if (entityBaseData.getErrcode() == 0) {
                            // Each checked row is removed in place. Stepping i back keeps the next
                            // row, which shifts into slot i, from being skipped.
                            for (int i = 0; i < adapter.getItems().size(); i++) {
                                if (adapter.getItem(i).isChecked()) {
                                    adapter.remove(i);
                                    i--;
                                }
                            }
                            // Keeps startPage equal to the remaining rows, so hideProgress shows
                            // the empty view when every row was deleted.
                            startPage = adapter.getItemCount();
                            calcuCount(false);
                            EventBus.getDefault().post(new ShopCartEvent());
                            ToastUtils.showShort("删除成功");
                        } else showError(entityBaseData.getErrmsg());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    //单独下单
    private void doBuyNow(AddShopCartEntity shopCartEntity) {
        // One request carries every selected row. On success the returned fill-order data goes to
        // FillOrderActivity with isShopCar set to true.
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class).buyNow(shopCartEntity)
                .compose(RxSchedulers.<BaseData<FillOrderEntity>>compose())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<FillOrderEntity>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<FillOrderEntity> entityBaseData) {
                        // Success is tested with getErrcodeJugde rather than getErrcode. A success
                        // without data only shows a toast.
                        if (entityBaseData.getErrcodeJugde() == 0) {
                            if (entityBaseData.getData() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("fillOrderEntity", entityBaseData.getData());
                                bundle.putBoolean("isShopCar", true);
                                JumpUtil.overlay(getContext(), FillOrderActivity.class, bundle);
                            } else {
                                ToastUtils.showShort("下单数据不存在！");
                            }
                        } else showError(entityBaseData.getErrmsg());
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    // 请求进行中时待提交的数量更新
    private LinkedHashMap<ShopCartEntity, Integer> updateCartList = new LinkedHashMap<>(16);
    /**
     * isLoading marks a quantity request in flight; while it is true, doUpdateCartNum queues the
     * count instead of sending it.
     */
    private boolean isLoading = false;

    //更新购物车商品的数量
    private void doUpdateCartNum(ShopCartEntity shopCartEntity, int num) {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.tip_network_error);
            updateCartList.clear();
            calcuCount(true);
        } else {
            if (isLoading) {
                // A repeated put for the same key replaces its count, so the queue holds only the
                // latest count per row, in first-queued order.
                updateCartList.put(shopCartEntity, num);
            } else {
                isLoading = true;
                // Bound to DESTROY_VIEW, so an answer that arrives after the view is gone is not
                // delivered.
                RetrofitApiFactory.createApi(CategoryApi.class).shopCartUpdate(shopCartEntity.getId(), num)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribe(new BaseObserver<BaseData>() {

                            @Override
                            protected void onError(ApiException ex) {
                                // On failure the whole queue is dropped and the rows are redrawn,
                                // so no queued count is sent.
                                isLoading = false;
                                showError(ex.getMessage());
                                updateCartList.clear();
                                calcuCount(true);
                            }

                            @Override
                            public void onNext(@NonNull BaseData entityBaseData) {
                                // Cleared before the next queued count is sent, so the recursive
                                // call below starts a request instead of queueing again.
                                isLoading = false;
                                if (entityBaseData.getErrcodeJugde() == 0) {
                                    // The entity takes the new count only once the server confirms
                                    // it, and calcuCount prices from this value.
                                    shopCartEntity.setNum(num);
                                    // The confirmed row's entry is dropped unless it holds a newer
                                    // count, which is then sent next.
                                    if (updateCartList.containsKey(shopCartEntity) && updateCartList.get(shopCartEntity) == num)
                                        updateCartList.remove(shopCartEntity);
                                    // Sends the oldest queued row next. Its entry stays in the map
                                    // until its own confirmation matches.
                                    if (updateCartList.entrySet().iterator().hasNext()) {
                                        Map.Entry<ShopCartEntity, Integer> shopCart = updateCartList.entrySet().iterator().next();
                                        doUpdateCartNum(shopCart.getKey(), shopCart.getValue());
                                    }
                                } else {
                                    updateCartList.clear();
                                    showError(entityBaseData.getErrmsg());
                                }
                            }

                            @Override
                            public void onComplete() {
                                // The redraw inside calcuCount happens only once the queue has
                                // emptied.
                                calcuCount(true);
                                if (updateCartList.isEmpty()) isLoading = false;
                                hideProgress();
                            }
                        });
            }
        }
    }
}
