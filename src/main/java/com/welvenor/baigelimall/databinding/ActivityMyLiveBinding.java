/*
 * Holds direct references to the my-live screen's views: a back row and its image, two tab texts,
 * a content frame and a publisher image. No variables or expressions are bound, so the invalidate,
 * pending-check and execute cycle only sets and clears a flag, and setVariable accepts any id.
 * Instances come from the inflate or bind helpers, which all reach the constructor after the
 * root's layout tag has been checked.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;

public class ActivityMyLiveBinding extends ViewDataBinding {
    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivPublisher;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final TextView tvHistoryLive;
    @NonNull
    public final TextView tvWaitLive;
    /**
     * Starts at -1 so a pending binding is reported before the first pass; invalidateAll sets it
     * to 1 and executeBindings sets it back to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot 0 is the root and each id'd view takes one of slots 1 to 6, giving the 7 slots
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_back, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_wait_live, 3);
        sViewsWithIds.put(R.id.tv_history_live, 4);
        sViewsWithIds.put(R.id.fl_content, 5);
        sViewsWithIds.put(R.id.iv_publisher, 6);
    }

    public ActivityMyLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.flContent = (FrameLayout) bindings[5];
        this.ivBack = (ImageView) bindings[2];
        this.ivPublisher = (ImageView) bindings[6];
        this.llBack = (LinearLayout) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared; setRootTag then associates the root with this binding.
        this.rootLayout.setTag(null);
        this.tvHistoryLive = (TextView) bindings[4];
        this.tvWaitLive = (TextView) bindings[3];
        setRootTag(root);
        // Schedules one pass, and with nothing to write it just clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The whole check runs under the lock because there is no child binding to ask.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing, since this binding holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to views; clearing the flag is what makes hasPendingBindings return
        // false afterwards.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMyLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyLiveBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent; bind then checks that the root carries this layout's tag.
        return bind(inflater.inflate(R.layout.activity_my_live, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without exactly this layout's tag, including no tag at all, raises a
        // RuntimeException that shows the tag found.
        if ("layout/activity_my_live_0".equals(view.getTag())) {
            return new ActivityMyLiveBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
