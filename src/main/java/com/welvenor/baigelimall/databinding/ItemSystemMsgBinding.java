/*
 * Binds one MessageEntity to a row of four views: the root LinearLayout and three TextViews for
 * title, content and creation time. setItem, or setVariable with id 9, stores the item, raises
 * dirty bit 0x1 and asks for a rebind, while invalidateAll raises bit 0x2. executeBindings takes
 * and clears the bits under the lock and, when either bit is set, copies the item's fields onto
 * the text views and colours the title by the read flag. The static inflate and bind methods build
 * an instance only after checking the root view's layout tag.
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

import com.welvenor.baigelimall.data.entity.MessageEntity;

/**
 * Row of the system notice list: title (grey once read), content and time.
 */
public class ItemSystemMsgBinding extends ViewDataBinding {
    /**
     * Neither included layouts nor id-keyed views exist here, so mapBindings finds all four views
     * through their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private MessageEntity mItem;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings returns four slots, 0 for the root and 1 to 3 for title, content and time, and
     * each found view's layout tag is then cleared.
     */
    public ItemSystemMsgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills the views even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 outright rather than OR-ing it in, which is enough because
                // executeBindings tests both bits together through the 0x3 mask.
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
        // Id 9 is the item variable. Any other id returns false so the caller knows it was not
        // taken, and a non-MessageEntity value with id 9 fails the cast with ClassCastException.
        if (9 == variableId) {
            setItem((MessageEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MessageEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; notifyPropertyChanged(9) then tells observers of
            // this binding, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public MessageEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under one lock means a setItem arriving during this pass
        // sets a fresh bit and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MessageEntity item = mItem;
        // 0x3 is item bit 0x1 plus invalidate bit 0x2. Just after construction the flags are 0x2,
        // and 0x2 & 0x3 = 2 is non-zero, so the views are filled.
        if ((dirtyFlags & 0x3L) != 0) {
            String itemTitle = null;
            String itemContent = null;
            String itemCreateTime = null;
            int itemIsRead = 0;
            // With a null item every text is set to null and itemIsRead stays 0, so the title
            // takes the dark colour.
            if (item != null) {
                itemTitle = item.getTitle();
                itemContent = item.getContent();
                itemCreateTime = item.getCreate_time();
                itemIsRead = item.getIs_read();
            }
            TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            // is_read 1 gives grey 0xFF999999; 0, or any other value, gives 0xFF1B252D.
            this.mboundView1.setTextColor(itemIsRead == 1 ? 0xFF999999 : 0xFF1B252D);
            TextViewBindingAdapter.setText(this.mboundView2, itemContent);
            TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
        }
    }

    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemSystemMsgBinding)DataBindingUtil.<ItemSystemMsgBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_system_msg, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the root's layout_ attributes produce no LayoutParams
        // until a caller attaches it.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_system_msg, null, false), bindingComponent);
    }
    @NonNull
    public static ItemSystemMsgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSystemMsgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout, or an untagged one, is rejected with a RuntimeException
        // naming the tag it found.
        if (!"layout/item_system_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSystemMsgBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
