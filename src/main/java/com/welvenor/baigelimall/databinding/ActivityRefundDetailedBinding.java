/*
 * Fills a refund detail screen from one RefundDetailedEntity record. setItem stores the record,
 * marks bit 0x1 in the shared dirty mask and asks for a rebind, while invalidateAll marks bit 0x2
 * instead. executeBindings later takes and clears that mask under a lock on this object. It then
 * reads the record's fields, formats them with string resources, derives view visibilities and the
 * header background from the refund status (1 to 4), and writes everything to the views. Last, it
 * runs the included title bar's own bindings. The static inflate and bind methods create
 * instances, and bind accepts only a root view that carries the expected layout tag.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity;
import com.welvenor.baselibrary.utils.FloatUtils;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

/**
 * Public fields hold the views that have ids, which the screen can use directly; private fields
 * hold views that only receive bound values.
 */
public class ActivityRefundDetailedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout maps to 38 slots: 0 to 27 are tagged views that receive values, 28 holds the
        // included title bar binding, and 29 to 37 are views found only by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(38);
        // The title bar layout is included under the root view (slot 0), and its binding lands in
        // slot 28, which the constructor reads back as mboundView0.
        sIncludes.setIncludes(0, 
            new String[] {"baselib_include_title_bar"},
            new int[] {28},
            new int[] {com.welvenor.baigelimall.R.layout.baselib_include_title_bar});
        // Pairs each view id with its slot so mapBindings can place these nine views in slots 29
        // to 37; none of them is given values in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.iv_apply, 29);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.iv_fail, 30);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.iv_first, 31);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.iv_two, 32);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.iv_three, 33);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_reapply, 34);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_cancel, 35);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.ll_good, 36);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_contact, 37);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivApply;
    @NonNull
    public final android.widget.ImageView ivFail;
    @NonNull
    public final android.widget.ImageView ivFirst;
    @NonNull
    public final android.widget.ImageView ivThree;
    @NonNull
    public final android.widget.ImageView ivTwo;
    @NonNull
    public final android.widget.LinearLayout llFail;
    @NonNull
    public final android.widget.LinearLayout llGood;
    /**
     * Binding of the included title bar; this class forwards invalidation, pending-work checks and
     * execution to it.
     */
    @Nullable
    private final com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding mboundView0;
    /**
     * Root LinearLayout from slot 0; the constructor only clears its tag.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.TextView mboundView21;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvChange;
    @NonNull
    public final android.widget.TextView tvContact;
    @NonNull
    public final android.widget.TextView tvLogistics;
    @NonNull
    public final android.widget.TextView tvOrderStatus;
    @NonNull
    public final android.widget.TextView tvReapply;
    // variables
    @Nullable
    private RefundDetailedEntity mItem;

    /**
     * Expects a root already inflated from the refund detail layout; bind checks its tag before
     * calling this.
     */
    public ActivityRefundDetailedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The last argument 0 means no observable fields are tracked, which is why onFieldChange
        // never has anything to handle.
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns an array indexed by the slot numbers set up in the
        // static block, so each cast below must match the view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds);
        this.ivApply = (android.widget.ImageView) bindings[29];
        this.ivFail = (android.widget.ImageView) bindings[30];
        this.ivFirst = (android.widget.ImageView) bindings[31];
        this.ivThree = (android.widget.ImageView) bindings[33];
        this.ivTwo = (android.widget.ImageView) bindings[32];
        this.llFail = (android.widget.LinearLayout) bindings[3];
        // Tagged views have their tag cleared once mapped, because the tag only served to find
        // them; id-only views such as ivApply keep theirs.
        this.llFail.setTag(null);
        this.llGood = (android.widget.LinearLayout) bindings[36];
        this.mboundView0 = (com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding) bindings[28];
        // Registers the title bar binding as a child of this one.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCancel = (android.widget.TextView) bindings[35];
        this.tvChange = (android.widget.TextView) bindings[17];
        this.tvChange.setTag(null);
        this.tvContact = (android.widget.TextView) bindings[37];
        this.tvLogistics = (android.widget.TextView) bindings[16];
        this.tvLogistics.setTag(null);
        this.tvOrderStatus = (android.widget.TextView) bindings[2];
        this.tvOrderStatus.setTag(null);
        this.tvReapply = (android.widget.TextView) bindings[34];
        // Stores this binding on the root view so data binding lookups can find it from the view
        // later.
        setRootTag(root);
        // Sets the full-refresh bit and schedules a first pass, so the views are filled even if
        // setItem is never called; with no record the status is 0 and every status-dependent view
        // is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: bit 0x2 alone is enough for a full refresh, since
                // executeBindings tests the mask 0x3 for all of its work.
                mDirtyFlags = 0x2L;
        }
        // Cascades the refresh to the title bar so both redraw on the next pass.
        mboundView0.invalidateAll();
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Takes the same lock as setItem and executeBindings, so flags set from another thread are
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the title bar still has unbound changes, even if this binding
        // itself is clean.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable id accepted, the same id setItem notifies; any other id
        // returns false so the caller can tell the value was not applied, and a value of the wrong
        // type fails the cast.
        if (9 == variableId) {
            setItem((com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is allowed and gives the same output as a record with status 0: null field values and
     * every status-based view hidden.
     */
    public void setItem(@Nullable RefundDetailedEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // OR keeps any full-refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the item property changed, using the same id 9 that
        // setVariable accepts.
        notifyPropertyChanged(9);
        // Only schedules a pass; the views change when executeBindings runs, not when this method
        // returns.
        super.requestRebind();
    }
    @Nullable
    public RefundDetailedEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a setItem that arrives during the rest of this
        // method sets a fresh bit and gets its own pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The record is read once into a local, so the whole pass uses one record even if setItem
        // replaces it meanwhile.
        com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity item = mItem;
        // These defaults stand when the record is null: status 0 matches none of 1 to 4, and every
        // string stays null.
        int itemRefundStatus = 0;
        java.lang.String itemRefundSuccesstime = null;
        java.lang.String itemRefundRefusetime = null;
        java.lang.String itemRefundReason = null;
        java.lang.String itemRefundTime = null;
        java.lang.String itemSpuName = null;
        java.lang.String itemRefundCode = null;
        java.lang.String itemRefundConfuseReason = null;
        java.lang.String itemRefundAgreetime = null;
        java.lang.String itemStatusStr = null;
        java.lang.String itemCoverImgUrl = null;
        java.lang.String itemSkuPrice = null;
        java.lang.String itemValueNames = null;
        java.lang.String itemRefundMoney = null;
        java.lang.String itemBuyCount = null;
        boolean itemRefundStatusEqual1 = false;
        boolean itemRefundStatusEqual2 = false;
        boolean itemRefundStatusEqual3 = false;
        boolean itemRefundStatusEqual4 = false;
        java.lang.String formatRefundReasonItemRefundReason = null;
        java.lang.String formatRefundTimeItemRefundTime = null;
        java.lang.String formatRefundNumberItemRefundCode = null;
        java.lang.String formatRefundRefuseItemRefundConfuseReason = null;
        java.lang.String floatUtilsFormatMoneyItemSkuPrice = null;
        java.lang.String formatGoodsSpecsTipItemValueNames = null;
        java.lang.String formatRefundMoneyTotalItemRefundMoney = null;
        java.lang.String floatUtilsFormatMoneyItemRefundMoney = null;
        java.lang.String formatNumberItemBuyCount = null;
        java.lang.String formatRefundNumItemBuyCount = null;
        java.lang.String refundStatusText = null;
        int itemRefundStatusEqual1Visibility = 0;
        int itemRefundStatusEqual2Visibility = 0;
        int itemRefundStatusEqual3Visibility = 0;
        int itemRefundStatusEqual4Visibility = 0;
        int itemRefundStatusEqual2OrEqual3Visibility = 0;
        int itemRefundStatusEqual1OrEqual4Visibility = 0;
        Drawable topBackground = null;

        // Either bit 0x1 (new record) or bit 0x2 (full refresh) triggers the whole computation;
        // both start set, because mDirtyFlags begins as all ones.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    itemRefundSuccesstime = item.getRefund_successtime();
                    itemRefundRefusetime = item.getRefund_refusetime();
                    itemRefundReason = item.getRefund_reason();
                    itemRefundTime = item.getRefund_time();
                    itemSpuName = item.getSpu_name();
                    itemRefundCode = item.getRefund_code();
                    itemRefundConfuseReason = item.getRefund_confuse_reason();
                    itemRefundAgreetime = item.getRefund_agreetime();
                    itemStatusStr = item.getStatusStr();
                    itemCoverImgUrl = item.getCover_img_url();
                    itemSkuPrice = item.getSku_price();
                    itemRefundStatus = item.getRefund_status();
                    itemValueNames = item.getValue_names();
                    itemRefundMoney = item.getRefund_money();
                    itemBuyCount = item.getBuy_count();
                }

                // Each text comes from a format string resource that takes one field as its
                // argument; with a null record the argument is null, and the result depends on how
                // that format renders it.
                formatRefundReasonItemRefundReason = mboundView23.getResources().getString(R.string.format_refund_reason, itemRefundReason);
                formatRefundTimeItemRefundTime = mboundView26.getResources().getString(R.string.format_refund_time, itemRefundTime);
                formatRefundNumberItemRefundCode = mboundView27.getResources().getString(R.string.format_refund_number, itemRefundCode);
                formatRefundRefuseItemRefundConfuseReason = mboundView13.getResources().getString(R.string.format_refund_refuse, itemRefundConfuseReason);
                // Prices arrive from the record as strings and go through FloatUtils.formatMoney;
                // the refund money for slot 4 goes through the same helper below.
                floatUtilsFormatMoneyItemSkuPrice = FloatUtils.formatMoney(itemSkuPrice);
                // The status picks which blocks show: status 1 shows tvChange and mboundView14,
                // status 2 shows mboundView12, mboundView5 and llFail with the fail header, status
                // 3 shows mboundView8 and llFail, and status 4 shows tvLogistics and mboundView14.
                itemRefundStatusEqual1 = (itemRefundStatus) == (1);
                itemRefundStatusEqual3 = (itemRefundStatus) == (3);
                itemRefundStatusEqual2 = (itemRefundStatus) == (2);
                itemRefundStatusEqual4 = (itemRefundStatus) == (4);
                formatGoodsSpecsTipItemValueNames = mboundView19.getResources().getString(R.string.format_goods_specs_tip, itemValueNames);
                formatRefundMoneyTotalItemRefundMoney = mboundView24.getResources().getString(R.string.format_refund_money_total, itemRefundMoney);
                floatUtilsFormatMoneyItemRefundMoney = FloatUtils.formatMoney(itemRefundMoney);
                // The buy count is used twice: once for the goods line (slot 20) and once for the
                // refund quantity (slot 25).
                formatNumberItemBuyCount = mboundView20.getResources().getString(R.string.format_number, itemBuyCount);
                formatRefundNumItemBuyCount = mboundView25.getResources().getString(R.string.format_refund_num, itemBuyCount);
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemRefundStatusEqual1) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemRefundStatusEqual3) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemRefundStatusEqual2) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemRefundStatusEqual4) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // Only status 1 gets the waiting text; every other value, including 0 from a null
                // record, shows the agreed text.
                if(itemRefundStatusEqual1) {
                    refundStatusText = mboundView15.getResources().getString(R.string.order_refund_wait);
                } else {
                    refundStatusText = mboundView15.getResources().getString(R.string.order_refund_goods_agree);
                }
                // GONE rather than INVISIBLE, so hidden rows take up no space.
                itemRefundStatusEqual1Visibility = itemRefundStatusEqual1 ? View.VISIBLE : View.GONE;
                itemRefundStatusEqual3Visibility = itemRefundStatusEqual3 ? View.VISIBLE : View.GONE;
                itemRefundStatusEqual2Visibility = itemRefundStatusEqual2 ? View.VISIBLE : View.GONE;
                // a failed refund gets the fail header background
                if(itemRefundStatusEqual2) {
                    topBackground = getDrawableFromResource(mboundView1, R.drawable.ic_order_top_fail);
                } else {
                    topBackground = getDrawableFromResource(mboundView1, R.drawable.bg_order_detail);
                }
                itemRefundStatusEqual4Visibility = itemRefundStatusEqual4 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // read ItemRefundStatus == 2 || ItemRefundStatus == 3
                boolean itemRefundStatusEqual2OrEqual3 = (itemRefundStatusEqual2) || (itemRefundStatusEqual3);
                // read ItemRefundStatus == 1 || ItemRefundStatus == 4
                boolean itemRefundStatusEqual1OrEqual4 = (itemRefundStatusEqual1) || (itemRefundStatusEqual4);

                if((dirtyFlags & 0x3L) != 0) {
                    if(itemRefundStatusEqual2OrEqual3) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(itemRefundStatusEqual1OrEqual4) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                itemRefundStatusEqual2OrEqual3Visibility = itemRefundStatusEqual2OrEqual3 ? View.VISIBLE : View.GONE;
                itemRefundStatusEqual1OrEqual4Visibility = itemRefundStatusEqual1OrEqual4 ? View.VISIBLE : View.GONE;
        }
        // Views are written only when bit 0x1 or 0x2 was set; otherwise they keep their last
        // values.
        if ((dirtyFlags & 0x3L) != 0) {

                this.llFail.setVisibility(itemRefundStatusEqual2OrEqual3Visibility);
                // Applies the header drawable chosen above to the RelativeLayout in slot 1.
                ViewBindingAdapter.setBackground(this.mboundView1, topBackground);
                TextViewBindingAdapter.setText(this.mboundView10, itemRefundAgreetime);
                TextViewBindingAdapter.setText(this.mboundView11, itemRefundSuccesstime);
                this.mboundView12.setVisibility(itemRefundStatusEqual2Visibility);
                TextViewBindingAdapter.setText(this.mboundView13, formatRefundRefuseItemRefundConfuseReason);
                this.mboundView14.setVisibility(itemRefundStatusEqual1OrEqual4Visibility);
                TextViewBindingAdapter.setText(this.mboundView15, refundStatusText);
                // Hands the cover URL to ImageViewBindingGlide.imageLoad, which loads the image
                // into slot 18.
                ImageViewBindingGlide.imageLoad(this.mboundView18, itemCoverImgUrl);
                TextViewBindingAdapter.setText(this.mboundView19, formatGoodsSpecsTipItemValueNames);
                TextViewBindingAdapter.setText(this.mboundView20, formatNumberItemBuyCount);
                TextViewBindingAdapter.setText(this.mboundView21, itemSpuName);
                TextViewBindingAdapter.setText(this.mboundView22, floatUtilsFormatMoneyItemSkuPrice);
                TextViewBindingAdapter.setText(this.mboundView23, formatRefundReasonItemRefundReason);
                TextViewBindingAdapter.setText(this.mboundView24, formatRefundMoneyTotalItemRefundMoney);
                TextViewBindingAdapter.setText(this.mboundView25, formatRefundNumItemBuyCount);
                TextViewBindingAdapter.setText(this.mboundView26, formatRefundTimeItemRefundTime);
                TextViewBindingAdapter.setText(this.mboundView27, formatRefundNumberItemRefundCode);
                TextViewBindingAdapter.setText(this.mboundView4, floatUtilsFormatMoneyItemRefundMoney);
                this.mboundView5.setVisibility(itemRefundStatusEqual2Visibility);
                // The refund time is written raw to both slot 6 and slot 9, and also goes through
                // a format string into slot 26.
                TextViewBindingAdapter.setText(this.mboundView6, itemRefundTime);
                TextViewBindingAdapter.setText(this.mboundView7, itemRefundRefusetime);
                this.mboundView8.setVisibility(itemRefundStatusEqual3Visibility);
                TextViewBindingAdapter.setText(this.mboundView9, itemRefundTime);
                this.tvChange.setVisibility(itemRefundStatusEqual1Visibility);
                this.tvLogistics.setVisibility(itemRefundStatusEqual4Visibility);
                // tvOrderStatus shows the record's status string as given, separate from the
                // numeric status that drives visibility.
                TextViewBindingAdapter.setText(this.tvOrderStatus, itemStatusStr);
        }
        // Runs outside the dirty check, so the title bar binds its own pending changes on every
        // pass, even when this binding had nothing to update.
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityRefundDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component that DataBindingUtil provides.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate builds the binding for this layout; when attachToRoot is true,
        // the inflated view is added to root.
        return (ActivityRefundDetailedBinding) DataBindingUtil.inflate(inflater, R.layout.activity_refund_detailed,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRefundDetailedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the four-argument form's path but with no parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundDetailedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the layout parameters of the root element are not applied,
        // then goes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_refund_detailed, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRefundDetailedBinding bind(@NonNull View view) {
        // Uses the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundDetailedBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; an untagged view or one from another layout
        // throws, with the tag that was found shown in the message.
        if (!"layout/activity_refund_detailed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRefundDetailedBinding(bindingComponent, view);
    }
}
