/*
 * Wraps one inflated order goods row and binds a single variable, an image URL, into its image
 * view. setImgUrl stores the URL, sets bit 0x1 in mDirtyFlags under the lock and requests a
 * rebind. executeBindings then takes and clears the bits and passes the URL to
 * ImageViewBindingGlide.imageLoad. The six text views found by id are exposed as public fields and
 * are never written here.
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
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ItemOrderGoodBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 7 are the views located by id. Slots 0 and 1, the root and the image view, are
     * not listed and are read directly by the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_good_name, 2);
        sViewsWithIds.put(R.id.tv_good_property, 3);
        sViewsWithIds.put(R.id.tv_good_price, 4);
        sViewsWithIds.put(R.id.tv_good_num, 5);
        sViewsWithIds.put(R.id.tv_order_status, 6);
        sViewsWithIds.put(R.id.tv_good_subtotal, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.TextView tvGoodName;
    @NonNull
    public final android.widget.TextView tvGoodNum;
    @NonNull
    public final android.widget.TextView tvGoodPrice;
    @NonNull
    public final android.widget.TextView tvGoodProperty;
    @NonNull
    public final android.widget.TextView tvGoodSubtotal;
    @NonNull
    public final android.widget.TextView tvOrderStatus;
    // variables
    @Nullable
    private String mImgUrl;

    public ItemOrderGoodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 8 must reach slot 7, tvGoodSubtotal. Only the root and image view have
        // their tags cleared after capture, and setRootTag ties the root to this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGoodName = (android.widget.TextView) bindings[2];
        this.tvGoodNum = (android.widget.TextView) bindings[5];
        this.tvGoodPrice = (android.widget.TextView) bindings[4];
        this.tvGoodProperty = (android.widget.TextView) bindings[3];
        this.tvGoodSubtotal = (android.widget.TextView) bindings[7];
        this.tvOrderStatus = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 overwrites earlier bits. Because 0x2 lies inside the mask 0x3, the
                // image is reloaded on the next pass even if no URL was ever set.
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
        // Only id 6 is known to this layout. Any other id returns false and leaves the binding
        // unchanged.
        if (6 == variableId) {
            setImgUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImgUrl(@Nullable String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            // OR-ing keeps an all-views bit that is still waiting, so flags may be 0x3 before the
            // pass; both bits are cleared together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public String getImgUrl() {
        return mImgUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot-and-clear happens under the lock, and mImgUrl is read afterwards. A URL set
        // after the snapshot marks 0x1 again and schedules a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imgUrl = mImgUrl;
        // 0x3 covers both bits. After setImgUrl the flags are 0x1, 0x1 & 0x3 is 1, and the loader
        // is called; a null URL is passed through unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingGlide.imageLoad(this.mboundView1, imgUrl);
        }
    }

    @NonNull
    public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderGoodBinding) DataBindingUtil.inflate(inflater, R.layout.item_order_good, root, attachToRoot,
                bindingComponent);
    }

    @NonNull
    public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind, so this path also runs the tag check.
        return bind(inflater.inflate(R.layout.item_order_good, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views not inflated from this layout before the constructor casts
        // its slots.
        if (!"layout/item_order_good_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderGoodBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imgUrl
        flag 1 (0x2L): null
    flag mapping end*/
}
