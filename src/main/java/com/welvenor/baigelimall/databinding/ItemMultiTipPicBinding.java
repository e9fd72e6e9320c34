/*
 * Binds a photo cell whose RelativeLayout root holds an ImageView and a LinearLayout, and routes
 * one click listener to both of them. A listener passed through setVariable or setDoClick is
 * stored, bit 0x1 is raised under the lock, and a rebind is requested. On the next pass
 * executeBindings hands the same listener to both views whenever that bit or the full-refresh bit
 * 0x2 is present. The static inflate and bind helpers build the binding only for a root that
 * carries this layout's tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvenor.baigelimall.R;

public class ItemMultiTipPicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final ImageView ivPic;
    @NonNull
    public final LinearLayout llPhoto;
    // variables
    @Nullable
    private android.view.View.OnClickListener mDoClick;

    public ItemMultiTipPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are filled from the layout's binding tags, since no id map is given: root 0,
        // ivPic 1 and llPhoto 2. Each tag is cleared after lookup.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPic = (ImageView) bindings[1];
        this.ivPic.setTag(null);
        this.llPhoto = (LinearLayout) bindings[2];
        this.llPhoto.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit remains, and that alone is enough for executeBindings
                // to reassign both listeners.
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
        // Any id other than this one returns false. A non-listener value fails the cast, while
        // null is accepted and stored.
        if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            // The bit is raised inside the lock before notifyPropertyChanged and requestRebind, so
            // the pass those calls lead to sees the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getDoClick() {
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
        android.view.View.OnClickListener doClick = mDoClick;
        // Both views share one listener, so a tap on the image or on the photo row reaches the
        // same handler. Example: a mask of 0x1 or 0x2 ANDed with 0x3 is nonzero, so both
        // assignments run together, including when mDoClick is null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivPic.setOnClickListener(doClick);
            this.llPhoto.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemMultiTipPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTipPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMultiTipPicBinding) DataBindingUtil.inflate(inflater, R.layout.item_multi_tip_pic, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMultiTipPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTipPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, so the tag check applies here too.
        return bind(inflater.inflate(R.layout.item_multi_tip_pic, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMultiTipPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMultiTipPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root tagged for any other layout is rejected with a RuntimeException naming the tag it
        // carries.
        if (!"layout/item_multi_tip_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMultiTipPicBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doClick
        flag 1 (0x2L): null
    flag mapping end*/
}
