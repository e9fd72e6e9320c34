/*
 * Shows a fixed title and the tip text the caller passed under the "refundTip" extra, then closes
 * when the confirm view is tapped; it makes no network calls and keeps no state of its own.
 */
package com.welvenor.baigelimall.ui.mine.order.refund;

import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityRefundApplySuccessBinding;
import com.welvenor.baselibrary.ui.BaseActivity;

/**
 * Confirms a refund application or return-shipping submission with the "refundTip" text.
 */
public class RefundApplySuccessActivity extends BaseActivity<ActivityRefundApplySuccessBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_refund_apply_success;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("提交成功");
        mBinding.tvTip.setText(getIntent().getStringExtra("refundTip"));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        if (view.getId() == R.id.tv_confirm) {
            // No result is set before finishing, so a caller waiting for one gets RESULT_CANCELED.
            finish();
        }
    }
}
