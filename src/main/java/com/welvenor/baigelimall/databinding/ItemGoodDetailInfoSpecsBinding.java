/*
 * Binds one specification entry to the layout item_good_detail_info_specs. Its title is formatted
 * through the format_tip string resource into titleText, and its values text goes to meSpecsText.
 * setItem sets bit 0 of mDirtyFlags and invalidateAll sets bit 1. executeBindings takes and clears
 * the bits under the instance lock and, when either is set, reads the item, formats the title and
 * writes both views.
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

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;

public class ItemGoodDetailInfoSpecsBinding extends ViewDataBinding {

    /**
     * Both are null because the layout has no included layouts and no views that are looked up
     * only by id.
     */
    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView meSpecsText;
    // variables
    @Nullable
    private GoodsDetailedEntity.SpecsBean mItem;

    public ItemGoodDetailInfoSpecsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are three slots: the root layout at 0, the title at 1 and the values text at 2, in
        // the order the assignments below read them.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, viewsWithIds);
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.meSpecsText = (android.widget.TextView) bindings[2];
        this.meSpecsText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first pass writes both texts, even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 falls inside the 0x3 mask of executeBindings, so this alone forces both views
            // to be rewritten.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is accepted, and any other id returns false. A value that is not a SpecsBean
        // under id 9 fails the cast.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity.SpecsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GoodsDetailedEntity.SpecsBean Item) {
        // Null is allowed; executeBindings then clears the values text but still formats the
        // title.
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
    public GoodsDetailedEntity.SpecsBean getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the item only reach the views when
        // setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset under the lock, so a setItem arriving during the
        // pass sets a fresh bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMeSpecsValuess = null;
        java.lang.String titleTextViewResourcesGetStringJavaLangStringFormatIntdR1IntString = null;
        com.welvenor.baigelimall.data.entity.GoodsDetailedEntity.SpecsBean item = mItem;
        java.lang.String itemTitle = null;

        // The reads and the format run only when bit 0 or bit 1 is set. For example, flags of 0x1
        // give 0x1 & 0x3 = 1 and run them, while flags of 0 skip the whole pass.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so meSpecsText is cleared but titleText
                // still shows the format_tip text, built with a null argument.
                if (item != null) {
                    // read item.MeSpecsValuess
                    itemMeSpecsValuess = item.getMeSpecsValuess();
                    // read item.Title
                    itemTitle = item.getTitle();
                }


                // read titleText.getResources().getString(com.welvenor.baigelimall.R.string.format_tip, item.Title)
                titleTextViewResourcesGetStringJavaLangStringFormatIntdR1IntString = titleText.getResources().getString(R.string.format_tip, itemTitle);
        }
        // The title string comes from titleText's own resources, so it follows that view's
        // configuration. Both views are written together on every pass that reads the item.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.meSpecsText, itemMeSpecsValuess);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextViewResourcesGetStringJavaLangStringFormatIntdR1IntString);
        }
    }
    // dirty flag: bit 0 item, bit 1 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ItemGoodDetailInfoSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns its binding, and the cast narrows it to
        // this class.
        return (ItemGoodDetailInfoSpecsBinding)DataBindingUtil.<ItemGoodDetailInfoSpecsBinding>inflate(inflater, R.layout.item_good_detail_info_specs, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemGoodDetailInfoSpecsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSpecsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and left unattached, then goes through the tag
        // check in bind.
        return bind(inflater.inflate(R.layout.item_good_detail_info_specs, null, false), bindingComponent);
    }
    @NonNull
    public static ItemGoodDetailInfoSpecsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGoodDetailInfoSpecsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, so a view from any other layout fails here with
        // its actual tag in the message.
        if (!"layout/item_good_detail_info_specs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailInfoSpecsBinding(bindingComponent, view);
    }
}
