/*
 * Binds the activity_group_buy_list layout, a root LinearLayout holding the included title bar, a
 * SlidingTextTabLayout and a ViewPager, to fields built from a 4-slot array. The constructor fills
 * the slots through mapBindings, then invalidateAll sets the dirty bit and asks for a rebind. The
 * rebind in executeBindings only clears the flags and runs the title bar's bindings. There is no
 * click-listener variable here, unlike the neighbouring list bindings.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.widget.SlidingTextTabLayout;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityGroupBuyListBinding extends ViewDataBinding {

private static final IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
    // Four slots: root at 0, the included title bar at 1, and the tab layout and view pager at 2
    // and 3.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {com.welvenor.baigelimall.R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    // These two slot numbers must match the casts in the constructor: tl_title is read from
    // bindings[2] and vp_content from bindings[3].
    sViewsWithIds.put(R.id.tl_title, 2);
    sViewsWithIds.put(R.id.vp_content, 3);
}
// views
@Nullable
private final com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding includedTitleBar;
@NonNull
private final LinearLayout rootLayout;
@NonNull
public final SlidingTextTabLayout tlTitle;
@NonNull
public final ViewPager vpContent;

    public ActivityGroupBuyListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observable fields are registered, so onFieldChange never has anything to react to.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.includedTitleBar = (com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding) bindings[1];
        // The title bar becomes a child binding, so the hasPendingBindings and executeBindings of
        // this class also reach it.
        setContainedBinding(this.includedTitleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root view is kept as a private field; callers reach the layout only through tlTitle
        // and vpContent.
        this.rootLayout.setTag(null);
        this.tlTitle = (SlidingTextTabLayout) bindings[2];
        this.vpContent = (ViewPager) bindings[3];
        setRootTag(root);
        // The field initializer already set every bit, but it ran after super returned; this call
        // narrows the flags to 0x1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here the only dirty bit is 0x1, since this binding declares no variables of its
                // own.
                mDirtyFlags = 0x1L;
        }
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks the flags under the same lock that executeBindings uses to clear them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the title bar counts as pending here too.
        if (includedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swaps the flags to zero atomically with the read, so bits set by a concurrent
        // invalidateAll are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedTitleBar);
    }

    @NonNull
    public static ActivityGroupBuyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupBuyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityGroupBuyListBinding>inflate(inflater, R.layout.activity_group_buy_list, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGroupBuyListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupBuyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent routes through bind and its tag check.
        return bind(inflater.inflate(R.layout.activity_group_buy_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGroupBuyListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupBuyListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root whose tag equals layout/activity_group_buy_list_0 is accepted; any other
        // tag, null included, throws.
        if (!"layout/activity_group_buy_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGroupBuyListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
