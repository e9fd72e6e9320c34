/*
 * Binds the activity_update_pwd layout to typed view references: a root LinearLayout, an included
 * title-bar binding, three EditText fields and a confirm TextView. The static inflate and bind
 * factories either build the view tree or check an existing one. Either way they reach the
 * constructor, which resolves every view through mapBindings using the tables built in the static
 * block. No layout variables exist, so each rebind only clears this binding's flags and forwards
 * invalidation, pending checks and execution to the included title bar. Reads and writes of the
 * dirty flags synchronize on the instance.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityUpdatePwdBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot plan for the 6-entry bindings array: slot 0 is the root, and slot 1 holds the
        // title-bar include, registered on the root (index 0). Ids et_old_pwd, et_new_pwd,
        // et_confirm_pwd and tv_confirm fill slots 2 to 5. Adding a view means growing the count
        // both here and in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_old_pwd, 2);
        sViewsWithIds.put(R.id.et_new_pwd, 3);
        sViewsWithIds.put(R.id.et_confirm_pwd, 4);
        sViewsWithIds.put(R.id.tv_confirm, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Annotated Nullable, yet invalidateAll, hasPendingBindings and executeBindings dereference it
     * directly, so they rely on mapBindings having filled slot 1 from the include.
     */
    @Nullable
    public final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    public final EditText etOldPwd;
    @NonNull
    public final EditText etNewPwd;
    @NonNull
    public final EditText etConfirmPwd;
    @NonNull
    public final TextView tvConfirm;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Fields are assigned before invalidateAll runs, because invalidateAll dereferences
     * includeTitle. setContainedBinding registers the title bar as a child of this binding.
     * setRootTag links the root view to this binding.
     */
    public ActivityUpdatePwdBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.etOldPwd = (EditText) bindings[2];
        this.etNewPwd = (EditText) bindings[3];
        this.etConfirmPwd = (EditText) bindings[4];
        this.tvConfirm = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0x1, the only flag this class
                // defines.
                mDirtyFlags = 0x1L;
        }
        // The included binding is invalidated too, so a full rebind also refreshes the title bar.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child alone is enough to report true, even when this binding's own
        // flags are zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change made after this point starts
        // a fresh pass. The only work left is running the title bar's bindings.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; with attachToRoot true the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityUpdatePwdBinding>inflate(inflater, R.layout.activity_update_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then validates the view through bind.
        return bind(inflater.inflate(R.layout.activity_update_pwd, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUpdatePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUpdatePwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not exactly this layout's marker, including a null tag, is rejected,
        // and the message shows the tag that was found.
        if (!"layout/activity_update_pwd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUpdatePwdBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
