/*
 * Binds the refund-success screen's layout: it maps the root LinearLayout, an included title-bar
 * binding and two text views, and holds no data variables of its own. Refreshes go through dirty
 * flags guarded by this object's lock: invalidateAll or a change reported by the included binding
 * marks work, and executeBindings clears the flags and then runs the included binding. The static
 * inflate and bind overloads all end in the constructor, which bind only reaches after checking
 * the root view's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityRefundApplySuccessBinding extends ViewDataBinding {
    /**
     * Four view slots are mapped: 0 is the root, 1 the included title bar, 2 the tip text and 3
     * the confirm text.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include sits directly under slot 0 (the root) and its binding is stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.tv_confirm, 3);
    }

    @Nullable
    public final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvTip;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityRefundApplySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed-field slot is reserved; onFieldChange receives the included title bar under
        // local field id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the layout tag keeps the root from being mapped again as a fresh layout.
        this.rootLayout.setTag(null);
        this.tvConfirm = (TextView) bindings[3];
        this.tvTip = (TextView) bindings[2];
        // Ties this binding to the root view so the data binding library can look it up from the
        // view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh; bit 0x1 is set only when the included binding reports
            // a change.
            mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh also redraws the title
        // bar.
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
        // Work still pending in the included title bar counts as pending here too.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables to hold, every id is reported as set and the value is not stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((BaselibIncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeTitle(BaselibIncludeTitleBarBinding IncludeTitle, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized (this) {
                    // Marks this binding dirty so the next executeBindings pass also runs the
                    // included binding.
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
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared in one locked step, so a change that arrives during the
            // pass sets them again for the next one.
            mDirtyFlags = 0;
        }
        // This layout binds no values itself, so the pass only forwards to the title bar.
        executeBindingsOn(includeTitle);
    }
    @NonNull
    public static ActivityRefundApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; this overload and the next one inflate through
        // DataBindingUtil, which can attach to the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRefundApplySuccessBinding>inflate(inflater, R.layout.activity_refund_apply_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRefundApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundApplySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_refund_apply_success, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRefundApplySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundApplySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, including one
        // with no tag, makes this throw with the tag it found.
        if (!"layout/activity_refund_apply_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRefundApplySuccessBinding(bindingComponent, view);
    }
}
