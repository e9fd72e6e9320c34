/*
 * Binds one GoodsListEntity, a click listener and a list position to a row built from the
 * item_home_goods layout. Each setter stores its value, sets one dirty bit (0x1 item, 0x2
 * listener, 0x4 position, 0x8 everything) and schedules a rebind. executeBindings takes and clears
 * those bits under the lock. It then reads the entity's fields, formats price and stock through
 * string resources, loads the cover image and decides whether tvHot is shown. Each group of views
 * is updated only when a bit it depends on is set, so a position change alone leaves the title,
 * price, stock and image as they are.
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

public class ItemHomeGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    public final TextView tvHot;
    @Nullable
    private com.welvenor.baigelimall.data.entity.GoodsListEntity mItem;
    @Nullable
    private android.view.View.OnClickListener mDoClick;
    @Nullable
    private Integer mPosition;
    /**
     * -1 sets every bit until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public ItemHomeGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots are all filled from view tags, since no view is looked up by id. Slot 1 is
        // tvHot, and slots 2 to 5 are the image, title, price and stock views in that order.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvHot = (TextView) bindings[1];
        this.tvHot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone stands for every input, and each mask tested in executeBindings includes
            // it.
            mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Three variable ids are accepted: 9 for the item, 4 for the listener and 13 for the
        // position. Any other id returns false and changes nothing.
        if (9 == variableId) {
            setItem((com.welvenor.baigelimall.data.entity.GoodsListEntity) variable);
        } else if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        } else if (13 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.welvenor.baigelimall.data.entity.GoodsListEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            // 0x1 drives the text, the image and tvHot's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.welvenor.baigelimall.data.entity.GoodsListEntity getItem() {
        return mItem;
    }

    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized (this) {
            // The listener bit only reaches the 0xa mask, so a new listener updates tvHot's click
            // handler and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getDoClick() {
        return mDoClick;
    }

    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Position affects only tvHot's visibility, so this bit is in the 0xd mask but not in
            // 0x9 or 0xa.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvenor.baigelimall.data.entity.GoodsListEntity item = mItem;
        // Locals start as null, false or 0, so with a null item the title and cover URL stay null
        // and is_hot counts as 0.
        boolean positionInt0 = false;
        android.view.View.OnClickListener doClick = mDoClick;
        java.lang.String itemCoverImgUrl = null;
        int itemIsHot = 0;
        boolean itemIsHotInt1 = false;
        java.lang.String itemTitle = null;
        java.lang.String itemPrice = null;
        int itemIsHotInt1BooleanTruePositionInt0ViewVISIBLEViewGONE = 0;
        java.lang.String mboundView5AndroidStringFormatLastStockItemStock = null;
        java.lang.String itemStock = null;
        boolean itemIsHotInt1BooleanTruePositionInt0 = false;
        java.lang.Integer position = mPosition;
        java.lang.String mboundView4AndroidStringFormatMoneyItemPrice = null;

        // 0xd is item (0x1), position (0x4) or full rebind (0x8). tvHot's visibility depends on
        // both item and position, so it is recomputed when either one changes.
        if ((dirtyFlags & 0xdL) != 0) {


                if (item != null) {
                    // read item.is_hot
                    itemIsHot = item.getIs_hot();
                }


                // read item.is_hot == 1
                itemIsHotInt1 = (itemIsHot) == (1);
            // Bits above 0x8 live only in this pass: 0x20 records a hot item and 0x10 a non-hot
            // one, and only 0x10 is tested below.
            if ((dirtyFlags & 0xdL) != 0) {
                if (itemIsHotInt1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // 0x9 limits the text fields and the image to item changes or full rebinds, so a new
            // position alone does not re-read them.
            if ((dirtyFlags & 0x9L) != 0) {

                // With a null item these reads are skipped, but the two resource strings below are
                // still formatted, with null arguments.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.stock
                    itemStock = item.getStock();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.cover_img_url
                    itemCoverImgUrl = item.getCover_img_url();
                }


                // read @string/format_last_stock
                mboundView5AndroidStringFormatLastStockItemStock = mboundView5.getResources().getString(R.string.format_last_stock, itemStock);
                // read @string/format_money
                mboundView4AndroidStringFormatMoneyItemPrice = mboundView4.getResources().getString(R.string.format_money, itemPrice);
            }
        }
        // The position is checked only for a non-hot item; a hot item shows tvHot whatever its
        // position. DynamicUtil.safeUnbox turns a null position into 0, so an unset position
        // counts as position 0.
        if ((dirtyFlags & 0x10L) != 0) {

                // read 0 == position
                positionInt0 = (DynamicUtil.safeUnbox(position)) == (0);
        }
        // tvHot is VISIBLE when is_hot is 1 or the position is 0, and GONE otherwise. For example,
        // is_hot 0 at position 3 gives GONE, is_hot 0 at position 0 gives VISIBLE, and is_hot 1 at
        // position 3 gives VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {

                // read item.is_hot == 1 ? true : 0 == position
                itemIsHotInt1BooleanTruePositionInt0 = ((itemIsHotInt1) ? (true) : (positionInt0));
            if ((dirtyFlags & 0xdL) != 0) {
                if (itemIsHotInt1BooleanTruePositionInt0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read ((item.is_hot == 1 ? true : 0 == position)) ? View.VISIBLE : View.GONE
                itemIsHotInt1BooleanTruePositionInt0ViewVISIBLEViewGONE = ((itemIsHotInt1BooleanTruePositionInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The cover image goes to ImageViewBindingGlide.imageLoad with the URL read above,
            // which is null when item is null.
            ImageViewBindingGlide.imageLoad(this.mboundView2, itemCoverImgUrl);
            TextViewBindingAdapter.setText(this.mboundView3, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringFormatMoneyItemPrice);
            TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringFormatLastStockItemStock);
        }
        // Uses the same 0xd mask as the computation above, so visibility is set only in passes
        // where it was recomputed.
        if ((dirtyFlags & 0xdL) != 0) {
            this.tvHot.setVisibility(itemIsHotInt1BooleanTruePositionInt0ViewVISIBLEViewGONE);
        }
        // 0xa is listener (0x2) or full rebind (0x8). Only tvHot gets the listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.tvHot.setOnClickListener(doClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): position
        flag 3 (0x8L): null
    flag mapping end*/

    @NonNull
    public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemHomeGoodsBinding>inflate(inflater, R.layout.item_home_goods, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.item_home_goods, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any root not tagged for item_home_goods, so the constructor's casts of slots 0
        // to 5 can rely on this layout.
        if (!"layout/item_home_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeGoodsBinding(bindingComponent, view);
    }
}
