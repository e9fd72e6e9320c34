/*
 * Hosts two CommentFragment pages for one item in a tabbed pager labelled "全部" and "有图". They are
 * built from the "item_id" extra with types "0" and "1". setTitleCount lets a page append its
 * count to its tab label: type "0" updates tab 0 and any other non-empty type updates tab 1.
 */
package com.welvenor.baigelimall.ui.category.comment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityViewPagerBinding;
import com.welvenor.baselibrary.ui.BaseActivity;

import java.util.ArrayList;

public class CommentAllActivity extends BaseActivity<ActivityViewPagerBinding> {

    @Override
    protected int getContentView() {
        return R.layout.activity_view_pager;
    }

    @Override
    protected void initUI() {

        getTvTitle().setText("全部评价");

        ArrayList<Fragment> fragmentList = new ArrayList<>();

        String item_id = getIntent().getStringExtra("item_id");
        fragmentList.add(CommentFragment.newInstance(item_id, "0"));
        fragmentList.add(CommentFragment.newInstance(item_id, "1"));

        mBinding.tlTitle.setViewPager(mBinding.vpContent, new String[]{"全部", "有图"},
                this, fragmentList);
    }

    @Override
    protected void initData() {

    }


    /**
     * Example: setTitleCount("1", 12) sets tab 1 to "有图（12）". A null or empty type leaves both
     * tabs unchanged.
     */
    public void setTitleCount(String type, int count) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("0")) {
                mBinding.tlTitle.getTitleView(0).setText("全部（" + count + "）");
            } else {
                mBinding.tlTitle.getTitleView(1).setText("有图（" + count + "）");
            }
        }
    }

}
