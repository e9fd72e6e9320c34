/*
 * Binds the order-detail activity layout to typed view fields. Two static tables give the included
 * title bar and each view id a slot in the array that mapBindings fills, and the constructor casts
 * each slot into its field. No variables are declared, so setVariable stores nothing, and
 * executeBindings only clears the dirty flags and runs the title bar's pending bindings. The dirty
 * flag starts with every bit set; the constructor's invalidateAll call lowers it to one bit and
 * requests a rebind. The static bind methods check the root view's tag before building an
 * instance.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityOrderDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty-three slots: slot 0 for the layout root, slot 1 for the included title bar, and
        // slots 2 to 22 for the twenty-one views registered below.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // Declares that the element in slot 0 includes the title-bar layout, whose binding lands
        // in slot 1.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{com.welvenor.baigelimall.R.layout.baselib_include_title_bar});
        // Maps each view id to its slot; these numbers must match the indexes the constructor
        // reads, or a cast picks up the wrong view or fails.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_order_status, 2);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.rl_logistics, 3);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_logistics_info, 4);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_logistics_time, 5);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_user_info, 6);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_user_address, 7);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.rl_remark, 8);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_user_remark, 9);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.rv_goods, 10);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_order_price, 11);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_pay_type, 12);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_postage, 13);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_coupon_price, 14);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_score_price, 15);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_pay_price, 16);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_order_no, 17);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_create_date, 18);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_contact_store, 19);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.ll_bottom, 20);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_fun1, 21);
        sViewsWithIds.put(com.welvenor.baigelimall.R.id.tv_fun2, 22);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.RelativeLayout rlLogistics;
    @NonNull
    public final android.widget.RelativeLayout rlRemark;
    @NonNull
    public final com.welvenor.baigelimall.widget.MyRecyclerView rvGoods;
    @NonNull
    public final android.widget.TextView tvContactStore;
    @NonNull
    public final android.widget.TextView tvCouponPrice;
    @NonNull
    public final android.widget.TextView tvCreateDate;
    @NonNull
    public final android.widget.TextView tvFun1;
    @NonNull
    public final android.widget.TextView tvFun2;
    @NonNull
    public final android.widget.TextView tvLogisticsInfo;
    @NonNull
    public final android.widget.TextView tvLogisticsTime;
    @NonNull
    public final android.widget.TextView tvOrderNo;
    @NonNull
    public final android.widget.TextView tvOrderPrice;
    @NonNull
    public final android.widget.TextView tvOrderStatus;
    @NonNull
    public final android.widget.TextView tvPayPrice;
    @NonNull
    public final android.widget.TextView tvPayType;
    @NonNull
    public final android.widget.TextView tvPostage;
    @NonNull
    public final android.widget.TextView tvScorePrice;
    @NonNull
    public final android.widget.TextView tvUserAddress;
    @NonNull
    public final android.widget.TextView tvUserInfo;
    @NonNull
    public final android.widget.TextView tvUserRemark;
    // included title bar
    @Nullable
    private final com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding mboundView1;

    public ActivityOrderDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 0 means no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0);
        // The 23 passed here must equal the slot count in sIncludes, or slots past the array end
        // would be missing.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.llBottom = (android.widget.LinearLayout) bindings[20];
        this.mboundView1 = (com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title-bar binding as a child, so its work is handled together with this
        // one.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tag on slot 0 is cleared once mapping has finished with it.
        this.mboundView0.setTag(null);
        this.rlLogistics = (android.widget.RelativeLayout) bindings[3];
        this.rlRemark = (android.widget.RelativeLayout) bindings[8];
        this.rvGoods = (com.welvenor.baigelimall.widget.MyRecyclerView) bindings[10];
        this.tvContactStore = (android.widget.TextView) bindings[19];
        this.tvCouponPrice = (android.widget.TextView) bindings[14];
        this.tvCreateDate = (android.widget.TextView) bindings[18];
        this.tvFun1 = (android.widget.TextView) bindings[21];
        this.tvFun2 = (android.widget.TextView) bindings[22];
        this.tvLogisticsInfo = (android.widget.TextView) bindings[4];
        this.tvLogisticsTime = (android.widget.TextView) bindings[5];
        this.tvOrderNo = (android.widget.TextView) bindings[17];
        this.tvOrderPrice = (android.widget.TextView) bindings[11];
        this.tvOrderStatus = (android.widget.TextView) bindings[2];
        this.tvPayPrice = (android.widget.TextView) bindings[16];
        this.tvPayType = (android.widget.TextView) bindings[12];
        this.tvPostage = (android.widget.TextView) bindings[13];
        this.tvScorePrice = (android.widget.TextView) bindings[15];
        this.tvUserAddress = (android.widget.TextView) bindings[7];
        this.tvUserInfo = (android.widget.TextView) bindings[6];
        this.tvUserRemark = (android.widget.TextView) bindings[9];
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks all bindings dirty and schedules a first pass, for this binding and the title bar
        // alike.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because this binding has a single kind of dirty state; the
                // field's all-ones start value is replaced here.
                mDirtyFlags = 0x1L;
        }
        // The title bar keeps its own flags, so it must be invalidated separately for its bindings
        // to rerun.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock, but the title bar is asked outside it, so the
            // answer is true if either has pending work.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and reports success without storing anything, since the layout declares
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a request that arrives after the
        // reset marks a fresh pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The only work done: flushing the included title bar's pending bindings.
        executeBindingsOn(mboundView1);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then hands the view to bind, so the tag check
        // below still applies.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.activity_order_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A tag of exactly "layout/activity_order_detail_0" passes; any other value, including a
        // null tag, makes equals return false and throws.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
