/*
 * Shows one used or expired coupon row by formatting two fields of a coupon entity into a single
 * text view. setItem stores the entity, sets bit 0x1 and requests a rebind, and invalidateAll sets
 * 0x2. On either bit, executeBindings reads getJ and getTitle and writes them through the
 * format_coupon_title string. tvState is exposed by id and has no binding here.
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
import com.welvenor.baigelimall.data.entity.CouponEntity;

/**
 * Binding for item_invalidation_coupon, a row of a used or expired coupon: the amount and title are
 * bound, tvState is set by the list.
 */
public class ItemInvalidationCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // tv_state is found by id at slot 2, while the root and the text view at slots 0 and 1
        // come from binding tags.
        sViewsWithIds.put(R.id.tv_state, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final TextView tvState;
    @Nullable
    private CouponEntity mItem;
    // 0x1 item, 0x2 full invalidate
    private long mDirtyFlags = -1L;

    public ItemInvalidationCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the root, the title text view and tvState.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Only tag-found views have their tag cleared; tvState keeps its own.
        this.mboundView1.setTag(null);
        this.tvState = (TextView) bindings[2];
        setRootTag(root);
        // Forces the first pass so mboundView1 is written even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full invalidate is 0x2 here because item is the only variable.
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
        // Only id 9 is handled; a value that is not a CouponEntity throws ClassCastException at
        // the cast.
        if (9 == variableId) {
            setItem((CouponEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CouponEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            // OR under the lock keeps the bit even if a pass is reading the flags at the same
            // time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public CouponEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields were registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags together; a later setItem re-marks 0x1 and asks for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponEntity item = mItem;
        // 0x3 means item or full invalidate, and these are the only bits ever set, so any pending
        // state rebuilds the text.
        if ((dirtyFlags & 0x3L) != 0) {
            String itemJ = null;
            String itemTitle = null;
            // With a null item both arguments stay null, and the format call below still runs with
            // them.
            if (item != null) {
                itemJ = item.getJ();
                itemTitle = item.getTitle();
            }
            // Both values feed one format resource, which is looked up on mboundView1's own
            // resources.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1.getResources().getString(R.string.format_coupon_title, itemJ, itemTitle));
        }
    }

    @NonNull
    public static ItemInvalidationCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvalidationCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemInvalidationCouponBinding>inflate(inflater, R.layout.item_invalidation_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemInvalidationCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvalidationCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_invalidation_coupon, null, false), bindingComponent);
    }

    @NonNull
    public static ItemInvalidationCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemInvalidationCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or null tag throws RuntimeException before a binding exists.
        if (!"layout/item_invalidation_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemInvalidationCouponBinding(bindingComponent, view);
    }
}
