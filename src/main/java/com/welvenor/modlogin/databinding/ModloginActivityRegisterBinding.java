/*
 * Binds the register screen's layout for data binding. Two static tables place every view in a
 * ten-slot array: slot 0 is the root, slot 1 is the included title bar and slots 2–9 are the views
 * with ids. The constructor maps the view tree once, casts each slot into a public field and
 * starts the first binding pass. The layout has no variables, so every binding pass only passes
 * work on to the included title-bar binding. The static inflate and bind methods build an
 * instance, and bind first checks that the view carries this layout's tag.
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
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.modlogin.R;

public class ModloginActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten slots in all: the root at 0, the include at 1 and the eight id'd views at 2–9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The title bar is included under the root (index 0) and lands in slot 1, inflated from
        // baselib_include_title_bar.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Each number here is the slot the constructor casts from, so a slot changed here must
        // change in the constructor's casts as well.
        sViewsWithIds.put(R.id.et_mobile, 2);
        sViewsWithIds.put(R.id.et_code, 3);
        sViewsWithIds.put(R.id.tv_get_code, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.et_password_again, 6);
        sViewsWithIds.put(R.id.cb_check, 7);
        sViewsWithIds.put(R.id.tv_agreement, 8);
        sViewsWithIds.put(R.id.tv_register, 9);
    }
    // views
    @NonNull
    public final CheckBox cbCheck;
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
    /**
     * The root LinearLayout stays private and reaches only the tag handling in the constructor.
     */
    @NonNull
    private final LinearLayout llRoot;
    @NonNull
    public final TextView tvAgreement;
    @NonNull
    public final TextView tvGetCode;
    @NonNull
    public final TextView tvRegister;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ModloginActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observable fields this binding listens to, and none are declared.
        super(bindingComponent, root, 0);
        // Walks the inflated tree and fills the array by the include and id tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.cbCheck = (CheckBox) bindings[7];
        this.etCode = (EditText) bindings[3];
        this.etMobile = (EditText) bindings[2];
        this.etPassword = (EditText) bindings[5];
        this.etPasswordAgain = (EditText) bindings[6];
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title-bar binding as a child, so it is rebound together with this one.
        setContainedBinding(this.includeTitle);
        this.llRoot = (LinearLayout) bindings[0];
        // The root's tag is cleared after mapping, and setRootTag below links the root view to
        // this binding.
        this.llRoot.setTag(null);
        this.tvAgreement = (TextView) bindings[8];
        this.tvGetCode = (TextView) bindings[4];
        this.tvRegister = (TextView) bindings[9];
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag this binding has, so it is set outright instead of OR-ed
                // in.
                mDirtyFlags = 0x1L;
        }
        // The included title bar is invalidated too, so its bindings also rerun.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work exists if this binding has dirty flags or the included title bar
            // reports pending bindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored, and the method reports true for
        // any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together under the lock, so an invalidate that lands
            // during a pass is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only binding work is running the included title bar's pending bindings.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static ModloginActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModloginActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates modlogin_activity_register and returns its binding, attaching
        // to root only when attachToRoot is true.
        return (ModloginActivityRegisterBinding)DataBindingUtil.<ModloginActivityRegisterBinding>inflate(inflater, R.layout.modlogin_activity_register, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ModloginActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModloginActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through bind, which checks the
        // layout tag.
        return bind(inflater.inflate(R.layout.modlogin_activity_register, null, false), bindingComponent);
    }
    @NonNull
    public static ModloginActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ModloginActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries "layout/modlogin_activity_register_0". Any
        // other view fails with a RuntimeException that includes the tag it found.
        if (!"layout/modlogin_activity_register_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ModloginActivityRegisterBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
