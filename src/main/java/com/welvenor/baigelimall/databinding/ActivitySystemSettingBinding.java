/*
 * Binds the activity_system_setting layout. mapBindings fills fifteen slots: the root
 * LinearLayout, an included title-bar binding, and thirteen views with ids, including six
 * RelativeLayouts, six TextViews and a SwitchView. The constructor casts each slot into a final
 * field. No variables are held, and no local fields are observed. The only binding work is tracked
 * in mDirtyFlags, which invalidateAll, hasPendingBindings and executeBindings share under the
 * object's lock. Each of these three methods also forwards to the title-bar binding, so the two
 * are refreshed together.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivitySystemSettingBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Root slot 0 contains one include, baselib_include_title_bar, whose binding goes to index
        // 1. The table is sized for all 15 slots.
        sIncludes =
                new IncludedLayouts(15);
        sIncludes.setIncludes(0,
                new String[]{"baselib_include_title_bar"},
                new int[]{1},
                new int[]{R.layout.baselib_include_title_bar});
        // Assigns indices 2 to 14 in layout order, from rl_password at 2 to tv_logout at 14. Each
        // index must match the cast of the same slot in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_password, 2);
        sViewsWithIds.put(R.id.tv_password, 3);
        sViewsWithIds.put(R.id.rl_information_push, 4);
        // sw_push maps to slot 5, which the constructor casts to SwitchView rather than a platform
        // widget.
        sViewsWithIds.put(R.id.sw_push, 5);
        sViewsWithIds.put(R.id.rl_feedback, 6);
        sViewsWithIds.put(R.id.tv_feedback, 7);
        sViewsWithIds.put(R.id.rl_about_we, 8);
        sViewsWithIds.put(R.id.tv_version, 9);
        sViewsWithIds.put(R.id.rl_help_center, 10);
        sViewsWithIds.put(R.id.rl_clear, 11);
        sViewsWithIds.put(R.id.tv_clear, 12);
        sViewsWithIds.put(R.id.tv_cache_size, 13);
        sViewsWithIds.put(R.id.tv_logout, 14);
    }

    // views
    @Nullable
    private final BaselibIncludeTitleBarBinding mboundView0;
    @NonNull
    private final LinearLayout mboundView01;
    @NonNull
    public final RelativeLayout rlAboutWe;
    @NonNull
    public final RelativeLayout rlClear;
    @NonNull
    public final RelativeLayout rlFeedback;
    @NonNull
    public final RelativeLayout rlHelpCenter;
    @NonNull
    public final RelativeLayout rlInformationPush;
    @NonNull
    public final RelativeLayout rlPassword;
    @NonNull
    public final SwitchView swPush;
    @NonNull
    public final TextView tvCacheSize;
    @NonNull
    public final TextView tvClear;
    @NonNull
    public final TextView tvFeedback;
    @NonNull
    public final TextView tvLogout;
    @NonNull
    public final TextView tvPassword;
    @NonNull
    public final TextView tvVersion;
    /**
     * All bits are set until the constructor's invalidateAll call writes 1.
     */
    private long mDirtyFlags = -1L;

    public ActivitySystemSettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, so onFieldChange has nothing to route and returns false.
        super(bindingComponent, root, 0);
        // There are 15 slots: 1 root, 1 include and 13 views with ids. For example, tv_cache_size
        // comes back at index 13 and tv_logout at 14.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (BaselibIncludeTitleBarBinding) bindings[1];
        // Makes this binding the include's container, so the title bar's rebind requests pass
        // through here.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        // Clears the root's layout tag. setRootTag then stores this binding on the root view.
        this.mboundView01.setTag(null);
        this.rlAboutWe = (RelativeLayout) bindings[8];
        this.rlClear = (RelativeLayout) bindings[11];
        this.rlFeedback = (RelativeLayout) bindings[6];
        this.rlHelpCenter = (RelativeLayout) bindings[10];
        this.rlInformationPush = (RelativeLayout) bindings[4];
        this.rlPassword = (RelativeLayout) bindings[2];
        // Slot 5 must hold the SwitchView from sw_push. Any other type there fails this cast with
        // ClassCastException.
        this.swPush = (SwitchView) bindings[5];
        this.tvCacheSize = (TextView) bindings[13];
        this.tvClear = (TextView) bindings[12];
        this.tvFeedback = (TextView) bindings[7];
        this.tvLogout = (TextView) bindings[14];
        this.tvPassword = (TextView) bindings[3];
        this.tvVersion = (TextView) bindings[9];
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass once all fields are assigned.
        invalidateAll();
    }

    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then sends the view through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_system_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySystemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySystemSettingBinding) android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_system_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySystemSettingBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySystemSettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout passes. A null or different tag throws a
        // RuntimeException that shows the tag found.
        if (!"layout/activity_system_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySystemSettingBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This class uses bit 0x1 for a full refresh and assigns it, replacing any pending
            // value.
            mDirtyFlags = 1;
        }
        // Invalidates the title bar too, so both bindings refresh together.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work while this binding has a dirty bit or the title bar has unbound
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // No variables are held. Any id is reported as set, and nothing is stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing it under one lock means a later invalidation
            // triggers a new pass.
            mDirtyFlags = 0;
        }
        // Hands the pass to the title-bar binding, which applies its own pending changes.
        executeBindingsOn(mboundView0);
    }

}
