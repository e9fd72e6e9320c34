/*
 * A subclass of XRecyclerView that adds nothing; its three constructors pass straight to the
 * parent, and the two-argument one serves layout inflation.
 */
package com.welvenor.baselibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The pull-to-refresh / load-more list the project's layouts name.
 */
public class FRecyclerView extends XRecyclerView {

    public FRecyclerView(Context context) {
        super(context);
    }

    public FRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
