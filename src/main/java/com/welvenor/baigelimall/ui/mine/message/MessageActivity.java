/*
 * Hosts the message center: a title, then a tab strip bound to a pager that holds the
 * order-message page and the system-notice page. initData does nothing here.
 */
package com.welvenor.baigelimall.ui.mine.message;

import android.support.v4.app.Fragment;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityMessageBinding;
import com.welvenor.baselibrary.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 消息中心：订单消息、系统通知
 */
public class MessageActivity extends BaseActivity<ActivityMessageBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("消息中心");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new OrderMessageFragment());
        fragmentList.add(new SystemMessageFragment());
        // The titles pair with fragmentList by index, so the two must stay in the same order.
        mBinding.tlTitle.setViewPager(mBinding.vpContent, new String[]{"订单消息", "系统通知"},
                this, fragmentList);
    }

    @Override
    protected void initData() {
    }
}
