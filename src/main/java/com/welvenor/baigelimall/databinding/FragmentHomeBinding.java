/*
 * Binds the fragment_home layout: a root LinearLayout, a search TextView, a message ImageView, a
 * SlidingTextTabLayout and a ViewPager. It carries one variable, a click listener. Setting the
 * listener marks its dirty bit and schedules a rebind. executeBindings then attaches the same
 * listener to both the search text and the message icon whenever that bit or the full-invalidation
 * bit is set. The tab layout and pager get no bound values and are exposed only as references.
 * Flag state is guarded by synchronizing on the instance.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.widget.SlidingTextTabLayout;

public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // tl_title is slot 3 and vp_content slot 4. The search text and message icon at slots 1
        // and 2 are found by binding tag, and the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tl_title, 3);
        sViewsWithIds.put(R.id.vp_content, 4);
    }
    /**
     * Private root; callers reach it through getRoot on the base class.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvSearch;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final SlidingTextTabLayout tlTitle;
    @NonNull
    public final ViewPager vpContent;
    // variables
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero tracked fields are passed, so onFieldChange is never driven by observables.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvSearch = (TextView) bindings[1];
        // The tags of the two clickable views are cleared because they carry the listener
        // expression.
        this.tvSearch.setTag(null);
        this.ivMessage = (ImageView) bindings[2];
        this.ivMessage.setTag(null);
        this.tlTitle = (SlidingTextTabLayout) bindings[3];
        this.vpContent = (ViewPager) bindings[4];
        setRootTag(root);
        // The first pass sees the full-invalidation bit and applies the current listener, null if
        // none was set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is full invalidation and bit 0x1 is doClick.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Only id 4 is accepted, and it is handed to setDoClick.
        if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the field first, then bit 0x1, then notifies id 4 and requests a rebind. A null
     * argument is stored and later removes click handling from both views.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a later setDoClick schedules
            // its own pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener doClick = mDoClick;
        // With mask 0x3, flags of 0x1 after setDoClick or 0x2 after invalidateAll both give a
        // non-zero result, so the listener is reapplied to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivMessage.setOnClickListener(doClick);
            this.tvSearch.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given parent and attach flag via DataBindingUtil.
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and validates via bind.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any tag other than this layout's marker, null included, raises a RuntimeException naming
        // the tag.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): doClick
        flag 1 (0x2L): null
    flag mapping end*/
}
