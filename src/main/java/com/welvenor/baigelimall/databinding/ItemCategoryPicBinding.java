/*
 * Binds a picture category cell: the image URL and the title of a CategoryEntity fill an image
 * view and a text view. setItem stores the item, sets dirty bit 1 and requests a rebind.
 * invalidateAll sets bit 2, and the constructor calls it so the first pass always runs.
 * executeBindings takes and clears the flags under the lock, then loads the image through the
 * Glide adapter and sets the title. It hides whichever of the two values is empty with View.GONE.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.CategoryEntity;
import com.welvenor.baigelimall.widget.RatioImageView;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ItemCategoryPicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RatioImageView ivPic;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Bit 1 marks a new item and bit 2 asks for a full refresh. The initial -1 reports pending
     * bindings until the constructor resets the flags to 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private CategoryEntity mItem;
    @NonNull
    public final TextView tvTitle;

    public ItemCategoryPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Both id tables are null, so the root, the image and the title are located only by the
        // tags that mapBindings reads and that are then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivPic = (RatioImageView) bindings[1];
        this.ivPic.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (TextView) bindings[2];
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the only one accepted. setVariable returns false for every other id.
        if (9 == variableId) {
            setItem((CategoryEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CategoryEntity Item) {
        this.mItem = Item;
        // The flag update is locked against executeBindings, which reads and zeroes the same
        // field.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public CategoryEntity getItem() {
        return this.mItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        CategoryEntity item;
        String itemImgUrl;
        String itemTitle;
        int textUtilsIsEmptyItemImgUrlViewGONEViewVISIBLE;
        int textUtilsIsEmptyItemTitleViewGONEViewVISIBLE;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        itemImgUrl = null;
        itemTitle = null;
        textUtilsIsEmptyItemImgUrlViewGONEViewVISIBLE = 0;
        textUtilsIsEmptyItemTitleViewGONEViewVISIBLE = 0;
        item = this.mItem;
        if ((dirtyFlags & 3) != 0) {
            // A null item leaves both strings null, so both the image and the title end up hidden.
            if (item != null) {
                itemImgUrl = item.getImg_url();
                itemTitle = item.getTitle();
            }
            // TextUtils.isEmpty is true for both null and "". For example, a title of "" hides the
            // title view, while a title of " " counts as non-empty and stays visible.
            boolean textUtilsIsEmptyItemImgUrl = TextUtils.isEmpty(itemImgUrl);
            boolean textUtilsIsEmptyItemTitle = TextUtils.isEmpty(itemTitle);
            if ((dirtyFlags & 3) != 0) {
                if (textUtilsIsEmptyItemImgUrl) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (textUtilsIsEmptyItemTitle) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (textUtilsIsEmptyItemImgUrl) {
                // 8 is View.GONE, which removes the image from the layout so the title moves up. 0
                // is View.VISIBLE.
                textUtilsIsEmptyItemImgUrlViewGONEViewVISIBLE = 8;
            } else {
                textUtilsIsEmptyItemImgUrlViewGONEViewVISIBLE = 0;
            }
            if (textUtilsIsEmptyItemTitle) {
                textUtilsIsEmptyItemTitleViewGONEViewVISIBLE = 8;
            } else {
                textUtilsIsEmptyItemTitleViewGONEViewVISIBLE = 0;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // imageLoad runs even when the URL is empty. The visibility set on the next line is
            // what hides the view in that case.
            ImageViewBindingGlide.imageLoad(this.ivPic, itemImgUrl);
            this.ivPic.setVisibility(textUtilsIsEmptyItemImgUrlViewGONEViewVISIBLE);
            // The text is set before the visibility, so a title view made visible again shows its
            // new text right away.
            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            this.tvTitle.setVisibility(textUtilsIsEmptyItemTitleViewGONEViewVISIBLE);
        }
    }

    @NonNull
    public static ItemCategoryPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCategoryPicBinding) DataBindingUtil.inflate(inflater, R.layout.item_category_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCategoryPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_category_pic, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCategoryPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the layout/item_category_pic_0 tag, otherwise a RuntimeException
        // reports the tag that was found.
        if ("layout/item_category_pic_0".equals(view.getTag())) {
            return new ItemCategoryPicBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Neither included layouts nor id-only views exist in this layout, so both tables stay
        // null and every bound view comes from a tag.
        sIncludes = null;
        sViewsWithIds = null;
    }

}
