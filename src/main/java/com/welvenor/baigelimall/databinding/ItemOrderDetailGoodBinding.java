/*
 * Wraps one inflated order-detail goods row and fills it from two variables: an image URL and a
 * click listener. Each setter stores its value, sets its own bit in mDirtyFlags under the instance
 * lock and requests a rebind. executeBindings later takes and clears those bits and updates only
 * the views whose bits are set. The constructor ends with invalidateAll, so the first pass applies
 * both variables even if neither was set.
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

public class ItemOrderDetailGoodBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array mapBindings returns. Slots 0 to 2 are not listed here;
     * the constructor reads them as the root, image and refund views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_good_name, 3);
        sViewsWithIds.put(R.id.tv_good_property, 4);
        sViewsWithIds.put(R.id.tv_good_price, 5);
        sViewsWithIds.put(R.id.tv_good_num, 6);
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
    public final android.widget.TextView tvRefund;
    // variables
    @Nullable
    private android.view.View.OnClickListener mDoClick;
    @Nullable
    private String mImgUrl;

    /**
     * The count of 7 must cover the highest slot in use, 6 for tvGoodNum. The root, image and
     * refund views have their tags cleared once captured, and setRootTag links the root view back
     * to this binding.
     */
    public ItemOrderDetailGoodBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvGoodName = (android.widget.TextView) bindings[3];
        this.tvGoodNum = (android.widget.TextView) bindings[6];
        this.tvGoodPrice = (android.widget.TextView) bindings[5];
        this.tvGoodProperty = (android.widget.TextView) bindings[4];
        this.tvRefund = (android.widget.TextView) bindings[2];
        this.tvRefund.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets only the all-views bit 0x4 and drops any earlier bits. executeBindings
                // tests it through both masks, 0x6 and 0x5, so both variables are reapplied.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-views bit left by the constructor
            // until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than 4 and 6 fall through to false, which tells the caller this layout has no
        // such variable. A value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        }
        else if (6 == variableId) {
            setImgUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized(this) {
            // Bit 0x1 is OR-ed in rather than assigned, so a pending imgUrl bit 0x2 set before the
            // next pass is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getDoClick() {
        return mDoClick;
    }
    public void setImgUrl(@Nullable String ImgUrl) {
        this.mImgUrl = ImgUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // No variable here is watched for field changes, so this always reports that nothing
        // changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, and the variables are read after it. A
        // setter running after the copy sets its bit again and requests another pass, so its
        // change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener doClick = mDoClick;
        String imgUrl = mImgUrl;
        // 0x6 means imgUrl or all-views. After only setImgUrl the flags are 0x2: 0x2 & 0x6 is 2,
        // so the image reloads, while 0x2 & 0x5 is 0, so the listener is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingGlide.imageLoad(this.mboundView1, imgUrl);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.tvRefund.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemOrderDetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDetailGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemOrderDetailGoodBinding) DataBindingUtil.inflate(inflater, R.layout.item_order_detail_good, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemOrderDetailGoodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDetailGoodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still runs.
        return bind(inflater.inflate(R.layout.item_order_detail_good, null, false), bindingComponent);
    }

    @NonNull
    public static ItemOrderDetailGoodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemOrderDetailGoodBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout, so a view from another layout is rejected here,
        // before any cast in the constructor can fail.
        if (!"layout/item_order_detail_good_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderDetailGoodBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): doClick
        flag 1 (0x2L): imgUrl
        flag 2 (0x4L): null
    flag mapping end*/
}
