/*
 * Binds one size entry to the quantity row of the layout item_good_detail_info_sku_number: name,
 * stock and current number appear as text, and one click listener is shared by the add and minus
 * images. setItem sets bit 0 of mDirtyFlags, setDoClick sets bit 1, and invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the instance lock, then updates only the group
 * of views whose mask matches. ivAdd, ivMinus and tvNumber are public so callers can reach them
 * directly, while the remaining views stay private.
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

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;

public class ItemGoodDetailInfoSkuNumberBinding extends ViewDataBinding {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivMinus;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView valueText;
    @NonNull
    private final android.widget.TextView stockText;
    // variables
    @Nullable
    private View.OnClickListener mDoClick;
    @Nullable
    private GoodsDetailedEntity.SizeBean mItem;

    public ItemGoodDetailInfoSkuNumberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are six slots: 0 is the root, 1 the value name, 2 the stock, 3 the minus image, 4
        // the number and 5 the add image, and the assignments below depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds);
        this.ivAdd = (android.widget.ImageView) bindings[5];
        this.ivAdd.setTag(null);
        this.ivMinus = (android.widget.ImageView) bindings[3];
        this.ivMinus.setTag(null);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        this.stockText = (android.widget.TextView) bindings[2];
        this.stockText.setTag(null);
        this.tvNumber = (android.widget.TextView) bindings[4];
        this.tvNumber.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass sets both the texts and the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone is enough, because it is included in both masks, 0x5 and 0x6, so every
            // view group is rewritten.
            mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 takes the size item and id 4 takes the click listener, and a value of the wrong
        // type for its id fails the cast. Any other id returns false.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity.SizeBean) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GoodsDetailedEntity.SizeBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0 reaches only the 0x5 mask, so changing the item rewrites the three texts but
            // leaves the listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public GoodsDetailedEntity.SizeBean getItem() {
        return mItem;
    }
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            // Only bit 1 changes, so the next pass rewires the listeners without touching the text
            // views.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so a setter called during the pass
        // sets a fresh bit and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNumJavaLangString = null;
        int itemNum = 0;
        java.lang.String itemValue_name = null;
        com.welvenor.baigelimall.data.entity.GoodsDetailedEntity.SizeBean item = mItem;
        java.lang.String itemStock = null;
        // Both variables are read once into locals, so a single pass sees one consistent pair.
        View.OnClickListener doClick = mDoClick;

        // Mask 0x5 means the item or invalidate-all, so a listener change alone does not re-read
        // the item.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, num stays 0, so tvNumber shows "0", while name and stock stay
                // null and those views are cleared.
                if (item != null) {
                    // read item.num
                    itemNum = item.getNum();
                    // read item.stock
                    itemStock = item.getStock();
                    // read item.value_name
                    itemValue_name = item.getValue_name();
                }


                // read String.valueOf(item.num)
                itemNumJavaLangString = java.lang.String.valueOf(itemNum);
        }
        // For example, after only setDoClick the flags are 0x2. Then 0x2 & 0x6 = 2, so the
        // listeners update, and 0x2 & 0x5 = 0, so the texts are left as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            // A null doClick is passed straight through, which removes any listener set before.
            this.ivAdd.setOnClickListener(doClick);
            this.ivMinus.setOnClickListener(doClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // tvNumber always receives the decimal form of num, never null, because String.valueOf
            // of an int cannot return null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, itemNumJavaLangString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemValue_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stockText, itemStock);
        }
    }
    // dirty flag: bit 0 item, bit 1 doClick, bit 2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemGoodDetailInfoSkuNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSkuNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGoodDetailInfoSkuNumberBinding)DataBindingUtil.<ItemGoodDetailInfoSkuNumberBinding>inflate(inflater, R.layout.item_good_detail_info_sku_number, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGoodDetailInfoSkuNumberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSkuNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and left unattached, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_good_detail_info_sku_number, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGoodDetailInfoSkuNumberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSkuNumberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from any other layout fails here with
        // its actual tag in the message.
        if (!"layout/item_good_detail_info_sku_number_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailInfoSkuNumberBinding(bindingComponent, view);
    }
}
