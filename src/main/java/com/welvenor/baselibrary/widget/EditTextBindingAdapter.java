package com.welvenor.baselibrary.widget;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Text style setter for the binding classes.
 */
public class EditTextBindingAdapter {

    public static void setTextBold(TextView textView, boolean bold) {
        textView.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
    }
}
