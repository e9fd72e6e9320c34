/*
 * Binds the dialog_fragment_get_coupon layout: a root LinearLayout, a close ImageView and a coupon
 * RecyclerView, plus one variable, a click listener. setDoClick or setVariable stores the
 * listener, sets its dirty bit and requests a rebind. executeBindings then applies the listener to
 * the close icon when that bit or the full-invalidation bit is set. The RecyclerView is only
 * exposed as a reference and gets nothing from the binding. Flag updates synchronize on the
 * instance.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;

public class DialogFragmentGetCouponBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null for includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // iv_close takes slot 1 and rv_coupon slot 2, with the root at 0, which gives an array
        // size of 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.rv_coupon, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView rvCoupon;
    // variables
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogFragmentGetCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Views with binding expressions get their tags cleared; rvCoupon has none and keeps its
        // tag untouched.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.ivClose = (ImageView) bindings[1];
        this.ivClose.setTag(null);
        this.rvCoupon = (RecyclerView) bindings[2];
        setRootTag(root);
        // Starts with a full invalidation so the first execution applies the listener even if
        // setDoClick is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidation flag; bit 0x1 belongs to doClick.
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
        // Id 4 is the one routed to setDoClick and announced in notifyPropertyChanged; any other
        // id returns false.
        if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the flag is set, so a pass triggered by the flag sees the new
     * listener. notifyPropertyChanged(4) informs property observers, and requestRebind schedules
     * executeBindings. A null listener is stored as-is and later applied, removing any click
     * handling on the close icon.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        View.OnClickListener doClick = mDoClick;
        // Mask 0x3 covers both bits. After only setDoClick the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the listener is set. After invalidateAll they are 0x2, and 0x2 & 0x3 = 2, so it is
        // set again.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivClose.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static DialogFragmentGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogFragmentGetCouponBinding>inflate(inflater, R.layout.dialog_fragment_get_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFragmentGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentGetCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and validates through bind.
        return bind(inflater.inflate(R.layout.dialog_fragment_get_coupon, null, false), bindingComponent);
    }
    @NonNull
    public static DialogFragmentGetCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentGetCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag other than this layout's marker, or a null one, causes a RuntimeException.
        if (!"layout/dialog_fragment_get_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentGetCouponBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): doClick
        flag 1 (0x2L): null
    flag mapping end*/
}
