/*
 * Shows a row of text tabs in a horizontal scroller and keeps it in step with a ViewPager.
 * setViewPager gives the pager a fragment adapter over the given lists, moves the page listener to
 * that pager and builds one TextView per title. Page changes reach updateTabs through the
 * listener. updateTabs restyles every tab through the overridable styleTab, then scrolls the
 * selected tab toward the centre. setViewPager must run before setCurrentTab, which uses the
 * stored pager.
 */
package com.welvenor.baigelimall.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;

import java.util.ArrayList;

/**
 * Horizontally scrolling row of title tabs bound to a ViewPager: tapping a title shows its page, and
 * the selected title follows the pager. Tabs share any spare width.
 */
public class SlidingTextTabLayout extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    protected ViewPager viewPager;
    /**
     * Kept in a field so the same instance can be removed from a previous pager when a new one is
     * bound.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            updateTabs(position);
        }
    };

    public SlidingTextTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTextTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With fill-viewport, a row narrower than the scroller is stretched to its width, so the
        // weighted tabs can share the spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows fragments[i] under titles[i], using the activity's fragment manager. */
    public void setViewPager(ViewPager vp, final String[] titles, FragmentActivity fa, final ArrayList<Fragment> fragments) {
        // Detaches from the previously bound pager first, so its page changes no longer restyle
        // these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = vp;
        // titles and fragments are read by index, so titles must have at least as many entries as
        // fragments.
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vp.addOnPageChangeListener(pageListener);

        // Rebinding rebuilds the row from scratch instead of appending to the old tabs.
        tabsContainer.removeAllViews();
        // 12 dp in pixels, for example 24 px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            // A final copy of the index, so each click listener keeps the position of its own tab.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Weight 1 on every tab splits any leftover width evenly once the wrapped widths are
            // laid out.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        // Styles the row for the page the pager already shows, which may not be page 0.
        updateTabs(vp.getCurrentItem());
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) tabsContainer.getChildAt(tab);
    }

    /**
     * Styles the tabs directly as well, because the page listener fires only when the page
     * actually changes.
     */
    public void setCurrentTab(int currentTab) {
        viewPager.setCurrentItem(currentTab);
        updateTabs(currentTab);
    }

    /** Colours a tab as selected or not. */
    protected void styleTab(TextView tab, boolean selected) {
        tab.setTextColor(selected ? ContextCompat.getColor(getContext(), R.color.colorPrimary) : 0xFF333333);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    /**
     * selected is the page index. Every tab is restyled, so exactly one tab shows as selected when
     * the index is in range.
     */
    protected void updateTabs(int selected) {
        for (int i = 0; i < getTabCount(); i++) {
            styleTab(getTitleView(i), i == selected);
        }
        // getChildAt returns null for an index outside the row, and then no scroll is made.
        final View tab = tabsContainer.getChildAt(selected);
        if (tab != null) {
            // Posted, so the scroll runs after layout has given the new tabs their positions and
            // widths.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the tab. Left 600, tab width 200 and view width 1000 give 600 -
                    // (1000 - 200) / 2 = 200. The scroll view clamps targets below 0 for the first
                    // tabs.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
