package com.welvenor.baigelimall.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvenor.baigelimall.R;

/**
 * Tab row of the seckill time slots. Titles hold two lines (time, then state); the selected slot is
 * white on the theme colour.
 */
public class SecKillTabLayout extends SlidingTextTabLayout {

    public SecKillTabLayout(Context context) {
        super(context);
    }

    public SecKillTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentTab(int currentTab, boolean smoothScroll) {
        viewPager.setCurrentItem(currentTab, smoothScroll);
        updateTabs(currentTab);
    }

    @Override
    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? Color.WHITE : 0xFF333333);
        tab.setBackgroundColor(selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : Color.TRANSPARENT);
    }
}
