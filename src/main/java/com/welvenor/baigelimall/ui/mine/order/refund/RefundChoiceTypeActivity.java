/*
 * Shows the order item passed in under SUB_ORDER_DETAILED and lets the user choose between a
 * money-only refund and a goods return, then hands the same item to RefundApplyActivity.
 */
package com.welvenor.baigelimall.ui.mine.order.refund;

import android.os.Bundle;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.ActivityRefundChoiceTypeBinding;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;

public class RefundChoiceTypeActivity extends BaseActivity<ActivityRefundChoiceTypeBinding> {

    /**
     * Intent key also used by RefundDetailedActivity when it passes items here.
     */
    public static final String SUB_ORDER_DETAILED = "subOrder";
    private OrderListEntity.MeOrderSkuBean meOrderSkuBean;

    @Override
    protected int getContentView() {
        return R.layout.activity_refund_choice_type;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("选择服务类型");
        meOrderSkuBean = (OrderListEntity.MeOrderSkuBean) getIntent().getSerializableExtra(SUB_ORDER_DETAILED);
        // With no item there is nothing to apply for, so the screen closes.
        if (meOrderSkuBean == null) {
            ToastUtils.showShort("订单信息不存在");
            finish();
        } else {
            mBinding.setItem(meOrderSkuBean);
            mBinding.executePendingBindings();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.rl_refund_money:
                // A money-only refund is marked with refundState "0" and a goods return with "1".
                // In both cases this screen finishes, so back skips the choice.
                Bundle bundle = new Bundle();
                bundle.putSerializable(SUB_ORDER_DETAILED, meOrderSkuBean);
                bundle.putString("refundState", "0");
                JumpUtil.overlay(this, RefundApplyActivity.class, bundle);
                finish();
                break;
            case R.id.rl_refund_goods:
                Bundle goodsBundle=new Bundle();
                goodsBundle.putSerializable(SUB_ORDER_DETAILED, meOrderSkuBean);
                goodsBundle.putString("refundState", "1");
                JumpUtil.overlay(this, RefundApplyActivity.class, goodsBundle);
                finish();
                break;
        }
    }
}
