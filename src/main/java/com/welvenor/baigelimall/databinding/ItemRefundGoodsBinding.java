/*
 * Wires a refund list row whose only bound expression is the root's click listener; the refund
 * entity never reaches executeBindings. setDoClick raises bit 0x1 and requests a rebind,
 * invalidateAll sets bit 0x2, and executeBindings attaches the listener when either bit is set.
 * The three content views are found by id and exposed as public fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.data.entity.order.OrderRefundEntity;

/**
 * Row of the refund list. The item is only stored: the host fills ivCover, tvSpuName and tvStatus;
 * the row itself takes doClick.
 */
public class ItemRefundGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * iv_cover, tv_spu_name and tv_status are found by id into slots 1 to 3 instead of by binding
     * tag, which is why the constructor does not clear their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.iv_cover, 1);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_spu_name, 2);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_status, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvSpuName;
    @NonNull
    public final TextView tvStatus;
    // variables
    @Nullable
    private OrderRefundEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRefundGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, and 1 to 3 are the id-mapped views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root carried a binding tag, so only its tag needs clearing.
        this.mboundView0.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.tvSpuName = (TextView) bindings[2];
        this.tvStatus = (TextView) bindings[3];
        setRootTag(root);
        // Schedules the first bind, so the current listener, even a null one, is applied to the
        // root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2, which the 0x3 mask in executeBindings
                // includes.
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
        // Id 9 stores the item and 4 sets the listener; any other id returns false so the caller
        // knows it was not taken.
        if (9 == variableId) {
            setItem((OrderRefundEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OrderRefundEntity Item) {
        // Stores only, with no dirty bit or rebind, so setting the item never triggers
        // executeBindings.
        this.mItem = Item;
    }
    @Nullable
    public OrderRefundEntity getItem() {
        return mItem;
    }
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            // Bit 0x1 lies inside the 0x3 mask, so the new listener is applied on the next pass.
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
        // No observable fields were registered (0 in the super call), so there is nothing to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset share the lock setDoClick takes, so a concurrent setDoClick is
            // either applied now or on a later pass.
            mDirtyFlags = 0;
        }
        // The 0x3 mask below covers the doClick bit and the full-refresh bit; a null doClick
        // clears the row's listener.
        View.OnClickListener doClick = mDoClick;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView0.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemRefundGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRefundGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_refund_goods, attaching it to root if asked, and returns
        // the binding it made for the view.
        return (ItemRefundGoodsBinding)DataBindingUtil.<ItemRefundGoodsBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_refund_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemRefundGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRefundGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then goes through bind and its tag check.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_refund_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemRefundGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRefundGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view whose tag differs, including a null tag, throws RuntimeException instead of
        // being bound.
        if (!"layout/item_refund_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemRefundGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): doClick
        flag 1 (0x2L): null
    flag mapping end*/
}
