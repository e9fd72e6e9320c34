/*
 * Wraps one data-bound row and makes its root view send taps to doClick, which is empty here so
 * that subclasses can fill it in.
 */
package com.welvenor.baselibrary.ui;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.welvenor.baselibrary.BR;

/**
 * A row holder: binds the row's item, position and itself as the click listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private final ViewDataBinding binding;
    public int position;

    public BaseViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        binding.getRoot().setOnClickListener(this);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    public void bindData(Object item) {
        // A row layout that declares none of these variables just refuses them, since setVariable
        // then returns false.
        binding.setVariable(BR.item, item);
        binding.setVariable(BR.position, position);
        binding.setVariable(BR.doClick, this);
        // Applies the values now, so a recycled row shows its new item before it is next drawn.
        binding.executePendingBindings();
    }

    @Override
    public void onClick(View view) {
        doClick(view);
    }

    public void doClick(View view) {
    }
}
