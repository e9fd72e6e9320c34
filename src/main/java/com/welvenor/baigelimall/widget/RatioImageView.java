/*
 * Lets ImageView measure as usual, then replaces the measured height with the width divided by
 * RATIO. The view keeps a 2.5:1 shape whatever height the parent offers.
 */
package com.welvenor.baigelimall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width at a fixed width/height ratio (category banner picture).
 */
public class RatioImageView extends ImageView {

    private static final float RATIO = 2.5f;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a width of 500 px gives a height of round(500 / 2.5) = 200 px.
        setMeasuredDimension(width, Math.round(width / RATIO));
    }
}
