/*
 * Holds the views of the item_good_detail_banner layout, which are a banner widget and an
 * indicator text inside a root RelativeLayout, together with one click-listener variable. The
 * static inflate and bind methods check the root view's tag and then call the constructor. The
 * constructor maps the views into slots and requests a first rebind. When bindings run,
 * executeBindings only takes and clears the dirty bits and writes no view state.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.widget.MyConvenientBanner;

public class ItemGoodDetailBannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cb_banner, 1);
        sViewsWithIds.put(R.id.tv_indicator, 2);
    }

    @NonNull
    public final MyConvenientBanner cbBanner;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    public final TextView tvIndicator;
    private android.view.View.OnClickListener mDoClick;
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from construction until
     * the first executeBindings clears it; invalidateAll in the constructor then narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodDetailBannerBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The 3 is the slot count: the root in slot 0 plus the two id-mapped views in slots 1 and
        // 2.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.cbBanner = ((MyConvenientBanner) bindings[1]);
        this.mboundView0 = ((RelativeLayout) bindings[0]);
        // Clears the binding tag from the root once it has been mapped.
        this.mboundView0.setTag(null);
        this.tvIndicator = ((TextView) bindings[2]);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full rebind. It replaces rather than ORs the current bits, which is
            // enough because a full pass covers everything.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is pending; the read is under the same lock that setters
            // and executeBindings use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the click listener. Any other id returns false, so the caller can tell
        // that this layout has no such variable.
        if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the listener for getDoClick; it sets no dirty bit and requests no rebind.
     */
    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
    }

    @Nullable
    public android.view.View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and resets the bits in one locked step, so a bit set by another thread between the
        // read and the reset cannot be lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ItemGoodDetailBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemGoodDetailBannerBinding>inflate(inflater, R.layout.item_good_detail_banner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailBannerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailBannerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind so that the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_good_detail_banner, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailBannerBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailBannerBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout, recognized by its binding tag, is accepted; any other
        // view, including one with a null tag, throws a RuntimeException that names the tag it
        // found.
        if (!"layout/item_good_detail_banner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailBannerBinding(bindingComponent, view);
    }
}
