/*
 * Binds an order-comment row for one ordered item. The row shows the item's cover image and title,
 * and also exposes a comment EditText, a RatingBarView and a MyRecyclerView as fields for callers
 * to drive. setItem stores the item, raises bit 0x1 under the lock and requests a rebind.
 * executeBindings then walks item, meSku and spu, guarding each step against null, and pushes the
 * image URL and title into their views. When any link is null, both views receive null instead of
 * failing.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.widget.MyRecyclerView;
import com.welvenor.baigelimall.widget.RatingBarView;

public class ItemOrderCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rb_star, 3);
        sViewsWithIds.put(R.id.et_good_comment, 4);
        sViewsWithIds.put(R.id.rv_comment_photos, 5);
    }
    // views
    @NonNull
    public final EditText etGoodComment;
    @NonNull
    public final ImageView ivGoodLogo;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RatingBarView rbStar;
    @NonNull
    public final MyRecyclerView rvCommentPhotos;
    @NonNull
    public final TextView tvGoodName;
    // variables
    @Nullable
    private OrderListEntity.MeOrderSkuBean mItem;

    public ItemOrderCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots hold the root and five views. Only the root, ivGoodLogo and tvGoodName have
        // their tags cleared, because the id-mapped views are not looked up by tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.etGoodComment = (EditText) bindings[4];
        this.ivGoodLogo = (ImageView) bindings[1];
        this.ivGoodLogo.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rbStar = (RatingBarView) bindings[3];
        this.rvCommentPhotos = (MyRecyclerView) bindings[5];
        this.tvGoodName = (TextView) bindings[2];
        this.tvGoodName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is left set, and it matches the 0x3 mask, so image and title are
                // rebound from the current item.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false. A value that is not a MeOrderSkuBean fails the cast, while
        // null is stored and later clears both views.
        if (9 == variableId) {
            setItem((OrderListEntity.MeOrderSkuBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable OrderListEntity.MeOrderSkuBean Item) {
        this.mItem = Item;
        // Raising the bit under the lock before requestRebind keeps the scheduled pass from
        // missing the new item. notifyPropertyChanged uses the same id that setVariable maps to
        // setItem.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public OrderListEntity.MeOrderSkuBean getItem() {
        return mItem;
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
        // Every value starts as null and is read from the item captured here, so a later setItem
        // does not mix into this pass.
        OrderListEntity.MeOrderSkuBean item = mItem;
        java.lang.String itemMeSkuSpuTitle = null;
        com.welvenor.baigelimall.data.entity.order.OrderListEntity.MeOrderSkuBean.MeSkuBean itemMeSku = null;
        java.lang.String itemMeSkuSpuCoverImgUrl = null;
        com.welvenor.baigelimall.data.entity.order.OrderListEntity.MeOrderSkuBean.MeSkuBean.SpuBean itemMeSkuSpu = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Each getter runs only when the previous link exists. Example: with meSku present
                // but spu null, both the URL and the title stay null.
                if (item != null) {
                    // read item.meSku
                    itemMeSku = item.getMeSku();
                }


                if (itemMeSku != null) {
                    // read item.meSku.spu
                    itemMeSkuSpu = itemMeSku.getSpu();
                }


                // Cover URL and title come from the same spu object, so they are always both set
                // or both null.
                if (itemMeSkuSpu != null) {
                    // read item.meSku.spu.coverImgUrl
                    itemMeSkuSpuCoverImgUrl = itemMeSkuSpu.getCover_img_url();
                    // read item.meSku.spu.title
                    itemMeSkuSpuTitle = itemMeSkuSpu.getTitle();
                }
        }
        // Bit 0x1 (item) or bit 0x2 (full refresh) is enough to push both values. A pass with
        // neither bit leaves the views as they are.
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL goes to ImageViewBindingGlide.imageLoad, and the title goes to
            // TextViewBindingAdapter.setText, which takes null and shows no text.
            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageLoad(this.ivGoodLogo, itemMeSkuSpuCoverImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodName, itemMeSkuSpuTitle);
        }
    }

    @NonNull
    public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderCommentBinding) DataBindingUtil.inflate(inflater, R.layout.item_order_comment, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached with no parent, then relies on bind to confirm the root carries this
        // layout's tag.
        return bind(inflater.inflate(R.layout.item_order_comment, null, false), bindingComponent);
    }
    @NonNull
    public static ItemOrderCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemOrderCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for item_order_comment passes. Any other root throws a
        // RuntimeException that includes the tag it has.
        if (!"layout/item_order_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderCommentBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
