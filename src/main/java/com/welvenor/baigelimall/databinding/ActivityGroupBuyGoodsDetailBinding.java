/*
 * Binds the group-buy goods detail screen: one mapBindings pass finds the outer RelativeLayout and
 * fourteen id-mapped views and exposes them as fields, and the class holds two variables, an item
 * and a checked listener. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits under the lock. When the listener bit
 * or the full-refresh bit is among them, it pushes the listener onto cbCollect. The constructor
 * ends with invalidateAll, so the first pass always applies the listener.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The checked listener reaches cbCollect only in executeBindings, so a setChecked made before
 * executePendingBindings does not fire it.
 */
public class ActivityGroupBuyGoodsDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings returns; slots 1 to 14 must match
        // the casts in the constructor, and slot 0 holds the outer layout view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.xrv_good, 1);
        sViewsWithIds.put(R.id.ll_top, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_shop_cart, 4);
        sViewsWithIds.put(R.id.iv_share, 5);
        sViewsWithIds.put(R.id.ll_top_white, 6);
        sViewsWithIds.put(R.id.iv_back_white, 7);
        sViewsWithIds.put(R.id.iv_shop_cart_white, 8);
        sViewsWithIds.put(R.id.iv_share_white, 9);
        sViewsWithIds.put(R.id.ll_bottom, 10);
        sViewsWithIds.put(R.id.iv_server, 11);
        sViewsWithIds.put(R.id.cb_collect, 12);
        sViewsWithIds.put(R.id.ll_single_buy, 13);
        sViewsWithIds.put(R.id.ll_group_buy, 14);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final XRecyclerView xrvGood;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivShopCart;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final LinearLayout llTopWhite;
    @NonNull
    public final ImageView ivBackWhite;
    @NonNull
    public final ImageView ivShopCartWhite;
    @NonNull
    public final ImageView ivShareWhite;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final ImageView ivServer;
    @NonNull
    public final CheckBox cbCollect;
    @NonNull
    public final LinearLayout llSingleBuy;
    @NonNull
    public final LinearLayout llGroupBuy;
    // variables
    @Nullable
    private GoodsDetailedEntity mItem;
    @Nullable
    private CompoundButton.OnCheckedChangeListener mCheckedListener;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The view tree must supply all fifteen slots, and each cast assumes the view class at that
     * slot, so a layout change that swaps a view's class fails here with a ClassCastException and
     * a dropped id leaves that final field null.
     */
    public ActivityGroupBuyGoodsDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag string that bind matched, before setRootTag tags the root for this
        // binding.
        this.mboundView0.setTag(null);
        this.xrvGood = (XRecyclerView) bindings[1];
        this.llTop = (LinearLayout) bindings[2];
        this.ivBack = (ImageView) bindings[3];
        this.ivShopCart = (ImageView) bindings[4];
        this.ivShare = (ImageView) bindings[5];
        this.llTopWhite = (LinearLayout) bindings[6];
        this.ivBackWhite = (ImageView) bindings[7];
        this.ivShopCartWhite = (ImageView) bindings[8];
        this.ivShareWhite = (ImageView) bindings[9];
        this.llBottom = (LinearLayout) bindings[10];
        this.ivServer = (ImageView) bindings[11];
        this.cbCollect = (CheckBox) bindings[12];
        this.llSingleBuy = (LinearLayout) bindings[13];
        this.llGroupBuy = (LinearLayout) bindings[14];
        setRootTag(root);
        // Runs after every field is assigned, and replaces the all-ones starting value of
        // mDirtyFlags with 0x4 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing drops any pending item or listener bit, but 0x4
                // lies inside the 0x6 mask executeBindings tests, so the listener is still
                // reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the setters and executeBindings use, so a bit
            // set on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 goes to setItem and 3 to setCheckedListener; any other id returns false with no state
        // change, and a value of the wrong type throws ClassCastException at the cast.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        }
        else if (3 == variableId) {
            setCheckedListener((CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The entity is stored before bit 0x1 is set, but executeBindings never tests 0x1, so this
     * alone updates no view and only fires property change 9.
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
     * Worked case: flags 0x2 give 0x2 & 0x6 = 0x2, so the next pass calls setListeners on
     * cbCollect.
     */
    public void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.mCheckedListener = CheckedListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return mCheckedListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed inside the lock and the binding runs outside it; a setter
        // called during the pass sets its bit again and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CompoundButton.OnCheckedChangeListener checkedListener = mCheckedListener;
        // item is held for the host only; no view here reads it.
        if ((dirtyFlags & 0x6L) != 0) {
            // With null for the attribute-changed listener, only checkedListener is set on
            // cbCollect.
            CompoundButtonBindingAdapter.setListeners(this.cbCollect, checkedListener, null);
        }
    }

    @NonNull
    public static ActivityGroupBuyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupBuyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGroupBuyGoodsDetailBinding>inflate(inflater, R.layout.activity_group_buy_goods_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityGroupBuyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupBuyGoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_group_buy_goods_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityGroupBuyGoodsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupBuyGoodsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with no tag fails as well, because equals(null) is false; the message shows the
        // tag that was found.
        if (!"layout/activity_group_buy_goods_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupBuyGoodsDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): checkedListener
        flag 2 (0x4L): null
    flag mapping end*/
}
