/*
 * Binds a logistics-track row whose RelativeLayout root holds three TextViews and a divider View,
 * which are exposed as public fields for callers to fill. The constructor resolves the views
 * through a static id-to-slot map and then requests a first pass. setVariable routes two variable
 * ids to an item holder and a position holder. Pending work is a bit mask guarded by the instance
 * lock, which executeBindings reads and clears. The static inflate and bind helpers are the entry
 * points, and bind refuses any view not tagged for this layout.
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
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.LogisticEntity;

public class ItemLogisticTrackBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_logistics_date, 1);
        sViewsWithIds.put(R.id.tv_logistics_time, 2);
        sViewsWithIds.put(R.id.tv_logistics_info, 3);
        sViewsWithIds.put(R.id.view_line, 4);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvLogisticsDate;
    @NonNull
    public final TextView tvLogisticsInfo;
    @NonNull
    public final TextView tvLogisticsTime;
    @NonNull
    public final View viewLine;
    // variables
    @Nullable
    private LogisticEntity.ListBean mItem;
    @Nullable
    private int mPosition;

    public ItemLogisticTrackBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots cover the root and the four mapped views, and the casts below rely on each
        // slot number matching its view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once the root has been found, and setRootTag then
        // records this binding on the root view.
        this.rootLayout.setTag(null);
        this.tvLogisticsDate = (TextView) bindings[1];
        this.tvLogisticsInfo = (TextView) bindings[3];
        this.tvLogisticsTime = (TextView) bindings[2];
        this.viewLine = (View) bindings[4];
        setRootTag(root);
        // Leaves only the full-refresh bit set and requests a rebind, so a first pass runs before
        // any setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a pass is still owed. The check takes the same lock that
            // invalidateAll and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The item id casts to LogisticEntity.ListBean and the position id casts to Integer, so a
        // value of the wrong type throws ClassCastException and a null position throws
        // NullPointerException when it is unboxed. Any other id returns false, which tells the
        // caller the value was not taken.
        if (9 == variableId) {
            setItem((LogisticEntity.ListBean) variable);
        }
        else if (13 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable LogisticEntity.ListBean Item) {
        this.mItem = Item;
    }
    @Nullable
    public LogisticEntity.ListBean getItem() {
        return mItem;
    }
    public void setPosition(int Position) {
        this.mPosition = Position;
    }
    public int getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the mask in one locked step means a bit raised after this point
            // waits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemLogisticTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLogisticTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLogisticTrackBinding) DataBindingUtil.inflate(inflater, R.layout.item_logistic_track, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLogisticTrackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLogisticTrackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_logistic_track, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLogisticTrackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLogisticTrackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string. A view inflated from any other layout
        // fails here, and its actual tag goes into the message.
        if (!"layout/item_logistic_track_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLogisticTrackBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): position
        flag 2 (0x4L): null
    flag mapping end*/
}
