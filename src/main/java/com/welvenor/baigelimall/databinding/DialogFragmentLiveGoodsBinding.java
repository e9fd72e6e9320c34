/*
 * Binds the live-goods layout, which exposes rvGoods and holds an entity and a click listener that
 * executeBindings never reads. The setters only store their values: they set no dirty bit, send no
 * property notification and request no rebind. executeBindings therefore has nothing to apply and
 * simply clears the flags. Callers work with the public rvGoods field directly and create
 * instances through inflate or bind, which check the layout's root tag.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;

public class DialogFragmentLiveGoodsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // rvGoods has no binding expression, so it is found by id into slot 1 and keeps its tag.
        sViewsWithIds.put(R.id.rv_goods, 1);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RecyclerView rvGoods;
    // variables
    @Nullable
    private GoodsDetailedEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;

    public DialogFragmentLiveGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 slots: the root at 0 and rvGoods at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvGoods = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind; since executeBindings tests no bits, this only makes
                // hasPendingBindings return true until the pass runs.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 9 and 4 still return true, so the caller sees the variable as accepted even though
        // no view redraws.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable GoodsDetailedEntity Item) {
        // The value is only stored for getItem; mDirtyFlags and hasPendingBindings are unaffected.
        this.mItem = Item;
    }
    @Nullable
    public GoodsDetailedEntity getItem() {
        return mItem;
    }
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        // The value is only stored; no view's click listener is set from it here.
        this.mDoClick = DoClick;
    }
    @Nullable
    public View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, because this binding updates no views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @NonNull
    public static DialogFragmentLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialogFragmentLiveGoodsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.dialog_fragment_live_goods, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogFragmentLiveGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentLiveGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.dialog_fragment_live_goods, null, false), bindingComponent);
    }
    @NonNull
    public static DialogFragmentLiveGoodsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogFragmentLiveGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException reporting the found tag when the view is not this layout's
        // root.
        if (!"layout/dialog_fragment_live_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFragmentLiveGoodsBinding(bindingComponent, view);
    }
}
