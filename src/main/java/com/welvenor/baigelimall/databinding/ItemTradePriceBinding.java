/*
 * Wraps the single LinearLayout of item_trade_price and holds a GoodsDetailedEntity.TradeBean
 * passed through setItem or setVariable with id 9. Setting the item raises no dirty bit and
 * requests no rebind. The only bit, 0x1, comes from invalidateAll, and executeBindings clears it
 * without touching the view. Instances come from the static inflate and bind methods, which check
 * the root's layout tag first.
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

import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;

/**
 * Cell of the trade price grid on the goods detail. TradeBean has no known fields yet, so the item
 * is only stored.
 */
public class ItemTradePriceBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private GoodsDetailedEntity.TradeBean mItem;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings is given one slot, the root, whose layout tag is cleared once it is found.
     */
    public ItemTradePriceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending binding, so hasPendingBindings stays true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this class uses, as the flag mapping at the end lists.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any non-zero flag value means a pass is still owed; executeBindings returns it to 0.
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
        // Only id 9 is accepted, and its value must be a TradeBean or the cast throws.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity.TradeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GoodsDetailedEntity.TradeBean Item) {
        // The reference is kept as given, and getItem returns that same object, or null.
        this.mItem = Item;
    }
    @Nullable
    public GoodsDetailedEntity.TradeBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and zeroed under the lock, like the other bindings, but no view is
        // written afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }

    @NonNull
    public static ItemTradePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTradePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemTradePriceBinding)DataBindingUtil.<ItemTradePriceBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_trade_price, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemTradePriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTradePriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent leaves the root without LayoutParams until someone adds it
        // to a container.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_trade_price, null, false), bindingComponent);
    }
    @NonNull
    public static ItemTradePriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemTradePriceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root whose tag is not item_trade_price's layout tag throws a RuntimeException naming
        // the tag found.
        if (!"layout/item_trade_price_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemTradePriceBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
