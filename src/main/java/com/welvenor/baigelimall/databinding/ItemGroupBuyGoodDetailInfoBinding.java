/*
 * Fills a group-buy goods detail block from one entity and a click listener. The constructor maps
 * eight views and forces a full pass, and setItem and setDoClick each set a dirty bit and request
 * a rebind. In executeBindings, the item bit or a full invalidate reads title, price and sell_out,
 * formats price and sales through string resources and writes all three texts. The doClick bit or
 * a full invalidate sets the listener on llAllGroup. The config and member lists are exposed as
 * fields and get no values from this binding.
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
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;

/**
 * Binding for item_group_buy_good_detail_info: title, price and sales of a group-buy goods, its
 * config list and the open groups (rv_group_member). doClick is wired to ll_all_group.
 */
public class ItemGroupBuyGoodDetailInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views are located by id: llConfig at slot 5, rvConfig at 6 and rvGroupMember at 7,
        // while slots 0 to 4 are found by binding tag.
        sViewsWithIds.put(R.id.ll_config, 5);
        sViewsWithIds.put(R.id.rv_config, 6);
        sViewsWithIds.put(R.id.rv_group_member, 7);
    }

    @NonNull
    public final LinearLayout llAllGroup;
    @NonNull
    public final LinearLayout llConfig;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final RecyclerView rvConfig;
    @NonNull
    public final RecyclerView rvGroupMember;
    @Nullable
    private GoodsDetailedEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // 0x1 item, 0x2 doClick, 0x4 full invalidate
    private long mDirtyFlags = -1L;

    public ItemGroupBuyGoodDetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots match the layout: the root, three text views and llAllGroup come from tags,
        // and the rest come from ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.llAllGroup = (LinearLayout) bindings[4];
        // Tag-found views have their binding tag cleared; llConfig and both RecyclerViews were
        // found by id and keep theirs.
        this.llAllGroup.setTag(null);
        this.llConfig = (LinearLayout) bindings[5];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.rvConfig = (RecyclerView) bindings[6];
        this.rvGroupMember = (RecyclerView) bindings[7];
        setRootTag(root);
        // A full invalidate makes the first pass write the texts and listener even with a null
        // item, which gives a null title and format strings filled from null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x4, which passes both the 0x5 and 0x6 tests, so no
            // work is skipped.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so a binding stays pending from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id; a value of the wrong type for 9 or 4 throws
        // ClassCastException at the cast.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        } else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable GoodsDetailedEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            // OR keeps a pending doClick bit, so both changes are applied in the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public GoodsDetailedEntity getItem() {
        return mItem;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized (this) {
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
        // Zero observed fields were registered in the constructor, so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and clears it under the lock; a setter running after this re-marks
            // its bit and asks for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailedEntity item = mItem;
        View.OnClickListener doClick = mDoClick;
        java.lang.String itemTitle = null;
        java.lang.String itemPrice = null;
        java.lang.String itemSellOut = null;
        java.lang.String mboundView2AndroidStringFormatMoneyItemPrice = null;
        java.lang.String mboundView3AndroidStringFormatSellOutItemSellOut = null;

        // 0x5 means item (0x1) or full invalidate (0x4); with only doClick pending (0x2), 0x2 &
        // 0x5 = 0 and the texts are left untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item the three values stay null, yet both format calls below still run
            // with null arguments and their results are shown.
            if (item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.price
                itemPrice = item.getPrice();
                // read item.sell_out
                itemSellOut = item.getSell_out();
            }
            // read @{@string/format_money(itemPrice)}
            mboundView2AndroidStringFormatMoneyItemPrice = mboundView2.getResources().getString(R.string.format_money, itemPrice);
            // read @{@string/format_sell_out(itemSellOut)}
            mboundView3AndroidStringFormatSellOutItemSellOut = mboundView3.getResources().getString(R.string.format_sell_out, itemSellOut);
        }
        // 0x6 means doClick or full invalidate, so a lone item change (0x1) leaves llAllGroup's
        // listener as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llAllGroup.setOnClickListener(doClick);
        }
        // Uses the same test as the read above, so texts are written only when their values were
        // computed in this pass.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringFormatMoneyItemPrice);
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringFormatSellOutItemSellOut);
        }
    }

    @NonNull
    public static ItemGroupBuyGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGroupBuyGoodDetailInfoBinding>inflate(inflater, R.layout.item_group_buy_good_detail_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGroupBuyGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching; the tag check in bind still applies.
        return bind(inflater.inflate(R.layout.item_group_buy_good_detail_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGroupBuyGoodDetailInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyGoodDetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws before building the binding when the view's tag is not this layout's marker,
        // including when the tag is null.
        if (!"layout/item_group_buy_good_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupBuyGoodDetailInfoBinding(bindingComponent, view);
    }
}
