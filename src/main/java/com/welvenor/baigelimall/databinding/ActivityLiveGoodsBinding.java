/*
 * Binds the activity_live_goods layout, a root LinearLayout with the included title bar, a
 * RecyclerView and two TextViews, to fields read from a 5-slot array. The static tables fix which
 * slot each view lands in, and the constructor casts those slots and marks the binding dirty. A
 * click listener can be set through setVariable or setDoClick, but only the title bar takes part
 * in executeBindings. The bind factory checks the root tag before building anything.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityLiveGoodsBinding extends ViewDataBinding {

private static final IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
    // Five slots: root 0, included title bar 1, and the three id-tagged views at 2 to 4.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {com.welvenor.baigelimall.R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    // Note the order: xrv_data is at 2, tv_confirm at 3 and tv_complete at 4, and the
    // constructor's casts read exactly those indexes.
    sViewsWithIds.put(R.id.xrv_data, 2);
    sViewsWithIds.put(R.id.tv_confirm, 3);
    sViewsWithIds.put(R.id.tv_complete, 4);
}
// views
@NonNull
public final LinearLayout llContent;
@Nullable
private final com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding includedTitleBar;
@NonNull
public final TextView tvComplete;
@NonNull
public final TextView tvConfirm;
@NonNull
public final RecyclerView xrvData;
// variables
@Nullable
private View.OnClickListener mDoClick;

    public ActivityLiveGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 means no observable fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.llContent = (LinearLayout) bindings[0];
        // Clears the tag on the root LinearLayout after mapBindings has read it; setRootTag below
        // then attaches this binding to the root view.
        this.llContent.setTag(null);
        this.includedTitleBar = (com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding) bindings[1];
        // Makes the title bar a child binding whose pending work is checked and run from this
        // class.
        setContainedBinding(this.includedTitleBar);
        this.tvComplete = (TextView) bindings[4];
        this.tvConfirm = (TextView) bindings[3];
        // Slot 2 is cast to RecyclerView, so the view with id xrv_data must be a RecyclerView or a
        // subclass.
        this.xrvData = (RecyclerView) bindings[2];
        setRootTag(root);
        // mDirtyFlags was set to all ones by its initializer after super returned; this call
        // narrows it to bit 0x2 and requests the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated first, so the single rebind that follows covers both bindings.
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag word means a bind is still due, whatever bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the only one handled; it routes to setDoClick, and other ids return
        // false without changing anything.
        if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        // Stores the listener and nothing more: no flag bit is set and no rebind is requested.
        this.mDoClick = DoClick;
    }
    @Nullable
    public View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear happen under one lock, so an invalidation racing with this method cannot
        // be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the title bar's pending bindings; this layout binds nothing else here.
        executeBindingsOn(includedTitleBar);
    }

    @NonNull
    public static ActivityLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLiveGoodsBinding>inflate(inflater, R.layout.activity_live_goods, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLiveGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the inflated root goes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.activity_live_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLiveGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must be tagged layout/activity_live_goods_0; any other value, null included,
        // raises RuntimeException with the tag found.
        if (!"layout/activity_live_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveGoodsBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
