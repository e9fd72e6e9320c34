/*
 * Switches between two lists of the user's lives, waiting and history, kept as tagged fragments in
 * one container. The publisher button opens the live-creation screen. initUI opens the waiting
 * tab, and doClick routes the two tab labels and the button.
 */
package com.welvenor.baigelimall.ui.mine.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityMyLiveBinding;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.JumpUtil;

/**
 * 我的直播：待直播 / 历史直播
 */
public class MyLiveActivity extends BaseActivity<ActivityMyLiveBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_my_live;
    }

    @Override
    protected void initUI() {
        showTab(true);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_wait_live:
                showTab(true);
                break;
            case R.id.tv_history_live:
                showTab(false);
                break;
            case R.id.iv_publisher:
                JumpUtil.overlay(this, LiveRomeActivity.class);
                break;
        }
    }

    /**
     * Each list is created once and kept; switching only shows one and hides the other.
     */
    private void showTab(boolean wait) {
        // The active tab gets the dark color and the other gets gray. The publisher button shows
        // only on the waiting tab.
        mBinding.tvWaitLive.setTextColor(ContextCompat.getColor(this, wait ? R.color.color_1b252d : R.color.color_9999999));
        mBinding.tvHistoryLive.setTextColor(ContextCompat.getColor(this, wait ? R.color.color_9999999 : R.color.color_1b252d));
        mBinding.ivPublisher.setVisibility(wait ? View.VISIBLE : View.GONE);
        String showTag = wait ? WaitLiveFragment.TAG_LIVE_WAIT : WaitLiveFragment.TAG_LIVE_HISTORY;
        String hideTag = wait ? WaitLiveFragment.TAG_LIVE_HISTORY : WaitLiveFragment.TAG_LIVE_WAIT;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments are looked up by tag, so after the activity is recreated the restored
        // fragments are reused instead of being added again. A new fragment gets argument 0 for
        // waiting and 3 for history.
        Fragment show = getSupportFragmentManager().findFragmentByTag(showTag);
        if (show == null) {
            transaction.add(R.id.fl_content, WaitLiveFragment.newInstance(wait ? 0 : 3), showTag);
        } else {
            transaction.show(show);
        }
        Fragment hide = getSupportFragmentManager().findFragmentByTag(hideTag);
        if (hide != null) {
            transaction.hide(hide);
        }
        // Adding or showing one tab and hiding the other are committed together in one
        // transaction.
        transaction.commit();
    }
}
