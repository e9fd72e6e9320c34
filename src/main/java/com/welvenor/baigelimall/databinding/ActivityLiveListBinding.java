/*
 * Binds the live list screen: an included title bar binding, a tab strip and a view pager under
 * the outer LinearLayout, with no variables of its own. Refresh work is forwarded to the title
 * bar: invalidateAll also invalidates it, hasPendingBindings reports its pending work, and
 * executeBindings runs it once this binding's flags are cleared. The tab strip and pager are only
 * located here, so the host sets them up through the public fields.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.widget.SlidingTextTabLayout;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

/**
 * The live list tabs (on air, replays) under the title bar.
 */
public class ActivityLiveListBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots in total: the include sits inside slot 0 and its binding takes slot 1, while
        // the two id-mapped views take slots 2 and 3, matching the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_title, 2);
        sViewsWithIds.put(R.id.vp_content, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    public final SlidingTextTabLayout tlTitle;
    @NonNull
    public final ViewPager vpContent;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLiveListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 1 comes back as the title bar's binding object, not a view, which is why it is cast
        // to BaselibIncludeTitleBarBinding.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title bar binding as a child of this one.
        setContainedBinding(this.includeTitle);
        this.tlTitle = (SlidingTextTabLayout) bindings[2];
        this.vpContent = (ViewPager) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // A full refresh of this screen also refreshes the title bar.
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
        // Pending work in the title bar counts as pending for the whole screen, even when this
        // binding's own flags are zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Delegating to the title bar is the only binding work; the cleared flags select nothing
        // here.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLiveListBinding>inflate(inflater, R.layout.activity_live_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then bind checks the tag before the constructor runs.
        return bind(inflater.inflate(R.layout.activity_live_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLiveListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag string; a missing tag also fails.
        if (!"layout/activity_live_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveListBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
