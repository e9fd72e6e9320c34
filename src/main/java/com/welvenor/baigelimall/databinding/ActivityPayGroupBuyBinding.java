/*
 * Binds the group-buy payment screen's views to one OrderDetailEntity: the constructor caches each
 * view from the inflated layout, setters record what changed in dirty bits, and executeBindings
 * later turns the item's product amount and overtime into texts and visibilities. Changes are
 * marked by setItem or invalidateAll, which then call requestRebind; executeBindings consumes the
 * flags. The included title bar binding is invalidated, checked for pending work and executed
 * together with this one.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.baselibrary.utils.FloatUtils;

public class ActivityPayGroupBuyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CheckBox cbPayAli;
    @NonNull
    public final CheckBox cbPayWechat;
    @NonNull
    public final CountdownView cvTime;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llPayAli;
    @NonNull
    public final LinearLayout llPayOnline;
    @NonNull
    public final LinearLayout llPayTime;
    @NonNull
    public final LinearLayout llPayWechat;
    @Nullable
    private final BaselibIncludeTitleBarBinding mboundView1;
    @NonNull
    public final TextView tvOverdue;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvPrice;
    // variables
    @Nullable
    private OrderDetailEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;

    /**
     * Dirty bits: 0x1 means the item changed and 0x4 means refresh everything. The field starts at
     * -1, so every bit is set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;

    static {
        // Twelve view slots: slots 0 to 4 are views found by binding tags, slot 5 holds the
        // included title bar inside the root, and slots 6 to 11 are the views matched by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
            new String[] {"baselib_include_title_bar"},
            new int[] {5},
            new int[] {R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cv_time, 6);
        sViewsWithIds.put(R.id.ll_pay_online, 7);
        sViewsWithIds.put(R.id.ll_pay_wechat, 8);
        sViewsWithIds.put(R.id.cb_pay_wechat, 9);
        sViewsWithIds.put(R.id.ll_pay_ali, 10);
        sViewsWithIds.put(R.id.cb_pay_ali, 11);
    }

    public ActivityPayGroupBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills one array slot per view by walking the root, using sIncludes and sViewsWithIds to
        // decide each view's index.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cbPayAli = (CheckBox) bindings[11];
        this.cbPayWechat = (CheckBox) bindings[9];
        this.cvTime = (CountdownView) bindings[6];
        this.llContent = (LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings used to locate this view, freeing the view's tag
        // for other use.
        this.llContent.setTag(null);
        this.llPayAli = (LinearLayout) bindings[10];
        this.llPayOnline = (LinearLayout) bindings[7];
        this.llPayTime = (LinearLayout) bindings[1];
        this.llPayTime.setTag(null);
        this.llPayWechat = (LinearLayout) bindings[8];
        this.mboundView1 = (BaselibIncludeTitleBarBinding) bindings[5];
        // Registers the title bar as a child binding so its lifecycle follows this one.
        setContainedBinding(this.mboundView1);
        this.tvOverdue = (TextView) bindings[2];
        this.tvOverdue.setTag(null);
        this.tvPay = (TextView) bindings[4];
        this.tvPay.setTag(null);
        this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame gets bound even if no item is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not or-ed, because 0x4 already covers every partial change.
                mDirtyFlags = 0x4L;
        }
        // The title bar is refreshed as well, since it is bound only through executeBindingsOn.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first under the lock; the included binding is asked only if
            // nothing is pending here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 9 and 4 are handled; any other id returns false so callers know the variable
        // does not belong here.
        if (9 == variableId) {
            setItem((OrderDetailEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OrderDetailEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls inside the 0x5 mask that executeBindings checks, so the next pass
            // recomputes all item-derived views.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners that id 9 changed, matching the id setVariable routes to
        // setItem.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public OrderDetailEntity getItem() {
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
        // Returns false, so a field change reported to this binding never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int itemOvertimeInt0x0Int0x8 = 0;
        int itemOvertimeInt0x0Int0x8View = 0;
        java.lang.String tvPayAndroidStringFormatConfirmPayItemProductAmount = null;
        double itemProductAmount = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setItem arriving during
            // this pass sets fresh bits and schedules another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long itemOvertime = 0;
        boolean itemOvertimeInt0x0 = false;
        // items
        com.welvenor.baigelimall.data.entity.order.OrderDetailEntity item = mItem;
        // field tv_price.android:text
        java.lang.String tvPriceAndroidStringFormatMoneyItemProductAmount = null;

        // 0x5 is item-changed (0x1) or full refresh (0x4); either one recomputes both texts and
        // both visibilities.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, amount and overtime stay 0, so the overdue label is shown and
                // the prices are formatted from 0.
                if (item != null) {
                    // read item.product_amount
                    itemProductAmount = item.getProduct_amount();
                    // read item.overtime
                    itemOvertime = item.getOvertime();
                }


                // read tv_price.android:text
                tvPriceAndroidStringFormatMoneyItemProductAmount = tvPrice.getResources().getString(R.string.format_money, itemProductAmount);
                // read FloatUtils.formatDouble(item.product_amount)
                tvPayAndroidStringFormatConfirmPayItemProductAmount = FloatUtils.formatDouble(itemProductAmount);
                // read item.overtime > 0
                itemOvertimeInt0x0 = (itemOvertime) > (0);
            // Records in the local flags which branch of overtime > 0 was taken.
            if((dirtyFlags & 0x5L) != 0) {
                if(itemOvertimeInt0x0) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read tv_pay.android:text
                tvPayAndroidStringFormatConfirmPayItemProductAmount = tvPay.getResources().getString(R.string.format_confirm_pay, tvPayAndroidStringFormatConfirmPayItemProductAmount);
            // read item.overtime > 0 ? View.GONE : View.VISIBLE
            itemOvertimeInt0x0Int0x8View = ((itemOvertimeInt0x0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.overtime > 0 ? View.VISIBLE : View.GONE
            itemOvertimeInt0x0Int0x8 = ((itemOvertimeInt0x0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only when item-derived values were recomputed, so a pass with no flags
        // set leaves them as they are.
        if ((dirtyFlags & 0x5L) != 0) {

            this.llPayTime.setVisibility(itemOvertimeInt0x0Int0x8);
            this.tvOverdue.setVisibility(itemOvertimeInt0x0Int0x8View);
            TextViewBindingAdapter.setText(this.tvPay, tvPayAndroidStringFormatConfirmPayItemProductAmount);
            TextViewBindingAdapter.setText(this.tvPrice, tvPriceAndroidStringFormatMoneyItemProductAmount);
        }
        // Runs even when this binding had nothing dirty, because the title bar may have its own
        // pending changes.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityPayGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityPayGroupBuyBinding)DataBindingUtil.<ActivityPayGroupBuyBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.activity_pay_group_buy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPayGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.activity_pay_group_buy, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPayGroupBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPayGroupBuyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; a view inflated from a different layout
        // fails here instead of failing later on a bad cast in the constructor.
        if (!"layout/activity_pay_group_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayGroupBuyBinding(bindingComponent, view);
    }
}
