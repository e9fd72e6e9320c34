/*
 * Binds a ShopCartEntity to an order line showing an image, title, specs text, quantity and price,
 * with add, minus and image views that share one click listener. Two setters feed it: setItem sets
 * bit 0x1 and setDoClick sets bit 0x2. A call to invalidateAll sets 0x4. executeBindings splits
 * its work by these bits, so replacing only the listener rewires clicks without reformatting any
 * text, and replacing only the item refreshes text and image without touching listeners. Every
 * inflate path ends in bind or DataBindingUtil, and both construct the binding, which maps nine
 * views by tag.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.ShopCartEntity;

public class ItemFillOrderGoodsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    public final android.widget.ImageView ivAdd;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.ImageView ivMinus;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    public final android.widget.TextView tvNumber;
    @NonNull
    public final android.widget.TextView tvPrice;
    /**
     * Bit meanings are 0x1 for item, 0x2 for listener and 0x4 for all. The start value of -1
     * reports pending bindings until the first pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private android.view.View.OnClickListener mDoClick;
    @Nullable
    private com.welvenor.baigelimall.data.entity.ShopCartEntity mItem;

    public ItemFillOrderGoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Slots follow the binding tags: 0 is the root, 1 the image, 2 to 4 the specs, count and
        // title texts, 5 the price, 6 the minus button, 7 the number and 8 the add button.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivAdd = (android.widget.ImageView) bindings[8];
        this.ivAdd.setTag(null);
        this.ivImage = (android.widget.ImageView) bindings[1];
        this.ivImage.setTag(null);
        this.ivMinus = (android.widget.ImageView) bindings[6];
        this.ivMinus.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvNumber = (android.widget.TextView) bindings[7];
        this.tvNumber.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[5];
        this.tvPrice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both the 0x5 item mask and the 0x6 listener mask, so one invalidate
            // refreshes every view.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 routes to setItem and id 4 to setDoClick. Unknown ids return false, and a wrong
        // type for a known id throws ClassCastException.
        if (9 == variableId) {
            setItem((ShopCartEntity) variable);
        } else if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable ShopCartEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public ShopCartEntity getItem() {
        return mItem;
    }

    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized (this) {
            // Only the listener bit is set here. For example, flags of 0x2 pass the 0x6 test and
            // fail the 0x5 test, so only setOnClickListener runs.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatSpecsTipItemValueNames = null;
        java.lang.String stringFormatNumberItemBuyCount = null;
        java.lang.String itemImgUrl = null;
        java.lang.String stringFormatMoneyItemRealPrice = null;
        // Defaults to 0, so a null item shows "0" in tvNumber and passes 0 to format_number rather
        // than leaving them blank.
        int itemBuyCount = 0;
        java.lang.String integerToStringItemBuyCount = null;
        java.lang.String itemRealPrice = null;
        java.lang.String itemTitle = null;
        java.lang.String itemValueNames = null;
        com.welvenor.baigelimall.data.entity.ShopCartEntity item = mItem;
        android.view.View.OnClickListener doClick = mDoClick;

        // Mask 0x5 covers an item change or an invalidate-all. The four formatted strings are
        // rebuilt from the freshly read fields even when the item is null.
        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.img_url
                        itemImgUrl = item.getImg_url();
                        // read item.title
                        itemTitle = item.getTitle();
                        // read item.value_names
                        itemValueNames = item.getValue_names();
                        // read item.realPrice
                        itemRealPrice = item.getRealPrice();
                        // read item.buy_count
                        itemBuyCount = item.getBuy_count();
                    }
            }


                // read @string/format_specs_tip
                stringFormatSpecsTipItemValueNames = this.mboundView2.getResources().getString(R.string.format_specs_tip, itemValueNames);
                // read @string/format_money
                stringFormatMoneyItemRealPrice = this.tvPrice.getResources().getString(R.string.format_money, itemRealPrice);
                // read String.valueOf(item.buy_count)
                integerToStringItemBuyCount = java.lang.String.valueOf(itemBuyCount);
                // read @string/format_number
                stringFormatNumberItemBuyCount = this.mboundView3.getResources().getString(R.string.format_number, itemBuyCount);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // The same listener goes to all three views, so it must tell them apart by the clicked
            // view. A null listener clears clicks on all three.
            this.ivAdd.setOnClickListener(doClick);
            this.ivImage.setOnClickListener(doClick);
            this.ivMinus.setOnClickListener(doClick);
        }
        // This batch runs independently of the listener batch, and either batch can run alone
        // depending on which bits were dirty.
        if ((dirtyFlags & 0x5L) != 0) {

            // ivImage receives both an image and a click listener. The two are set by different
            // masks and do not overwrite each other.
            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageLoad(this.ivImage, itemImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatSpecsTipItemValueNames);
            // Two views show the same buy_count differently: mboundView3 uses the format_number
            // resource with the int, and tvNumber shows the plain decimal String.valueOf. For a
            // count of 3, tvNumber reads "3".
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringFormatNumberItemBuyCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumber, integerToStringItemBuyCount);
            // The price is passed to format_money as the string from getRealPrice, with no numeric
            // formatting in this method.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, stringFormatMoneyItemRealPrice);
        }
    }

    @NonNull
    public static ItemFillOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFillOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemFillOrderGoodsBinding) DataBindingUtil.<ItemFillOrderGoodsBinding>inflate(inflater, R.layout.item_fill_order_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemFillOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFillOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the row is inflated standalone, and bind then
        // checks its tag before constructing.
        return bind(inflater.inflate(R.layout.item_fill_order_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemFillOrderGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFillOrderGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with a null tag, fails this check and throws
        // instead of being mapped against the wrong slots.
        if (!"layout/item_fill_order_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFillOrderGoodsBinding(bindingComponent, view);
    }
}
