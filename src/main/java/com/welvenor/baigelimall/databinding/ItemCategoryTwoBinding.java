/*
 * Binds one child category entry to a row made of a LinearLayout root, an ImageView and a
 * TextView. Calling setItem, directly or through setVariable, sets a dirty bit and requests a
 * rebind. executeBindings later takes a snapshot of the bits, reads the image URL and title from
 * the item, and pushes them into the image loader and the text view. Every static inflate and bind
 * path ends in the constructor, which maps the views and forces one full first pass.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.CategoryEntity;

public class ItemCategoryTwoBinding extends ViewDataBinding {
    /**
     * Both tables are null, so mapBindings finds every bound view by its layout tag and none by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView tvCate;
    /**
     * Bit 0x1 means the item changed and 0x2 means everything must be redone. The start value of
     * -1 has every bit set, so hasPendingBindings is already true before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemCategoryTwoBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a three-slot array indexed by each view's binding tag: 0 is the root,
        // 1 the image and 2 the title. Each tag is then set to null, so the views no longer carry
        // the marker.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCate = (android.widget.TextView) bindings[2];
        this.tvCate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x2 on its own already covers every binding.
            mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id returns false so the caller knows the
        // variable does not belong here, and a wrongly typed object for id 9 throws
        // ClassCastException.
        if (9 == variableId) {
            setItem((CategoryEntity.ChildBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CategoryEntity.ChildBean Item) {
        this.mItem = Item;
        synchronized (this) {
            // The OR keeps a pending invalidate-all bit. The lock keeps this write from
            // interleaving with executeBindings reading and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public CategoryEntity.ChildBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered with this binding, so a field change never triggers
        // a rebind.
        return false;
    }

    @Nullable
    private CategoryEntity.ChildBean mItem;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under one lock, so a setItem that arrives during this
            // pass sets a fresh bit and gets its own next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemImgUrl = null;
        com.welvenor.baigelimall.data.entity.CategoryEntity.ChildBean item = mItem;
        java.lang.String itemTitle = null;

        // Mask 0x3 matches either item-changed or invalidate-all. With a null item both strings
        // stay null, and null is what reaches the loader and setText.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    if (item != null) {
                        // read item.img_url
                        itemImgUrl = item.getImg_url();
                        // read item.title
                        itemTitle = item.getTitle();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageLoadNormal(this.mboundView1, itemImgUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCate, itemTitle);
        }
    }

    @NonNull
    public static ItemCategoryTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCategoryTwoBinding) DataBindingUtil.<ItemCategoryTwoBinding>inflate(inflater, R.layout.item_category_two, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCategoryTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated detached and then sent through bind, so the layout tag check still
        // runs.
        return bind(inflater.inflate(R.layout.item_category_two, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCategoryTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryTwoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from item_category_two, including one with a null tag, fails the
        // equals check and throws instead of mapping the wrong views.
        if (!"layout/item_category_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCategoryTwoBinding(bindingComponent, view);
    }
}
