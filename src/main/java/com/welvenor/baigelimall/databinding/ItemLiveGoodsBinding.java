/*
 * Binds the item_live_goods row: a goods entity, a click listener, a list position and an
 * edit-mode flag fill a check box, cover image, number, title, price and detail text. Each setter
 * stores its value, sets its own bit in mDirtyFlags and requests a rebind. executeBindings takes
 * and clears the bits under lock, computes every value whose bits are set, and only then writes to
 * the views. Each group is guarded by its own bit together with the invalidate-all bit 0x20. Edit
 * mode shows the check box and move handle, hides the detail text and sets the image's left margin
 * to dp_0; otherwise the reverse happens, with dp_20.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;

public class ItemLiveGoodsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.CheckBox cbCheck;
    @NonNull
    public final android.widget.ImageView ivImage;
    @NonNull
    public final android.widget.ImageView ivMove;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView numberText;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView priceText;
    @NonNull
    public final android.widget.TextView tvDetail;
    // variables
    @Nullable
    private com.welvenor.baigelimall.data.entity.GoodsListEntity mItem;
    @Nullable
    private android.view.View.OnClickListener mDoClick;
    @Nullable
    private android.widget.CompoundButton.OnCheckedChangeListener mCheckedListener;
    @Nullable
    private java.lang.Integer mPosition;
    @Nullable
    private boolean mIsEdit;

    public ItemLiveGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight views come back by tag index: 0 root, 1 move handle, 2 image, 3 to 5 number, title
        // and price, 6 detail, 7 check box. This order differs from the field order, so each index
        // must match the layout's tags.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cbCheck = (android.widget.CheckBox) bindings[7];
        this.cbCheck.setTag(null);
        this.ivImage = (android.widget.ImageView) bindings[2];
        this.ivImage.setTag(null);
        this.ivMove = (android.widget.ImageView) bindings[1];
        this.ivMove.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numberText = (android.widget.TextView) bindings[3];
        this.numberText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[4];
        this.titleText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[5];
        this.priceText.setTag(null);
        this.tvDetail = (android.widget.TextView) bindings[6];
        this.tvDetail.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so every view is written even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the invalidate-all bit and is part of every group mask in executeBindings,
            // so one full pass rewrites every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero flags mean a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids map to item 9, doClick 4, checkedListener 3, position 13 and isEdit 7. A value of
        // the wrong type throws ClassCastException, and id 7 also needs a non-null value because
        // the cast unboxes it.
        if (9 == variableId) {
            setItem((com.welvenor.baigelimall.data.entity.GoodsListEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setCheckedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (13 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setIsEdit((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.welvenor.baigelimall.data.entity.GoodsListEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks item, which drives the check state, image, title and price.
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
    public void setCheckedListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.mCheckedListener = CheckedListener;
    }
    @Nullable
    public android.widget.CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return mCheckedListener;
    }
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Bit 0x8 marks position, which only the number text reads.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
    }
    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
            // Bit 0x10 marks isEdit, which drives the visibility of three views and the image's
            // left margin.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public boolean getIsEdit() {
        return mIsEdit;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock lets setters called during this pass queue bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.welvenor.baigelimall.data.entity.GoodsListEntity item = mItem;
        // doClick
        android.view.View.OnClickListener doClick = mDoClick;
        // item.title
        java.lang.String itemTitle = null;
        // item.checked
        boolean itemChecked = false;
        // item.price
        java.lang.String itemPrice = null;
        // item.cover_img_url
        java.lang.String itemCoverImgUrl = null;
        // position
        java.lang.Integer position = mPosition;
        // position + 1
        int positionJb1 = 0;
        // isEdit
        boolean isEdit = mIsEdit;
        // isEdit ? @dimen/dp_0 : @dimen/dp_20
        float isEditDpDp0DpDp20 = 0;
        // isEdit ? View.VISIBLE : View.GONE
        int isEditViewVISIBLEViewGONE = 0;
        // isEdit ? View.GONE : View.VISIBLE
        int isEditViewGONEViewVISIBLE = 0;
        // String.format("format_money", item.getPrice())
        java.lang.String itemGetPricePriceTextResourcesGetStringFormatMoney = null;
        // String.format("format_goods_number", (position + 1))
        java.lang.String positionJb1JavaLangStringFormatGoodsNumberPositionJb1JavaLangObjectNull = null;

        // With a null item every field read keeps its default. The title is cleared, the box is
        // unchecked and the image gets a null URL, while the money format still runs with a null
        // price argument.
        if ((dirtyFlags & 0x21L) != 0) {



                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.checked
                    itemChecked = item.isChecked();
                    // read item.price
                    itemPrice = item.getPrice();
                    // read item.cover_img_url
                    itemCoverImgUrl = item.getCover_img_url();
                }


                // read String.format("format_money", item.getPrice())
                itemGetPricePriceTextResourcesGetStringFormatMoney = priceText.getResources().getString(R.string.format_money, itemPrice);
        }
        // Example: a position of 4 gives positionJb1 = 5, which is passed boxed into
        // format_goods_number, so rows show one-based numbers.
        if ((dirtyFlags & 0x28L) != 0) {



                // read (position + 1); a null position counts as 0
                positionJb1 = DynamicUtil.safeUnbox(position) + 1;
                // read String.format("format_goods_number", (position + 1))
                positionJb1JavaLangStringFormatGoodsNumberPositionJb1JavaLangObjectNull = numberText.getResources().getString(R.string.format_goods_number, Integer.valueOf(positionJb1));
        }
        if ((dirtyFlags & 0x30L) != 0) {


                // These branch bits go only into the local copy, never into mDirtyFlags, so they
                // last for this pass alone.
                if((dirtyFlags & 0x30L) != 0) {
                    if(isEdit) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    } else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }


                // read isEdit ? @dimen/dp_0 : @dimen/dp_20
                isEditDpDp0DpDp20 = isEdit ? ivImage.getResources().getDimension(R.dimen.dp_0) : ivImage.getResources().getDimension(R.dimen.dp_20);
                // read isEdit ? View.VISIBLE : View.GONE
                isEditViewVISIBLEViewGONE = isEdit ? android.view.View.VISIBLE : android.view.View.GONE;
                // read isEdit ? View.GONE : View.VISIBLE
                isEditViewGONEViewVISIBLE = isEdit ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished

        if ((dirtyFlags & 0x21L) != 0) {

            // All values were computed above. Views are written only now, each group under the
            // same mask that computed its values.
            CompoundButtonBindingAdapter.setChecked(this.cbCheck, itemChecked);
            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageLoad(this.ivImage, itemCoverImgUrl);
            TextViewBindingAdapter.setText(this.titleText, itemTitle);
            TextViewBindingAdapter.setText(this.priceText, itemGetPricePriceTextResourcesGetStringFormatMoney);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Only a position change or a full pass rewrites the number, so an item change leaves
            // it as it was.
            TextViewBindingAdapter.setText(this.numberText, positionJb1JavaLangStringFormatGoodsNumberPositionJb1JavaLangObjectNull);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // One listener is set on four views. It receives the clicked view and has to tell them
            // apart from it.
            this.cbCheck.setOnClickListener(doClick);
            this.ivImage.setOnClickListener(doClick);
            this.ivMove.setOnClickListener(doClick);
            this.tvDetail.setOnClickListener(doClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The check box and move handle share one visibility value, and tvDetail always takes
            // the opposite one.
            this.cbCheck.setVisibility(isEditViewVISIBLEViewGONE);
            com.welvenor.baselibrary.widget.MarginTopBindingAdapter.setMarginLeft(this.ivImage, isEditDpDp0DpDp20);
            this.ivMove.setVisibility(isEditViewVISIBLEViewGONE);
            this.tvDetail.setVisibility(isEditViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 3 (0x8L): position
        flag 4 (0x10L): isEdit
        flag 5 (0x20L): null
        flags 6, 8, 10 (0x40L, 0x100L, 0x400L): isEdit is false
        flags 7, 9, 11 (0x80L, 0x200L, 0x800L): isEdit is true
    flag mapping end*/

    @NonNull
    public static ItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, then hands off to the overload that inflates into
        // the given parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLiveGoodsBinding)DataBindingUtil.<ItemLiveGoodsBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_live_goods,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the tag check runs
        // here too.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_live_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLiveGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any root whose tag is not this layout's tag, throwing a RuntimeException that
        // names the tag found.
        if (!"layout/item_live_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLiveGoodsBinding(bindingComponent, view);
    }
}
