/*
 * Binds a goods row in the dialog_item_live_goods layout: a cover image, a title, a formatted
 * price and a buy button. Two variables feed it: a GoodsListEntity item and a click listener. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings then uses
 * bit masks so that a change to the item refreshes only the image and texts, while a change to the
 * listener only re-registers the buy button's handler. A full invalidation refreshes both. Dirty
 * flags are guarded by the instance lock.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class DialogItemLiveGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only tv_buy is found by id, at slot 4. Slots 1 to 3 are reached through their binding
        // tags, and the root is slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_buy, 4);
    }
    /**
     * The image and two text views are private because they are only written by the binding
     * expressions.
     */
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    public final TextView tvBuy;
    // variables
    @Nullable
    private GoodsListEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogItemLiveGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Every bound view's tag is cleared here, since each one carries an expression.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvBuy = (TextView) bindings[4];
        this.tvBuy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidation flag. Bit 0x1 is item and bit 0x2 is doClick.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 goes to setItem and id 4 goes to setDoClick; any other id is refused.
        if (9 == variableId) {
            setItem((GoodsListEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1, announces id 9 and schedules a rebind. Passing null is allowed and leaves the
     * fields derived from the item null on the next pass.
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

    /**
     * Marks bit 0x2, announces id 4 and schedules a rebind.
     */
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one pass consistent even if a setter runs meanwhile.
        GoodsListEntity item = mItem;
        View.OnClickListener doClick = mDoClick;
        String itemCoverImgUrl = null;
        String itemTitle = null;
        String itemPrice = null;
        String priceText = null;
        // Mask 0x5 is item plus full invalidation. For example, after setItem alone the flags are
        // 0x1, and 0x1 & 0x5 = 1, so the texts refresh; 0x1 & 0x6 = 0, so the buy listener is left
        // as it is.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item, the URL, title and price stay null.
            if (item != null) {
                itemCoverImgUrl = item.getCover_img_url();
                itemTitle = item.getTitle();
                itemPrice = item.getPrice();
            }
            // The price text is built from the format_money string resource with the raw price as
            // its argument. This runs even when itemPrice is null.
            priceText = mboundView3.getResources().getString(R.string.format_money, itemPrice);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The image loader receives the cover URL, which can be null.
            ImageViewBindingGlide.imageLoad(this.mboundView1, itemCoverImgUrl);
            TextViewBindingAdapter.setText(this.mboundView2, itemTitle);
            TextViewBindingAdapter.setText(this.mboundView3, priceText);
        }
        // Mask 0x6 is doClick plus full invalidation. After setDoClick alone the flags are 0x2,
        // and 0x2 & 0x6 = 2, so only the listener is reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvBuy.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static DialogItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogItemLiveGoodsBinding>inflate(inflater, R.layout.dialog_item_live_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogItemLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the marker through bind.
        return bind(inflater.inflate(R.layout.dialog_item_live_goods, null, false), bindingComponent);
    }
    @NonNull
    public static DialogItemLiveGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogItemLiveGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, naming the tag it found.
        if (!"layout/dialog_item_live_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogItemLiveGoodsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): null
    flag mapping end*/
}
