/*
 * Holds the adapter's rows in one private list and turns every change into a full
 * notifyDataSetChanged. onCreateViewHolder inflates the subclass's row layout through data binding
 * and wraps it in the subclass's holder. onBindViewHolder gives the holder its position and then
 * its item to bind.
 */
package com.welvenor.baselibrary.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over data-bound rows: subclasses give the row layout and the holder.
 */
public abstract class BaseRViewAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context context;
    private final ArrayList<T> items = new ArrayList<>();

    public BaseRViewAdapter(Context context) {
        this.context = context;
    }

    public abstract int layoutResId(int viewType);

    public abstract VH holderInstance(ViewDataBinding binding);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent is passed for layout params only; the RecyclerView attaches the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutResId(viewType), parent, false);
        return holderInstance(binding);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // Set first because bindData passes position into the row's bindings.
        holder.position = position;
        holder.bindData(getItem(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing; with 3 items, both getItem(3) and
        // getItem(-1) return null.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public List<T> getItems() {
        // Returns the live list, so changes made through it skip notifyDataSetChanged.
        return items;
    }

    public void setData(List<T> data) {
        // Copies the given rows, so later changes to the caller's list don't show; null leaves the
        // adapter empty.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void insert(int position, T item) {
        // position must lie from 0 to the current size, or ArrayList throws.
        items.add(position, item);
        notifyDataSetChanged();
    }

    public void insert(int position, List<T> data) {
        if (data != null) {
            // A null list changes nothing but the view is still refreshed.
            items.addAll(position, data);
        }
        notifyDataSetChanged();
    }

    public void remove(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
