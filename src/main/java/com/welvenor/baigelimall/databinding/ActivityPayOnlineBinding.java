/*
 * Binds the pay-online screen's views to an order detail item and a phone string. The setters
 * record which input changed as bits in mDirtyFlags and request a rebind. executeBindings later
 * reads those bits, computes texts and visibilities, and pushes them to the views. The item's
 * status, pay channel and overtime decide which sections show, while the phone only feeds the
 * offline payment tip. The included title bar binding is created in the constructor and is
 * invalidated, checked and executed along with this one. Instances come from the static inflate
 * and bind factories, which end in the constructor after a layout tag check.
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

public class ActivityPayOnlineBinding extends ViewDataBinding {
    /**
     * Sized for 22 binding slots; slot 0 (the root) contains the title bar layout, whose binding
     * lands in slot 10.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    /**
     * Maps view ids to slots 11 to 21. These views have ids but no bound expressions, and the map
     * lets mapBindings still place them in the array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{10},
                new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds.put(R.id.cv_time, 11);
        sViewsWithIds.put(R.id.tv_pay_type_hint, 12);
        sViewsWithIds.put(R.id.ll_pay_type, 13);
        sViewsWithIds.put(R.id.cb_pay_once, 14);
        sViewsWithIds.put(R.id.cb_pay_pre, 15);
        sViewsWithIds.put(R.id.ll_pre_pay_price, 16);
        sViewsWithIds.put(R.id.tv_pay_offline, 17);
        sViewsWithIds.put(R.id.ll_pay_wechat, 18);
        sViewsWithIds.put(R.id.cb_pay_wechat, 19);
        sViewsWithIds.put(R.id.ll_pay_ali, 20);
        sViewsWithIds.put(R.id.cb_pay_ali, 21);
    }

    /**
     * Public views are exposed for the activity to use directly; the private text views below are
     * written only by executeBindings.
     */
    @NonNull
    public final CheckBox cbPayAli;
    @NonNull
    public final CheckBox cbPayOnce;
    @NonNull
    public final CheckBox cbPayPre;
    @NonNull
    public final CheckBox cbPayWechat;
    @NonNull
    public final CountdownView cvTime;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final LinearLayout llPayAli;
    @NonNull
    public final LinearLayout llPayOffline;
    @NonNull
    public final LinearLayout llPayOnline;
    @NonNull
    public final LinearLayout llPayTime;
    @NonNull
    public final LinearLayout llPayType;
    @NonNull
    public final LinearLayout llPayWechat;
    @NonNull
    public final LinearLayout llPrePayPrice;
    /**
     * Child binding for the included title bar; invalidateAll, hasPendingBindings and
     * executeBindings all forward to it.
     */
    @Nullable
    private final BaselibIncludeTitleBarBinding includeTitleBar;
    @NonNull
    private final TextView tvProductAmount;
    @NonNull
    private final TextView tvPrePay;
    @NonNull
    private final TextView tvPayLast;
    @NonNull
    private final TextView tvOfflinePayTip;
    @NonNull
    public final TextView tvOverdue;
    @NonNull
    public final TextView tvPay;
    @NonNull
    public final TextView tvPayOffline;
    @NonNull
    public final TextView tvPayTypeHint;
    // 0x1: item, 0x4: phone, 0x8: invalidateAll; higher bits select branches inside executeBindings
    private long mDirtyFlags = -1L;

    /**
     * Source of every amount, status, pay channel and overtime value; while null, each derived
     * number stays at zero.
     */
    @Nullable
    private OrderDetailEntity mItem;
    /**
     * Feeds only the offline payment tip text.
     */
    @Nullable
    private String mPhone;
    @Nullable
    private View.OnClickListener mDoClick;

    /**
     * Slot numbers in bindings follow the layout: 0 is the root, 1 to 9 are views with bound
     * expressions, 10 is the include and 11 onward are id-only views. Only the expression views
     * have their tags cleared after mapping. The closing invalidateAll schedules the first full
     * bind.
     */
    public ActivityPayOnlineBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.cbPayAli = (CheckBox) bindings[21];
        this.cbPayOnce = (CheckBox) bindings[14];
        this.cbPayPre = (CheckBox) bindings[15];
        this.cbPayWechat = (CheckBox) bindings[19];
        this.cvTime = (CountdownView) bindings[11];
        this.llContent = (LinearLayout) bindings[0];
        this.llContent.setTag(null);
        this.llPayAli = (LinearLayout) bindings[20];
        this.llPayOffline = (LinearLayout) bindings[6];
        this.llPayOffline.setTag(null);
        this.llPayOnline = (LinearLayout) bindings[8];
        this.llPayOnline.setTag(null);
        this.llPayTime = (LinearLayout) bindings[1];
        this.llPayTime.setTag(null);
        this.llPayType = (LinearLayout) bindings[13];
        this.llPayWechat = (LinearLayout) bindings[18];
        this.llPrePayPrice = (LinearLayout) bindings[16];
        this.includeTitleBar = (BaselibIncludeTitleBarBinding) bindings[10];
        setContainedBinding(this.includeTitleBar);
        this.tvProductAmount = (TextView) bindings[3];
        this.tvProductAmount.setTag(null);
        this.tvPrePay = (TextView) bindings[4];
        this.tvPrePay.setTag(null);
        this.tvPayLast = (TextView) bindings[5];
        this.tvPayLast.setTag(null);
        this.tvOfflinePayTip = (TextView) bindings[7];
        this.tvOfflinePayTip.setTag(null);
        this.tvOverdue = (TextView) bindings[2];
        this.tvOverdue.setTag(null);
        this.tvPay = (TextView) bindings[9];
        this.tvPay.setTag(null);
        this.tvPayOffline = (TextView) bindings[17];
        this.tvPayTypeHint = (TextView) bindings[12];
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so 0x8 alone marks a full refresh. Both top-level masks
            // tested in executeBindings (0x9 and 0xc) include this bit, and the overtime block
            // follows from bits the 0x9 block adds.
            mDirtyFlags = 0x8L;
        }
        // Propagates the full refresh to the included title bar so it also rebinds on the next
        // pass.
        includeTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here even when this binding's own flags are
        // clear.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter; ids 9 and 12 are the same ids the item and phone
        // setters pass to notifyPropertyChanged. Any other id returns false, telling the caller
        // the variable is not part of this layout.
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((OrderDetailEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setPhone((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 under the lock before notifying and requesting a rebind, so the scheduled pass
     * sees the change. Setting the same item again still triggers a full item rebind.
     */
    public void setItem(@Nullable OrderDetailEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
    /**
     * Sets only bit 0x4, so the next pass rewrites the offline tip alone and leaves the
     * item-driven views untouched.
     */
    public void setPhone(@Nullable String Phone) {
        this.mPhone = Phone;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public String getPhone() {
        return mPhone;
    }

    /**
     * No observable fields are tracked, so a field change never marks this binding dirty; only the
     * setters and invalidateAll do.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags as one locked step; a setter that runs during this pass sets
        // fresh bits that cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemStatus = 0;
        java.lang.String tvProductAmountText = null;
        boolean itemStatus3 = false;
        boolean itemPayChannelNot3 = false;
        boolean itemPayChannel3 = false;
        java.lang.String tvPrePayText = null;
        double itemProductAmount = 0;
        double itemHeadPayAmount = 0;
        java.lang.String tvPayLastText = null;
        java.lang.String tvOfflinePayTipText = null;
        java.lang.String tvPayText = null;
        java.lang.String phone = mPhone;
        int tvOverdueVisibility = 0;
        int llPayTimeVisibility = 0;
        int llPayOnlineVisibility = 0;
        int llPayOfflineVisibility = 0;
        java.lang.String tvOverdueText = null;
        int overtimeZeroVisibility = 0;
        int overtimePositiveVisibility = 0;
        double itemEndPayAmount = 0;
        int itemPayChannel = 0;
        java.lang.String productAmountFormatted = null;
        long itemOvertime = 0;


        // Reads the item once so every value in this pass comes from the same object even if
        // setItem runs meanwhile.
        OrderDetailEntity item = mItem;

        // Bit 0x1 or 0x8: recompute every item-derived value. With a null item, all amounts stay 0
        // and status and channel are 0. The money strings then format zero, the online section
        // shows and the offline section hides.
        if ((dirtyFlags & 0x9L) != 0) {



                if (item != null) {
                    // read item.product_amount
                    itemProductAmount = item.getProduct_amount();
                    // read item.end_pay_amount
                    itemEndPayAmount = item.getEnd_pay_amount();
                    // read item.status
                    itemStatus = item.getStatus();
                    // read item.pay_channel
                    itemPayChannel = item.getPay_channel();
                    // read item.head_pay_amount
                    itemHeadPayAmount = item.getHead_pay_amount();
                }


                // read @string/format_money(item.product_amount)
                tvProductAmountText = tvProductAmount.getResources().getString(R.string.format_money, itemProductAmount);
                // read FloatUtils.formatDouble(item.product_amount)
                productAmountFormatted = FloatUtils.formatDouble(itemProductAmount);
                // read @string/format_pay_last(item.end_pay_amount)
                tvPayLastText = tvPayLast.getResources().getString(R.string.format_pay_last, itemEndPayAmount);
                // read item.status==3
                itemStatus3 = (itemStatus) == (3);
                // read item.pay_channel!=3
                itemPayChannelNot3 = (itemPayChannel) != (3);
                // read item.pay_channel==3
                itemPayChannel3 = (itemPayChannel) == (3);
                // read @string/format_pay_pre(item.head_pay_amount)
                tvPrePayText = tvPrePay.getResources().getString(R.string.format_pay_pre, itemHeadPayAmount);

            // The status branch adds the bits the overtime block keys on. Status 3 adds 0x20,
            // 0x2000 and 0x8000, none of which match the 0x4010 mask, so overtime is never read.
            // Any other status adds 0x10 and 0x4000, which make both overtime tests run.
            if((dirtyFlags & 0x9L) != 0) {
                if(itemStatus3) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemPayChannelNot3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(itemPayChannel3) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
                // read @string/format_confirm_pay(FloatUtils.formatDouble(item.product_amount))
                tvPayText = tvPay.getResources().getString(R.string.format_confirm_pay, productAmountFormatted);
                // read item.status==3?@string/order_pay_last:@string/order_overdue
                tvOverdueText = ((itemStatus3 ? tvOverdue.getResources().getString(R.string.order_pay_last) : tvOverdue.getResources().getString(R.string.order_overdue)));
                // read item.pay_channel!=3?View.VISIBLE:View.GONE
                llPayOnlineVisibility = ((itemPayChannelNot3) ? (View.VISIBLE) : (View.GONE));
                // read item.pay_channel==3?View.VISIBLE:View.GONE
                llPayOfflineVisibility = ((itemPayChannel3) ? (View.VISIBLE) : (View.GONE));



        }

        // Entered only after the status branch above ran with a status other than 3. Example:
        // overtime 0 yields overtimeZeroVisibility VISIBLE and overtimePositiveVisibility GONE.
        // Overtime 120 gives the reverse, and a negative overtime leaves both GONE.
        if ((dirtyFlags & 0x4010L) != 0) {
                if (item != null) {
                    // read item.overtime
                    itemOvertime = item.getOvertime();
                }


            if((dirtyFlags & 0x4000L) != 0) {
                    // read item.overtime>0
                    boolean itemOvertimePositive = (itemOvertime) > (0);
                if((dirtyFlags & 0x4000L) != 0) {
                    if(itemOvertimePositive) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read item.overtime>0?View.VISIBLE:View.GONE
                    overtimePositiveVisibility = ((itemOvertimePositive) ? (View.VISIBLE) : (View.GONE));
            }
            if((dirtyFlags & 0x10L) != 0) {
                    // read item.overtime==0
                    boolean itemOvertimeZero = (itemOvertime) == (0);
                if((dirtyFlags & 0x10L) != 0) {
                    if(itemOvertimeZero) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read item.overtime==0?View.VISIBLE:View.GONE
                    overtimeZeroVisibility = ((itemOvertimeZero) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Status 3 shows the overdue text, which then reads the pay-last string, and hides the
        // timer row no matter the overtime. Otherwise the overtime results decide: with status 1
        // and overtime 0, tvOverdue is VISIBLE and llPayTime is GONE.
        if ((dirtyFlags & 0x9L) != 0) {

                // read item.status==3?View.VISIBLE:(item.overtime==0?View.VISIBLE:View.GONE)
                tvOverdueVisibility = ((itemStatus3) ? (View.VISIBLE) : (overtimeZeroVisibility));
                // read item.status==3?View.GONE:(item.overtime>0?View.VISIBLE:View.GONE)
                llPayTimeVisibility = ((itemStatus3) ? (View.GONE) : (overtimePositiveVisibility));
        }
        // Mask 0xc covers a phone change or a full refresh; the tip is formatted even when phone
        // is null.
        if ((dirtyFlags & 0xcL) != 0) {

                // read @string/format_offline_pay_tip(phone)
                tvOfflinePayTipText = tvOfflinePayTip.getResources().getString(R.string.format_offline_pay_tip, phone);
        }
        // Writes the item-driven views under the same mask used to compute them. A phone-only pass
        // therefore leaves them alone instead of writing the zero and null defaults declared
        // above.
        if ((dirtyFlags & 0x9L) != 0) {

            this.llPayOffline.setVisibility(llPayOfflineVisibility);
            this.llPayOnline.setVisibility(llPayOnlineVisibility);
            this.llPayTime.setVisibility(llPayTimeVisibility);
            TextViewBindingAdapter.setText(this.tvProductAmount, tvProductAmountText);
            TextViewBindingAdapter.setText(this.tvPrePay, tvPrePayText);
            TextViewBindingAdapter.setText(this.tvPayLast, tvPayLastText);
            TextViewBindingAdapter.setText(this.tvOverdue, tvOverdueText);
            this.tvOverdue.setVisibility(tvOverdueVisibility);
            TextViewBindingAdapter.setText(this.tvPay, tvPayText);
        }
        // Kept separate from the item writes so the tip follows the phone bit alone.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.tvOfflinePayTip, tvOfflinePayTipText);
        }
        // Runs the title bar's pending bindings at the end of every pass, after this binding's own
        // views are written.
        executeBindingsOn(this.includeTitleBar);
    }

    /**
     * Uses the application-wide default binding component.
     */
    @NonNull
    public static ActivityPayOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the XML root's layout params are not resolved against a
        // container; bind then checks the layout tag.
        return bind(inflater.inflate(R.layout.activity_pay_online, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityPayOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the given parent and build the binding for
        // it.
        return (ActivityPayOnlineBinding)DataBindingUtil.<ActivityPayOnlineBinding>inflate(inflater, R.layout.activity_pay_online, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityPayOnlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityPayOnlineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from activity_pay_online carries this tag. Any other view fails at
        // once, with its actual tag in the message.
        if (!"layout/activity_pay_online_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPayOnlineBinding(bindingComponent, view);
    }
}
