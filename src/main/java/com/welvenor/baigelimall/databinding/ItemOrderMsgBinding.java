/*
 * Wraps one inflated order message row, binding an OrderListEntity whose status text goes into
 * tvMsgHint. The goods list view rvGoods is found by id and exposed for the caller to fill.
 * setItem stores the entity, sets bit 0x1 in mDirtyFlags under the lock and requests a rebind.
 * executeBindings then takes and clears the bits, calls statusString on the item and sets the
 * result as the hint text.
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

import com.welvenor.baigelimall.R;

public class ItemOrderMsgBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the goods list is found by id, in slot 2. The root is slot 0 and the hint text view is
     * slot 1.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_goods, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.welvenor.baigelimall.widget.MyRecyclerView rvGoods;
    @NonNull
    public final android.widget.TextView tvMsgHint;
    // variables
    @Nullable
    private com.welvenor.baigelimall.data.entity.order.OrderListEntity mItem;

    public ItemOrderMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 3 reaches slot 2. The root and hint view have their tags cleared after
        // capture; the list view's tag is kept.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvGoods = (com.welvenor.baigelimall.widget.MyRecyclerView) bindings[2];
        this.tvMsgHint = (android.widget.TextView) bindings[1];
        this.tvMsgHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and falls inside the 0x3 mask, so the hint text
                // is set on the first pass even before any item arrives.
                mDirtyFlags = 0x2L;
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
        // Id 9 is the only variable id this layout accepts. Anything else returns false, and a
        // non-entity value for id 9 fails the cast.
        if (9 == variableId) {
            setItem((com.welvenor.baigelimall.data.entity.order.OrderListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.welvenor.baigelimall.data.entity.order.OrderListEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // The OR keeps a waiting all-views bit, so both bits are cleared together on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.welvenor.baigelimall.data.entity.order.OrderListEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of the item is observed, so later changes inside the same entity are not picked
        // up until setItem or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are cleared under the lock before mItem is read, so an item set mid-pass marks
            // 0x1 again and is applied on the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvenor.baigelimall.data.entity.order.OrderListEntity item = mItem;
        java.lang.String itemStatusString = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item, itemStatusString stays null and the hint view is given null
                // text instead of calling statusString.
                if (item != null) {
                    // read item.statusString()
                    itemStatusString = item.statusString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvMsgHint, itemStatusString);
        }
    }

    @NonNull
    public static ItemOrderMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderMsgBinding) DataBindingUtil.inflate(inflater, R.layout.item_order_msg, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemOrderMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.item_order_msg, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag does not name this layout is rejected before the constructor casts its
        // slots.
        if (!"layout/item_order_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderMsgBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
