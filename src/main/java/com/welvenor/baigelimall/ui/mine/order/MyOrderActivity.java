/*
 * Shows the user's orders in five tabs, one MyOrderFragment per status filter, attached to a view
 * pager through the tab layout.
 */
package com.welvenor.baigelimall.ui.mine.order;

import android.support.v4.app.Fragment;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityMyOrderBinding;
import com.welvenor.baselibrary.ui.BaseActivity;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity<ActivityMyOrderBinding> {
    @Override
    protected int getContentView() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("我的订单");

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Titles and fragments are matched by index, so both lists must keep the same order and
        // length.
        String[] titleArray = new String[]{"全部", "待付款", "待发货", "待收货", "待评价"};

        //接口订单状态: 0:待付款; 6:待发货; 7:待收货; 8:待评价
        fragments.add(MyOrderFragment.newInstance(null));
        fragments.add(MyOrderFragment.newInstance(Integer.valueOf(0)));
        fragments.add(MyOrderFragment.newInstance(Integer.valueOf(6)));
        fragments.add(MyOrderFragment.newInstance(Integer.valueOf(7)));
        fragments.add(MyOrderFragment.newInstance(Integer.valueOf(8)));

        mBinding.tlOrder.setViewPager(mBinding.vpOrder, titleArray, this, fragments);

        // order_state selects a tab index, not an API status: passing 4 opens the 待评价 tab, whose
        // fragment filters on status 8, and a missing extra opens All.
        mBinding.tlOrder.setCurrentTab(getIntent().getIntExtra("order_state", 0));


    }



    @Override
    protected void initData() {

    }


}
