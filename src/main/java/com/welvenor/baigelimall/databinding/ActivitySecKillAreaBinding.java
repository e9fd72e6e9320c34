/*
 * Binds the activity_sec_kill_area layout. mapBindings fills five slots: the root LinearLayout, an
 * included title-bar binding, a banner ImageView, a ViewPager and a SecKillTabLayout. The
 * constructor casts each slot into its field. A click listener can be stored through setVariable
 * or setDoClick. mDirtyFlags is shared under the object's lock by invalidateAll,
 * hasPendingBindings and executeBindings. Each of these three methods also forwards to the
 * title-bar binding, so the two bindings are refreshed together.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.widget.SecKillTabLayout;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivitySecKillAreaBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, contains one include, baselib_include_title_bar, whose binding is
        // placed at index 1.
        sIncludes =
                new IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[]{"baselib_include_title_bar"},
                new int[]{1},
                new int[]{R.layout.baselib_include_title_bar});
        // These indices must match the bindings[] casts in the constructor. For example,
        // vp_content is at 3 and is cast to ViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_banner, 2);
        sViewsWithIds.put(R.id.vp_content, 3);
        sViewsWithIds.put(R.id.tl_title, 4);
    }

    // views
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final LinearLayout llContent;
    /**
     * Binding of the included title bar. invalidateAll, hasPendingBindings and executeBindings all
     * dereference it.
     */
    @Nullable
    private final BaselibIncludeTitleBarBinding mboundView0;
    @NonNull
    public final SecKillTabLayout tlTitle;
    @NonNull
    public final ViewPager vpContent;
    // variables
    @Nullable
    private android.view.View.OnClickListener mDoClick;
    /**
     * Every bit is set until the constructor's invalidateAll call writes 2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySecKillAreaBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No local fields are observed, which is why onFieldChange reports no change for any id.
        super(bindingComponent, root, 0);
        // There are 5 slots: 1 root, 1 include and 3 views with ids, at indices 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.ivBanner = (ImageView) bindings[2];
        this.llContent = (LinearLayout) bindings[0];
        // Removes the layout tag from the root. setRootTag below then links the root view to this
        // binding.
        this.llContent.setTag(null);
        this.mboundView0 = (BaselibIncludeTitleBarBinding) bindings[1];
        // Links the include to this binding, so the include's rebind requests are routed here.
        setContainedBinding(this.mboundView0);
        this.tlTitle = (SecKillTabLayout) bindings[4];
        this.vpContent = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ActivitySecKillAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecKillAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecKillAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then runs bind's tag check on the result.
        return bind(inflater.inflate(R.layout.activity_sec_kill_area, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySecKillAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySecKillAreaBinding) android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_sec_kill_area, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySecKillAreaBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySecKillAreaBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout, or one with a null tag, throws here before any
        // cast can fail.
        if (!"layout/activity_sec_kill_area_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySecKillAreaBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh. The value replaces any earlier flags instead of being
            // ORed with them.
            mDirtyFlags = 2;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work exists if this binding has a dirty bit or the title bar still has
            // unbound changes.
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
        // Id 4 is the only accepted variable. A non-listener object throws ClassCastException on
        // the cast. Any other id returns false, so the caller can tell that it was not set.
        if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the listener for getDoClick to return. No dirty bit is set and no rebind is
     * requested.
     */
    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
    }

    @Nullable
    public android.view.View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and zeroes the flags under the lock, so a concurrent invalidation
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Lets the title-bar binding apply its own pending changes.
        executeBindingsOn(mboundView0);
    }

}
