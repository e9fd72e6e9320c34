/*
 * Binds the activity_live_goods_list layout, a root LinearLayout with the included title bar, a
 * SlidingTextTabLayout, a ViewPager and a confirm TextView, to fields cast from a 5-slot array.
 * The constructor fills the array through mapBindings, registers the title bar as a child binding
 * and marks everything dirty. Rebinding clears this binding's flags and runs the title bar's
 * bindings. A click listener is held for variable id 4, and the bind factory refuses roots with
 * the wrong tag.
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
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.widget.SlidingTextTabLayout;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityLiveGoodsListBinding extends ViewDataBinding {

private static final IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
    // Five slots: the root at 0, the included title bar at 1, and tl_title, vp_content and
    // tv_confirm at 2, 3 and 4.
    sIncludes = new IncludedLayouts(5);
    sIncludes.setIncludes(0, 
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {com.welvenor.baigelimall.R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    // Keep these numbers in step with the constructor: for example, tv_confirm is put at 4, so
    // bindings[4] is cast to TextView.
    sViewsWithIds.put(R.id.tl_title, 2);
    sViewsWithIds.put(R.id.vp_content, 3);
    sViewsWithIds.put(R.id.tv_confirm, 4);
}
// views
@Nullable
private final com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding includedTitleBar;
@NonNull
private final LinearLayout rootLayout;
@NonNull
public final SlidingTextTabLayout tlTitle;
@NonNull
public final TextView tvConfirm;
@NonNull
public final ViewPager vpContent;
// variables
@Nullable
private View.OnClickListener mDoClick;

    public ActivityLiveGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 registers no observable fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.includedTitleBar = (com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding) bindings[1];
        // The child title bar binding is checked in hasPendingBindings and run in executeBindings.
        setContainedBinding(this.includedTitleBar);
        this.rootLayout = (LinearLayout) bindings[0];
        // The root stays private and has its tag cleared after mapping; setRootTag later attaches
        // this binding to it.
        this.rootLayout.setTag(null);
        this.tlTitle = (SlidingTextTabLayout) bindings[2];
        this.tvConfirm = (TextView) bindings[4];
        this.vpContent = (ViewPager) bindings[3];
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags ran after super returned; invalidateAll now sets
        // only bit 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child before requestRebind means the next pass also rebinds the title
        // bar.
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any flag bit is set; otherwise the answer falls to the title bar.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is handled, and it sets the listener; any other id returns false so the caller
        // can tell the variable is unknown here.
        if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        // Assigns the listener only; it sets no dirty bit and requests no rebind.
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
            // The copy and the reset share one lock, so an invalidateAll on another thread either
            // shows in this pass or sets bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(includedTitleBar);
    }

    @NonNull
    public static ActivityLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLiveGoodsListBinding>inflate(inflater, R.layout.activity_live_goods_list, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveGoodsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then hands the root to bind so the tag is checked.
        return bind(inflater.inflate(R.layout.activity_live_goods_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLiveGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged layout/activity_live_goods_list_0 is accepted; a null or different
        // tag throws before any binding is built.
        if (!"layout/activity_live_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveGoodsListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
