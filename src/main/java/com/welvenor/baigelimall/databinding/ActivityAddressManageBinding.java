/*
 * Binds the address-management layout, exposing its list view, its add button and its included
 * title bar. The layout holds no data expressions, so executeBindings only clears the flags and
 * runs the title bar's pending bindings. A click listener can be set through setVariable or
 * setDoClick, and it is only stored for getDoClick. The static inflate and bind methods build the
 * binding and check the root view's tag first.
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
import com.welvenor.baselibrary.widget.FRecyclerView;

public class ActivityAddressManageBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Four slots: the root at 0, the included title bar at 1, and the id-only views at 2 and
        // 3.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(0,
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {R.layout.baselib_include_title_bar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.xrv_data, 2);
        viewsWithIds.put(R.id.tv_add_address, 3);
    }

    @NonNull
    public final LinearLayout llContent;

    @Nullable
    private final BaselibIncludeTitleBarBinding includeTitle;

    @Nullable
    private View.OnClickListener mDoClick;

    @NonNull
    public final TextView tvAddAddress;

    @NonNull
    public final FRecyclerView xrvData;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddressManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no local fields, which is why onFieldChange never
        // handles an id.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, includes, viewsWithIds);
        this.llContent = (LinearLayout) bindings[0];
        this.llContent.setTag(null);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.tvAddAddress = (TextView) bindings[3];
        this.xrvData = (FRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only flag this binding defines. It marks a full invalidation,
                // after which the title bar is also invalidated.
                mDirtyFlags = 0x2L;
        }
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
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the generated id for the doClick variable. Any other id leaves state unchanged and
        // returns false.
        if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the listener. No dirty bit is set and no rebind is requested, so executeBindings
     * gives it no part.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
    }
    @Nullable
    public View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change notice is reported as not handled.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and reset under the lock, even though no bit decides anything below.
        // This keeps hasPendingBindings false after a pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static ActivityAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddressManageBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_address_manage, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddressManageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_address_manage, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddressManageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view that was not inflated from this layout is rejected with a RuntimeException
        // before the constructor casts its slots.
        if (!"layout/activity_address_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressManageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 1 (0x2L): null
        flag mapping end*/
}
