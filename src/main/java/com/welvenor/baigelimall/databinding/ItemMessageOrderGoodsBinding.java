/*
 * Binds one ordered goods line of a message item. It shows an image, name, spec names, unit price
 * and bought quantity read from an OrderListEntity.MeOrderSkuBean, and puts one click listener on
 * the whole row. Each setter stores its variable, raises its bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock and refreshes only the
 * views whose bits were set. Instances come from the static inflate and bind methods, and bind
 * requires the root view to carry this layout's tag.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ItemMessageOrderGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both tables are null: the layout includes no other layouts, and each of the six views is
     * found through its binding tag rather than by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    // variables
    @Nullable
    private OrderListEntity.MeOrderSkuBean mItem;
    /**
     * Only the root row uses this listener; a null value clears the row's listener on the next
     * bind.
     */
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Bit values are 0x1 for item, 0x2 for doClick and 0x4 for a full refresh. The all-ones start
     * value of mDirtyFlags is replaced by invalidateAll at the end of this constructor, so the
     * first bind runs with only 0x4 set, and both masks in executeBindings include that bit.
     */
    public ItemMessageOrderGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index n of the returned array holds the view tagged for binding slot n; there are 6
        // slots, and slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // Links the root view back to this binding after the lookup tags on the six views have
        // been cleared.
        setRootTag(root);
        // Schedules the first bind, so the views are filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone makes both masks in
                // executeBindings match.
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
        // Id 9 is the one setItem passes to notifyPropertyChanged and 4 is the one setDoClick
        // passes; any other id changes nothing and returns false, so the caller learns this layout
        // has no such variable.
        if (9 == variableId) {
            setItem((OrderListEntity.MeOrderSkuBean) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OrderListEntity.MeOrderSkuBean Item) {
        this.mItem = Item;
        synchronized(this) {
            // Only bit 0x1 is raised, so the next pass redraws the five content views and leaves
            // the row's listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public OrderListEntity.MeOrderSkuBean getItem() {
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
        // The super call registered 0 observable fields, so no field change is tracked; updates
        // arrive only through the setters.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the same lock the setters take means a racing setter
            // either lands in this snapshot or leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderListEntity.MeOrderSkuBean item = mItem;
        View.OnClickListener doClick = mDoClick;
        OrderListEntity.MeOrderSkuBean.MeSkuBean itemMeSku = null;
        OrderListEntity.MeOrderSkuBean.MeSkuBean.SpuBean itemMeSkuSpu = null;
        java.lang.String itemSpuName = null;
        java.lang.String itemMeSkuValueNames = null;
        java.lang.String imageUrl = null;
        java.lang.String priceText = null;
        java.lang.String numberText = null;
        double itemSkuPrice = 0.0;
        int itemBuyCount = 0;

        // Mask 0x5 is the item bit plus the full-refresh bit. Example: after only setDoClick the
        // snapshot is 0x2, and 0x2 & 0x5 is 0, so nothing here is recomputed.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item the locals keep their defaults, so the views are reset with
                // null texts, price 0.0 and count 0 instead of keeping an earlier row's data.
                if (item != null) {
                    // read item.spu_name
                    itemSpuName = item.getSpu_name();
                    // read item.sku_price
                    itemSkuPrice = item.getSku_price();
                    // read item.buy_count
                    itemBuyCount = item.getBuy_count();
                    // read item.meSku
                    itemMeSku = item.getMeSku();
                }
                // Skipped when item is null or has no meSku; spec names, image URL and spu then
                // stay null.
                if (itemMeSku != null) {
                    // read item.meSku.value_names
                    itemMeSkuValueNames = itemMeSku.getValue_names();
                    // read item.meSku.img_url
                    imageUrl = itemMeSku.getImg_url();
                    // read item.meSku.spu
                    itemMeSkuSpu = itemMeSku.getSpu();
                }
                // An empty SKU image falls back to the SPU cover, as in OrderGoodAdapter.
                if (TextUtils.isEmpty(imageUrl) && itemMeSkuSpu != null) {
                    imageUrl = itemMeSkuSpu.getCover_img_url();
                }
                // The price and count strings are built even for a null item, from 0.0 and 0.
                priceText = FloatUtils.formatMoney(itemSkuPrice);
                // The count fills the format_number string resource, for example a buy_count of 2
                // goes into its placeholder, using mboundView5's resources.
                numberText = mboundView5.getResources().getString(R.string.format_number, itemBuyCount);
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // Receives imageUrl after the fallback above, so the SKU image is used whenever it is
            // non-empty.
            ImageViewBindingGlide.imageLoad(this.mboundView1, imageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, itemSpuName);
            TextViewBindingAdapter.setText(this.mboundView3, itemMeSkuValueNames);
            TextViewBindingAdapter.setText(this.mboundView4, priceText);
            TextViewBindingAdapter.setText(this.mboundView5, numberText);
        }
        // Mask 0x6 is the doClick bit plus the full-refresh bit, so a pass triggered only by
        // setItem (0x1) skips this block.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemMessageOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaching it to root if asked, and returns the
        // binding it made for the view.
        return (ItemMessageOrderGoodsBinding)DataBindingUtil.<ItemMessageOrderGoodsBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_message_order_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMessageOrderGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageOrderGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view and hands the result to bind, which applies the tag check.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_message_order_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMessageOrderGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMessageOrderGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, including a null tag, throws RuntimeException before the
        // constructor can cast its children into these fields.
        if (!"layout/item_message_order_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMessageOrderGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): null
    flag mapping end*/
}
