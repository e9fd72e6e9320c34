/*
 * Binds one category row: a CategoryEntity drives the row's background colour, the title's text
 * and weight, and the divider's visibility. setItem stores the item, sets dirty bit 1 and requests
 * a rebind, while invalidateAll sets bit 2. executeBindings takes and clears the flags under the
 * lock. If bit 1 or bit 2 is set, it reads the title and check state and applies all four view
 * updates together. A null item gets the unchecked look and a null title.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.CategoryEntity;
import com.welvenor.baselibrary.widget.EditTextBindingAdapter;

public class ItemCategoryOneBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Bit 1 marks a new item and bit 2 asks for a full refresh. The initial -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private CategoryEntity mItem;
    @NonNull
    public final TextView tvGoodsCateName;
    @NonNull
    public final View vDivider;

    public ItemCategoryOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // sViewsWithIds is null, so all three slots are found through their tags and each tag is
        // then cleared.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsCateName = (TextView) bindings[2];
        this.tvGoodsCateName.setTag(null);
        this.vDivider = (View) bindings[1];
        this.vDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The value 2 passes the mask 3 used in executeBindings, so the first pass draws the
            // row even before any item is set.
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
        // Only variable id 9 is accepted. Any other id returns false and leaves the item
        // unchanged.
        if (9 == variableId) {
            setItem((CategoryEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CategoryEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The property is notified before the rebind request, so observers of variable 9 hear
        // about the change even while the views are still stale.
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
        int mboundView0AndroidColorColor33e4eaeeMboundView0AndroidColorWhite;
        String itemTitle;
        boolean itemCheck;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        mboundView0AndroidColorColor33e4eaeeMboundView0AndroidColorWhite = 0;
        itemTitle = null;
        itemCheck = false;
        int itemCheckViewVISIBLEViewINVISIBLE = 0;
        item = this.mItem;
        if ((dirtyFlags & 3) != 0) {
            // With a null item, the title stays null and the check stays false. The row then gets
            // a white background, the check-off text style and an invisible divider.
            if (item != null) {
                itemTitle = item.getTitle();
                itemCheck = item.isCheck();
            }
            if ((dirtyFlags & 3) != 0) {
                long j;
                if (itemCheck) {
                    j = dirtyFlags | 8;
                    dirtyFlags = j | 32;
                } else {
                    j = dirtyFlags | 4;
                    dirtyFlags = j | 16;
                }
            }
            if (itemCheck) {
                // The colour resource is resolved against the root view's context each time a pass
                // runs.
                mboundView0AndroidColorColor33e4eaeeMboundView0AndroidColorWhite = getColorFromResource(this.mboundView0, R.color.color_33e4eaee);
            } else {
                mboundView0AndroidColorColor33e4eaeeMboundView0AndroidColorWhite = getColorFromResource(this.mboundView0, R.color.white);
            }
            if (itemCheck) {
                itemCheckViewVISIBLEViewINVISIBLE = 0;
            } else {
                // 4 is View.INVISIBLE, so an unchecked row hides its divider but keeps the space
                // for it. 0 is View.VISIBLE.
                itemCheckViewVISIBLEViewINVISIBLE = 4;
            }
        }
        // All four updates share mask 3, so the background, text, weight and divider always change
        // in the same pass and never show a mix of old and new states.
        if ((dirtyFlags & 3) != 0) {
            // The colour int is wrapped in a drawable because setBackground takes a drawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(mboundView0AndroidColorColor33e4eaeeMboundView0AndroidColorWhite));
            // The check state itself is passed to the library's setTextBold adapter.
            EditTextBindingAdapter.setTextBold(this.tvGoodsCateName, itemCheck);
            TextViewBindingAdapter.setText(this.tvGoodsCateName, itemTitle);
            this.vDivider.setVisibility(itemCheckViewVISIBLEViewINVISIBLE);
        }
    }

    @NonNull
    public static ItemCategoryOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCategoryOneBinding) DataBindingUtil.inflate(inflater, R.layout.item_category_one, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCategoryOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_category_one, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCategoryOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCategoryOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from item_category_one fails here with a RuntimeException
        // instead of a class cast later on.
        if ("layout/item_category_one_0".equals(view.getTag())) {
            return new ItemCategoryOneBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
