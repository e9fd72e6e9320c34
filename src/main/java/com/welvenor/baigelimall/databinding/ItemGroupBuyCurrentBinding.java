/*
 * Wraps an inflated group-buy row so a host can reach the countdown, tip and join views and hand
 * in a click listener. The constructor maps four views, resets the flags to a full invalidate and
 * requests a rebind. Each setter records a value, sets a dirty bit and requests another rebind,
 * and executeBindings later takes those bits under the same lock. Only the listener ever reaches a
 * view: doClick or a full invalidate sets it on tvJoin, while an item change marks the binding
 * dirty without touching any view.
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
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.group.GroupBuyMemberEntity;

/**
 * Binding for item_group_buy_current, one open group of a group-buy goods. The host runs the
 * countdown and shows tv_join; doClick is wired to tv_join. item is only held.
 */
public class ItemGroupBuyCurrentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by id rather than by binding tag: tv_tip lands at slot 2 and
        // cv_time at slot 3 of the array built in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_tip, 2);
        sViewsWithIds.put(R.id.cv_time, 3);
    }

    @NonNull
    public final CountdownView cvTime;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvJoin;
    @NonNull
    public final TextView tvTip;
    @Nullable
    private GroupBuyMemberEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // 0x1 item, 0x2 doClick, 0x4 full invalidate
    private long mDirtyFlags = -1L;

    public ItemGroupBuyCurrentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Builds a four-slot array: slots 0 and 1 hold the root and tvJoin, found by tag, and
        // slots 2 and 3 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cvTime = (CountdownView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tag on tag-found views leaves the tag free for app code; tvTip and
        // cvTime were found by id and keep their tags.
        this.mboundView0.setTag(null);
        this.tvJoin = (TextView) bindings[1];
        this.tvJoin.setTag(null);
        this.tvTip = (TextView) bindings[2];
        setRootTag(root);
        // Marks everything dirty so the first pass writes tvJoin's listener even if setDoClick is
        // never called, in which case the listener is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so pending item or doClick bits are replaced; that is
            // harmless because 0x4 alone passes the 0x6 test in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including 0x1 from setItem, even though
            // executeBindings does nothing with that bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids leave the binding unchanged and return false; a value of the wrong type for
        // 9 or 4 fails with ClassCastException at the cast.
        if (9 == variableId) {
            setItem((GroupBuyMemberEntity) variable);
        } else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable GroupBuyMemberEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            // OR keeps other pending bits, and the lock pairs with the snapshot in executeBindings
            // so a change made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public GroupBuyMemberEntity getItem() {
        return mItem;
    }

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
        // The super call registered zero observed fields, so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing happen in one locked step, so a setter that runs after this
            // sets its bit again and requests a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener doClick = mDoClick;
        // 0x6 covers doClick (0x2) and full invalidate (0x4). For example, a pending 0x3 after
        // setItem and setDoClick gives 0x3 & 0x6 = 0x2, so the listener is set, while 0x1 alone
        // gives 0 and tvJoin is left as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            this.tvJoin.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static ItemGroupBuyCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGroupBuyCurrentBinding>inflate(inflater, R.layout.item_group_buy_current, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGroupBuyCurrentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyCurrentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag in bind.
        return bind(inflater.inflate(R.layout.item_group_buy_current, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGroupBuyCurrentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGroupBuyCurrentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or one with a null tag, fails here before any
        // binding is built.
        if (!"layout/item_group_buy_current_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGroupBuyCurrentBinding(bindingComponent, view);
    }
}
