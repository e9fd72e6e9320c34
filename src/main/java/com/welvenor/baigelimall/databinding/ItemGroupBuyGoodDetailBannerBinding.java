/*
 * Binds the group-buy banner header of a goods detail screen. It fills one text view with the
 * collage count of a GoodsDetailedEntity, formatted through a string resource, and exposes the
 * banner, countdown, tip and indicator views as public fields for callers to drive directly.
 * setItem marks the item dirty and requests a rebind; executeBindings later takes and clears the
 * dirty bits under the object lock and writes the text. Instances come from the inflate and bind
 * factories, which check the root view's layout tag first.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.widget.MyConvenientBanner;

public class ItemGroupBuyGoodDetailBannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cb_banner, 2);
        sViewsWithIds.put(R.id.ll_sec_info, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.cv_time, 5);
        sViewsWithIds.put(R.id.tv_indicator, 6);
    }
    // views
    @NonNull
    public final MyConvenientBanner cbBanner;
    @NonNull
    public final CountdownView cvTime;
    @NonNull
    public final LinearLayout llSecInfo;
    @NonNull
    public final TextView tvIndicator;
    @NonNull
    public final TextView tvTip;
    @NonNull
    private final RelativeLayout rlRoot;
    @NonNull
    private final TextView tvCollageNum;
    // variables
    @Nullable
    private GoodsDetailedEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;

    /**
     * Dirty bits: 0x1 item, 0x4 full refresh. It starts with every bit set and is changed only
     * inside synchronized blocks.
     */
    private long mDirtyFlags = -1L;
    public ItemGroupBuyGoodDetailBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the five id-mapped views plus the two tagged ones.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cbBanner = (MyConvenientBanner) bindings[2];
        this.cvTime = (CountdownView) bindings[5];
        this.llSecInfo = (LinearLayout) bindings[3];
        this.rlRoot = (RelativeLayout) bindings[0];
        // The two tagged views have their binding markers cleared once mapped.
        this.rlRoot.setTag(null);
        this.tvCollageNum = (TextView) bindings[1];
        this.tvCollageNum.setTag(null);
        this.tvIndicator = (TextView) bindings[6];
        this.tvTip = (TextView) bindings[4];
        setRootTag(root);
        // Schedules an initial full bind so the count text is set even without a setItem call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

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
        // The flags are taken and zeroed under the lock, so a setItem during this pass schedules a
        // new pass rather than being dropped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemCollage_num = null;
        com.welvenor.baigelimall.data.entity.GoodsDetailedEntity item = mItem;
        java.lang.String tvCollageNumAndroidStringFormat_group_memberItemCollage_num = null;

        // Mask 0x5 covers an item change or a full refresh. With a null item the count stays null
        // and is still passed to the format resource.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.collage_num
                    itemCollage_num = item.getCollage_num();
                }
            if((dirtyFlags & 0x5L) != 0) {
                    // read @string/format_group_member(item.collage_num)
                    tvCollageNumAndroidStringFormat_group_memberItemCollage_num = tvCollageNum.getResources().getString(R.string.format_group_member, itemCollage_num);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Only the count text depends on variables; the banner, countdown and tip views are
            // never written here.
            TextViewBindingAdapter.setText(this.tvCollageNum, tvCollageNumAndroidStringFormat_group_memberItemCollage_num);
        }
    }
    @NonNull
    public static ItemGroupBuyGoodDetailBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGroupBuyGoodDetailBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGroupBuyGoodDetailBannerBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_group_buy_good_detail_banner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGroupBuyGoodDetailBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGroupBuyGoodDetailBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_group_buy_good_detail_banner, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGroupBuyGoodDetailBannerBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGroupBuyGoodDetailBannerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without the item_group_buy_good_detail_banner layout tag throws a
        // RuntimeException instead of being bound.
        if (!"layout/item_group_buy_good_detail_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupBuyGoodDetailBannerBinding(bindingComponent, view);
    }
}
