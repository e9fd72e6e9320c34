/*
 * Binds a header layout holding a banner, a countdown view and three goods texts, filling a price,
 * an original price in a StrikeTextView and a stock text from a GoodsDetailedEntity. Eight more
 * views are found by id and exposed as public fields for other code to drive; no expression here
 * writes to them. setItem marks bit 0x1 and requests a rebind. executeBindings copies and clears
 * the bits and rewrites the three texts when item or the full-invalidation bit 0x4 is set.
 * Instances come from inflate or bind, and bind checks the layout tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.widget.MyConvenientBanner;
import com.welvenor.baigelimall.widget.StrikeTextView;
import com.welvenor.baselibrary.utils.FloatUtils;

public class ItemSecKillGoodDetailBannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding-array slots; mapBindings uses it to find views that have an id but
     * no binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final MyConvenientBanner cbBanner;
    @NonNull
    public final CountdownView cvTime;
    @NonNull
    public final LinearLayout llSecInfo;
    @NonNull
    public final LinearLayout llSecKillIng;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final StrikeTextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView tvEnd;
    @NonNull
    public final TextView tvIndicator;
    @NonNull
    public final TextView tvStateTip;
    @NonNull
    public final TextView tvStateType;
    // variables
    @Nullable
    private GoodsDetailedEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Slots 0–3 hold the tagged views that expressions bind, and these ids fill slots 4–11,
        // which gives the array size of 12 passed to mapBindings.
        sViewsWithIds.put(R.id.cb_banner, 4);
        sViewsWithIds.put(R.id.ll_sec_info, 5);
        sViewsWithIds.put(R.id.tv_end, 6);
        sViewsWithIds.put(R.id.ll_sec_kill_ing, 7);
        sViewsWithIds.put(R.id.tv_state_type, 8);
        sViewsWithIds.put(R.id.tv_state_tip, 9);
        sViewsWithIds.put(R.id.cv_time, 10);
        sViewsWithIds.put(R.id.tv_indicator, 11);
    }

    public ItemSecKillGoodDetailBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the views from slots 0–3 have their tags cleared; the views found by id in slots
        // 4–11 are assigned as they are.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cbBanner = (MyConvenientBanner) bindings[4];
        this.cvTime = (CountdownView) bindings[10];
        this.llSecInfo = (LinearLayout) bindings[5];
        this.llSecKillIng = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (StrikeTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvEnd = (TextView) bindings[6];
        this.tvIndicator = (TextView) bindings[11];
        this.tvStateTip = (TextView) bindings[9];
        this.tvStateType = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x4, which lies inside the 0x5 mask, so the next pass writes all three texts.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts id 9 for item and id 4 for doClick; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, marks 0x1 under the lock, notifies property 9, then requests a rebind.
     */
    public void setItem(@Nullable GoodsDetailedEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public GoodsDetailedEntity getItem() {
        return mItem;
    }

    /**
     * Only stores the listener for getDoClick; unlike setItem, it sets no dirty bit, sends no
     * notification and requests no rebind.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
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
        // Copies and clears the pending bits under the lock, so a setItem that arrives during this
        // pass leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvenor.baigelimall.data.entity.GoodsDetailedEntity item = mItem;
        java.lang.String formatMoneyItemPrice = null;
        java.lang.String itemPrice = null;
        java.lang.String formatMoneyItemOriginal_price = null;
        java.lang.String mboundView3FormatSecKillStockItemRealStock = null;
        java.lang.String itemRealStock = null;
        java.lang.String itemOriginal_price = null;

        // 0x5 covers item or full invalidation. With a null item, price, stock and original price
        // stay null and are still passed to FloatUtils.formatMoney and to the
        // format_sec_kill_stock string.
        if ((dirtyFlags & 0x5L) != 0) {

                if(item != null) {
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.realStock
                    itemRealStock = item.getRealStock();
                    // read item.original_price
                    itemOriginal_price = item.getOriginal_price();
                }


                // read com.welvenor.baselibrary.utils.FloatUtils.formatMoney(item.price)
                formatMoneyItemPrice = FloatUtils.formatMoney(itemPrice);
                // read @string/format_sec_kill_stock(item.realStock)
                mboundView3FormatSecKillStockItemRealStock = mboundView3.getResources().getString(R.string.format_sec_kill_stock, itemRealStock);
                // read com.welvenor.baselibrary.utils.FloatUtils.formatMoney(item.original_price)
                formatMoneyItemOriginal_price = FloatUtils.formatMoney(itemOriginal_price);
        }
        // mboundView1 gets the formatted price, mboundView2 the formatted original price and
        // mboundView3 the stock sentence. All three change together whenever item is set.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, formatMoneyItemPrice);
            TextViewBindingAdapter.setText(this.mboundView2, formatMoneyItemOriginal_price);
            TextViewBindingAdapter.setText(this.mboundView3, mboundView3FormatSecKillStockItemRealStock);
        }
    }

    @NonNull
    public static ItemSecKillGoodDetailBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSecKillGoodDetailBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given DataBindingComponent, or the default one from the three-argument
        // overload; root and attachToRoot behave as in LayoutInflater.inflate.
        return (ItemSecKillGoodDetailBannerBinding)DataBindingUtil.<ItemSecKillGoodDetailBannerBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_sec_kill_good_detail_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSecKillGoodDetailBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSecKillGoodDetailBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then builds the binding through bind,
        // which checks the tag.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_sec_kill_good_detail_banner, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSecKillGoodDetailBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSecKillGoodDetailBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag, because the constructor casts each of
        // the 12 slots to a fixed view type.
        if (!"layout/item_sec_kill_good_detail_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSecKillGoodDetailBannerBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): null
    flag mapping end*/
}
