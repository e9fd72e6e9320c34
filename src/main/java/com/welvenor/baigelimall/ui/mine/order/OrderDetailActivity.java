/*
 * Shows one order's details: it reads the order id from the launching intent, fetches the order
 * from the order API and fills the goods list, address, price lines, status text and up to two
 * action buttons from the result. When the order carries a logistics number, a second request
 * fetches tracking data and reveals the first trace. The action buttons are dispatched by their
 * visible text in btnClick, and state changes go through OrderPresenterImpl, which calls back
 * updateOrderStateSuccess or updateOrderStateFailure. updateType records the last requested action
 * so that success can decide whether to close the screen. The order is fetched again whenever the
 * activity restarts with an id, so returning from the payment, refund or comment screens shows
 * fresh data.
 */
package com.welvenor.baigelimall.ui.mine.order;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.contract.OrderContract;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baigelimall.data.entity.order.LogisticEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.ActivityOrderDetailBinding;
import com.welvenor.baigelimall.databinding.ItemOrderDetailGoodBinding;
import com.welvenor.baigelimall.presenter.OrderPresenterImpl;
import com.welvenor.baigelimall.ui.category.GoodDetailActivity;
import com.welvenor.baigelimall.ui.category.order.PayOnlineActivity;
import com.welvenor.baigelimall.ui.mine.order.groupbuy.OrderDetailedGroupBuyActivity;
import com.welvenor.baigelimall.ui.mine.order.refund.RefundChoiceTypeActivity;
import com.welvenor.baigelimall.ui.mine.order.refund.RefundDetailedActivity;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.DateUtil;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

/**
 * 功能：订单详情
 */

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding> implements OrderContract.UpdateOrderStateView {

    /**
     * Intent extra key under which the order id arrives here; it is also reused as the key when
     * forwarding the id to the logistics screen.
     */
    public static final String ORDER_ID = "orderId";
    private BaseRViewAdapter<OrderListEntity.MeOrderSkuBean, BaseViewHolder> goodAdapter;
    /**
     * Last successfully loaded order; it stays null until the first fetch succeeds, which is why
     * the logistics actions check it before use.
     */
    private OrderDetailEntity data;
    private String orderId;
    private OrderPresenterImpl orderPresenter;
    /**
     * Action string last sent to the presenter, read by updateOrderStateSuccess to decide whether
     * the screen stays open.
     */
    private String updateType;

    /**
     * An is_collage of 1 opens the group-buy detail screen, and any other value opens this
     * activity; both receive the id under ORDER_ID.
     */
    public static void start(Context context, String orderId,int is_collage) {
        if (is_collage==1){
            JumpUtil.overlay(context, OrderDetailedGroupBuyActivity.class, ORDER_ID, orderId);
        }else {
            JumpUtil.overlay(context, OrderDetailActivity.class, ORDER_ID, orderId);
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("订单详情");
        initAdapter();
    }

    private void initAdapter() {
        // Rows show the order's goods items; binding reads the enclosing activity's data field for
        // the whole-order status.
        goodAdapter = new BaseRViewAdapter<OrderListEntity.MeOrderSkuBean, BaseViewHolder>(getContext()) {

            @Override
            public int layoutResId(int viewType) {
                return R.layout.item_order_detail_good;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        ItemOrderDetailGoodBinding binding = (ItemOrderDetailGoodBinding) getBinding();
                        OrderListEntity.MeOrderSkuBean bean = getItem(position);
                        // The refund button appears only when the item's refund_status is not 3
                        // and the whole order is waiting to be sent or waiting to be received.
                        // data is non-null here because doGetOrderDetailSuccess assigns it before
                        // handing the items to the adapter.
                        binding.tvRefund.setVisibility(bean.getRefund_status()!=3&&(OrderDetailActivity.this.data.getStatus() == Constant.ORDER_WAIT_SEND || OrderDetailActivity.this.data.getStatus() == Constant.ORDER_WAIT_RECEIVE) ? View.VISIBLE : View.GONE);
                        // Statuses 0 and 2 are labelled as refundable, and any other value shows
                        // the in-progress label; doClick uses the same split to choose the target
                        // screen.
                        binding.tvRefund.setText(bean.getRefund_status() == 0||bean.getRefund_status() == 2 ? "退款" : "退款中");
                        binding.tvGoodName.setText(bean.getSpu_name());
                        // meSku may be null, in which case the property text and the image are
                        // left unset for this row.
                        if (bean.getMeSku()!=null){
                            binding.tvGoodProperty.setText(bean.getMeSku().getValue_names());
                        }
                        binding.tvGoodPrice.setText(FloatUtils.formatMoney(bean.getSku_price()));
                        binding.tvGoodNum.setText(String.format(OrderDetailActivity.this.getString(R.string.format_number), bean.getBuy_count() + ""));
                        if (bean.getMeSku()!=null){
                            // The SKU's own image is preferred; when it is empty, the product
                            // cover from the SKU's spu is used, if present.
                            if (Strings.isEmpty(bean.getMeSku().getImg_url())){
                                if (bean.getMeSku().getSpu()!=null){
                                    binding.setImgUrl(bean.getMeSku().getSpu().getCover_img_url());
                                }
                            }else {
                                binding.setImgUrl(bean.getMeSku().getImg_url());
                            }
                        }
                        super.bindData(item);
                    }

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        // For statuses 0 or 2, the refund button passes the whole sub-order item
                        // to the refund choice screen, and otherwise it opens refund details with
                        // the item's id under "orderId". Any other click on the row opens the
                        // goods detail page by spu id, or shows a toast when the SKU is missing.
                        if (view.getId()==R.id.tv_refund){
                            if (getItem(position).getRefund_status()==0||getItem(position).getRefund_status()==2){
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("subOrder",getItem(position));
                                JumpUtil.overlay(OrderDetailActivity.this.getContext(), RefundChoiceTypeActivity.class,bundle);
                            }else {
                                JumpUtil.overlay(OrderDetailActivity.this.getContext(), RefundDetailedActivity.class,"orderId",getItem(position).getId());
                            }
                        }else {
                            if (getItem(position).getMeSku()!=null) {
                                JumpUtil.overlay(OrderDetailActivity.this.getContext(), GoodDetailActivity.class, "item_id", getItem(position).getMeSku().getSpu_id());
                            }else {
                                ToastUtils.showShort("缺少商品相关信息");
                            }
                        }
                    }
                };
            }
        };
        mBinding.rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvGoods.setNestedScrollingEnabled(false);
        mBinding.rvGoods.setAdapter(goodAdapter);
    }

    /**
     * Address lines are filled only when the order has an address; the address text comes from the
     * order's getFullname, not from the address entity.
     */
    private void initAddress(OrderDetailEntity data) {
        AddressEntity addressEntity = data.getAddress();
        if (addressEntity != null) {
            mBinding.tvUserInfo.setText("收货人：" + addressEntity.getName() + " " + addressEntity.getTel());
            mBinding.tvUserAddress.setText("收货地址：" + data.getFullname());
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            // Both buttons share one path, and the action is chosen by the text refreshStatus put
            // on them, so button texts must match the order_* string resources compared in
            // btnClick.
            case R.id.tv_fun1
                    :
            case R.id.tv_fun2
                    :
                btnClick(((TextView) view).getText().toString());
                break;
            case R.id.rl_logistics:
                if (data==null) {
                    ToastUtils.showShort("请等待加载成功后再试");
                } else {
                    JumpUtil.overlay(getContext(), LogisticTrackActivity.class, ORDER_ID, orderId,
                            "logisticCode", data.getLogistics_no(),
                            "shipperCode", data.getLogistics_company_code());
                }
                break;
        }
    }

    private void btnClick(String btnValue) {
        // Both cancel variants ask for confirmation first; position 0 (the single "是" entry in the
        // item array) is treated as confirm, and any other choice does nothing.
        if (TextUtils.equals(btnValue, getString(R.string.order_cancel))||TextUtils.equals(btnValue, getString(R.string.order_cancel_group))) {
            new AlertView("提示", "确定" + btnValue + "？", "否", new String[]{"是"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position==0){
                        updateType="order_cancel";
                        orderPresenter.updateOrderState(orderId, "order_cancel");
                    }
                }
            }).show();
        } else if (TextUtils.equals(btnValue, getString(R.string.order_logistics))) {
            if (data==null) {
                ToastUtils.showShort("请等待加载成功后再试");
            } else {
                JumpUtil.overlay(getContext(), LogisticTrackActivity.class, ORDER_ID, orderId,
                        "logisticCode", data.getLogistics_no(),
                        "shipperCode", data.getLogistics_company_code());
            }
        } else if (TextUtils.equals(btnValue, getString(R.string.order_go_pay))) {
            // The collage flag is forwarded so the payment screen receives the same group-buy
            // marker as the order.
            PayOnlineActivity.start(getContext(),orderId,data.getIs_collage());
        } else if (TextUtils.equals(btnValue, getString(R.string.order_go_comment))) {
            // Only items with refund_status 0 are offered for comment; for example, items with
            // statuses 0, 2 and 0 pass two items, and none passing shows a toast instead.
            ArrayList<OrderListEntity.MeOrderSkuBean> meOrderSkuBeans =new ArrayList<>();
            for (OrderListEntity.MeOrderSkuBean bean:data.getMeOrderSku()){
                if (bean.getRefund_status()==0){
                    meOrderSkuBeans.add(bean);
                }
            }
            if (!meOrderSkuBeans.isEmpty()){
                Bundle commentBundle = new Bundle();
                commentBundle.putSerializable("order_entity", meOrderSkuBeans);
                commentBundle.putString("orderId",orderId);
                JumpUtil.overlay(getContext(), MineCommentActivity.class,commentBundle);
            }else {
                ToastUtils.showShort("没有可评价的商品");
            }
        } else if (TextUtils.equals(btnValue,getString(R.string.order_remind))){
            // Reminding is sent without a confirmation dialog and is the only action after which
            // the screen stays open on success.
            updateType="order_remind";
            orderPresenter.updateOrderState(orderId, "order_remind");
        } else if (TextUtils.equals(btnValue,getString(R.string.order_delete))){
            new AlertView("提示", "是否删除订单？", "否", new String[]{"是"}, null, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position==0){
                        updateType="order_delete";
                        orderPresenter.updateOrderState(orderId, "order_delete");
                    }
                }
            }).show();
        } else if (TextUtils.equals(btnValue,getString(R.string.order_confirm_accept))){
            // Confirming receipt is sent to the presenter as "order_take" without a confirmation
            // dialog.
            updateType="order_take";
            orderPresenter.updateOrderState(orderId, "order_take");
        }
    }

    private void refreshStatus(OrderDetailEntity data) {
        // The left button is hidden when its text is empty or equals the order_read_detail label;
        // the right button is hidden only when its text is empty.
        mBinding.tvFun1.setVisibility(!TextUtils.isEmpty(data.getLeftBtnText()) && !TextUtils.equals(data.getLeftBtnText(), getString(R.string.order_read_detail)) ? View.VISIBLE : View.GONE);
        mBinding.tvFun2.setVisibility(!TextUtils.isEmpty(data.getRightBtnText())? View.VISIBLE : View.GONE);
        mBinding.tvFun1.setText(data.getLeftBtnText());
        mBinding.tvFun2.setText(data.getRightBtnText());
        mBinding.tvOrderStatus.setText(data.statusString());
    }

    @Override
    protected void initData() {
        // The presenter is created before the id check and assigned to both fields, with this
        // activity registered to receive its update callbacks.
        basePresenter = orderPresenter = new OrderPresenterImpl()
                .setUpdateOrderStateView(this);
        orderId = getIntent().getStringExtra(ORDER_ID);
        // A missing or empty id closes the screen before any request is made.
        if (Strings.isEmpty(orderId)) {
            ToastUtils.showShort("缺少订单相关参数");
            finish();
            return;
        }
        doGetOrderDetail(orderId);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Guards against the case where initData finished without an id and the screen is
        // restarted before it closes.
        if (!TextUtils.isEmpty(orderId)) {
            doGetOrderDetail(orderId);
        }
    }

    private void doGetOrderDetail(String orderId) {
        // The progress indicator shown here is hidden in onComplete.
        showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .getOrderDetail(orderId)
                .compose(RxSchedulers.<BaseData<OrderDetailEntity>>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<OrderDetailEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        doGetOrderDetailFailure(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<OrderDetailEntity> data) {
                        // A non-zero errcode shows the server's message; a zero errcode with null
                        // data shows a fixed message. In both cases the views keep their previous
                        // content.
                        if (data.getErrcode() != 0) {
                            doGetOrderDetailFailure(data.getErrmsg());
                        } else {
                            if (data.getData() == null) {
                                doGetOrderDetailFailure("未获取到数据");
                                return;
                            }
                            doGetOrderDetailSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    private void doGetOrderDetailFailure(String errmsg) {
        ToastUtils.showShort(errmsg);
    }

    private void doGetOrderDetailSuccess(OrderDetailEntity data) {
        // Tracking is requested only when a logistics number exists; rlLogistics is made visible
        // only by doGetLogisticSuccess.
        if (!Strings.isEmpty(data.getLogistics_no())){
            doGetLogistic(orderId,data.getLogistics_company_code(),data.getLogistics_no());
        }
        // This must be assigned before setData, because row binding reads data's status to decide
        // refund button visibility.
        this.data = data;
        goodAdapter.setData(data.getMeOrderSku());
        refreshStatus(data);
        initAddress(data);
        if (Strings.isEmpty(data.getRemark())){
            mBinding.rlRemark.setVisibility(View.GONE);
        }else {
            mBinding.rlRemark.setVisibility(View.VISIBLE);
            mBinding.tvUserRemark.setText(data.getRemark());
        }
        // Postage gets a "+" prefix and points and coupon amounts a "-" prefix, each placed before
        // the formatted money value.
        mBinding.tvOrderPrice.setText(FloatUtils.formatMoney(data.getProduct_amount()));
        mBinding.tvPayPrice.setText(FloatUtils.formatMoney(data.getFull_pay_amount()));
        mBinding.tvPostage.setText("+" + FloatUtils.formatMoney(data.getLogistics_freight()));
        mBinding.tvScorePrice.setText("-" + FloatUtils.formatMoney(data.getPay_score()));
        mBinding.tvCouponPrice.setText("-" + FloatUtils.formatMoney(data.getCoupon_price()));
        mBinding.tvPayType.setText(data.getPayChannelText());
        mBinding.tvOrderNo.setText("订单编号：" + data.getOrder_no());
        // The creation time is parsed with the "yyyy-MM-dd HH:mm:ss" pattern and shown with only
        // the "yyyy-MM-dd" part, dropping the time of day.
        if (data.getCreate_time()!=null) {
            mBinding.tvCreateDate.setText("下单时间：" + DateUtil.formatDateTime(DateUtil.strToDate(data.getCreate_time(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"));
        }
    }

    @Override
    public void updateOrderStateSuccess() {
        ToastUtils.showShort("操作成功");
        // Every action except order_remind closes the screen on success; a failure only shows the
        // message and leaves the screen as is.
        if (!"order_remind".equals(updateType)){
            finish();
        }
    }

    @Override
    public void updateOrderStateFailure(String msg) {
        ToastUtils.showShort(msg);
    }

    /**
     * The parameter order is shipper code and then logistic code; the caller passes the company
     * code and then the number to match.
     */
    private void doGetLogistic(String orderId, String shipperCode,String logisticCode) {
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .doGetLogistic(orderId,shipperCode,logisticCode)
                .compose(RxSchedulers.<BaseData<LogisticEntity>>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<LogisticEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // A failed tracking request is reported through showError and leaves the
                        // rest of the page as it is.
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<LogisticEntity> data) {
                        // Responses with a non-zero errcode or no data are ignored without any
                        // message.
                        if (data.getErrcode()==0&&data.getData()!=null){
                            doGetLogisticSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    private void doGetLogisticSuccess(LogisticEntity data) {
        // Only the first trace in the list is shown, and only when the list is non-empty.
        if (data.getTraces()!=null&&data.getTraces().size()>0){
            mBinding.rlLogistics.setVisibility(View.VISIBLE);
            mBinding.tvLogisticsInfo.setText(data.getTraces().get(0).getAcceptStation());
            mBinding.tvLogisticsTime.setText(data.getTraces().get(0).getAcceptTime());
        }
    }

}
