/*
 * Binds a refund layout to one refund detail record, filling the product card's cover image,
 * specs, quantity, name and price. setItem stores the record, sets dirty bit 1 and requests a
 * rebind; invalidateAll sets bit 2. executeBindings refreshes the whole card when either bit is
 * present (mask 3). The included title bar is reset, checked and executed along with this binding.
 * The logistics text, number field, picture list and confirm view are only looked up by id and are
 * never filled here.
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
import com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ActivityRefundApplyLogisticBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final EditText etNumber;
    @NonNull
    public final LinearLayout llGood;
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
    public final RecyclerView rvPic;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvLogistics;
    /**
     * Pending changes: 1 for the item, 2 for a full invalidation; it holds -1 only until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags;
    @Nullable
    private RefundDetailedEntity mItem;

    public ActivityRefundApplyLogisticBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Collects 12 views: slots 0 to 5 have bound expressions, 6 is the title bar include, and
        // 7 to 11 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.etNumber = (EditText) bindings[9];
        this.llGood = (LinearLayout) bindings[7];
        this.titleBar = (BaselibIncludeTitleBarBinding) bindings[6];
        this.setContainedBinding(this.titleBar);
        this.rootLayout = (LinearLayout) bindings[0];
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
        this.rvPic = (RecyclerView) bindings[10];
        this.tvConfirm = (TextView) bindings[11];
        this.tvLogistics = (TextView) bindings[8];
        this.setRootTag(root);
        // Schedules the first bind so the card shows its empty defaults before any item is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 matches mask 3 (2 & 3 = 2), so every bound view is refreshed.
            this.mDirtyFlags = 2L;
        }

        this.titleBar.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Own flags are clear, so this reports any work still pending in the included title bar.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only one variable id is accepted; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            this.setItem((RefundDetailedEntity) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setItem(@Nullable RefundDetailedEntity item) {
        this.mItem = item;
        synchronized (this) {
            // 1 & 3 = 1, so the next pass rewrites the whole card; there is no finer split because
            // every bound view depends on the item.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public RefundDetailedEntity getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Read and clear under the lock so that a setItem made during the pass schedules a new
        // pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        RefundDetailedEntity item = this.mItem;
        String priceText = null;
        String buyCount = null;
        String valueNames = null;
        String imgUrl = null;
        String price = null;
        String spuNames = null;
        if ((dirtyFlags & 3L) != 0L) {
            // Price and buy count are strings taken straight from the record, and a null item
            // leaves all five values null.
            if (item != null) {
                spuNames = item.getSpu_name();
                imgUrl = item.getCover_img_url();
                price = item.getSku_price();
                valueNames = item.getValue_names();
                buyCount = item.getBuy_count();
            }
            // priceText must be formatted before price is reused for the specs text on the next
            // line; swapping the two would format the specs string as money.
            priceText = FloatUtils.formatMoney(price);
            price = this.tvSpecs.getResources().getString(R.string.format_goods_specs_tip, new Object[]{valueNames});
            // buyCount is overwritten with its own formatted text, so the raw value is gone after
            // this line.
            buyCount = this.tvBuyCount.getResources().getString(R.string.format_number, new Object[]{buyCount});
        }

        if ((dirtyFlags & 3L) != 0L) {
            // A null item sends a null URL to the image loader and a null name to tvSpuName.
            ImageViewBindingGlide.imageLoad(this.ivCover, imgUrl);
            TextViewBindingAdapter.setText(this.tvSpecs, price);
            TextViewBindingAdapter.setText(this.tvBuyCount, buyCount);
            TextViewBindingAdapter.setText(this.tvSpuName, spuNames);
            TextViewBindingAdapter.setText(this.tvPrice, priceText);
        }

        // Runs the title bar's pending bindings on every pass.
        this.executeBindingsOn(this.titleBar);
    }

    @NonNull
    public static ActivityRefundApplyLogisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyLogisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRefundApplyLogisticBinding) DataBindingUtil.inflate(inflater, R.layout.activity_refund_apply_logistic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRefundApplyLogisticBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyLogisticBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout detached from any parent before binding it.
        return bind(inflater.inflate(R.layout.activity_refund_apply_logistic, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRefundApplyLogisticBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyLogisticBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag; otherwise a RuntimeException names the tag it
        // found.
        if (!"layout/activity_refund_apply_logistic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRefundApplyLogisticBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new IncludedLayouts(12);
        // The title bar include sits in slot 6 of the root.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{6}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 7 to 11 match the constructor's casts.
        sViewsWithIds.put(R.id.ll_good, 7);
        sViewsWithIds.put(R.id.tv_logistics, 8);
        sViewsWithIds.put(R.id.et_number, 9);
        sViewsWithIds.put(R.id.rv_pic, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
    }
}
