/*
 * Binds the activity_safety_manager layout. The static tables sIncludes and sViewsWithIds tell
 * mapBindings which array slot receives each view, and the constructor then reads those same slots
 * into typed fields: a root LinearLayout, an included title-bar binding and four views with ids.
 * The mDirtyFlags bit mask is shared under the object's lock by invalidateAll,
 * onChangeIncludeTitle, hasPendingBindings and executeBindings. A binding pass takes a snapshot of
 * the flags, clears them and then forwards the pass to the title-bar binding.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivitySafetyManagerBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 holds one include, baselib_include_title_bar, whose binding is stored at
        // array index 1. The table is sized for all 6 binding slots.
        sIncludes =
                new IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[]{"baselib_include_title_bar"},
                new int[]{1},
                new int[]{R.layout.baselib_include_title_bar});
        // Each view id maps to a fixed index in the bindings array. The constructor's casts read
        // these same indices, so changing one side without the other casts the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_update_pwd, 2);
        sViewsWithIds.put(R.id.rl_bind_wechat, 3);
        sViewsWithIds.put(R.id.iv_bind_status, 4);
        sViewsWithIds.put(R.id.tv_bind_status, 5);
    }

    // views
    @Nullable
    public final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    public final ImageView ivBindStatus;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlBindWechat;
    @NonNull
    public final TextView tvBindStatus;
    @NonNull
    public final TextView tvUpdatePwd;
    /**
     * Starts with every bit set. The constructor's final invalidateAll call replaces this value
     * with 2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySafetyManagerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange routes to the
        // title-bar include.
        super(bindingComponent, root, 1);
        // There are 6 slots: 1 root, 1 include and 4 views with ids. For example, tv_update_pwd
        // lands at index 2 and tv_bind_status at index 5.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        // Makes this binding the include's container, so a rebind requested by the title bar goes
        // through this binding.
        setContainedBinding(this.includeTitle);
        this.ivBindStatus = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root. setRootTag then attaches this binding to the root
        // view, so the view can be mapped back to its binding.
        this.mboundView0.setTag(null);
        this.rlBindWechat = (RelativeLayout) bindings[3];
        this.tvBindStatus = (TextView) bindings[5];
        this.tvUpdatePwd = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivitySafetyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafetyManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafetyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the view through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.activity_safety_manager, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySafetyManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySafetyManagerBinding) android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_safety_manager, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySafetyManagerBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySafetyManagerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries the expected tag. Any other tag, including
        // null, throws before the constructor casts anything.
        if (!"layout/activity_safety_manager_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySafetyManagerBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so an earlier 0x1 from the include is replaced by this
            // full-refresh bit.
            mDirtyFlags = 2;
        }
        // The include is invalidated as well, so the title bar refreshes in the same pass.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title-bar include, is handled here. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((BaselibIncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(BaselibIncludeTitleBarBinding IncludeTitle, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1 and returns true. A change to a single
        // property returns false.
        if (fieldId == com.welvenor.baigelimall.BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a flag set after this point schedules a new
            // pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are held. Every id is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
