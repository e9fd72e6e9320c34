/*
 * Binds one goods list row to its views. A GoodsListEntity supplies the cover image, title,
 * formatted price and sales text, and the checkbox state. An Integer position picks mirrored left
 * and right margins for odd and even rows, and an edit flag shows or hides the checkbox. Setters
 * store a value, set its bit in mDirtyFlags and ask for a rebind; executeBindings later takes and
 * clears the bits under the object lock and writes only the views whose inputs changed. Instances
 * come from the static inflate and bind factories, which check the root view's layout tag first.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;
import com.welvenor.baselibrary.widget.MarginTopBindingAdapter;

public class ItemGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    private final RelativeLayout rlContent;
    @NonNull
    private final ImageView ivCover;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvPrice;
    @NonNull
    private final TextView tvSales;

    @Nullable
    private GoodsListEntity mItem;
    @Nullable
    private CompoundButton.OnCheckedChangeListener mCheckedListener;
    @Nullable
    private View.OnClickListener mDoClick;
    @Nullable
    private Integer mPosition;
    @Nullable
    private boolean mIsEdit;
    /**
     * Bit set of inputs awaiting a rebind: 0x1 item, 0x2 click listener, 0x8 position, 0x10 edit
     * flag, 0x20 full refresh. It starts with every bit set and is read and cleared only inside
     * synchronized blocks.
     */
    private long mDirtyFlags = -1L;
    public ItemGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects the six tagged views into slots 0 to 5; the layout has no includes
        // and no id-only views, so both lookup tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cbCheck = (CheckBox) bindings[5];
        // Each tag is cleared after mapping so the binding markers no longer sit on the views.
        this.cbCheck.setTag(null);
        this.rlContent = (RelativeLayout) bindings[0];
        this.rlContent.setTag(null);
        this.ivCover = (ImageView) bindings[1];
        this.ivCover.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        this.tvPrice = (TextView) bindings[3];
        this.tvPrice.setTag(null);
        this.tvSales = (TextView) bindings[4];
        this.tvSales.setTag(null);
        setRootTag(root);
        // Schedules the first full bind so the views show data even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-refresh bit; every mask tested in executeBindings includes it, so
            // all views are rewritten on the next pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((GoodsListEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        }
        else if (3 == variableId) {
            setCheckedListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else if (13 == variableId) {
            setPosition((Integer) variable);
        }
        else if (7 == variableId) {
            setIsEdit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GoodsListEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // requestRebind defers the work to executeBindings, so several setters called in a row
        // lead to one pass over the views.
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
    public void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.mCheckedListener = CheckedListener;
    }
    @Nullable
    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return mCheckedListener;
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }
    public void setIsEdit(boolean IsEdit) {
        this.mIsEdit = IsEdit;
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSell_out = null;
        java.lang.String itemCover_img_url = null;
        float androidUtilDimenResource0 = 0f;
        float androidUtilDimenResource1 = 0f;
        boolean itemChecked = false;
        int integerPosition2 = 0;
        java.lang.String tvPriceAndroidStringFormat_moneyItemPrice = null;
        com.welvenor.baigelimall.data.entity.GoodsListEntity item = mItem;
        android.view.View.OnClickListener doClick = mDoClick;
        java.lang.String tvSalesAndroidStringFormat_sales_outItemSell_out = null;
        java.lang.String itemTitle = null;
        java.lang.Integer position = mPosition;
        java.lang.String itemPrice = null;
        int isEditViewVISIBLEViewGONE = 0;
        boolean positionOdd = false;
        boolean isEdit1 = mIsEdit;

        // Item or full refresh. A null item leaves the text inputs null and the checkbox
        // unchecked, and the format strings still receive those nulls as arguments.
        if ((dirtyFlags & 0x21L) != 0) {



                if (item != null) {
                    // read item.sell_out
                    itemSell_out = item.getSell_out();
                    // read item.cover_img_url
                    itemCover_img_url = item.getCover_img_url();
                }
            if((dirtyFlags & 0x21L) != 0) {
                if(item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.price
                    itemPrice = item.getPrice();
                }
                    // read @string/format_money(item.price)
                    tvPriceAndroidStringFormat_moneyItemPrice = tvPrice.getResources().getString(R.string.format_money, itemPrice);
                    // read @string/format_sales_out(item.sell_out)
                    tvSalesAndroidStringFormat_sales_outItemSell_out = tvSales.getResources().getString(R.string.format_sales_out, itemSell_out);
            }
        }
        // Position or full refresh; safeUnbox turns a null position into 0. Position 3 gives 3 % 2
        // = 1, which is odd, so the left margin is dp_7 and the right is dp_20. Position 2 gives
        // 0, which is even, so the left is dp_20 and the right is dp_7. A negative odd position
        // yields -1 in Java and is laid out as even.
        if ((dirtyFlags & 0x28L) != 0) {



                // read DynamicUtil.safeUnbox(position) % 2
                integerPosition2 = DynamicUtil.safeUnbox(position) % 2;
                // read (DynamicUtil.safeUnbox(position) % 2) == 1
                positionOdd = integerPosition2 == 1;
            if((dirtyFlags & 0x28L) != 0) {
                if(positionOdd) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read odd position ? @dimen/dp_20 : @dimen/dp_7
                androidUtilDimenResource0 = positionOdd ? rlContent.getResources().getDimension(R.dimen.dp_20) : rlContent.getResources().getDimension(R.dimen.dp_7);
                // read odd position ? @dimen/dp_7 : @dimen/dp_20
                androidUtilDimenResource1 = positionOdd ? rlContent.getResources().getDimension(R.dimen.dp_7) : rlContent.getResources().getDimension(R.dimen.dp_20);
        }
        // Edit flag or full refresh: true shows the checkbox, while false uses GONE, which removes
        // it from the layout rather than only hiding it.
        if ((dirtyFlags & 0x30L) != 0) {



                if (isEdit1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }


                // read mIsEdit ? View.VISIBLE : View.GONE
                isEditViewVISIBLEViewGONE = isEdit1 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // These view writes use the same masks as the blocks above, so each view is written only
        // when one of its own inputs changed.
        if ((dirtyFlags & 0x21L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.cbCheck, itemChecked);
            // The cover URL goes to the library image helper and can be null when the item is
            // null.
            ImageViewBindingGlide.imageLoad(this.ivCover, itemCover_img_url);
            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            TextViewBindingAdapter.setText(this.tvPrice, tvPriceAndroidStringFormat_moneyItemPrice);
            TextViewBindingAdapter.setText(this.tvSales, tvSalesAndroidStringFormat_sales_outItemSell_out);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The click listener, not a checked-change listener, is set on the checkbox, so taps
            // are reported through doClick.
            this.cbCheck.setOnClickListener(doClick);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.cbCheck.setVisibility(isEditViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Resource 1 is the left margin and resource 0 the right, which mirrors the two
            // margins between odd and even rows.
            MarginTopBindingAdapter.setMarginLeft(this.rlContent, androidUtilDimenResource1);
            MarginTopBindingAdapter.setMarginRight(this.rlContent, androidUtilDimenResource0);
        }
    }
    @NonNull
    public static ItemGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGoodsBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_goods, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGoodsBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodsBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the item_goods layout tag. Any other view, including an untagged
        // one, throws a RuntimeException rather than being mapped into the wrong slots.
        if (!"layout/item_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodsBinding(bindingComponent, view);
    }
}
