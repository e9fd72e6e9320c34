/*
 * Shows a claimable coupon: the title goes to one text view, and tvGet shows one of two fixed
 * labels chosen by the entity's is_get value. tvGet also carries the click listener. The setters
 * set bit 0x1 for item and 0x2 for doClick, and invalidateAll sets 0x4. executeBindings applies
 * text under mask 0x5 and the listener under mask 0x6, so changing one variable leaves the other's
 * views untouched.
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

public class ItemCouponGetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All three views are found by their binding tags, so no id table is kept.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final TextView tvGet;
    // variables
    @Nullable
    private CouponEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCouponGetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three views: tvGet is at index 1 and the title view at index 2, so the field order
        // differs from the array order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvGet = (TextView) bindings[1];
        this.tvGet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 sits inside both masks 0x5 and 0x6, so the first pass sets the label, the
                // title and the listener.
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
        // Maps id 9 to setItem and id 4 to setDoClick; any other id returns false, and a value of
        // the wrong type fails its cast.
        if (9 == variableId) {
            setItem((CouponEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CouponEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks only the item bit; the listener on tvGet is not reassigned for this change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public CouponEntity getItem() {
        return mItem;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            // Marks only the listener bit; the label and title are not recomputed for this change.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock keeps a concurrent setter's bit for the
            // following pass.
            mDirtyFlags = 0;
        }
        CouponEntity item = mItem;
        View.OnClickListener doClick = mDoClick;
        // itemIsGet starts at 0, so a null item also gets the first label, the one for a coupon
        // not yet claimed.
        int itemIsGet = 0;
        String getText = null;
        String itemTitle = null;
        // Example: an item with is_get 1 gives the second label, and any nonzero value does the
        // same; is_get 0, or no item at all, gives the first label.
        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                itemIsGet = item.getIs_get();
                itemTitle = item.getTitle();
            }
            // is_get 0 means not yet claimed
            getText = itemIsGet == 0 ? "立即领取" : "已领取";
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only tvGet receives the listener from this binding; the root and the title view get
            // none, and a null listener removes a previous one.
            this.tvGet.setOnClickListener(doClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // tvGet's text and the title are written together, so the label and title always come
            // from the same item.
            TextViewBindingAdapter.setText(this.tvGet, getText);
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
        }
    }

    @NonNull
    public static ItemCouponGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCouponGetBinding>inflate(inflater, R.layout.item_coupon_get, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCouponGetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponGetBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_coupon_get, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCouponGetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponGetBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is not layout/item_coupon_get_0 makes bind throw a RuntimeException.
        if (!"layout/item_coupon_get_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCouponGetBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): null
    flag mapping end*/
}
