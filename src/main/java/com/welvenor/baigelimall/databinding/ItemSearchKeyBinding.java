/*
 * Binds one search keyword row: the keyword text of a SearchEntity.KeywordEntity goes into a
 * single TextView. setItem marks bit 0x1 and requests a rebind. executeBindings copies and clears
 * the bits and updates the text when 0x1 or the full-invalidation bit 0x2 is set. Instances are
 * created through inflate or bind, and bind first checks that the root view carries the
 * item_search_key layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.SearchEntity;

public class ItemSearchKeyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private SearchEntity.KeywordEntity mItem;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps two views by slot (0 is the root, 1 is the keyword text), clears their tags, then calls
     * invalidateAll so the first pass writes the text.
     */
    public ItemSearchKeyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2, which lies inside the 0x3 mask, so the keyword is rebound on the next pass
     * even if setItem was never called.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only id 9, the item; any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setItem((SearchEntity.KeywordEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, marks 0x1 under the lock, notifies property 9, and only then requests a
     * rebind.
     */
    public void setItem(@Nullable SearchEntity.KeywordEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public SearchEntity.KeywordEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a concurrent setItem is not lost: its bit
        // stays in mDirtyFlags for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemKeyword = null;
        com.welvenor.baigelimall.data.entity.SearchEntity.KeywordEntity item = mItem;

        // Reads the keyword when item or full invalidation is pending. A null item leaves
        // itemKeyword null, and that null is what setText receives.
        if ((dirtyFlags & 0x3L) != 0) {

                if(item != null) {
                    // read item.keyword
                    itemKeyword = item.getKeyword();
                }
        }
        // Same mask as the read above, so the text is written only in a pass where it was
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, itemKeyword);
        }
    }

    @NonNull
    public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSearchKeyBinding)DataBindingUtil.<ItemSearchKeyBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_search_key, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchKeyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_search_key, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSearchKeyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSearchKeyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's tag, so the two casts in the constructor
        // always match the expected views.
        if (!"layout/item_search_key_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchKeyBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
