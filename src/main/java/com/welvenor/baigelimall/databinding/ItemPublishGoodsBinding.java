/*
 * Binds one goods row of the item_publish_goods layout to four variables: a GoodsListEntity, a
 * click listener, a list position and a boolean mode flag. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings later copies and clears those bits and
 * refreshes only the views whose bits are set. The mode flag makes exactly one of two
 * LinearLayouts visible, and two sets of views show the same cover image, price and position
 * label. Instances come from the static inflate and bind methods, and bind checks the root view's
 * layout tag before constructing.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ItemPublishGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout llChoice;
    @NonNull
    public final LinearLayout llGoodsContent;
    @NonNull
    public final LinearLayout llNormal;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final TextView tvStart;
    // variables
    @Nullable
    private GoodsListEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    @Nullable
    private Integer mPosition;
    @Nullable
    private boolean mIsNormal;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Collects the layout's ten views into the bindings array by slot and clears each view's tag.
     * It then tags the root with this binding and ends with invalidateAll, so the first
     * executeBindings fills every view.
     */
    public ItemPublishGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.llChoice = (LinearLayout) bindings[5];
        this.llChoice.setTag(null);
        this.llGoodsContent = (LinearLayout) bindings[0];
        this.llGoodsContent.setTag(null);
        this.llNormal = (LinearLayout) bindings[1];
        this.llNormal.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.tvStart = (TextView) bindings[9];
        this.tvStart.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x10 alone. Bits 0x1, 0x2, 0x4 and 0x8 stand for item,
     * doClick, position and isNormal. 0x10 lies inside every mask executeBindings tests (0x15,
     * 0x18, 0x11, 0x12), so the next pass rebinds each view even if no variable was set.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings, including right after construction,
     * because the constructor calls invalidateAll.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter; the ids match the ones each setter passes to
     * notifyPropertyChanged. For any other id it returns false and leaves all state unchanged, so
     * a caller can tell that this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((GoodsListEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else if (13 == variableId) {
            setPosition((Integer) variable);
        }
        else if (8 == variableId) {
            setIsNormal((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the value, set its dirty bit under the lock,
     * notify listeners of the property id, then request a rebind. This way the bit is already set
     * when the rebind runs.
     */
    public void setItem(@Nullable GoodsListEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public GoodsListEntity getItem() {
        return mItem;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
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

    /**
     * A null position is accepted; executeBindings unboxes it with safeUnbox, which yields 0,
     * before building the one-based label.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public void setIsNormal(boolean IsNormal) {
        this.mIsNormal = IsNormal;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public boolean getIsNormal() {
        return mIsNormal;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock. A setter that runs during this pass
        // therefore sets its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvenor.baigelimall.data.entity.GoodsListEntity item = mItem;
        java.lang.String mboundView2FormatLiveGoodsNumber = null;
        java.lang.String itemPrice = null;
        java.lang.String itemCoverImgUrl = null;
        android.view.View.OnClickListener doClick = mDoClick;
        int llChoiceVisibilityIsNormalViewGONEViewVISIBLE = 0;
        java.lang.String mboundView8FormatMoneyItemPrice = null;
        java.lang.String mboundView6FormatLiveGoodsNumber = null;
        java.lang.Integer positionInt = mPosition;
        boolean isNormal = mIsNormal;
        java.lang.String itemStatusStr = null;
        int positionOne = 0;
        int llNormalVisibilityIsNormalViewVISIBLEViewGONE = 0;
        java.lang.String mboundView4FormatMoneyItemPrice = null;

        // 0x15 covers item, position or full invalidation, because both position labels depend on
        // position and item.statusStr. Example: setPosition(2) alone sets 0x4, which passes this
        // test but not the 0x11 test, so the labels are rebuilt while the images and prices stay
        // as they are.
        if ((dirtyFlags & 0x15L) != 0) {
            // Price text and cover URL depend only on item or full invalidation. With a null item,
            // itemPrice and itemCoverImgUrl stay null and are passed on as null.
            if((dirtyFlags & 0x11L) != 0) {
                if(item != null) {
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.cover_img_url
                    itemCoverImgUrl = item.getCover_img_url();
                }


                // read @string/format_money(item.price)
                mboundView8FormatMoneyItemPrice = mboundView8.getResources().getString(R.string.format_money, itemPrice);
                // read @string/format_money(item.price)
                mboundView4FormatMoneyItemPrice = mboundView4.getResources().getString(R.string.format_money, itemPrice);
            }

            // statusStr is read outside the 0x11 block because this block also runs when only
            // position changed. mboundView6 gets the raw position and mboundView2 gets position +
            // 1. For example, position 0 shows as 1 in mboundView2, and a null position is unboxed
            // to 0, so mboundView2 still gets 1.
            if(item != null) {
                // read item.statusStr
                itemStatusStr = item.getStatusStr();
            }


                // read unboxPosition
                positionOne = DynamicUtil.safeUnbox(positionInt);
                // read @string/format_live_goods_number(position, item.statusStr)
                mboundView6FormatLiveGoodsNumber = mboundView6.getResources().getString(R.string.format_live_goods_number, positionInt, itemStatusStr);

                // read (unboxPosition) + (1)
                positionOne = (positionOne) + (1);

                // read @string/format_live_goods_number(((unboxPosition) + (1)), item.statusStr)
                mboundView2FormatLiveGoodsNumber = mboundView2.getResources().getString(R.string.format_live_goods_number, positionOne, itemStatusStr);
        }
        // 0x18 covers isNormal or full invalidation. When isNormal is true, llNormal is VISIBLE
        // and llChoice is GONE; when false, the reverse holds, so only one of the two is ever
        // visible after a pass.
        if ((dirtyFlags & 0x18L) != 0) {

            if (isNormal) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            // read isNormal ? View.GONE : View.VISIBLE
            llChoiceVisibilityIsNormalViewGONEViewVISIBLE = ((isNormal) ? (View.GONE) : (View.VISIBLE));
            // read isNormal ? View.VISIBLE : View.GONE
            llNormalVisibilityIsNormalViewVISIBLEViewGONE = ((isNormal) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.llChoice.setVisibility(llChoiceVisibilityIsNormalViewGONEViewVISIBLE);
            this.llNormal.setVisibility(llNormalVisibilityIsNormalViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, mboundView2FormatLiveGoodsNumber);
            TextViewBindingAdapter.setText(this.mboundView6, mboundView6FormatLiveGoodsNumber);
        }
        // Both image views load the same cover URL and both price views get the same format_money
        // text, so setting item updates both sets together.
        if ((dirtyFlags & 0x11L) != 0) {

            ImageViewBindingGlide.imageLoad(this.mboundView3, itemCoverImgUrl);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4FormatMoneyItemPrice);
            ImageViewBindingGlide.imageLoad(this.mboundView7, itemCoverImgUrl);
            TextViewBindingAdapter.setText(this.mboundView8, mboundView8FormatMoneyItemPrice);
        }
        // Only tvStart receives the listener; when doClick is null, setOnClickListener(null)
        // removes any listener set earlier.
        if ((dirtyFlags & 0x12L) != 0) {

            this.tvStart.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemPublishGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPublishGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemPublishGoodsBinding)DataBindingUtil.<ItemPublishGoodsBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_publish_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemPublishGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPublishGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_publish_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemPublishGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPublishGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag, because the constructor's casts of
        // array slots depend on that exact view hierarchy.
        if (!"layout/item_publish_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPublishGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): position
        flag 3 (0x8L): isNormal
        flag 4 (0x10L): null
    flag mapping end*/
}
