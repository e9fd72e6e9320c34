/*
 * Decides for each gesture whether the banner or its scrolling parent handles the touch, using the
 * start point saved on ACTION_DOWN. Every event is still passed on to the banner itself.
 */
package com.welvenor.baigelimall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.bigkoo.convenientbanner.ConvenientBanner;

/**
 * Banner of image URLs for vertical lists: a mostly horizontal drag stays with the banner, a mostly
 * vertical one goes back to the scrolling parent.
 */
public class MyConvenientBanner extends ConvenientBanner<String> {

    private float downX;
    private float downY;

    public MyConvenientBanner(Context context) {
        super(context);
    }

    public MyConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ViewParent parent = getParent();
        if (parent != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    // Each gesture begins owned by the banner, so the parent cannot take a
                    // horizontal swipe.
                    parent.requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The vertical distance must be strictly greater than the horizontal one: 5
                    // right and 12 down hands the gesture back, while a tie keeps it. Once
                    // released, it is not reclaimed during that gesture.
                    if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
