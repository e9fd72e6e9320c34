/*
 * Callback for a click on a view inside a list item, with that item's position.
 */
package com.welvenor.baigelimall.widget;

import android.view.View;

public interface OnItemViewClickListener {
    void onViewClick(View view, int position);
}
