/*
 * Binds a form screen: the outer LinearLayout, an included title bar binding, and seven id-mapped
 * views: a LinearLayout, an ImageView, an EditText and four TextViews. It declares no variables,
 * so no data flows into views here; the host reads and writes the public fields itself.
 * Invalidation, pending checks and binding passes are forwarded to the title bar binding, so it
 * refreshes together with this screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityLiveRomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 for the outer layout, 1 for the included title bar binding, 2 to 8 for the
        // id-mapped views; the count must match the 9 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_photo, 2);
        sViewsWithIds.put(R.id.iv_photo, 3);
        sViewsWithIds.put(R.id.tv_upload_tip, 4);
        sViewsWithIds.put(R.id.et_title, 5);
        sViewsWithIds.put(R.id.tv_goods, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
        sViewsWithIds.put(R.id.tv_confirm, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    public final LinearLayout llPhoto;
    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final TextView tvUploadTip;
    @NonNull
    public final EditText etTitle;
    @NonNull
    public final TextView tvGoods;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvConfirm;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Each cast assumes the view class at its slot, so a layout where et_title is no longer an
     * EditText fails here with a ClassCastException.
     */
    public ActivityLiveRomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title bar as a child binding before the id-mapped views are read.
        setContainedBinding(this.includeTitle);
        this.llPhoto = (LinearLayout) bindings[2];
        this.ivPhoto = (ImageView) bindings[3];
        this.tvUploadTip = (TextView) bindings[4];
        this.etTitle = (EditText) bindings[5];
        this.tvGoods = (TextView) bindings[6];
        this.tvTime = (TextView) bindings[7];
        this.tvConfirm = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full refresh, since there are no
                // variables.
                mDirtyFlags = 0x1L;
        }
        // Cascades the refresh to the title bar, so after construction both bindings have pending
        // work.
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
        // Reports true while the title bar still has work, even after this binding's own flags are
        // cleared.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist, so the answer is false for any id.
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
        // Runs after the flags are zeroed; this call is the whole pass.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static ActivityLiveRomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveRomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLiveRomeBinding>inflate(inflater, R.layout.activity_live_rome, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLiveRomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveRomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent means the root gets no layout params from one.
        return bind(inflater.inflate(R.layout.activity_live_rome, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLiveRomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLiveRomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout's first variant, including a view with no
        // tag.
        if (!"layout/activity_live_rome_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveRomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
