/*
 * Binds a row made of a root LinearLayout and a WebView found by id and exposed as wvGood. setItem
 * stores a goods entity, sets bit 0x1 and requests a rebind, yet executeBindings writes to neither
 * view and only resets the dirty flags. The static inflate and bind helpers create instances, and
 * bind first checks that the root carries this layout's tag.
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
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;

/**
 * Binding for item_good_detail_webview, the HTML detail row of the goods detail lists. The host
 * loads the HTML into wvGood itself; item is only held.
 */
public class ItemGoodDetailWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The WebView carries no binding expression, so mapBindings finds it by resource id and
        // puts it in slot 1, after the tagged root in slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wv_good, 1);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final WebView wvGood;
    @Nullable
    private GoodsDetailedEntity mItem;
    // 0x1 item, 0x2 full invalidate
    private long mDirtyFlags = -1L;

    /**
     * The 0 given to super means nothing inside the entity is observed.
     */
    public ItemGoodDetailWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array size 2 covers the root and the WebView. Only the root's tag is cleared, which
        // makes a repeat bind on it throw.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.wvGood = (WebView) bindings[1];
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x2, so one pass is requested, and that pass
        // resets them to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With a single variable here, 0x2 serves as the full-refresh bit.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 9 is accepted; any other id returns false, and a value that is not a
        // GoodsDetailedEntity fails the cast.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the entity and schedules a rebind, but that pass changes no view.
     */
    public void setItem(@Nullable GoodsDetailedEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public GoodsDetailedEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags without reading them, because no branch depends on them;
        // hasPendingBindings is false afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGoodDetailWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGoodDetailWebviewBinding>inflate(inflater, R.layout.item_good_detail_webview, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // parent.
        return bind(inflater.inflate(R.layout.item_good_detail_webview, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any view without this layout's tag, including a root already bound once,
        // since the constructor cleared that tag.
        if (!"layout/item_good_detail_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailWebviewBinding(bindingComponent, view);
    }
}
