/*
 * Wires the refund application layout to two model objects: an order line item that fills the
 * product card (cover image, specs, quantity, name, price) and a refund price record that fills
 * the refund amount and tip texts. Each setter stores its object, sets a dirty bit and requests a
 * rebind. executeBindings later reads and clears the bits under the instance lock and refreshes
 * only the views whose source changed. Bit 1 tracks the item, bit 2 the refund price and bit 4 a
 * full invalidation, so mask 5 selects the product card and mask 6 the refund texts. The included
 * title bar binding is invalidated, checked and executed together with this one.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.data.entity.order.RefundPriceEntity;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ActivityRefundApplyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etNote;
    @NonNull
    public final LinearLayout llGood;
    @NonNull
    public final LinearLayout llGoodsStatus;
    @NonNull
    public final LinearLayout llReason;
    @Nullable
    private final BaselibIncludeTitleBarBinding titleBar;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView ivCover;
    @NonNull
    private final TextView tvSpecs;
    @NonNull
    private final TextView tvBuyCount;
    @NonNull
    private final TextView tvSpuName;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    private final TextView tvRefundMoney;
    @NonNull
    private final TextView tvRefundTip;
    @NonNull
    public final RecyclerView rvPic;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvGoodsStatus;
    @NonNull
    public final TextView tvReason;
    /**
     * Bit set of pending changes: 1 for the item, 2 for the refund price, 4 for everything; it
     * holds -1 during construction until invalidateAll replaces it with 4.
     */
    private long mDirtyFlags;
    @Nullable
    private OrderListEntity.MeOrderSkuBean mItem;
    @Nullable
    private RefundPriceEntity mRefundPrice;

    public ActivityRefundApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero means no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Collects 17 views into one array: slots 0 to 7 are the views with bound expressions, 8
        // is the included title bar, and 9 to 16 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.etNote = (EditText) bindings[14];
        this.llGood = (LinearLayout) bindings[9];
        this.llGoodsStatus = (LinearLayout) bindings[10];
        this.llReason = (LinearLayout) bindings[12];
        this.titleBar = (BaselibIncludeTitleBarBinding) bindings[8];
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each view with bound expressions has its tag cleared once it has been found.
        this.rootLayout.setTag((Object) null);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag((Object) null);
        this.tvSpecs = (TextView) bindings[2];
        this.tvSpecs.setTag((Object) null);
        this.tvBuyCount = (TextView) bindings[3];
        this.tvBuyCount.setTag((Object) null);
        this.tvSpuName = (TextView) bindings[4];
        this.tvSpuName.setTag((Object) null);
        this.tvPrice = (TextView) bindings[5];
        this.tvPrice.setTag((Object) null);
        this.tvRefundMoney = (TextView) bindings[6];
        this.tvRefundMoney.setTag((Object) null);
        this.tvRefundTip = (TextView) bindings[7];
        this.tvRefundTip.setTag((Object) null);
        this.rvPic = (RecyclerView) bindings[15];
        this.tvConfirm = (TextView) bindings[16];
        this.tvGoodsStatus = (TextView) bindings[11];
        this.tvReason = (TextView) bindings[13];
        this.setRootTag(root);
        // Marks everything dirty and schedules the first bind, so the views are filled even if no
        // setter is ever called.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone matches both masks in executeBindings (4 & 5 = 4 and 4 & 6 = 4), so
            // every bound view is refreshed.
            this.mDirtyFlags = 4L;
        }

        // The title bar keeps its own flags, so it has to be reset as well.
        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Own flags are clear, but work may still be pending in the included title bar.
        return this.titleBar.hasPendingBindings();
    }

    /**
     * Returns false for an unknown id so the caller can tell the variable was not accepted; a
     * wrong object type for a known id fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            this.setItem((OrderListEntity.MeOrderSkuBean) variable);
        } else if (14 == variableId) {
            this.setRefundPrice((RefundPriceEntity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable OrderListEntity.MeOrderSkuBean item) {
        this.mItem = item;
        synchronized (this) {
            // Only bit 1 is set, so on the next pass 1 & 5 = 1 refreshes the product card and 1 &
            // 6 = 0 skips the refund texts.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public OrderListEntity.MeOrderSkuBean getItem() {
        return this.mItem;
    }

    public void setRefundPrice(@Nullable RefundPriceEntity refundPrice) {
        this.mRefundPrice = refundPrice;
        synchronized (this) {
            // Bit 2 gives 2 & 5 = 0 and 2 & 6 = 2, so only the refund money and tip texts are
            // recomputed.
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Nullable
    public RefundPriceEntity getRefundPrice() {
        return this.mRefundPrice;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a setter running during this pass sets its bit again
        // and triggers another pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OrderListEntity.MeOrderSkuBean item = this.mItem;
        String priceString = null;
        String buyCountString = null;
        String spuName = null;
        OrderListEntity.MeOrderSkuBean.MeSkuBean meSku = null;
        String specsString = null;
        String coverImgUrl = null;
        OrderListEntity.MeOrderSkuBean.MeSkuBean.SpuBean spu = null;
        double skuPrice = 0.0D;
        String valueNames = null;
        int buyCount = 0;
        boolean hasSpu = false;
        // A null item leaves the defaults: price formatted from 0.0, count 0, a null name, and no
        // cover URL because meSku and spu stay null.
        if ((dirtyFlags & 5L) != 0L) {
            if (item != null) {
                meSku = item.getMeSku();
                spuName = item.getSpu_name();
                skuPrice = item.getSku_price();
                buyCount = item.getBuy_count();
            }

            if (meSku != null) {
                spu = meSku.getSpu();
                valueNames = meSku.getValue_names();
            }

            // The cover URL is read only when the SKU has a spu; otherwise null goes to the image
            // loader.
            hasSpu = spu != null;
            priceString = FloatUtils.formatMoney(skuPrice);
            // Quantity and specs are built from string resources; a null valueNames is passed to
            // the format as it is.
            buyCountString = this.tvBuyCount.getResources().getString(R.string.format_number, new Object[]{buyCount});
            if (hasSpu) {
                coverImgUrl = spu.getCover_img_url();
            }

            specsString = this.tvSpecs.getResources().getString(R.string.format_goods_specs_tip, new Object[]{valueNames});
        }

        String refundMoneyText = null;
        String refundTipText = null;
        // A null refund price passes null to all three formatMoney calls.
        if ((dirtyFlags & 6L) != 0L) {
            RefundPriceEntity refundPrice = this.mRefundPrice;
            String logisticsFreight = null;
            String refundMoney = null;
            String maxRefundMoney = null;
            if (refundPrice != null) {
                logisticsFreight = refundPrice.getLogistics_freight();
                refundMoney = refundPrice.getRefund_money();
                maxRefundMoney = refundPrice.getMax_refund_money();
            }

            String logisticsFreightText = FloatUtils.formatMoney(logisticsFreight);
            refundMoneyText = FloatUtils.formatMoney(refundMoney);
            String maxRefundMoneyText = FloatUtils.formatMoney(maxRefundMoney);
            // The maximum refund is the first argument and the freight the second, so the tip text
            // depends on this order.
            refundTipText = this.tvRefundTip.getResources().getString(R.string.format_refund_money, new Object[]{maxRefundMoneyText, logisticsFreightText});
        }

        // Views are written only after every value has been computed, using the same masks as the
        // computation above.
        if ((dirtyFlags & 5L) != 0L) {
            ImageViewBindingGlide.imageLoad(this.ivCover, coverImgUrl);
            TextViewBindingAdapter.setText(this.tvSpecs, specsString);
            TextViewBindingAdapter.setText(this.tvBuyCount, buyCountString);
            TextViewBindingAdapter.setText(this.tvSpuName, spuName);
            TextViewBindingAdapter.setText(this.tvPrice, priceString);
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(this.tvRefundMoney, refundMoneyText);
            TextViewBindingAdapter.setText(this.tvRefundTip, refundTipText);
        }

        // Runs the title bar's own pending bindings at the end of every pass, whatever this
        // binding's flags were.
        this.executeBindingsOn(this.titleBar);
    }

    @NonNull
    public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRefundApplyBinding) DataBindingUtil.inflate(inflater, R.layout.activity_refund_apply, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds; the inflated root must carry the layout tag
        // that bind checks.
        return bind(inflater.inflate(R.layout.activity_refund_apply, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRefundApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; any other view raises a RuntimeException that
        // names the tag it found.
        if (!"layout/activity_refund_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRefundApplyBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(17);
        // Root slot 0 contains the title bar include at binding slot 8.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{8}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // These ids fill slots 9 to 16, which match the casts in the constructor.
        sViewsWithIds.put(R.id.ll_good, 9);
        sViewsWithIds.put(R.id.ll_goods_status, 10);
        sViewsWithIds.put(R.id.tv_goods_status, 11);
        sViewsWithIds.put(R.id.ll_reason, 12);
        sViewsWithIds.put(R.id.tv_reason, 13);
        sViewsWithIds.put(R.id.et_note, 14);
        sViewsWithIds.put(R.id.rv_pic, 15);
        sViewsWithIds.put(R.id.tv_confirm, 16);
    }
}
