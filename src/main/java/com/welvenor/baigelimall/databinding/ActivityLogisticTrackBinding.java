/*
 * Binds the logistics tracking screen: an included title bar binding, a TextView and an
 * XRecyclerView under the outer LinearLayout, plus one variable, a LogisticEntity item. setItem
 * stores the entity and sets bit 0x1, while invalidateAll sets bit 0x2 and also invalidates the
 * title bar. executeBindings tests neither bit; each pass only runs the title bar's pending
 * bindings after the flags are cleared.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.LogisticEntity;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityLogisticTrackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 the outer layout, 1 the title bar binding, and 2 and 3 the mapped views,
        // matching the 4 passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_logistics_no, 2);
        sViewsWithIds.put(R.id.rv_logistics, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    public final TextView tvLogisticsNo;
    @NonNull
    public final XRecyclerView rvLogistics;
    // variables
    @Nullable
    private LogisticEntity mItem;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLogisticTrackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title bar as a child binding of this screen.
        setContainedBinding(this.includeTitle);
        this.tvLogisticsNo = (TextView) bindings[2];
        this.rvLogistics = (XRecyclerView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, one above the item bit 0x1, and assigning it
                // replaces any pending item bit.
                mDirtyFlags = 0x2L;
        }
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
        // Title bar work keeps the screen reported as pending even when this binding's flags are
        // zero.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 9 is accepted and cast to LogisticEntity, which throws ClassCastException for
        // another type; any other id returns false and leaves the item unchanged.
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((LogisticEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable LogisticEntity Item) {
        // Property change 9 fires and a rebind is scheduled even though the pass ignores bit 0x1,
        // so callbacks registered on this binding still hear of the new value.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public LogisticEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item is held for the host only; the host sets tvLogisticsNo itself.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static ActivityLogisticTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogisticTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil with this layout's id and the given component.
        return DataBindingUtil.<ActivityLogisticTrackBinding>inflate(inflater, R.layout.activity_logistic_track, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLogisticTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogisticTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind's tag check.
        return bind(inflater.inflate(R.layout.activity_logistic_track, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLogisticTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLogisticTrackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or with no tag, fails here before any field is read.
        if (!"layout/activity_logistic_track_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLogisticTrackBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
