/*
 * Shows the user's coupons as three tabs on a title strip bound to a view pager, each tab a
 * CouponFragment built from a status code; initData is empty because each fragment gets only that
 * code.
 */
package com.welvenor.baigelimall.ui.mine.coupon;

import android.support.v4.app.Fragment;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityViewPagerBinding;
import com.welvenor.baselibrary.ui.BaseActivity;

import java.util.ArrayList;

/**
 * 描    述：我的优惠券
 */

public class MyCouponActivity extends BaseActivity<ActivityViewPagerBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("我的优惠券");
        // Fragments pair with titles by index, so code 1 is the unused tab, 2 the used tab and 3
        // the expired tab.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(CouponFragment.newInstance(1));
        fragmentList.add(CouponFragment.newInstance(2));
        fragmentList.add(CouponFragment.newInstance(3));
        mBinding.tlTitle.setViewPager(mBinding.vpContent,
                new String[]{"未使用", "已使用", "已失效"},
                getActivity(), fragmentList);
    }

    @Override
    protected void initData() {

    }
}
