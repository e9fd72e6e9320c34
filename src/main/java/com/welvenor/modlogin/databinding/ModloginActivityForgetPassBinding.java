/*
 * Binds the modlogin_activity_forget_pass layout to an object exposing four text fields, a code
 * container, a get-code text and a confirm text, plus an included title bar binding. A static
 * inflate or bind call reaches the constructor only after the root tag check. The constructor maps
 * slots into fields and schedules a first rebind. Dirty state lives in mDirtyFlags, guarded by
 * synchronizing on this. A full invalidation stores 2, a title bar change observed through
 * onFieldChange ORs in 1, and executeBindings clears the flags and forwards work to the title
 * binding.
 */
package com.welvenor.modlogin.databinding;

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

import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.modlogin.R;

public class ModloginActivityForgetPassBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btConfirm;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordAgain;
    @Nullable
    public final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    public final LinearLayout llCode;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final TextView tvGetCode;

    static {
        // Nine slots: 0 root, 1 included title bar, 2 to 8 the id'd views. ll_code takes 3, ahead
        // of et_code and tv_get_code at 4 and 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_mobile, 2);
        sViewsWithIds.put(R.id.ll_code, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.tv_get_code, 5);
        sViewsWithIds.put(R.id.et_password, 6);
        sViewsWithIds.put(R.id.et_password_again, 7);
        sViewsWithIds.put(R.id.bt_confirm, 8);
    }

    public ModloginActivityForgetPassBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Third argument 1 reserves one observed local field, which onFieldChange receives as
        // localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Fills a 9-element array by the slot numbers above; each cast below must match the view
        // type at that slot.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.btConfirm = (TextView) bindings[8];
        this.etCode = (EditText) bindings[4];
        this.etMobile = (EditText) bindings[2];
        this.etPassword = (EditText) bindings[6];
        this.etPasswordAgain = (EditText) bindings[7];
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title bar binding as a child of this one, so the parent can drive its
        // refresh.
        setContainedBinding(this.includeTitle);
        this.llCode = (LinearLayout) bindings[3];
        this.llRoot = (LinearLayout) bindings[0];
        // Drops the marker tag bind() checked before setRootTag ties this binding to the root
        // view.
        this.llRoot.setTag(null);
        this.tvGetCode = (TextView) bindings[5];
        setRootTag(root);
        // Called only after all final fields are set, since it touches includeTitle and schedules
        // a rebind.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 2 is a different bit from the 1 that onChangeIncludeTitle sets, so a full
            // invalidation and a title change stay distinguishable.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are checked first under the lock; if they are 0, the pending state of the included
     * title binding decides.
     */
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (!this.includeTitle.hasPendingBindings()) {
            z = false;
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title bar, is handled; any other id returns false and triggers
        // no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((BaselibIncludeTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Ignores any fieldId but 0. For 0 it ORs in 1 and returns true so a rebind follows; flags 0
     * become 1, and flags 2 become 3.
     */
    private boolean onChangeIncludeTitle(BaselibIncludeTitleBarBinding BaselibIncludeTitleBarBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Takes and zeroes the flags atomically, then runs the title binding's pending pass; no
     * expression of this layout is evaluated.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.includeTitle);
    }

    @NonNull
    public static ModloginActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ModloginActivityForgetPassBinding) DataBindingUtil.inflate(inflater, R.layout.modlogin_activity_forget_pass, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ModloginActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityForgetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate followed by bind(), so the tag is validated the same way as for an
        // existing view.
        return bind(inflater.inflate(R.layout.modlogin_activity_forget_pass, null, false), bindingComponent);
    }

    @NonNull
    public static ModloginActivityForgetPassBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityForgetPassBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; otherwise a RuntimeException
        // reports the actual tag.
        if ("layout/modlogin_activity_forget_pass_0".equals(view.getTag())) {
            return new ModloginActivityForgetPassBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
