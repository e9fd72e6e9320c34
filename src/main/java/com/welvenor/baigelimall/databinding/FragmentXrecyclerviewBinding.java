/*
 * Exposes the RelativeLayout root of the fragment_xrecyclerview layout as rlContent and its
 * XRecyclerView as xrvData. The inflate overloads fill in the default component and inflate the
 * layout, and the bind overloads check the root's tag. Either path ends in the constructor, which
 * casts the mapped views and schedules one pass. Nothing in the layout is bound to data, so the
 * dirty flag only records whether that pass has run.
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
import android.widget.RelativeLayout;

import com.welvenor.baigelimall.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FragmentXrecyclerviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by its id and stored at index 1; the root fills index 0.
        sViewsWithIds.put(R.id.xrv_data, 1);
    }
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final XRecyclerView xrvData;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentXrecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped; the RelativeLayout and XRecyclerView casts below assume index 0 is
        // the root and index 1 the recycler.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rlContent = (RelativeLayout) bindings[0];
        // The layout tag on the root is cleared after mapping, and setRootTag then links the root
        // back to this binding.
        this.rlContent.setTag(null);
        this.xrvData = (XRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit covers the whole layout.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the all-ones starting value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no declared variables, any id is left unhandled and false is returned.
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
            // The flags are swapped out under the lock; after this, hasPendingBindings reports
            // false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static FragmentXrecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentXrecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated layout is added to root; with a null root it stays
        // detached.
        return DataBindingUtil.<FragmentXrecyclerviewBinding>inflate(inflater, R.layout.fragment_xrecyclerview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentXrecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentXrecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout without a parent and routes it through bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_xrecyclerview, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentXrecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentXrecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/fragment_xrecyclerview_0 is accepted; a missing or different
        // tag throws a RuntimeException.
        if (!"layout/fragment_xrecyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentXrecyclerviewBinding(bindingComponent, view);
    }
}
