/*
 * Binds the modlogin_activity_login layout, which has no included layouts, to an object holding
 * two text fields, an image and three texts. Static inflate and bind calls reach the constructor
 * only after bind confirms the root's marker tag. The constructor maps views into fields by slot
 * number and schedules a first rebind. mDirtyFlags, guarded by synchronizing on this, is the only
 * state: invalidateAll sets it to 1, hasPendingBindings tests it, and executeBindings clears it
 * without applying any expression.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.modlogin.R;

public class ModloginActivityLoginBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etMobile;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final ImageView ivLoginWechat;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final TextView tvForgetPwd;
    @NonNull
    public final TextView tvGoRegister;
    @NonNull
    public final TextView tvLogin;

    static {
        // No included layouts here, so mapBindings gets null for includes.
        sIncludes = null;
        // Slot 0 is the root; ids fill 1 to 6, so the array below needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_mobile, 1);
        sViewsWithIds.put(R.id.et_password, 2);
        sViewsWithIds.put(R.id.tv_forget_pwd, 3);
        sViewsWithIds.put(R.id.tv_go_register, 4);
        sViewsWithIds.put(R.id.tv_login, 5);
        sViewsWithIds.put(R.id.iv_login_wechat, 6);
    }

    public ModloginActivityLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Third argument 0: no local fields are observed, matching onFieldChange always returning
        // false.
        super(bindingComponent, root, 0);
        // -1 sets every bit, keeping the binding dirty until executeBindings first runs.
        this.mDirtyFlags = -1;
        // One tree walk fills 7 slots; each cast below must match the view type at its slot, e.g.
        // iv_login_wechat at 6 is an ImageView.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.etMobile = (EditText) bindings[1];
        this.etPassword = (EditText) bindings[2];
        this.ivLoginWechat = (ImageView) bindings[6];
        this.llRoot = (LinearLayout) bindings[0];
        // Removes the marker tag bind() checked; setRootTag then attaches this binding to the root
        // view.
        this.llRoot.setTag(null);
        this.tvForgetPwd = (TextView) bindings[3];
        this.tvGoRegister = (TextView) bindings[4];
        this.tvLogin = (TextView) bindings[5];
        setRootTag(root);
        // Runs after all fields are set and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * With no child binding, a full invalidation only sets the flag to 1 and requests a rebind.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * Pending state is just whether the own flags are non-zero; there is no included binding to
     * consult.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z = this.mDirtyFlags != 0;
            return z;
        }
    }

    /**
     * Returns true for any variable id and stores nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observed fields, so every change notification reports false and triggers no rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only consumes the dirty flags under the lock; this layout has no expressions to apply.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ModloginActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ModloginActivityLoginBinding) DataBindingUtil.inflate(inflater, R.layout.modlogin_activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ModloginActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflate, then bind() validates the root's marker tag.
        return bind(inflater.inflate(R.layout.modlogin_activity_login, null, false), bindingComponent);
    }

    @NonNull
    public static ModloginActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws a RuntimeException whose message ends with the
        // actual tag, or "null".
        if ("layout/modlogin_activity_login_0".equals(view.getTag())) {
            return new ModloginActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
