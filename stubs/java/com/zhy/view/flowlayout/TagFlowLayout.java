// Stands in for TagFlowLayout (com.zhy:flowlayout-lib): a FlowLayout of adapter tags with single selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Tapping a tag makes it the only selected one (View.setSelected, so tag backgrounds use
 * state_selected) and reports its position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private OnSelectListener onSelectListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        boolean selectedOne = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            T item = adapter.getItem(i);
            View tag = adapter.getView(this, i, item);
            boolean selected = !selectedOne && adapter.setSelected(i, item);
            selectedOne |= selected;
            tag.setSelected(selected);
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                }
            });
            addView(tag);
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * A second tap leaves the tag selected and at most one tag is ever selected, while the library
     * by default allows many and toggles a tapped tag off.
     */
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(Collections.singleton(position)));
        }
    }
}
