/*
 * Binds an order detail entity and a click listener to a pay-result header of nine views, turning
 * amounts, pay way, pay channel and status into texts and visibilities. Setters store a variable,
 * set a dirty bit and request a rebind. executeBindings later takes and clears those bits under a
 * lock and recomputes only what they cover. The item bit (0x1) or the full-invalidate bit (0x4)
 * drives every item-derived text and visibility, the listener bit (0x2) or 0x4 rebinds the
 * read-order listener, and only 0x4 re-reads the customer service phone. Instances come from the
 * static inflate and bind factories, which check the root view's tag before construction.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.data.cache.AppConfigCache;

public class ItemPayResultTopBinding extends android.databinding.ViewDataBinding  {

    /**
     * Both stay null, so mapBindings finds every view through its binding tag rather than through
     * included layouts or plain ids.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * The only public view; it receives the doClick listener on each rebind covered by 0x2 or 0x4.
     */
    @NonNull
    public final android.widget.TextView tvReadOrder;
    // variables
    @Nullable
    private com.welvenor.baigelimall.data.entity.order.OrderDetailEntity mItem;
    @Nullable
    private android.view.View.OnClickListener mDoClick;

    public ItemPayResultTopBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the nine tagged views into an array indexed by tag number, and the casts below
        // depend on the view type at each index.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.tvReadOrder = (android.widget.TextView) bindings[8];
        this.tvReadOrder.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first frame shows the bound values and the phone tip.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone reaches every group in
                // executeBindings (the 0x5 and 0x6 masks and the phone tip), so earlier pending
                // bits need not be kept.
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
        // Ids other than 9 and 4 change nothing and return false, leaving them for other bindings
        // to claim.
        boolean variableSet = true;
        // 9: item, 4: doClick
        if (9 == variableId) {
            setItem((com.welvenor.baigelimall.data.entity.order.OrderDetailEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.welvenor.baigelimall.data.entity.order.OrderDetailEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // ORs the bit so a pending listener or invalidate bit set before this call survives
            // until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.welvenor.baigelimall.data.entity.order.OrderDetailEntity getItem() {
        return mItem;
    }
    /**
     * Only marks 0x2, so the next pass rebinds just the listener and recomputes no item-derived
     * text.
     */
    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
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
        // No observable fields are registered, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the same lock the setters use, so a setter running
            // during this pass sets fresh bits for the following pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvenor.baigelimall.data.entity.order.OrderDetailEntity item = mItem;
        java.lang.String payResultTitle = null;
        double itemProductAmount = 0.0;
        java.lang.String formatPayPreText = null;
        double itemEndPayAmount = 0.0;
        android.view.View.OnClickListener doClick = mDoClick;
        boolean statusInt1 = false;
        int itemStatus = 0;
        int payWayTwoAndStatusOneVisibility = 0;
        int itemPayWay = 0;
        int payChannelThreeGoneVisibility = 0;
        java.lang.String formatPayLastText = null;
        boolean payWayInt2 = false;
        boolean payChannelInt3 = false;
        java.lang.String offlinePayTipText = null;
        java.lang.String formatMoneyText = null;
        int itemPayChannel = 0;
        int payChannelThreeAndPayWayTwoVisibility = 0;
        double itemHeadPayAmount = 0.0;
        java.lang.String payWayTitle = null;
        int payChannelThreeVisibility = 0;
        java.lang.String statusTitle = null;

        // Runs when the item changed or everything was invalidated.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item all amounts format as 0.0, pay way and channel are 0 and fail both
            // tests, the title becomes order_pay_success, the tip is hidden and the product amount
            // is shown.
            if (item != null) {
                // read item.product_amount
                itemProductAmount = item.getProduct_amount();
                // read item.end_pay_amount
                itemEndPayAmount = item.getEnd_pay_amount();
                // read item.pay_way
                itemPayWay = item.getPay_way();
                // read item.pay_channel
                itemPayChannel = item.getPay_channel();
                // read item.head_pay_amount
                itemHeadPayAmount = item.getHead_pay_amount();
            }

            // read @android:string/format_money, item.product_amount
            formatMoneyText = mboundView7.getResources().getString(R.string.format_money, itemProductAmount);
            // read @android:string/format_pay_last, item.end_pay_amount
            formatPayLastText = mboundView5.getResources().getString(R.string.format_pay_last, itemEndPayAmount);
            // read item.pay_way == 2
            payWayInt2 = itemPayWay == 2;
            // read item.pay_channel == 3
            payChannelInt3 = itemPayChannel == 3;
            // read @android:string/format_pay_pre, item.head_pay_amount
            formatPayPreText = mboundView4.getResources().getString(R.string.format_pay_pre, itemHeadPayAmount);

            // Bits from here on are set only in the local copy and record which branch later
            // blocks take: 0x40 for pay way 2, 0x20 otherwise.
            if ((dirtyFlags & 0x5L) != 0) {
                if (payWayInt2) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // 0x10 marks channel 3 and 0x8 any other channel; the remaining bits in each
                // branch are recorded but never tested below.
                if (payChannelInt3) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            // 0x10000 marks the one case where status chooses the title: channel other than 3 with
            // pay way 2.
            if ((dirtyFlags & 0x8L) != 0) {
                if (payWayInt2) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }

            // read item.pay_channel == 3 ? View.GONE : View.VISIBLE
            payChannelThreeGoneVisibility = ((payChannelInt3) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read item.pay_channel == 3 ? View.VISIBLE : View.GONE
            payChannelThreeVisibility = ((payChannelInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // The phone is read only on a full invalidate, so setItem alone keeps the tip text built
        // from the earlier phone value.
        if ((dirtyFlags & 0x4L) != 0) {
            java.lang.String customerServicePhone = AppConfigCache.get().getCustomerServicePhone();
            // read @android:string/format_offline_pay_tip, AppConfigCache.get().getCustomerServicePhone()
            offlinePayTipText = mboundView2.getResources().getString(R.string.format_offline_pay_tip, customerServicePhone);
        }

        // Status is read only for pay way 2 (0x40, or 0x10000, which implies it); for any other
        // pay way statusInt1 stays false.
        if ((dirtyFlags & 0x10040L) != 0) {
            if (item != null) {
                // read item.status
                itemStatus = item.getStatus();
            }
            // read item.status == 1
            statusInt1 = itemStatus == 1;

            if ((dirtyFlags & 0x10000L) != 0) {
                if (statusInt1) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            // Example: channel 1, pay way 2, status 1 gives order_pay_success_pre; the same order
            // with status 0 gives order_pay_success_last.
            if ((dirtyFlags & 0x10000L) != 0) {
                // read item.status == 1 ? @android:string/order_pay_success_pre : @android:string/order_pay_success_last
                if (statusInt1) {
                        statusTitle = mboundView1.getResources().getString(R.string.order_pay_success_pre);
                }
                else {
                        statusTitle = mboundView1.getResources().getString(R.string.order_pay_success_last);
                }
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // read item.pay_channel == 3 && item.pay_way == 2
            boolean payChannelThreeAndPayWayTwo = payChannelInt3 ? payWayInt2 : false;
            if ((dirtyFlags & 0x5L) != 0) {
                if (payChannelThreeAndPayWayTwo) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // The view in mboundView3 is shown only when both channel 3 and pay way 2 hold.
            payChannelThreeAndPayWayTwoVisibility = ((payChannelThreeAndPayWayTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // read item.pay_way == 2 && item.status == 1
            boolean payWayTwoAndStatusOne = payWayInt2 ? statusInt1 : false;
            if ((dirtyFlags & 0x5L) != 0) {
                if (payWayTwoAndStatusOne) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            payWayTwoAndStatusOneVisibility = ((payWayTwoAndStatusOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Title for channels other than 3: pay way 2 takes the status-based title, any other pay
        // way takes order_pay_success.
        if ((dirtyFlags & 0x8L) != 0) {
            if (payWayInt2) {
                    payWayTitle = statusTitle;
            }
            else {
                    payWayTitle = mboundView1.getResources().getString(R.string.order_pay_success);
            }
        }
        // Channel 3 overrides pay way and status. For example, channel 3 with pay way 2 and status
        // 1 still shows order_pay_apply_success.
        if ((dirtyFlags & 0x5L) != 0) {
            if (payChannelInt3) {
                    payResultTitle = mboundView1.getResources().getString(R.string.order_pay_apply_success);
            }
            else {
                    payResultTitle = payWayTitle;
            }
        }

        // Views are updated only after every value is computed, and each is written only when its
        // mask bit is set in the taken flags.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, payResultTitle);
            this.mboundView2.setVisibility(payChannelThreeVisibility);
            this.mboundView3.setVisibility(payChannelThreeAndPayWayTwoVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, formatPayPreText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, formatPayLastText);
            this.mboundView6.setVisibility(payWayTwoAndStatusOneVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, formatMoneyText);
            // The product amount is hidden exactly when the offline tip in mboundView2 is shown,
            // so only one of them is visible.
            this.mboundView7.setVisibility(payChannelThreeGoneVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Tip text follows 0x4 while its visibility follows 0x5, so an item change can reveal
            // a tip whose text was built at the last full invalidate.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, offlinePayTipText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null doClick removes any listener set earlier.
            this.tvReadOrder.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemPayResultTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayResultTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation goes through DataBindingUtil, which builds this class for the
        // item_pay_result_top layout.
        return DataBindingUtil.<ItemPayResultTopBinding>inflate(inflater, R.layout.item_pay_result_top, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPayResultTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayResultTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_pay_result_top, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPayResultTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPayResultTopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from item_pay_result_top carries this tag; any other view throws
        // with the tag it actually has.
        if (!"layout/item_pay_result_top_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPayResultTopBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
