/*
 * Switches the main content between four tab fragments as the radio group changes and as
 * SwitchTabEvent posts arrive. initUI registers with EventBus and wires the radio group, initData
 * shows the checked tab and loads the app config, and onDestroy unregisters. showTab hides every
 * fragment in the content container, then shows the one for the chosen tab, creating it through
 * newTab when the manager has none under that tag.
 */
package com.welvenor.baigelimall.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityMainBinding;
import com.welvenor.baigelimall.ui.category.CategoryFragment;
import com.welvenor.baigelimall.ui.home.HomeFragment;
import com.welvenor.baigelimall.ui.mine.MineFragment;
import com.welvenor.baigelimall.ui.shop.ShopFragment;
import com.welvenor.baselibrary.data.api.CommonApi;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.cache.AppConfigCache;
import com.welvenor.baselibrary.data.event.SwitchTabEvent;
import com.welvenor.baselibrary.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen: the home, category, cart and mine tabs, each fragment kept under its TAG.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void initUI() {
        // Registration here pairs with the unregister in onDestroy, so events stop reaching a
        // destroyed activity.
        EventBus.getDefault().register(this);
        mBinding.rgTab.setOnCheckedChangeListener((group, checkedId) -> showTab(checkedId));
    }

    @Override
    protected void initData() {
        // With no button checked the id is -1, which matches no tab id and shows home.
        showTab(mBinding.rgTab.getCheckedRadioButtonId());
        // Fills AppConfigCache (customer service phone); on failure the cached one stays.
        RetrofitApiFactory.createApi(CommonApi.class).getAppConfig(0).compose(RxSchedulers.compose())
                .subscribe(data -> {
                    // The cache is written only for errcode 0 with non-null data.
                    if (data.getErrcode() == 0 && data.getData() != null) {
                        AppConfigCache.put(data.getData());
                    }
                }, error -> { });
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no tab switch arrives while the activity is torn
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchTab(SwitchTabEvent event) {
        // check fires the listener set in initUI when the checked id changes, so an event switches
        // tabs through the same showTab path as a tap.
        mBinding.rgTab.check(event.getTabId());
    }

    private void showTab(int tabId) {
        // Any id other than category, shop or mine maps to the home tag.
        String tag = tabId == R.id.rb_category ? CategoryFragment.TAG
                : tabId == R.id.rb_shop ? ShopFragment.TAG
                : tabId == R.id.rb_mine ? MineFragment.TAG : HomeFragment.TAG;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (Fragment fragment : manager.getFragments()) {
            // The home tab's pages live in this manager too; hiding them would blank the home tab.
            if (fragment.getId() == R.id.fl_content) {
                transaction.hide(fragment);
            }
        }
        // Each tab fragment is added under its tag, so this finds one created by an earlier visit.
        Fragment fragment = manager.findFragmentByTag(tag);
        // Logged out, the cart is built anew, as before any login: no old rows, and it asks for a login.
        if (fragment != null && ShopFragment.TAG.equals(tag) && TextUtils.isEmpty(AccessTokenCache.get().getToken())) {
            transaction.remove(fragment);
            fragment = null;
        }
        if (fragment == null) {
            // Added under the tag so the next findFragmentByTag reuses it instead of creating
            // another.
            transaction.add(R.id.fl_content, newTab(tag), tag);
        } else {
            transaction.show(fragment);
        }
        // Allows committing after the state is saved, for example on an event arriving late, at
        // the cost of the change being lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    private Fragment newTab(String tag) {
        if (CategoryFragment.TAG.equals(tag)) {
            return new CategoryFragment();
        } else if (ShopFragment.TAG.equals(tag)) {
            return ShopFragment.newInstance(false);
        } else if (MineFragment.TAG.equals(tag)) {
            return new MineFragment();
        }
        // Any tag not matched above, including HomeFragment.TAG, gives a new HomeFragment.
        return new HomeFragment();
    }
}
