/*
 * Binds the share dialog's layout. It finds the root LinearLayout and the three TextViews by id
 * once and exposes the text views as fields. The static table maps each view id to a slot in the
 * array that mapBindings fills; slot 0 is the root. The layout declares no variables, so the dirty
 * flags only mark the binding stale on creation and are cleared when executeBindings runs. The
 * static inflate methods either let DataBindingUtil inflate and bind, or inflate the layout
 * detached and pass it to bind, which checks the root's layout tag first.
 */
package com.welvenor.baselibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.modlogin.R;

public class BaselibDialogShareLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 3 follow the root's slot 0, so mapBindings is told to fill 4 entries; a new
        // id here must take the next slot and raise that count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_wechat, 1);
        sViewsWithIds.put(R.id.tv_moments, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvWechat;
    @NonNull
    public final TextView tvMoments;
    @NonNull
    public final TextView tvCancel;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaselibDialogShareLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree under root and fills the slot of each view listed in
        // sViewsWithIds, plus slot 0 for the root itself.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done; bind checks that tag only before
        // construction.
        this.mboundView0.setTag(null);
        this.tvWechat = (TextView) bindings[1];
        this.tvMoments = (TextView) bindings[2];
        this.tvCancel = (TextView) bindings[3];
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 exists because no variables are declared; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until executeBindings has reset the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock; there is nothing to write to the
            // views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BaselibDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<BaselibDialogShareLayoutBinding>inflate(inflater, R.layout.baselib_dialog_share_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaselibDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibDialogShareLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, and then
        // binds it through the tag check.
        return bind(inflater.inflate(R.layout.baselib_dialog_share_layout, null, false), bindingComponent);
    }
    @NonNull
    public static BaselibDialogShareLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibDialogShareLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from baselib_dialog_share_layout; any other view throws
        // instead of being cast into the wrong fields.
        if (!"layout/baselib_dialog_share_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaselibDialogShareLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
