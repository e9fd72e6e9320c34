/*
 * Binds the modlogin_activity_bind_wechat layout to a Java object whose fields hold its root,
 * three input views, a button and an included title bar binding. Control runs from a static
 * inflate or bind call, through the tag check in bind, into the constructor. The constructor maps
 * child views into fields by slot number and ends by scheduling a first rebind. mDirtyFlags is
 * shared state guarded by synchronizing on this: invalidateAll sets it, executeBindings reads and
 * clears it, and hasPendingBindings tests it before asking the title binding.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.modlogin.R;

public class ModloginActivityBindWechatBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final Button btConfirm;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etMobile;
    @Nullable
    private final BaselibIncludeTitleBarBinding includeTitle;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final TextView tvGetCode;

    static {
        // Six slots: 0 is the root LinearLayout, 1 the included title bar declared under slot 0,
        // and 2 to 5 the views whose ids are registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each number is the bindings index the constructor casts, so et_code at 3 becomes etCode;
        // changing one side needs the other changed too.
        sViewsWithIds.put(R.id.et_mobile, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.tv_get_code, 4);
        sViewsWithIds.put(R.id.bt_confirm, 5);
    }

    public ModloginActivityBindWechatBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 has every bit set, so the binding counts as dirty until the first executeBindings
        // clears it.
        this.mDirtyFlags = -1;
        // Walks the root's view tree once and fills a 6-element array indexed by the slot numbers
        // from the static block.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.btConfirm = (Button) bindings[5];
        this.etCode = (EditText) bindings[3];
        this.etMobile = (EditText) bindings[2];
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind() matched; setRootTag then attaches this binding
        // object to the root view.
        this.llRoot.setTag(null);
        this.tvGetCode = (TextView) bindings[4];
        setRootTag(root);
        // Runs last so every field is assigned before the first binding pass is scheduled.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The title binding is invalidated as well, so a full refresh reaches the included layout.
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding's own flags are non-zero; otherwise the result is whatever the
     * included title binding reports.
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

    /**
     * Returns true for any variable id without storing the value; executeBindings reads no
     * variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the flags under the lock, so an invalidateAll arriving afterwards marks
     * the binding dirty again; the only work is the title binding's own pending pass.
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
    public static ModloginActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ModloginActivityBindWechatBinding) DataBindingUtil.inflate(inflater, R.layout.modlogin_activity_bind_wechat, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ModloginActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityBindWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then goes through bind() so the root tag
        // is checked.
        return bind(inflater.inflate(R.layout.modlogin_activity_bind_wechat, null, false), bindingComponent);
    }

    @NonNull
    public static ModloginActivityBindWechatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityBindWechatBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag throws; a view with no tag gives the message ending in "null", since
        // string concatenation renders null that way.
        if ("layout/modlogin_activity_bind_wechat_0".equals(view.getTag())) {
            return new ModloginActivityBindWechatBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
