/*
 * Builds a two-page ViewPager of LivePlayFragment lists, one per room status, tied to the tl_title
 * tab strip.
 */
package com.welvenor.baigelimall.ui.home.play;

import android.support.v4.app.Fragment;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityLiveListBinding;
import com.welvenor.baselibrary.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 直播列表：正在直播、直播回放
 */
public class LivePlayActivity extends BaseActivity<ActivityLiveListBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_live_list;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("直播");
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        // listLiveRoom status: 1 on air, 3 replays.
        fragmentList.add(LivePlayFragment.newInstance(1));
        fragmentList.add(LivePlayFragment.newInstance(3));
        // Titles pair with the fragments by position, so both need the same order and length.
        mBinding.tlTitle.setViewPager(mBinding.vpContent, new String[]{"正在直播", "直播回放"},
                this, fragmentList);
    }

    @Override
    protected void initData() {
    }
}
