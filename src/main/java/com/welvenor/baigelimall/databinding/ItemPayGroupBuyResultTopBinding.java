/*
 * Binds the top block of a group-buy payment result. One TextView shows the order's product_amount
 * formatted as money, and tvInvite and tvReadOrder share one click listener. setItem and
 * setDoClick each store their value, raise their bit in mDirtyFlags and request a rebind.
 * executeBindings recomputes the amount text only for the item bit or a full refresh, and
 * reattaches listeners only for the listener bit or a full refresh.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baselibrary.utils.FloatUtils;

public class ItemPayGroupBuyResultTopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is found by id; all four come from binding tags, so the constructor clears each
     * one's tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvReadOrder;
    // variables
    @Nullable
    private OrderDetailEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPayGroupBuyResultTopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 1 is the amount text, slot 2 is tvReadOrder and slot 3 is tvInvite; the fields
        // below are not assigned in slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvInvite = (TextView) bindings[3];
        this.tvInvite.setTag(null);
        this.tvReadOrder = (TextView) bindings[2];
        this.tvReadOrder.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the amount text and listeners are set even before any
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, and it is present in both masks, 0x5 and 0x6.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 matches setItem's notification and 4 matches setDoClick's; any other id is rejected
        // with false.
        if (9 == variableId) {
            setItem((OrderDetailEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OrderDetailEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: a new OrderDetailEntity sets 0x1; 0x1 & 0x5 is 1, so the amount is redrawn,
            // while 0x1 & 0x6 is 0, so the listeners are left as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public OrderDetailEntity getItem() {
        return mItem;
    }
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registered 0 observable fields, so changes inside the entity are not seen
        // until setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the setters' lock, so a concurrent setter's bit is
            // either taken now or kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderDetailEntity item = mItem;
        View.OnClickListener doClick = mDoClick;
        double itemProductAmount = 0.0;
        java.lang.String amountText = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves itemProductAmount at 0.0, so the text is rebuilt from zero
                // rather than keeping the previous amount.
                if (item != null) {
                    // read item.product_amount (the host sets it to the amount just paid)
                    itemProductAmount = item.getProduct_amount();
                }
                // Rebuilt only when the item bit or the full-refresh bit is set; changing the
                // amount inside the same entity shows nothing until setItem runs again.
                amountText = FloatUtils.formatMoney(itemProductAmount);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, amountText);
        }
        // Mask 0x6 is the doClick bit or the full-refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {

            // Both buttons get the same listener; only the View passed to onClick separates an
            // invite click from a read-order click.
            this.tvInvite.setOnClickListener(doClick);
            this.tvReadOrder.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemPayGroupBuyResultTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayGroupBuyResultTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root if asked, and returns the
        // binding it made for the view.
        return (ItemPayGroupBuyResultTopBinding)DataBindingUtil.<ItemPayGroupBuyResultTopBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_pay_group_buy_result_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPayGroupBuyResultTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayGroupBuyResultTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view and hands the view to bind, which checks its tag.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_pay_group_buy_result_top, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPayGroupBuyResultTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayGroupBuyResultTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException before the constructor casts the
        // slots.
        if (!"layout/item_pay_group_buy_result_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPayGroupBuyResultTopBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): null
    flag mapping end*/
}
