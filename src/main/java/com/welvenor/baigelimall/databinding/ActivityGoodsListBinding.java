/*
 * Binds the views of the activity_goods_list layout to typed fields and holds the binding of the
 * included title bar. A static table maps view ids to slots of a 13-entry array. The constructor
 * has mapBindings fill that array from the view tree, casts each slot into a field, and then marks
 * the binding dirty. invalidateAll, hasPendingBindings and executeBindings each act on the
 * included title bar as well, so the two bindings refresh together. The inflate and bind factories
 * are the ways in, and bind rejects a view whose tag does not name this layout.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.baselibrary.widget.FRecyclerView;

public class ActivityGoodsListBinding extends ViewDataBinding {

private static final IncludedLayouts sIncludes;
private static final SparseIntArray sViewsWithIds;
static {
    // Slot 0 of the array is the layout root. The include list puts the baselib_include_title_bar
    // layout in slot 1, so that slot holds a binding object rather than a plain view.
    sIncludes = new IncludedLayouts(13);
    sIncludes.setIncludes(0, 
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {com.welvenor.baigelimall.R.layout.baselib_include_title_bar});
    sViewsWithIds = new SparseIntArray();
    // Ids take slots 2 through 12. With the root in slot 0 and the title bar in slot 1, that fills
    // exactly the 13 slots passed to mapBindings, so a new view means raising both counts
    // together.
    sViewsWithIds.put(R.id.rl_sort, 2);
    sViewsWithIds.put(R.id.ll_general, 3);
    sViewsWithIds.put(R.id.tv_general, 4);
    sViewsWithIds.put(R.id.iv_general, 5);
    sViewsWithIds.put(R.id.ll_sales, 6);
    sViewsWithIds.put(R.id.tv_sales, 7);
    sViewsWithIds.put(R.id.iv_sales, 8);
    sViewsWithIds.put(R.id.ll_price, 9);
    sViewsWithIds.put(R.id.tv_price, 10);
    sViewsWithIds.put(R.id.iv_sort, 11);
    sViewsWithIds.put(R.id.xrv_data, 12);
}
// views
@NonNull
public final ImageView ivGeneral;
@NonNull
public final ImageView ivSales;
@NonNull
public final ImageView ivSort;
@NonNull
public final LinearLayout llContent;
@NonNull
public final LinearLayout llGeneral;
@NonNull
public final LinearLayout llPrice;
@NonNull
public final LinearLayout llSales;
@Nullable
private final com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding includedTitleBar;
@NonNull
public final RelativeLayout rlSort;
@NonNull
public final TextView tvGeneral;
@NonNull
public final TextView tvPrice;
@NonNull
public final TextView tvSales;
@NonNull
public final FRecyclerView xrvData;
// variables
@Nullable
private View.OnClickListener mDoClick;

    public ActivityGoodsListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 says no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        // Each field below reads the slot set in the static table. For example, R.id.tv_sales was
        // put at 7, so bindings[7] is cast to TextView; if the table and the casts disagree, this
        // constructor throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivGeneral = (ImageView) bindings[5];
        this.ivSales = (ImageView) bindings[8];
        this.ivSort = (ImageView) bindings[11];
        this.llContent = (LinearLayout) bindings[0];
        this.llContent.setTag(null);
        this.llGeneral = (LinearLayout) bindings[3];
        this.llPrice = (LinearLayout) bindings[9];
        this.llSales = (LinearLayout) bindings[6];
        this.includedTitleBar = (com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title bar as a child of this binding; executeBindings below then runs its
        // pending work.
        setContainedBinding(this.includedTitleBar);
        this.rlSort = (RelativeLayout) bindings[2];
        this.tvGeneral = (TextView) bindings[4];
        this.tvPrice = (TextView) bindings[10];
        this.tvSales = (TextView) bindings[7];
        this.xrvData = (FRecyclerView) bindings[12];
        setRootTag(root);
        // The all-ones initializer of mDirtyFlags runs after super returns, so this call replaces
        // it with the single bit 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The title bar is invalidated before requestRebind, so the pass that follows refreshes it
        // too.
        includedTitleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding's own flags are set, or else if the title bar still has
            // work.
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
        // Only variable id 4 is accepted, and it stores the click listener; any other id returns
        // false so the caller knows this binding has no such variable.
        if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        // Only stores the listener; it neither sets dirty flags nor requests a rebind.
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
        // Copying and clearing the flags under one lock means an invalidation from another thread
        // lands either before the copy or as fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Apart from the included title bar, which runs its own pending bindings, nothing of this
        // layout is bound here.
        executeBindingsOn(includedTitleBar);
    }

    @NonNull
    public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, inflation goes through DataBindingUtil, which builds the binding for this
        // layout id.
        return DataBindingUtil.<ActivityGoodsListBinding>inflate(inflater, R.layout.activity_goods_list, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then passes through bind, so the tag check applies on this
        // path.
        return bind(inflater.inflate(R.layout.activity_goods_list, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityGoodsListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodsListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/activity_goods_list_0. Any other tag, null included,
        // makes equals return false and throws before a binding exists.
        if (!"layout/activity_goods_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGoodsListBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
