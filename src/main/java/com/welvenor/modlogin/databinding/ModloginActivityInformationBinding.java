/*
 * Binds the modlogin_activity_information layout to an object holding two text fields, a confirm
 * text and an included title bar binding. Static inflate and bind calls converge on bind, which
 * checks the root tag before constructing. The constructor maps slot numbers to fields, links the
 * title binding as a child and schedules a first rebind. mDirtyFlags, guarded by synchronizing on
 * this, is set to 2 by invalidateAll, gains 1 when the title binding reports field 0 changed, and
 * is zeroed by executeBindings. executeBindings then hands off to the title binding.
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

public class ModloginActivityInformationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView btConfirm;
    @NonNull
    public final EditText etInviteCode;
    @NonNull
    public final EditText etNickname;
    @Nullable
    public final BaselibIncludeTitleBarBinding includeTitle;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout llRoot;

    static {
        // Five slots: 0 root, 1 included title bar, then et_invite_code 2, et_nickname 3 and
        // bt_confirm 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.et_invite_code, 2);
        sViewsWithIds.put(R.id.et_nickname, 3);
        sViewsWithIds.put(R.id.bt_confirm, 4);
    }

    public ModloginActivityInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the title bar, which onFieldChange sees as localFieldId 0.
        super(bindingComponent, root, 1);
        // All bits set, so the object is dirty until the first executeBindings.
        this.mDirtyFlags = -1;
        // Builds a 5-element array from the tree; the casts that follow read it by those slot
        // numbers.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.btConfirm = (TextView) bindings[4];
        this.etInviteCode = (EditText) bindings[2];
        this.etNickname = (EditText) bindings[3];
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        // Links the included title binding as a child so it follows this binding's refreshes.
        setContainedBinding(this.includeTitle);
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the marker tag bind() matched, then setRootTag stores this binding on the root.
        this.llRoot.setTag(null);
        setRootTag(root);
        // Last step, after every final field is assigned, because it dereferences includeTitle.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 is kept apart from bit value 1, which a title change sets.
            this.mDirtyFlags = 2;
        }
        this.includeTitle.invalidateAll();
        requestRebind();
    }

    /**
     * Short-circuits to true on non-zero own flags; with flags 0 it defers to the title binding's
     * hasPendingBindings.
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
     * Returns true for every id and keeps nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Routes local field 0 to the title handler; any other id reports no change.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTitle((BaselibIncludeTitleBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only fieldId 0 counts. It ORs 1 into the flags and returns true, so 0 becomes 1 and 2
     * becomes 3; any other fieldId returns false.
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
     * Reads and resets the flags in one locked block, so a later invalidation is not wiped, then
     * runs the title binding's pending bindings.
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
    public static ModloginActivityInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ModloginActivityInformationBinding) DataBindingUtil.inflate(inflater, R.layout.modlogin_activity_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ModloginActivityInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and false, then validates the root through bind().
        return bind(inflater.inflate(R.layout.modlogin_activity_information, null, false), bindingComponent);
    }

    @NonNull
    public static ModloginActivityInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ModloginActivityInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A mismatched or missing tag throws, with the actual tag appended to the message.
        if ("layout/modlogin_activity_information_0".equals(view.getTag())) {
            return new ModloginActivityInformationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
