/*
 * Helpers for the status bar: reading its height from the platform's dimension resource, tinting
 * it with a chosen alpha, and pushing a view down by that height.
 */
package com.welvenor.baselibrary.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class BarUtils {

    public static int getStatusBarHeight(View view) {
        int id = view.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // An id of 0 means the resource was not found, and the height is then taken as 0.
        return id > 0 ? view.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarAlpha(Activity activity, int alpha) {
        setStatusBarColor(activity, Color.BLACK, alpha);
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        // The color's own alpha is dropped in favour of the given one; alpha 128 with Color.RED
        // gives a half-transparent red.
        activity.getWindow().setStatusBarColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static void addMarginTopEqualStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Adds to the existing margin, so a second call pushes the view down again; views whose
        // params aren't margin params are left alone.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(view);
            view.setLayoutParams(params);
        }
    }
}
