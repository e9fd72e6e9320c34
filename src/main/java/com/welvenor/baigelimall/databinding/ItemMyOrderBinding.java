/*
 * Binds an order row in which only the click listener comes from data: the same doClick is set on
 * tvFun1 and tvFun2 whenever it changes or the binding is fully refreshed. setItem keeps the
 * OrderListEntity for getItem and schedules nothing. rvGoods and the two TextViews are public for
 * the host to fill. Bits in mDirtyFlags are 0x1 for doClick and 0x2 for a full refresh.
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
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;

public class ItemMyOrderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // rv_goods is found by id into slot 3 instead of by binding tag, which is why the
        // constructor does not clear its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_goods, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final TextView tvFun1;
    @NonNull
    public final TextView tvFun2;
    // variables
    @Nullable
    private OrderListEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMyOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root, 1 is tvFun1, 2 is tvFun2 and 3 is rvGoods.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvGoods = (RecyclerView) bindings[3];
        this.tvFun1 = (TextView) bindings[1];
        this.tvFun1.setTag(null);
        this.tvFun2 = (TextView) bindings[2];
        this.tvFun2.setTag(null);
        setRootTag(root);
        // Sets only bit 0x2, so the first executeBindings attaches the current listener to both
        // buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Item and doClick use ids 9 and 4, the same ids the other row bindings in this package
        // use; any other id returns false.
        if (9 == variableId) {
            setItem((OrderListEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The button texts and the goods list are filled by MyOrderAdapter, not from the item here.
    public void setItem(@Nullable OrderListEntity Item) {
        // No dirty bit, notification or rebind follows, so changing the item alone never runs
        // executeBindings.
        this.mItem = Item;
    }
    @Nullable
    public OrderListEntity getItem() {
        return mItem;
    }
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x3 mask tested in executeBindings, so the new listener is
            // attached on the next pass.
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
            // The snapshot and reset share the lock setDoClick takes, so a concurrent setDoClick
            // is either seen now or triggers a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 below joins the doClick bit and the full-refresh bit, so both a new listener
        // and invalidateAll rebind the buttons; a null doClick clears both listeners.
        View.OnClickListener doClick = mDoClick;
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons share one listener, so only the View passed to onClick tells them
            // apart.
            this.tvFun1.setOnClickListener(doClick);
            this.tvFun2.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_my_order, attaching it to root if asked, and returns the
        // binding it made for the view.
        return (ItemMyOrderBinding)DataBindingUtil.<ItemMyOrderBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_my_order, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then goes through bind and its tag check.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_my_order, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root view whose tag differs, including a null tag, throws RuntimeException instead of
        // being cast into these fields.
        if (!"layout/item_my_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): doClick
        flag 1 (0x2L): null
    flag mapping end*/
}
