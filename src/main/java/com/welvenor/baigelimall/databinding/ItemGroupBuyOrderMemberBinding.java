/*
 * Binds one avatar ImageView to a string item, which is passed to
 * ImageViewBindingGlide.imageCircleLoad. setItem records the string, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets 0x2. executeBindings reloads the image whenever either bit is
 * taken. The layout's only view is its root, found by binding tag.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

/**
 * Binding for item_group_buy_order_member: one group member avatar (item is its url).
 */
public class ItemGroupBuyOrderMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id; the single view comes from its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ImageView mboundView0;
    @Nullable
    private String mItem;
    // 0x1 item, 0x2 full invalidate
    private long mDirtyFlags = -1L;

    public ItemGroupBuyOrderMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, holding the root ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full invalidate makes the first pass call the loader, with a null item if none has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidate is 0x2 here, not 0x4, because this binding has only one variable.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; other ids return false, and a non-String value for 9 throws
        // ClassCastException.
        if (9 == variableId) {
            setItem((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable String Item) {
        this.mItem = Item;
        synchronized (this) {
            // The lock pairs with the read-and-clear in executeBindings, so a value set during a
            // pass triggers another pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public String getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears the flags together under the lock.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String item = mItem;
        // 0x3 covers item (0x1) and full invalidate (0x2); these are the only bits set after
        // construction, so any pending state passes.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingGlide.imageCircleLoad(this.mboundView0, item);
        }
    }

    @NonNull
    public static ItemGroupBuyOrderMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyOrderMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGroupBuyOrderMemberBinding>inflate(inflater, R.layout.item_group_buy_order_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGroupBuyOrderMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyOrderMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_group_buy_order_member, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGroupBuyOrderMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyOrderMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or one with no tag, throws before the binding is
        // constructed.
        if (!"layout/item_group_buy_order_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupBuyOrderMemberBinding(bindingComponent, view);
    }
}
