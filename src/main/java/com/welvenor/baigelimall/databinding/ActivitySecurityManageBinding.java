/*
 * Binds the activity_security_manage layout. mapBindings fills five slots: the root LinearLayout,
 * an included title-bar binding, a LinearLayout and two TextViews. The constructor reads each slot
 * by a fixed index. A click listener can be held through setVariable or setDoClick. Rebinding runs
 * through mDirtyFlags under the object's lock. invalidateAll sets the flags, and
 * hasPendingBindings reads them. executeBindings clears them and then forwards to the title-bar
 * binding.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivitySecurityManageBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Declares the single include in the root, slot 0: baselib_include_title_bar, bound into
        // index 1.
        sIncludes =
                new IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"baselib_include_title_bar"},
                new int[]{1},
                new int[]{R.layout.baselib_include_title_bar});
        // Fixed id-to-index map. tv_change_password goes to 2, ll_wechat to 3 and tv_account to 4,
        // and the constructor's casts depend on exactly these positions.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_change_password, 2);
        sViewsWithIds.put(R.id.ll_wechat, 3);
        sViewsWithIds.put(R.id.tv_account, 4);
    }

    // views
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llWechat;
    /**
     * Title-bar binding from the include. The invalidate, pending-check and execute methods all
     * call into it.
     */
    @Nullable
    private final BaselibIncludeTitleBarBinding mboundView0;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvChangePassword;
    // variables
    @Nullable
    private android.view.View.OnClickListener mDoClick;
    /**
     * All bits are set until invalidateAll, called at the end of the constructor, assigns 2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySecurityManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are observed, and onFieldChange below returns false for every id.
        super(bindingComponent, root, 0);
        // There are 5 slots: 1 root, 1 include and 3 views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llContent = (LinearLayout) bindings[0];
        // Drops the layout tag from the root before setRootTag links the root to this binding.
        this.llContent.setTag(null);
        this.llWechat = (LinearLayout) bindings[3];
        this.mboundView0 = (BaselibIncludeTitleBarBinding) bindings[1];
        // Makes this binding the include's container, so rebinds requested by the title bar are
        // routed through it.
        setContainedBinding(this.mboundView0);
        this.tvAccount = (TextView) bindings[4];
        this.tvChangePassword = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivitySecurityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecurityManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecurityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates the view through bind.
        return bind(inflater.inflate(R.layout.activity_security_manage, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySecurityManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySecurityManageBinding) android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_security_manage, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySecurityManageBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecurityManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The expected tag is present only on a root from this layout. A mismatched or null tag
        // throws a RuntimeException that names the tag.
        if (!"layout/activity_security_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySecurityManageBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-refresh bit 0x2 by assignment, replacing whatever was pending.
            mDirtyFlags = 2;
        }
        // Invalidates the title bar too, so both bindings refresh in one pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true if this binding has dirty bits or the included title bar is still
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is recognized. It is cast to OnClickListener, which throws for any other type.
        // All other ids return false.
        if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Keeps the listener for getDoClick without marking anything dirty.
     */
    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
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
        synchronized (this) {
            // Reading and zeroing together under the lock means a flag raised later triggers a new
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings.
        executeBindingsOn(mboundView0);
    }

}
