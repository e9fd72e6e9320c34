/*
 * Binds the refund-type choice screen: it shows one ordered SKU item (cover image, spec text,
 * quantity, name and price) under an included title bar and exposes the goods row and the two
 * refund-option rows with their tips. setItem stores the item, marks bit 0x1, notifies listeners
 * and requests a rebind; invalidateAll marks bit 0x2. executeBindings takes and clears the flags
 * under this object's lock, walks the item's nested getters with null checks, formats the texts,
 * writes all five views when either bit is set, and then runs the title-bar binding. No fields are
 * observed, so edits made inside an item already passed in appear only after setItem or
 * invalidateAll is called again.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ActivityRefundChoiceTypeBinding extends ViewDataBinding {
    /**
     * Twelve slots: 0 is the root, 1 to 5 the views filled from the item, 6 the title-bar include
     * and 7 to 11 the views looked up by id.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(12);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The include is a direct child of the root in slot 0 and its binding is stored in slot 6.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{6}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_good, 7);
        sViewsWithIds.put(R.id.rl_refund_money, 8);
        sViewsWithIds.put(R.id.tv_refund_only_tip, 9);
        sViewsWithIds.put(R.id.rl_refund_goods, 10);
        sViewsWithIds.put(R.id.tv_refund_goods_tip, 11);
    }

    @Nullable
    private final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    public final LinearLayout llGood;
    /**
     * Null is allowed; executeBindings then fills every view from defaults.
     */
    @Nullable
    private OrderListEntity.MeOrderSkuBean mItem;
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
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout rlRefundGoods;
    @NonNull
    public final RelativeLayout rlRefundMoney;
    @NonNull
    public final TextView tvRefundGoodsTip;
    @NonNull
    public final TextView tvRefundOnlyTip;

    /**
     * All bits set at start, so the first pass writes every view even if setItem is never called.
     */
    private long mDirtyFlags = -1L;

    public ActivityRefundChoiceTypeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange below always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.llGood = (LinearLayout) bindings[7];
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[6];
        setContainedBinding(this.includeTitle);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        this.rlRefundGoods = (RelativeLayout) bindings[10];
        this.rlRefundMoney = (RelativeLayout) bindings[8];
        this.tvRefundGoodsTip = (TextView) bindings[11];
        this.tvRefundOnlyTip = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means a full refresh; the pass treats it the same as bit 0x1 through the 0x3
            // mask.
            mDirtyFlags = 0x2L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 9 is the same id that setItem reports through notifyPropertyChanged; any other id is
        // rejected with false.
        if (9 == variableId) {
            setItem((OrderListEntity.MeOrderSkuBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable OrderListEntity.MeOrderSkuBean Item) {
        this.mItem = Item;
        synchronized (this) {
            // The item is stored before the flag is set under the lock, so the pass that the flag
            // triggers reads the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Schedules executeBindings instead of running it now; several calls before the next frame
        // lead to one pass.
        super.requestRebind();
    }

    @Nullable
    public OrderListEntity.MeOrderSkuBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together means a setItem call during the pass sets
            // them again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when links in the item chain are null: with a null item the
        // count is 0 and the price 0.0, so both are still formatted and shown, while the name,
        // spec names and cover URL stay null.
        int itemBuyCount = 0;
        String itemSpuNameJavaLangString = null;
        com.welvenor.baigelimall.data.entity.order.OrderListEntity.MeOrderSkuBean.MeSkuBean.SpuBean itemMeSkuSpu = null;
        java.lang.String formatBuyCountText = null;
        java.lang.String mboundView2AndroidStringFormatGoodsSpecsTipItemMeSkuValueNames = null;
        java.lang.String itemMeSkuValueNames = null;
        com.welvenor.baigelimall.data.entity.order.OrderListEntity.MeOrderSkuBean item = mItem;
        java.lang.String formatSkuPrice = null;
        com.welvenor.baigelimall.data.entity.order.OrderListEntity.MeOrderSkuBean.MeSkuBean itemMeSku = null;
        double itemSkuPrice = 0.0;
        java.lang.String itemSpuCoverImgUrl = null;

        // The 0x3 mask covers both setItem's bit 0x1 and invalidateAll's bit 0x2.
        if ((dirtyFlags & 0x3L) != 0) {



                // The item's own fields are read first; each nested object is read only if the
                // step before it gave a non-null value.
                if (item != null) {
                    // read item.me_sku
                    itemMeSku = item.getMeSku();
                    // read item.spu_name
                    itemSpuNameJavaLangString = item.getSpu_name();
                    // read item.sku_price
                    itemSkuPrice = item.getSku_price();
                    // read item.buy_count
                    itemBuyCount = item.getBuy_count();
                }


                // If the item or its SKU is null, the spec names and SPU stay null, and so does
                // the cover URL read from the SPU.
                if (itemMeSku != null) {
                    // read item.me_sku.spu
                    itemMeSkuSpu = itemMeSku.getSpu();
                    // read item.me_sku.value_names
                    itemMeSkuValueNames = itemMeSku.getValue_names();
                }


                // read FloatUtils.formatMoney(item.sku_price)
                formatSkuPrice = FloatUtils.formatMoney(itemSkuPrice);


                // read @string/format_number
                formatBuyCountText = mboundView3.getResources().getString(R.string.format_number, itemBuyCount);


                // The cover URL is the last link: item, then SKU, then SPU, then URL.
                if (itemMeSkuSpu != null) {
                    // read item.me_sku.spu.cover_img_url
                    itemSpuCoverImgUrl = itemMeSkuSpu.getCover_img_url();
                }


                // read @string/format_goods_specs_tip
                mboundView2AndroidStringFormatGoodsSpecsTipItemMeSkuValueNames = mboundView2.getResources().getString(R.string.format_goods_specs_tip, itemMeSkuValueNames);
        }
        // Same condition as above, so views are written only in a pass where the values were just
        // computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The SPU cover image, or null when any link in the chain was missing, goes to the
            // image view in slot 1.
            ImageViewBindingGlide.imageLoad(this.mboundView1, itemSpuCoverImgUrl);
            // Slot 2 gets the spec names inserted into its format string resource.
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringFormatGoodsSpecsTipItemMeSkuValueNames);
            // Slot 3 shows the buy count through the number format resource, for example 0 when no
            // item is set.
            TextViewBindingAdapter.setText(this.mboundView3, formatBuyCountText);
            // Slot 4 shows the SPU name as read from the item.
            TextViewBindingAdapter.setText(this.mboundView4, itemSpuNameJavaLangString);
            // Slot 5 shows the price as formatted by FloatUtils.formatMoney.
            TextViewBindingAdapter.setText(this.mboundView5, formatSkuPrice);
        }
        // The title bar is bound after this layout's own views in every pass, whatever the flags.
        executeBindingsOn(includeTitle);
    }
    @NonNull
    public static ActivityRefundChoiceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; this overload and the next one inflate through
        // DataBindingUtil and may attach to the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundChoiceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityRefundChoiceTypeBinding>inflate(inflater, R.layout.activity_refund_choice_type, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRefundChoiceTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundChoiceTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then relies on bind's tag check to build the binding.
        return bind(inflater.inflate(R.layout.activity_refund_choice_type, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRefundChoiceTypeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRefundChoiceTypeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view makes this throw
        // with the tag it found.
        if (!"layout/activity_refund_choice_type_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRefundChoiceTypeBinding(bindingComponent, view);
    }
}
