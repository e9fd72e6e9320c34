package com.welvenor.baselibrary.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Margin setters for the binding classes. Values are pixels. A view whose layout params carry no
 * margins is left alone.
 */
public class MarginTopBindingAdapter {

    public static void setMarginLeft(View view, float margin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = Math.round(margin);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginRight(View view, float margin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).rightMargin = Math.round(margin);
            view.setLayoutParams(lp);
        }
    }
}
