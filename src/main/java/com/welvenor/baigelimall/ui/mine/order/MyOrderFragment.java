/*
 * Shows the user's orders as a paged list, optionally filtered by an order status, with
 * pull-to-refresh, load-more and per-row action buttons. The list's loading listener drives
 * onRefresh and onLoadMore, which set page and call goRequest; the response goes to
 * doGetOrderListSuccess or doGetOrderListFailure, and completion ends the matching progress
 * indicator through hideProgress according to LOADING_TYPE. Row buttons go through btnClick, which
 * either opens another screen or asks the presenter to change the order's state. Before each such
 * request, updateType and updateOrderId are recorded so updateOrderStateSuccess can patch the
 * matching row. Returning to the screen after a pause reloads the first page.
 */
package com.welvenor.baigelimall.ui.mine.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.contract.OrderContract;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.FragmentMyOrderBinding;
import com.welvenor.baigelimall.presenter.OrderPresenterImpl;
import com.welvenor.baigelimall.ui.category.order.PayOnlineActivity;
import com.welvenor.baigelimall.widget.OnItemViewClickListener;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseFragment;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;

/**
 * Acts as the list's loading listener, the adapter's row click listener and the presenter's view
 * for order state changes.
 */
public class MyOrderFragment extends BaseFragment<FragmentMyOrderBinding> implements
        XRecyclerView.LoadingListener, OnItemViewClickListener, OrderContract.UpdateOrderStateView {

    /**
     * Stays null when no status was put into the arguments, and is then passed to the request as
     * null.
     */
    private Integer orderStatus;
    private MyOrderAdapter orderAdapter;
    /**
     * Zero-based index of the page last requested; a failed load-more steps it back so the same
     * page is asked for again.
     */
    private int page = 0;
    /**
     * Number of orders asked for per page.
     */
    private static final int rows = 30;
    /**
     * Overwritten on every row click; btnClick reads the clicked order's fields through it.
     */
    private int selectPosition;
    private OrderPresenterImpl orderPresenter;
    /**
     * Starts at -1 before any load. In hideProgress, only 0 ends the refresh indicator; every
     * other value ends the load-more indicator.
     */
    private int LOADING_TYPE = -1;               // 下拉刷新 | 上拉加载.
    /**
     * Type of the last state change sent to the presenter; updateOrderStateSuccess switches on it.
     */
    private String updateType;
    /**
     * Id of the order that the last state change was sent for; updateOrderStateSuccess finds the
     * row by this id.
     */
    private String updateOrderId;
    /**
     * Starts true so the first onResume does not load; the first load comes from initData.
     */
    private boolean isVisible = true;


    /**
     * The key is written only for a non-null status, so onCreate can tell "no filter" apart from a
     * status value of 0.
     */
    public static MyOrderFragment newInstance(Integer orderStatus) {
        MyOrderFragment fragment = new MyOrderFragment();
        Bundle args = new Bundle();
        if (orderStatus != null)
            args.putInt("order_state", orderStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // containsKey is checked because getInt would return 0 for a missing key, turning "no
            // filter" into status 0.
            if (getArguments().containsKey("order_state"))
                orderStatus = getArguments().getInt("order_state");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when onPause ran since the last resume, for example after coming back from
        // a detail or payment screen.
        if (!isVisible) {
            // 刷新界面
            onRefresh();
        }
        isVisible = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void initUI() {
        mBinding.rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvOrder.setAdapter(orderAdapter = new MyOrderAdapter(getContext()));
        orderAdapter.setOnItemViewClickListener(this);
        // Load-more starts enabled; doGetOrderListFailure switches it off and
        // doGetOrderListSuccess switches it back on.
        mBinding.rvOrder.setNoMore(false);
        mBinding.rvOrder.setLoadingMoreEnabled(true);
        mBinding.rvOrder.setLoadingMoreProgressStyle(7);
        mBinding.rvOrder.setRefreshProgressStyle(5);
        mBinding.rvOrder.setLoadingListener(this);
    }

    @Override
    protected void initData() {
        // The same presenter is kept as basePresenter and as a typed field; registering this
        // fragment as the update view routes state change results to updateOrderStateSuccess and
        // updateOrderStateFailure.
        basePresenter = orderPresenter = new OrderPresenterImpl().setUpdateOrderStateView(this);
        // Starts the first page load through the list's refresh.
        mBinding.rvOrder.refresh();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Only a value of 0, set by onRefresh, ends the pull-to-refresh indicator; otherwise the
        // load-more footer is ended.
        if (LOADING_TYPE == 0) {
            mBinding.rvOrder.refreshComplete();
        } else {
            mBinding.rvOrder.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // Resets to the first page; the old rows are cleared only when the new data or failure
        // arrives.
        page = 0;
        goRequest();
        // 下拉刷新
        LOADING_TYPE = 0;
    }

    @Override
    public void onLoadMore() {
        // Moves to the next page before requesting, e.g. after the first page, page goes from 0 to
        // 1 and start page 2 is requested.
        page++;
        goRequest();
        // 上拉加载
        LOADING_TYPE = 1;
    }

    @Override
    public void onViewClick(View view, int position) {
        // updateOrderStateSuccess applies its result to the row of the order that was sent with
        // the request, not to the row stored here.
        selectPosition = position;
        // tv_fun1 and tv_fun2 are the row's action buttons; a click anywhere else on the row opens
        // the order's detail.
        switch (view.getId()) {
            case R.id.tv_fun1:
            case R.id.tv_fun2:
                // The action is chosen by the button's visible text, compared in btnClick with the
                // string resources.
                btnClick(((TextView) view).getText().toString(), orderAdapter.getItem(position).getId());
                break;
            default:
                OrderDetailActivity.start(getContext(), orderAdapter.getItem(selectPosition).getId(), orderAdapter.getItem(selectPosition).getIs_collage());
                break;
        }
    }

    private void btnClick(String btnValue, String orderId) {
        // 订单详情按钮.
        if (TextUtils.equals(btnValue, getString(R.string.order_cancel)) ||
                TextUtils.equals(btnValue, getString(R.string.order_cancel_group))) {
            // 取消
            new com.bigkoo.alertview.AlertView("提示", "确定" + btnValue + "？", "否",
                    new String[]{"是"}, null, getContext(),
                    com.bigkoo.alertview.AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Index 0 is the single "是" entry of the dialog's other-buttons array; the "否"
                    // button does not send anything.
                    if (position == 0) {
                        updateType = "order_cancel";
                        updateOrderId = orderId;
                        orderPresenter.updateOrderState(orderId, "order_cancel");
                    }
                }
            }).show();
        } else if (TextUtils.equals(btnValue, getString(R.string.order_logistics))) {
            // 物流
            JumpUtil.overlay(getContext(), LogisticTrackActivity.class,
                    "orderId", orderId,
                    "logisticCode", orderAdapter.getItem(selectPosition).getLogistics_no(),
                    "shipperCode", orderAdapter.getItem(selectPosition).getLogistics_company_code());
        } else if (TextUtils.equals(btnValue, getString(R.string.order_go_pay))) {
            // 去支付
            PayOnlineActivity.start(getContext(), orderAdapter.getItem(selectPosition).getId(), orderAdapter.getItem(selectPosition).getIs_collage());
        } else if (TextUtils.equals(btnValue, getString(R.string.order_go_comment))) {
            // 去评价
            ArrayList<OrderListEntity.MeOrderSkuBean> meOrderSkuBeans = new ArrayList<>();
            // Only items with refund status 0 are handed to the comment screen.
            for (OrderListEntity.MeOrderSkuBean bean : orderAdapter.getItem(selectPosition).getMeOrderSku()) {
                if (bean.getRefund_status() == 0) { // 未申请退款的,才能发表评论.
                    meOrderSkuBeans.add(bean);
                }
            }
            // When every item has a refund status other than 0, nothing is opened and a toast is
            // shown instead.
            if (!meOrderSkuBeans.isEmpty()) {
                Bundle commentBundle = new Bundle();
                commentBundle.putSerializable("order_entity", meOrderSkuBeans);
                commentBundle.putString("orderId", orderId);
                JumpUtil.overlay(getContext(), MineCommentActivity.class, commentBundle);
            } else {
                ToastUtils.showShort("没有可评价的商品");
            }
        } else if (TextUtils.equals(btnValue, getString(R.string.order_remind))) {
            // 提醒发货
            updateType = "order_remind";
            updateOrderId = orderId;
            orderPresenter.updateOrderState(orderId, "order_remind");
        } else if (TextUtils.equals(btnValue, getString(R.string.order_delete))) {
            // 删除
            new com.bigkoo.alertview.AlertView("提示", "是否删除订单？", "否",
                    new String[]{"是"}, null, getContext(),
                    com.bigkoo.alertview.AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        updateType = "order_delete";
                        updateOrderId = orderId;
                        orderPresenter.updateOrderState(orderId, "order_delete");
                    }
                }
            }).show();
        } else if (TextUtils.equals(btnValue, getString(R.string.order_confirm_accept))) {
            // 确认收货
            updateType = "order_take";
            updateOrderId = orderId;
            orderPresenter.updateOrderState(orderId, "order_take");
        } else {
            // 详情
            OrderDetailActivity.start(getContext(), orderAdapter.getItem(selectPosition).getId(), orderAdapter.getItem(selectPosition).getIs_collage());
        }
    }

    private void goRequest() {
        // page counts from 0 here, the server's start_page from 1.
        doGetOrderList(page + 1, rows, orderStatus);
    }

    private void doGetOrderList(int page, int rows, Integer orderStatus) {
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .getOrderList(page, rows, orderStatus)
                .compose(RxSchedulers.<BaseData<PageEntity<OrderListEntity>>>compose())
                .compose(this.<BaseData<PageEntity<OrderListEntity>>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<OrderListEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        doGetOrderListFailure(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<PageEntity<OrderListEntity>> data) {
                        // An errcode of 0 with a missing or empty list is treated as a failure
                        // with a null message, which also marks the list as having no more pages.
                        if (data.getErrcode() == 0) {
                            if (data.getData() != null && data.getData().getList() != null
                                    && data.getData().getList().size() >= 1) {
                                doGetOrderListSuccess(data.getData());
                            } else {
                                doGetOrderListFailure(null);
                            }
                        } else {
                            doGetOrderListFailure(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext, so the progress indicator ends after the adapter has
                        // been updated.
                        hideProgress();
                    }
                });
    }

    private void doGetOrderListSuccess(PageEntity<OrderListEntity> data) {
        // A first-page result replaces the rows; later pages are appended.
        if (page <= 0)
            orderAdapter.getItems().clear();
        // Enables load-more again in case an earlier failure had disabled it.
        mBinding.rvOrder.setNoMore(false);
        orderAdapter.getItems().addAll(data.getList());
        orderAdapter.notifyDataSetChanged();
    }

    private void doGetOrderListFailure(String errmsg) {
        ToastUtils.showShort(errmsg);
        // On the first page the rows are emptied. On a later page the increment is undone, e.g.
        // page 2 fails and becomes 1, so the next load-more asks again for start page 3.
        if (page <= 0)
            orderAdapter.setData(null);
        if (page != 0)
            page--;
        // Every failure, including an empty page, stops further load-more until a successful load.
        mBinding.rvOrder.setNoMore(true);
    }

    @Override
    public void updateOrderStateSuccess() {
        ToastUtils.showShort("操作成功");
        // The row is looked up by order id so the update lands on that order even if the list has
        // been reloaded since the click; if the order is no longer listed, nothing changes.
        int position = indexOfOrder(updateOrderId);
        if (position < 0)
            return;
        // Cancelled and deleted orders leave this list. A reminder does not change the row. A
        // confirmed receipt sets the order to waiting for comment.
        switch (updateType) {
            case "order_cancel":
            case "order_delete":
                orderAdapter.remove(position);
                break;
            case "order_remind":
                break;
            case "order_take":
                orderAdapter.getItem(position).setStatus(Constant.ORDER_WAIT_COMMENT);
                orderAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Linear scan that returns the first row with an equal id, or -1 when no row matches or the
     * list is empty.
     */
    private int indexOfOrder(String orderId) {
        for (int i = 0; i < orderAdapter.getItems().size(); i++) {
            if (TextUtils.equals(orderAdapter.getItem(i).getId(), orderId))
                return i;
        }
        return -1;
    }

    @Override
    public void updateOrderStateFailure(String msg) {
        // Only shows the message; the list and the recorded update fields are left as they are.
        ToastUtils.showShort(msg);
    }

}
