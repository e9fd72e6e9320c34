/*
 * Holds a config entity for a row whose root LinearLayout takes no values from it. setItem stores
 * the entity, sets bit 0x1 and requests a rebind, but executeBindings only resets the flags and
 * writes to no view. The static inflate and bind helpers create instances, and bind checks the
 * root's layout tag first.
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
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsConfigEntity;

/**
 * Binding for item_good_detail_info_config, one goods config entry. GoodsConfigEntity has no
 * readable member yet, so item is only held.
 */
public class ItemGoodDetailInfoConfigBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private GoodsConfigEntity mItem;
    // 0x1 item, 0x2 full invalidate
    private long mDirtyFlags = -1L;

    /**
     * The 0 given to super means nothing inside the entity is observed.
     */
    public ItemGoodDetailInfoConfigBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the root is mapped; its tag is cleared, so a repeat bind on it throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x2, so one rebind is requested and its pass
        // resets them to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With a single variable here, 0x2 is the full-refresh bit, where the two-variable
            // bindings above use 0x4.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True after setItem or invalidateAll until the next executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; any other id, including the 4 that other bindings use for
        // doClick, returns false, and a wrong type for 9 fails the cast.
        if (9 == variableId) {
            setItem((GoodsConfigEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Still schedules a rebind, although that pass only clears the flags.
     */
    public void setItem(@Nullable GoodsConfigEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public GoodsConfigEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets the flags without reading them, because no branch depends on them;
        // hasPendingBindings is false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGoodDetailInfoConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGoodDetailInfoConfigBinding>inflate(inflater, R.layout.item_good_detail_info_config, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailInfoConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // parent.
        return bind(inflater.inflate(R.layout.item_good_detail_info_config, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailInfoConfigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoConfigBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view without this layout's tag, including a root already bound once,
        // since the constructor cleared that tag.
        if (!"layout/item_good_detail_info_config_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailInfoConfigBinding(bindingComponent, view);
    }
}
