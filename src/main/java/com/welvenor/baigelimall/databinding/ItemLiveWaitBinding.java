/*
 * Binds a LiveRoomEntity and a View.OnClickListener onto an eight-view item layout rooted in a
 * FrameLayout. setItem and setDoClick each store their value, set their own dirty bit (0x1 and
 * 0x2) and request a rebind, while invalidateAll sets 0x4. executeBindings swaps the flags out
 * under the lock and rewrites only the parts whose bits are set: item texts and images under mask
 * 0x5, and the listener on ivSetting and tvStart under mask 0x6.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

/**
 * Holds one reference per bound view, the bound item and listener, and the bitmask that decides
 * which parts executeBindings rewrites.
 */
public class ItemLiveWaitBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    public final TextView tvStart;
    // variables
    @Nullable
    private LiveRoomEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    /**
     * Bits are 0x1 item, 0x2 listener and 0x4 full refresh. It starts at -1 until the
     * constructor's invalidateAll sets 0x4, and it is only touched under the lock on this.
     */
    private long mDirtyFlags = -1L;

    public ItemLiveWaitBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 8 covers indices 0 to 7. ivSetting sits at index 4 and tvStart at index 7,
        // between the mboundView indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivSetting = (ImageView) bindings[4];
        this.ivSetting.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvStart = (TextView) bindings[7];
        this.tvStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits, since 0x4 passes both the 0x5 and 0x6 checks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those passed to notifyPropertyChanged by setItem (9) and setDoClick (4).
        // Other ids return false, and a value of the wrong type fails at the cast.
        if (9 == variableId) {
            setItem((LiveRoomEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable LiveRoomEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public LiveRoomEntity getItem() {
        return mItem;
    }
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        // Bit 0x2 lets a listener change rewire the two clickable views without reloading images
        // or texts.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing together keeps a setter that runs during this pass from losing
            // its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemNickname = null;
        java.lang.String itemImgUrl = null;
        java.lang.String itemHeadUrl = null;
        com.welvenor.baigelimall.data.entity.live.LiveRoomEntity item = mItem;
        // The fields are read once into locals, so a setter that runs mid-pass does not change
        // this pass's values.
        android.view.View.OnClickListener doClick = mDoClick;
        java.lang.String itemShowLiveDate = null;
        java.lang.String itemName = null;

        // With a null item, no getter is called and every text and URL stays null.
        if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.nickname
                        itemNickname = item.getNickname();
                        // read item.img_url
                        itemImgUrl = item.getImg_url();
                        // read item.head_url
                        itemHeadUrl = item.getHead_url();
                        // read item.showLiveDate
                        itemShowLiveDate = item.getShowLiveDate();
                        // read item.name
                        itemName = item.getName();
                    }
        }
        // Mask 0x6 is listener changed or full refresh. Example: after setDoClick alone the flags
        // are 0x2, so only these two calls run; a null listener is set as is.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ivSetting.setOnClickListener(doClick);
            this.tvStart.setOnClickListener(doClick);
        }
        // Same mask as the reads above, so views are written only when their values were just
        // read.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingGlide.imageLoad(this.mboundView1, itemImgUrl);
            ImageViewBindingGlide.imageCircleLoad(this.mboundView2, itemHeadUrl);
            TextViewBindingAdapter.setText(this.mboundView3, itemNickname);
            TextViewBindingAdapter.setText(this.mboundView5, itemName);
            TextViewBindingAdapter.setText(this.mboundView6, itemShowLiveDate);
        }
    }

    @NonNull
    public static ItemLiveWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The inflated view is attached to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLiveWaitBinding)DataBindingUtil.<ItemLiveWaitBinding>inflate(inflater, R.layout.item_live_wait, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLiveWaitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveWaitBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the layout-tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_live_wait, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLiveWaitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveWaitBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_live_wait is accepted; any other view throws
        // RuntimeException before a binding is built.
        if (!"layout/item_live_wait_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLiveWaitBinding(bindingComponent, view);
    }
}
