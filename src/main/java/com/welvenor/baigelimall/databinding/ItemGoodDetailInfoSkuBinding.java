/*
 * Binds one selectable SKU value to the layout item_good_detail_info_sku, where the label text,
 * the background and the text colour of its single text view all follow the item's checked state.
 * setItem and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings later
 * takes and clears those bits under the instance lock. When bit 0 or bit 1 is set, it reads the
 * item and pushes text, background and colour to the view. The static inflate and bind methods
 * create or accept the views and check the root tag before the constructor maps them.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;

public class ItemGoodDetailInfoSkuBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views that are looked up
     * only by id, and mapBindings receives them as is.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView valueText;
    // variables
    @Nullable
    private GoodsDetailedEntity.SkuBean mItem;

    public ItemGoodDetailInfoSkuBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are two slots: index 0 is the root LinearLayout and index 1 is the text view, so
        // the indices used below must match the tagged views in the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are mapped, so later tag reads on these views return
        // null instead of the layout marker.
        this.layoutRoot.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass writes every view, even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because 0x2 alone is the invalidate-all bit, and it
            // falls inside the 0x3 mask that executeBindings tests, which forces a full rewrite.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial all-ones value, means executeBindings has not
            // yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted, and any other id is ignored with false returned. A value that is
        // not a SkuBean under id 9 fails the cast.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity.SkuBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GoodsDetailedEntity.SkuBean Item) {
        // Null is allowed: executeBindings then writes null text with the unchecked background and
        // colour.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under id 9, the same id setVariable accepts, before scheduling the
        // rebind.
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public GoodsDetailedEntity.SkuBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super constructor was given 0 local fields,
        // so a field change never triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so a setItem arriving while views
        // are being written sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemChecked = false;
        Drawable viewValueTextViewBgDrawable = null;
        // The item is read once into a local, so the whole pass works on a single item.
        com.welvenor.baigelimall.data.entity.GoodsDetailedEntity.SkuBean item = mItem;
        int viewValueTextViewTextColorViewAndroidColorThemeRedViewAndroidColor99999 = 0;
        java.lang.String itemValue_name = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // For a null item, checked stays false and the name stays null, so the view shows
                // no text with the unchecked drawable and colour.
                if (item != null) {
                    // read item.checked
                    itemChecked = item.isChecked();
                    // read item.value_name
                    itemValue_name = item.getValue_name();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(itemChecked == true) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read item.checked ? @drawable/bg_colorfc372c_border_radius4 : @drawable/bg_color33cad5de_radius_4
                viewValueTextViewBgDrawable = itemChecked ? getDrawableFromResource(valueText, R.drawable.bg_colorfc372c_border_radius4) : getDrawableFromResource(valueText, R.drawable.bg_color33cad5de_radius_4);
                // read item.checked ? @color/theme_red : @color/color_9999999
                viewValueTextViewTextColorViewAndroidColorThemeRedViewAndroidColor99999 = itemChecked ? getColorFromResource(valueText, R.color.theme_red) : getColorFromResource(valueText, R.color.color_9999999);
        }
        // This uses the same mask as the read step, so text, background and colour are always
        // written together. For example, after setItem the flags are 0x1, and 0x1 & 0x3 = 1, so
        // all three are written. After a pass with no new calls the flags are 0, and nothing is
        // written.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.valueText, viewValueTextViewBgDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, itemValue_name);
            this.valueText.setTextColor(viewValueTextViewTextColorViewAndroidColorThemeRedViewAndroidColor99999);
        }
    }
    // dirty flag: bit 0 item, bit 1 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemGoodDetailInfoSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default component from DataBindingUtil when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, and the cast narrows it to
        // this class.
        return (ItemGoodDetailInfoSkuBinding)DataBindingUtil.<ItemGoodDetailInfoSkuBinding>inflate(inflater, R.layout.item_good_detail_info_sku, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGoodDetailInfoSkuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSkuBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and left unattached, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_good_detail_info_sku, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGoodDetailInfoSkuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSkuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from any other layout fails here with
        // its actual tag in the message.
        if (!"layout/item_good_detail_info_sku_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailInfoSkuBinding(bindingComponent, view);
    }
}
