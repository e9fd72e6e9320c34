package com.welvenor.baigelimall.ui.shop;

import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityShoppingBinding;
import com.welvenor.baselibrary.ui.BaseActivity;

/**
 * 购物车 as a screen of its own, opened from the goods pages.
 */
public class ShoppingActivity extends BaseActivity<ActivityShoppingBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping;
    }

    @Override
    protected void initUI() {
        // The cart fragment brings its own top bar with a back button, so the screen's title bar is
        // hidden.
        mBinding.includeTitle.getRoot().setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, ShopFragment.newInstance(true), ShopFragment.TAG)
                .commitAllowingStateLoss();
    }

    @Override
    protected void initData() {

    }
}
