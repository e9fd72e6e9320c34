/*
 * Shows one IntegralEntity in a row built from the item_integral layout. The remark goes in
 * tvTitle, the creation time in tvTime, and the income in a third text view. setItem stores the
 * entity, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets 0x2 for a full pass.
 * executeBindings reads and clears the bits under the lock, then picks one of two resource formats
 * for the income, depending on whether expend equals 1. Only the chosen format is built in each
 * pass.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.IntegralEntity;

public class ItemIntegralBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private com.welvenor.baigelimall.data.entity.IntegralEntity mItem;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemIntegralBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are filled from view tags: the root at 0, tvTitle at 1, tvTime at 2 and the
        // income view at 3. No view is looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTime = (TextView) bindings[2];
        this.tvTime.setTag(null);
        this.tvTitle = (TextView) bindings[1];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone makes every mask in executeBindings match, so all three text views are
            // rewritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false and leaves the item
        // unchanged.
        if (9 == variableId) {
            setItem((com.welvenor.baigelimall.data.entity.IntegralEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.welvenor.baigelimall.data.entity.IntegralEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.welvenor.baigelimall.data.entity.IntegralEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the constructor passes 0 to super, so there
        // is never a field change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvenor.baigelimall.data.entity.IntegralEntity item = mItem;
        java.lang.String itemRemark = null;
        java.lang.String mboundView3AndroidStringFormatMinusItemIncome = null;
        int itemExpend = 0;
        java.lang.String mboundView3AndroidStringFormatMinusItemIncomeMboundView3AndroidStringFormatAddItemIncome = null;
        java.lang.String mboundView3AndroidStringFormatAddItemIncome = null;
        java.lang.String itemCreateTime = null;
        java.lang.String itemIncome = null;
        boolean itemExpendInt1 = false;

        // 0x3 covers a new item or a full rebind. With a null item the remark and time stay null
        // and expend stays 0, which selects the add format.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.remark
                    itemRemark = item.getRemark();
                    // read item.create_time
                    itemCreateTime = item.getCreate_time();
                    // read item.expend
                    itemExpend = item.getExpend();
                }


                // read item.expend == 1
                itemExpendInt1 = (itemExpend) == (1);
            // Bits 0x4 and 0x8 live only in this pass: 0x8 when expend is 1, 0x4 otherwise.
            // Exactly one of them is set whenever 0x3 matched.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemExpendInt1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }
        // Income is read only when one of those two bits is set, which happens only in passes that
        // entered the block above.
        if ((dirtyFlags & 0xcL) != 0) {

                if (item != null) {
                    // read item.income
                    itemIncome = item.getIncome();
                }

            // Only the format for the chosen branch is built. For example, expend 1 sets 0x8, so
            // format_minus is filled with the income, format_add is skipped and its local stays
            // null.
            if ((dirtyFlags & 0x4L) != 0) {
                // read @string/format_add
                mboundView3AndroidStringFormatAddItemIncome = mboundView3.getResources().getString(R.string.format_add, itemIncome);
            }
            if ((dirtyFlags & 0x8L) != 0) {
                // read @string/format_minus
                mboundView3AndroidStringFormatMinusItemIncome = mboundView3.getResources().getString(R.string.format_minus, itemIncome);
            }
        }
        // The ternary picks the string that was actually built. The other local is null, but it is
        // never selected, because both tests depend on the same itemExpendInt1.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.expend == 1 ? @string/format_minus : @string/format_add
                mboundView3AndroidStringFormatMinusItemIncomeMboundView3AndroidStringFormatAddItemIncome = ((itemExpendInt1) ? (mboundView3AndroidStringFormatMinusItemIncome) : (mboundView3AndroidStringFormatAddItemIncome));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All three views are written together. With a null item the time and title become
            // null, and the income view still shows the add format applied to a null income.
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringFormatMinusItemIncomeMboundView3AndroidStringFormatAddItemIncome);
            TextViewBindingAdapter.setText(this.tvTime, itemCreateTime);
            TextViewBindingAdapter.setText(this.tvTitle, itemRemark);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to the parent when attachToRoot is
        // true, and builds this binding.
        return DataBindingUtil.<ItemIntegralBinding>inflate(inflater, R.layout.item_integral, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_integral, null, false), bindingComponent);
    }

    @NonNull
    public static ItemIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemIntegralBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not the one for item_integral, so the constructor's casts
        // match this layout's views.
        if (!"layout/item_integral_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemIntegralBinding(bindingComponent, view);
    }
}
