/*
 * Binds the group-buy order detail layout to an OrderDetailEntity. The constructor maps the
 * inflated view tree into typed fields. setItem stores the entity, marks it dirty and schedules a
 * rebind. executeBindings then reads the entity, formats money, dates, the order number and the
 * addressee through string resources, and picks a header background from the status. The
 * mDirtyFlags bit set, guarded by synchronized(this), is the state these steps share. The included
 * title bar binding is invalidated, checked and executed together with this one.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.widget.MyRecyclerView;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

/**
 * Fields are filled once from the mapped bindings array; only mItem and mDirtyFlags change after
 * construction.
 */
public class ActivityOrderDetailGroupBuyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 29 slots match the bindings array size passed to mapBindings; the title bar include
        // sits in root slot 0 and is stored at index 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(29);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{11}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Views found by id take indices 12 to 28, after the root at 0, the expression-bound views
        // at 1 to 10 and the include at 11; the constructor reads these same indices, so both must
        // change together.
        sViewsWithIds.put(R.id.ll_express, 12);
        sViewsWithIds.put(R.id.tv_logistics_info, 13);
        sViewsWithIds.put(R.id.tv_logistics_date, 14);
        sViewsWithIds.put(R.id.v_express, 15);
        sViewsWithIds.put(R.id.ll_group_buy, 16);
        sViewsWithIds.put(R.id.tv_group_type, 17);
        sViewsWithIds.put(R.id.cv_time, 18);
        sViewsWithIds.put(R.id.tv_group_tip, 19);
        sViewsWithIds.put(R.id.rv_group_member, 20);
        sViewsWithIds.put(R.id.tv_invite, 21);
        sViewsWithIds.put(R.id.v_line_group, 22);
        sViewsWithIds.put(R.id.rv_goods, 23);
        sViewsWithIds.put(R.id.tv_contact, 24);
        sViewsWithIds.put(R.id.v_line_bottom, 25);
        sViewsWithIds.put(R.id.ll_bottom, 26);
        sViewsWithIds.put(R.id.tv_fun1, 27);
        sViewsWithIds.put(R.id.tv_fun2, 28);
    }

    /**
     * Private views are written by executeBindings; the public views below are exposed for the
     * hosting screen to set up directly.
     */
    private final BaselibIncludeTitleBarBinding includeTitleBar;
    private final ImageView ivBg;
    private final LinearLayout llRoot;
    private final TextView tvAddressee;
    private final TextView tvDate;
    private final TextView tvFreight;
    private final TextView tvFullPayAmount;
    @NonNull
    public final TextView tvOrderNo;
    private final TextView tvPayChannel;
    private final TextView tvProductAmount;
    private final TextView tvReceive;
    private final TextView tvStatus;
    @NonNull
    public final CountdownView cvTime;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llExpress;
    @NonNull
    public final LinearLayout llGroupBuy;
    @NonNull
    public final MyRecyclerView rvGoods;
    @NonNull
    public final RecyclerView rvGroupMember;
    @NonNull
    public final TextView tvContact;
    @NonNull
    public final TextView tvFun1;
    @NonNull
    public final TextView tvFun2;
    @NonNull
    public final TextView tvGroupTip;
    @NonNull
    public final TextView tvGroupType;
    @NonNull
    public final TextView tvInvite;
    @NonNull
    public final TextView tvLogisticsDate;
    @NonNull
    public final TextView tvLogisticsInfo;
    @NonNull
    public final View vExpress;
    @NonNull
    public final View vLineBottom;
    @NonNull
    public final View vLineGroup;
    // variables
    @Nullable
    private OrderDetailEntity mItem;

    public ActivityOrderDetailGroupBuyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root and fills one slot per index from the tags and the id table;
        // each cast below must match the view type in the layout or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
        this.cvTime = (CountdownView) bindings[18];
        this.llBottom = (LinearLayout) bindings[26];
        this.llExpress = (LinearLayout) bindings[12];
        this.llGroupBuy = (LinearLayout) bindings[16];
        this.includeTitleBar = (BaselibIncludeTitleBarBinding) bindings[11];
        // Registers the include so it is tied to this binding's lifecycle.
        setContainedBinding(this.includeTitleBar);
        this.llRoot = (LinearLayout) bindings[0];
        // Each expression-bound view has its binding tag cleared once it is held in a field.
        this.llRoot.setTag(null);
        this.ivBg = (ImageView) bindings[1];
        this.ivBg.setTag(null);
        this.tvAddressee = (TextView) bindings[3];
        this.tvAddressee.setTag(null);
        this.tvDate = (TextView) bindings[10];
        this.tvDate.setTag(null);
        this.tvFreight = (TextView) bindings[7];
        this.tvFreight.setTag(null);
        this.tvFullPayAmount = (TextView) bindings[8];
        this.tvFullPayAmount.setTag(null);
        this.tvOrderNo = (TextView) bindings[9];
        this.tvOrderNo.setTag(null);
        this.tvPayChannel = (TextView) bindings[6];
        this.tvPayChannel.setTag(null);
        this.tvProductAmount = (TextView) bindings[5];
        this.tvProductAmount.setTag(null);
        this.tvReceive = (TextView) bindings[4];
        this.tvReceive.setTag(null);
        this.tvStatus = (TextView) bindings[2];
        this.tvStatus.setTag(null);
        this.rvGoods = (MyRecyclerView) bindings[23];
        this.rvGroupMember = (RecyclerView) bindings[20];
        this.tvContact = (TextView) bindings[24];
        this.tvFun1 = (TextView) bindings[27];
        this.tvFun2 = (TextView) bindings[28];
        this.tvGroupTip = (TextView) bindings[19];
        this.tvGroupType = (TextView) bindings[17];
        this.tvInvite = (TextView) bindings[21];
        this.tvLogisticsDate = (TextView) bindings[14];
        this.tvLogisticsInfo = (TextView) bindings[13];
        this.vExpress = (View) bindings[15];
        this.vLineBottom = (View) bindings[25];
        this.vLineGroup = (View) bindings[22];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x2 and schedules the first bind, so views
        // are filled (from null item values) even before setItem is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means "rebind all" and bit 0x1 is set by setItem; executeBindings tests the
            // mask 0x3, so either bit recomputes every bound view.
            mDirtyFlags = 0x2L;
        }
        // The include has its own dirty state, so it is reset here as well.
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
        // Pending work in the title bar alone is enough to report true.
        if (includeTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted and it goes to setItem; any other id returns false so
        // callers can tell the layout has no such variable, and a value that is not an
        // OrderDetailEntity throws ClassCastException.
        if (9 == variableId) {
            setItem((OrderDetailEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OrderDetailEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            // Setting 0x1 under the same lock that executeBindings uses ensures the change is seen
            // by the next pass.
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings rather than running it, so several setItem calls
        // before it runs bind only the latest item.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public OrderDetailEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock; a setItem arriving during this pass sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidStringTvProductAmountResourcesGetStringRStringFormatMoneyItemProductAmount = null;
        java.lang.String androidStringTvOrderNoResourcesGetStringRStringFormatOrderNumberItemOrderNo = null;
        java.lang.String tvItemPayChannelText = null;
        int itemStatus = 0;
        java.lang.String tvItemCreateTime = null;
        Drawable drawableTmp1 = null;
        java.lang.String androidStringTvFullPayAmountResourcesGetStringRStringFormatMoneyItemFullPayAmount = null;
        java.lang.String tvItemFullname = null;
        Drawable drawableTmp0 = null;
        java.lang.String androidStringTvFreightResourcesGetStringRStringFormatMoneyAddItemLogisticsFreight = null;
        boolean intItemStatusIntegerTYPE4 = false;
        double itemProductAmount = 0;
        boolean intItemStatusIntegerTYPE5 = false;
        java.lang.String androidStringTvReceiveResourcesGetStringRStringFormatAddressRecei = null;
        java.lang.String androidStringTvAddresseeResourcesGetStringRStringFormatGroupAddresseeStri = null;
        OrderDetailEntity item = mItem;
        java.lang.String androidStringTvDateResourcesGetStringRStringFormatOrderDateItemCreateTime = null;
        java.lang.String tvItemStatusString = null;
        java.lang.String itemAddressName = null;
        java.lang.String itemAddressTel = null;
        AddressEntity itemAddress = null;
        double itemLogisticsFreight = 0;
        java.lang.String itemOrderNo = null;
        double itemFullPayAmount = 0;

        // With a null item, every read is skipped: the amounts format as 0, the strings receive
        // null, and status 0 later selects bg_order_detail.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.product_amount
                    itemProductAmount = item.getProduct_amount();
                    // read item.order_no
                    itemOrderNo = item.getOrder_no();
                    // read item.payChannelText
                    tvItemPayChannelText = item.getPayChannelText();
                    // read item.status
                    itemStatus = item.getStatus();
                    // read item.status_string
                    tvItemStatusString = item.statusString();
                    // read item.fullname
                    tvItemFullname = item.getFullname();
                    // read item.create_time
                    tvItemCreateTime = item.getCreate_time();
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.full_pay_amount
                    itemFullPayAmount = item.getFull_pay_amount();
                    // read item.logistics_freight
                    itemLogisticsFreight = item.getLogistics_freight();
                }


                // read @{item.product_amount}
                androidStringTvProductAmountResourcesGetStringRStringFormatMoneyItemProductAmount = tvProductAmount.getResources().getString(R.string.format_money, itemProductAmount);
                // read @{item.order_no}
                androidStringTvOrderNoResourcesGetStringRStringFormatOrderNumberItemOrderNo = tvOrderNo.getResources().getString(R.string.format_order_number, itemOrderNo);


                // read item.status == 4
                intItemStatusIntegerTYPE4 = (itemStatus) == (((int) 4));
                // read @{item.fullname}
                androidStringTvReceiveResourcesGetStringRStringFormatAddressRecei = tvReceive.getResources().getString(R.string.format_address_receive, tvItemFullname);
                // read @{item.create_time}
                androidStringTvDateResourcesGetStringRStringFormatOrderDateItemCreateTime = tvDate.getResources().getString(R.string.format_order_date, tvItemCreateTime);
                // read @{item.full_pay_amount}
                androidStringTvFullPayAmountResourcesGetStringRStringFormatMoneyItemFullPayAmount = tvFullPayAmount.getResources().getString(R.string.format_money, itemFullPayAmount);
                // read @{item.logistics_freight}
                androidStringTvFreightResourcesGetStringRStringFormatMoneyAddItemLogisticsFreight = tvFreight.getResources().getString(R.string.format_money_add, itemLogisticsFreight);
            // Status 4 adds 0x20; anything else adds 0x10, which gates the status-5 check below.
            if((dirtyFlags & 0x3L) != 0) {
                if(intItemStatusIntegerTYPE4) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // A null address passes null name and tel into format_group_addressee rather than
                // skipping the text.
                if (itemAddress != null) {
                    // read item.address.tel
                    itemAddressTel = itemAddress.getTel();
                    // read item.address.name
                    itemAddressName = itemAddress.getName();
                }

                // read @{item.address.name, item.address.tel}
                androidStringTvAddresseeResourcesGetStringRStringFormatGroupAddresseeStri = tvAddressee.getResources().getString(R.string.format_group_addressee, itemAddressName, itemAddressTel);
        }

        // Reached only when status was not 4 in this pass. Status 5 adds 0x8 and picks the fail
        // background; any other status, e.g. 2, adds 0x4 and picks bg_order_detail.
        if ((dirtyFlags & 0x10L) != 0) {

                // read item.status == 5
                intItemStatusIntegerTYPE5 = (itemStatus) == (((int) 5));
            if((dirtyFlags & 0x10L) != 0) {
                if(intItemStatusIntegerTYPE5) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read item.status == 5 ? @drawable/bg_order_detail_group_buy_fail : @drawable/bg_order_detail
                drawableTmp1 = (intItemStatusIntegerTYPE5) ?
                        (getDrawableFromResource(ivBg, R.drawable.bg_order_detail_group_buy_fail))
                        : (getDrawableFromResource(ivBg, R.drawable.bg_order_detail));
        }

        // Final choice: status 4 gives bg_order_detail_wait, otherwise the drawable from the
        // status-5 branch.
        if ((dirtyFlags & 0x3L) != 0) {

                // read item.status == 4 ? @drawable/bg_order_detail_wait : (item.status == 5 ? ... )
                drawableTmp0 = (intItemStatusIntegerTYPE4) ?
                        (getDrawableFromResource(ivBg, R.drawable.bg_order_detail_wait))
                        : (drawableTmp1);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // All views are written together, so any dirty bit refreshes every bound text and the
            // background.
            ImageViewBindingAdapter.setImageDrawable(this.ivBg, drawableTmp0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressee, androidStringTvAddresseeResourcesGetStringRStringFormatGroupAddresseeStri);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, androidStringTvDateResourcesGetStringRStringFormatOrderDateItemCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFreight, androidStringTvFreightResourcesGetStringRStringFormatMoneyAddItemLogisticsFreight);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvFullPayAmount, androidStringTvFullPayAmountResourcesGetStringRStringFormatMoneyItemFullPayAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderNo, androidStringTvOrderNoResourcesGetStringRStringFormatOrderNumberItemOrderNo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPayChannel, tvItemPayChannelText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductAmount, androidStringTvProductAmountResourcesGetStringRStringFormatMoneyItemProductAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceive, androidStringTvReceiveResourcesGetStringRStringFormatAddressRecei);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, tvItemStatusString);
        }
        // Runs even when none of this binding's own bits were dirty, so changes pending in the
        // title bar are still applied.
        executeBindingsOn(includeTitleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ActivityOrderDetailGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailGroupBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, so layout params come from root
        // even when attachToRoot is false.
        return (ActivityOrderDetailGroupBuyBinding) DataBindingUtil.inflate(inflater,
                R.layout.activity_order_detail_group_buy, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailGroupBuyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailGroupBuyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the view through bind and its tag
        // check.
        return bind(inflater.inflate(R.layout.activity_order_detail_group_buy, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailGroupBuyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailGroupBuyBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; any other view, including an
        // untagged one, throws RuntimeException.
        if (!"layout/activity_order_detail_group_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailGroupBuyBinding(bindingComponent, view);
    }
}
