/*
 * Binds the activity_search layout by looking up seven views once. These are the root LinearLayout
 * plus an XRecyclerView, an EditText, a TextView, a LinearLayout and two RecyclerViews, all
 * exposed as public fields. The binding declares no variables and no includes, so its single dirty
 * flag only records that a pass is due. executeBindings clears that flag without touching any
 * view. Callers get an instance through inflate or bind and use the views through those fields.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;

public class ActivitySearchBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This layout has no include tags, so mapBindings gets null for the include table.
        sIncludes = null;
        // Each id maps to a slot from 1 to 6. With the root at 0, this gives the 7 slots passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrv_data, 1);
        sViewsWithIds.put(R.id.et_search, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.ll_search, 4);
        sViewsWithIds.put(R.id.rv_label_hot, 5);
        sViewsWithIds.put(R.id.rv_label_history, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final XRecyclerView xrvData;
    @NonNull
    public final EditText etSearch;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final LinearLayout llSearch;
    @NonNull
    public final RecyclerView rvLabelHot;
    @NonNull
    public final RecyclerView rvLabelHistory;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One walk of the view tree fills all seven slots. Each cast below must match the view
        // type in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind() checked, now that the views are mapped.
        this.mboundView0.setTag(null);
        this.xrvData = (XRecyclerView) bindings[1];
        this.etSearch = (EditText) bindings[2];
        this.tvCancel = (TextView) bindings[3];
        this.llSearch = (LinearLayout) bindings[4];
        this.rvLabelHot = (RecyclerView) bindings[5];
        this.rvLabelHistory = (RecyclerView) bindings[6];
        setRootTag(root);
        // Sets the flag so the first frame runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1, the only flag, replaces the all-ones start value of mDirtyFlags.
                mDirtyFlags = 0x1L;
        }
        // No included binding is held, so only this binding's own flag is set before scheduling.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flag can be pending, since it holds no included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so every id yields false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass only consumes the flags under the lock. No view in this layout is set from
        // binding expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.activity_search through DataBindingUtil, attaching to root only when
        // attachToRoot is true.
        return DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attach, and passes the result through
        // bind() for the tag check.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        // Uses the default component set on DataBindingUtil, which is null unless one was
        // installed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_search_0 is accepted. Anything else, including no
        // tag, throws RuntimeException with the tag in its message.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
