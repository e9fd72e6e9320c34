/*
 * Binds the title bar layout: a RelativeLayout root that holds the back container, the title text,
 * the setting icon and the setting text, each found once by id and kept in a final field. Each of
 * the four child ids owns a fixed slot from 1 to 4 in the array that mapBindings fills, with slot
 * 0 for the root, which gives the size of 5. The layout has no variables, so setVariable refuses
 * every id, and executeBindings only clears the dirty flag that construction and invalidateAll
 * set. Views come either from the inflate methods or from bind on a view already inflated from
 * this layout, once its tag has been checked.
 */
package com.welvenor.baselibrary.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

import com.welvenor.modlogin.R;

public class BaselibIncludeTitleBarBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These indexes must match the casts in the constructor; reordering them would cast the
        // wrong views.
        sViewsWithIds.put(R.id.ll_back, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_setting, 3);
        sViewsWithIds.put(R.id.tv_setting, 4);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final TextView tvSetting;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaselibIncludeTitleBarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids above; a view that is not listed stays unmapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Drops the root's layout tag after mapping; bind relies on that tag only before
        // construction.
        this.mboundView0.setTag(null);
        this.llBack = (LinearLayout) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.ivSetting = (ImageView) bindings[3];
        this.tvSetting = (TextView) bindings[4];
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, which for this layout only clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to the views; clearing the flag is what makes
            // hasPendingBindings turn false.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static BaselibIncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibIncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root as asked and builds the binding from the
        // root's tag.
        return DataBindingUtil.<BaselibIncludeTitleBarBinding>inflate(inflater, R.layout.baselib_include_title_bar, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaselibIncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibIncludeTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.baselib_include_title_bar, null, false), bindingComponent);
    }
    @NonNull
    public static BaselibIncludeTitleBarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibIncludeTitleBarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root that carries this layout's tag passes; anything else throws, with the tag it
        // found in the message.
        if (!"layout/baselib_include_title_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaselibIncludeTitleBarBinding(bindingComponent, view);
    }
}
