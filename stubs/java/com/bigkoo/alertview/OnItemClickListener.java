// Stands in for AlertView's click listener (com.bigkoo:alertview): position -1 is the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
