/*
 * Holds references to the order-comment screen's views (a RecyclerView of comments and a submit
 * text) inside a RelativeLayout root, plus the binding of an included title bar. Nothing is bound
 * to a variable. The flag cycle clears local state and forwards invalidation, pending checks and
 * execution to the title bar binding. Instances are created by the inflate or bind helpers, which
 * accept only a root carrying this layout's tag.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityOrderCommentBinding extends ViewDataBinding {
    /**
     * Says the title bar include sits in slot 1 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RecyclerView rvComments;
    /**
     * Child binding of the included title bar, which this binding invalidates, queries and
     * executes; it must be present for those calls.
     */
    @Nullable
    private final BaselibIncludeTitleBarBinding titleBarBinding;
    @NonNull
    public final TextView tvSubmitComment;
    /**
     * Starts at -1, so a pending binding is reported until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout rootLayout;

    static {
        // Four slots: root at 0, title bar include at 1, the comment list at 2 and the submit text
        // at 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_comments, 2);
        sViewsWithIds.put(R.id.tv_submit_comment, 3);
    }

    public ActivityOrderCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.titleBarBinding = (BaselibIncludeTitleBarBinding) bindings[1];
        // Makes the title bar binding a child so it follows this binding's lifecycle.
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvComments = (RecyclerView) bindings[2];
        this.tvSubmitComment = (TextView) bindings[3];
        setRootTag(root);
        // Marks state dirty for both bindings and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Invalidating the child as well makes a full refresh reach the title bar.
        this.titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The title bar is consulted outside the lock; its pending work alone makes this method
        // return true.
        if (this.titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, since no variables are held.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Apart from clearing the flag, a pass only runs the title bar's bindings.
        executeBindingsOn(this.titleBarBinding);
    }

    @NonNull
    public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOrderCommentBinding) DataBindingUtil.inflate(inflater, R.layout.activity_order_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_order_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this layout's tag, including one with no tag, raises a
        // RuntimeException naming the tag found.
        if ("layout/activity_order_comment_0".equals(view.getTag())) {
            return new ActivityOrderCommentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
