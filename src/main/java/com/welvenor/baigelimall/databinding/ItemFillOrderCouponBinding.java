/*
 * Binds one coupon row: a text view shows the coupon's amount through the format_money string, and
 * a checkbox takes its checked state from the coupon and sends its clicks to a supplied listener.
 * Callers set item and doClick, either directly or through setVariable. Each setter sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes those bits, clears them and
 * updates only the views tied to the bits it took. Instances come from the static inflate and bind
 * helpers, and bind rejects a root view that lacks this layout's tag.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;

public class ItemFillOrderCouponBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final CheckBox cbCheck;
    // variables
    @Nullable
    private FillOrderEntity.CouponBean mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The 0 passed to super means no observable fields are watched, so edits made inside a coupon
     * object only appear after setItem is called again.
     */
    public ItemFillOrderCouponBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings gathers the three tagged views (root, amount text, checkbox) into an array
        // of size 3, each at the slot its binding tag names; each tag is then cleared with
        // setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.cbCheck = (CheckBox) bindings[2];
        this.cbCheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x4 alone already reaches every branch of
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a setter or invalidateAll has run since the last executeBindings
            // cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids are the same ones each setter passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable. A value of the wrong
        // type for a known id fails the cast with ClassCastException.
        if (9 == variableId) {
            setItem((FillOrderEntity.CouponBean) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable FillOrderEntity.CouponBean Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Example: on a bound row, setItem sets 0x1. Since 0x1 & 0x5 is nonzero, the text and
        // checkbox refresh; since 0x1 & 0x6 is 0, the click listener is left as it was.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public FillOrderEntity.CouponBean getItem() {
        return mItem;
    }

    /**
     * Sets 0x2, which only the 0x6 mask matches, so only the checkbox listener is rebound; a null
     * listener removes it.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Since the constructor registered no observed fields, no field change ever triggers a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and resetting the flags under one lock means a bit set by a setter after this
        // point is kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FillOrderEntity.CouponBean item = mItem;
        View.OnClickListener doClick = mDoClick;
        String itemJ = null;
        boolean itemChecked = false;
        String amountText = null;
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item, the amount argument stays null and itemChecked stays false, so the
            // checkbox is cleared and format_money still runs, with a null argument.
            if (item != null) {
                itemJ = item.getJ();
                itemChecked = item.isChecked();
            }
            amountText = mboundView1.getResources().getString(R.string.format_money, itemJ);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.cbCheck.setOnClickListener(doClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.cbCheck, itemChecked);
            TextViewBindingAdapter.setText(this.mboundView1, amountText);
        }
    }

    @NonNull
    public static ItemFillOrderCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFillOrderCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemFillOrderCouponBinding>inflate(inflater, R.layout.item_fill_order_coupon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemFillOrderCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFillOrderCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // parent.
        return bind(inflater.inflate(R.layout.item_fill_order_coupon, null, false), bindingComponent);
    }
    @NonNull
    public static ItemFillOrderCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemFillOrderCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, so calling bind a second time on the same view
        // fails this check and throws.
        if (!"layout/item_fill_order_coupon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFillOrderCouponBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): null
    flag mapping end*/
}
