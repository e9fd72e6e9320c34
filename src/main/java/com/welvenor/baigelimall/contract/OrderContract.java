/*
 * Pairs two view callbacks, for posting an order comment and for changing an order's state, with
 * one presenter declaring both requests; each request reports to its view's success or failure
 * method.
 */
package com.welvenor.baigelimall.contract;

import com.welvenor.baselibrary.presenter.BasePresenter;
import com.welvenor.baselibrary.ui.BaseView;

import java.util.List;

public interface OrderContract {

    interface OrderCommentView extends BaseView {
        void orderCommentSuccess();
        void orderCommentFailure(String message);
    }

    interface UpdateOrderStateView extends BaseView {
        void updateOrderStateSuccess();
        void updateOrderStateFailure(String message);
    }

    interface Presenter extends BasePresenter {
        void orderComment(String order_id, String goods_id, float service_score, String msg, List<String> images);
        void updateOrderState(String order_id, String servicetype);
    }
}
