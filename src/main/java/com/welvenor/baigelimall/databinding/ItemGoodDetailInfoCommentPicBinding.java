/*
 * Binds a single image view to a picture url string and forwards clicks on that image to a
 * supplied listener. setItem and setDoClick each set their own bit in mDirtyFlags and request a
 * rebind. executeBindings then reapplies the listener, reloads the image through
 * ImageViewBindingGlide.imageLoad, or does both, depending on which bits it took. bind refuses any
 * root without this layout's tag.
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
import android.widget.ImageView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

/**
 * Binding for item_good_detail_info_comment_pic: one comment picture (item is its url); a click
 * on it goes to doClick.
 */
public class ItemGoodDetailInfoCommentPicBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ImageView mboundView0;
    @Nullable
    private String mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // 0x1 item, 0x2 doClick, 0x4 full invalidate
    private long mDirtyFlags = -1L;

    /**
     * The 0 given to super means no observable fields are tracked, so the image changes only when
     * setItem is called.
     */
    public ItemGoodDetailInfoCommentPicBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only one view takes part: the root image in slot 0. Its tag is cleared, so a later bind
        // on the same view throws.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (ImageView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flags start with every bit set, and this call narrows them to 0x4, which matches
        // both masks in executeBindings, so the first pass sets the listener and loads the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone reaches both branches.
            mDirtyFlags = 0x4L;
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
        // A non-String value for id 9 fails the cast with ClassCastException; any id other than 9
        // or 4 returns false.
        if (9 == variableId) {
            setItem((String) variable);
        } else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A new url sets 0x1, which only the 0x5 mask matches, so the image reloads while the listener
     * is kept.
     */
    public void setItem(@Nullable String Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public String getItem() {
        return mItem;
    }

    /**
     * A new listener sets 0x2, which only the 0x6 mask matches, so the image is not reloaded; null
     * removes the listener.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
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
        // Reading and clearing the flags together under the lock means a bit set by a setter
        // afterwards survives for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String item = mItem;
        View.OnClickListener doClick = mDoClick;
        // Example: on the first pass the flags are 0x4. Both 0x4 & 0x6 and 0x4 & 0x5 are nonzero,
        // so the listener is set and the image is loaded.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(doClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The item is passed on as it is, null included, whenever a url change or full refresh
            // is pending.
            ImageViewBindingGlide.imageLoad(this.mboundView0, item);
        }
    }

    @NonNull
    public static ItemGoodDetailInfoCommentPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoCommentPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGoodDetailInfoCommentPicBinding>inflate(inflater, R.layout.item_good_detail_info_comment_pic, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailInfoCommentPicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoCommentPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // parent.
        return bind(inflater.inflate(R.layout.item_good_detail_info_comment_pic, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailInfoCommentPicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoCommentPicBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Because the constructor cleared the root's tag, a second bind on the same view lands
        // here and throws.
        if (!"layout/item_good_detail_info_comment_pic_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailInfoCommentPicBinding(bindingComponent, view);
    }
}
