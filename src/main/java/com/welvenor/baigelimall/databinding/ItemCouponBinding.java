/*
 * Fills one coupon row from a CouponEntity. The value from getJ is passed through the format_money
 * string, the title is shown as it is, and the end time is passed through format_coupon_end_time.
 * setItem stores the entity, sets bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock and, when either bit is set, rewrites all three
 * texts together.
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

public class ItemCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private CouponEntity mItem;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four views: the root LinearLayout at index 0 and the three text views at indexes 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask in executeBindings, so the first pass writes all
                // three texts even if setItem was never called.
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
        // Only id 9 is known here; any other id leaves the binding unchanged and returns false,
        // and a non-CouponEntity value fails the cast.
        if (9 == variableId) {
            setItem((CouponEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CouponEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORing keeps any bit already pending, such as 0x2 from the constructor, so both are
            // seen by the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners observing this binding hear that variable 9 changed; the view update itself
        // waits for the rebind requested next.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public CouponEntity getItem() {
        return mItem;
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
            // Flags are read and zeroed as one step under the lock, so a setItem arriving mid-pass
            // schedules a further pass.
            mDirtyFlags = 0;
        }
        CouponEntity item = mItem;
        String itemJ = null;
        String itemTitle = null;
        String itemEndTime = null;
        // Example: flags 0x1 give 0x1 & 0x3 = 0x1, so all three texts are rewritten; there is no
        // per-field mask, so one change refreshes every view.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item all three locals stay null; the two formatted strings are still
            // built with null arguments, while the title view gets null text.
            if (item != null) {
                // read item.j
                itemJ = item.getJ();
                // read item.title
                itemTitle = item.getTitle();
                // read item.end_time
                itemEndTime = item.getEnd_time();
            }
            // Resources come from the target view itself, and getString substitutes itemJ into
            // format_money.
            TextViewBindingAdapter.setText(this.mboundView1, mboundView1.getResources().getString(R.string.format_money, itemJ));
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            // The end time is substituted into format_coupon_end_time the same way, with the
            // view's own resources.
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3.getResources().getString(R.string.format_coupon_end_time, itemEndTime));
        }
    }

    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemCouponBinding>inflate(inflater, R.layout.item_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_coupon, null, false), bindingComponent);
    }
    @NonNull
    public static ItemCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/item_coupon_0 is accepted; anything else throws a
        // RuntimeException.
        if (!"layout/item_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCouponBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
