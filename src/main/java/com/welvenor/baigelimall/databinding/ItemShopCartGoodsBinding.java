/*
 * Binds one shopping cart line. The checkbox state, image, title, spec text, price text and
 * quantity come from a ShopCartEntity, and one shared click listener goes on the checkbox, the
 * image and the plus and minus buttons. setItem and setDoClick store their value, raise bit 0x1 or
 * 0x2 in mDirtyFlags and request a rebind. executeBindings snapshots and clears the bits, then
 * refreshes the item views under mask 0x5 and the listeners under mask 0x6; both masks include the
 * full-refresh bit 0x4. Changes made inside the entity appear only after setItem is called again,
 * since no field is observed.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.ShopCartEntity;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ItemShopCartGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id; all nine come from binding tags, so the constructor clears each
     * tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final ImageView ivAdd;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final ImageView ivMinus;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final TextView tvNumber;
    // variables
    @Nullable
    private ShopCartEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemShopCartGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots: 0 is the root, 1 cbCheck, 2 ivImage, 3 the title, 4 the specs, 5 the price, 6
        // ivMinus, 7 tvNumber and 8 ivAdd.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cbCheck = (CheckBox) bindings[1];
        this.cbCheck.setTag(null);
        this.ivAdd = (ImageView) bindings[8];
        this.ivAdd.setTag(null);
        this.ivImage = (ImageView) bindings[2];
        this.ivImage.setTag(null);
        this.ivMinus = (ImageView) bindings[6];
        this.ivMinus.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvNumber = (TextView) bindings[7];
        this.tvNumber.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views and listeners are set even before any setter
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone makes both the 0x5 and 0x6 masks match, so every view and listener is
                // refreshed.
                mDirtyFlags = 0x4L;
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
        // Id 9 stores the cart entity and 4 the listener; any other id returns false.
        if (9 == variableId) {
            setItem((ShopCartEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable ShopCartEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Example: with only this setter called, the snapshot is 0x1; 0x1 & 0x5 redraws the
            // six item views, while 0x1 & 0x6 is 0, so the listeners stay as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public ShopCartEntity getItem() {
        return mItem;
    }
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
        // The super call registered 0 observable fields, so no change inside the entity is tracked
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the setters' lock, so a concurrent setter's bit is either
            // handled now or left for the next pass.
            mDirtyFlags = 0;
        }
        ShopCartEntity item = mItem;
        View.OnClickListener doClick = mDoClick;
        boolean itemChecked = false;
        java.lang.String itemImgUrl = null;
        java.lang.String itemTitle = null;
        java.lang.String itemValueNames = null;
        java.lang.String itemRealPrice = null;
        int itemNum = 0;
        java.lang.String stringFormatSpecsTipItemValueNames = null;
        java.lang.String stringFormatMoneyItemRealPrice = null;
        java.lang.String stringValueOfItemNum = null;

        // Runs for the item bit or the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves checked false, the strings null and num 0, so the row is
                // cleared rather than showing a reused row's data.
                if (item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                    // read item.img_url
                    itemImgUrl = item.getImg_url();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.value_names
                    itemValueNames = item.getValue_names();
                    // read item.realPrice
                    itemRealPrice = item.getRealPrice();
                    // read item.num (the cart quantity ShopFragment updates)
                    itemNum = item.getNum();
                }
                // value_names fills the format_specs_tip resource; with a null item the format
                // still runs, with null as its argument.
                stringFormatSpecsTipItemValueNames = mboundView4.getResources().getString(R.string.format_specs_tip, itemValueNames);
                // realPrice is already a String and goes as is into the format_money resource; no
                // numeric formatting happens here.
                stringFormatMoneyItemRealPrice = mboundView5.getResources().getString(R.string.format_money, itemRealPrice);
                // A num of 3 becomes "3", and a null item shows "0".
                stringValueOfItemNum = java.lang.String.valueOf(itemNum);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Each item bind resets the checkbox to item.checked, overriding whatever state a tap
            // left on it.
            CompoundButtonBindingAdapter.setChecked(this.cbCheck, itemChecked);
            ImageViewBindingGlide.imageLoad(this.ivImage, itemImgUrl);
            TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView4, stringFormatSpecsTipItemValueNames);
            TextViewBindingAdapter.setText(this.mboundView5, stringFormatMoneyItemRealPrice);
            TextViewBindingAdapter.setText(this.tvNumber, stringValueOfItemNum);
        }
        // Mask 0x6 is the doClick bit or the full-refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {

            // Four views share one listener while the row root gets none, so the handler can tell
            // them apart only by the View it receives.
            this.cbCheck.setOnClickListener(doClick);
            this.ivAdd.setOnClickListener(doClick);
            this.ivImage.setOnClickListener(doClick);
            this.ivMinus.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemShopCartGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShopCartGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_shop_cart_goods, attaching it to root if asked, and
        // returns the binding it made for the view.
        return (ItemShopCartGoodsBinding)DataBindingUtil.<ItemShopCartGoodsBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_shop_cart_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemShopCartGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShopCartGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view and hands the view to bind for its tag check.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_shop_cart_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemShopCartGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemShopCartGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException before the constructor casts the
        // nine slots.
        if (!"layout/item_shop_cart_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopCartGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): null
    flag mapping end*/
}
