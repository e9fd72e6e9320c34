/*
 * Sends order requests through OrderAboutApi and reports the results to two views, set by
 * chainable setters before the matching call. orderComment posts a review for one goods of an
 * order to the comment view; updateOrderState picks one of four endpoints by a string and reports
 * to the state view. Both show progress first, then on a response report success only when
 * getErrcodeJugde() is 0 and otherwise failure with the server message, and hide progress on
 * completion or on error.
 */
package com.welvenor.baigelimall.presenter;

import com.welvenor.baigelimall.contract.OrderContract;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.vo.OrderCommentVo2;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.List;

/**
 * Order actions of the order list and detail screens; each result goes to the view set for it.
 */
public class OrderPresenterImpl implements OrderContract.Presenter {

    /**
     * Null until setUpdateOrderStateView; calling updateOrderState before then throws
     * NullPointerException at the first view call.
     */
    private OrderContract.UpdateOrderStateView updateOrderStateView;
    /**
     * Needed by orderComment, which calls it before any request, so it must be set first.
     */
    private OrderContract.OrderCommentView orderCommentView;

    /**
     * Returns this so setup chains, as in new
     * OrderPresenterImpl().setUpdateOrderStateView(v).setOrderCommentView(c).
     */
    public OrderPresenterImpl setUpdateOrderStateView(OrderContract.UpdateOrderStateView updateOrderStateView) {
        this.updateOrderStateView = updateOrderStateView;
        return this;
    }

    public OrderPresenterImpl setOrderCommentView(OrderContract.OrderCommentView orderCommentView) {
        this.orderCommentView = orderCommentView;
        return this;
    }

    @Override
    public void orderComment(String order_id, String goods_id, float service_score, String msg, List<String> images) {
        // Progress appears before the request is built, and every path below hides it again.
        orderCommentView.showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class)
                .orderComment(new OrderCommentVo2(order_id, goods_id, service_score, msg, images))
                .compose(RxSchedulers.<BaseData>compose())
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // onError and onComplete never both run on one subscription, so the error
                        // path hides progress itself.
                        orderCommentView.hideProgress();
                        orderCommentView.orderCommentFailure(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        // Only errcode 0 counts as success; any other code passes the server's
                        // errmsg to the failure callback.
                        if (data.getErrcodeJugde() == 0) {
                            orderCommentView.orderCommentSuccess();
                        } else {
                            orderCommentView.orderCommentFailure(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Runs after onNext on a normal response, closing the progress shown at
                        // the start.
                        orderCommentView.hideProgress();
                    }
                });
    }

    /**
     * servicetype is one of order_cancel, order_delete, order_remind and order_take.
     */
    @Override
    public void updateOrderState(String order_id, String servicetype) {
        OrderAboutApi api = RetrofitApiFactory.createApi(OrderAboutApi.class);
        Observable<BaseData> request;
        // A switch on a String throws NullPointerException when servicetype is null.
        switch (servicetype) {
            case "order_cancel":
                request = api.cancelOrder(order_id);
                break;
            case "order_delete":
                request = api.delOrder(order_id);
                break;
            case "order_remind":
                request = api.remindOrder(order_id);
                break;
            case "order_take":
                request = api.confirmReceipt(order_id);
                break;
            // An unknown type is reported as a failure with no request and no progress shown, so
            // there is nothing to hide.
            default:
                updateOrderStateView.updateOrderStateFailure("不支持的订单操作");
                return;
        }
        // Progress is shown only once one of the four requests was chosen.
        updateOrderStateView.showProgress("");
        request.compose(RxSchedulers.<BaseData>compose())
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        updateOrderStateView.hideProgress();
                        updateOrderStateView.updateOrderStateFailure(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        // Same errcode-0 rule as orderComment; the view must refresh the order
                        // itself after success.
                        if (data.getErrcodeJugde() == 0) {
                            updateOrderStateView.updateOrderStateSuccess();
                        } else {
                            updateOrderStateView.updateOrderStateFailure(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        updateOrderStateView.hideProgress();
                    }
                });
    }
}
