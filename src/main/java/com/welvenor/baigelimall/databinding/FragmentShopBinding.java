/*
 * Binds the views of the fragment_shop layout to public fields and puts two listener variables
 * onto them. The constructor maps the inflated view tree into a 16-slot array and assigns each
 * field from its slot. Slots 0 to 6 are the views whose tags it clears, and slots 7 to 15 come
 * from the id table in the static block. Setting either listener records a dirty bit and requests
 * a rebind. executeBindings later reads and clears the bits under the instance lock and applies
 * only the listeners whose bits are set. The static inflate and bind methods create instances, and
 * bind checks the root view's tag first.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.widget.FRecyclerView;

public class FragmentShopBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CheckBox cbAll;
    @NonNull
    public final ImageView ivEdit;
    @NonNull
    public final LinearLayout llBack;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llBuy;
    @NonNull
    public final LinearLayout llDelete;
    @NonNull
    public final LinearLayout llEmpty;
    @NonNull
    public final LinearLayout llTop;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvChoiceGoods;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvTotalPrice;
    @NonNull
    public final View vLine;
    @NonNull
    public final View vLineBottom;
    @NonNull
    public final FRecyclerView xrvData;
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private CompoundButton.OnCheckedChangeListener mCheckedListener;
    /**
     * Starts with every bit set until the constructor's invalidateAll call. Bit 1 marks doClick as
     * changed, bit 2 marks checkedListener as changed, and bit 4 asks for a full refresh.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private View.OnClickListener mDoClick;

    public FragmentShopBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 16 slots: tagged views land at their tag index, and views listed in sViewsWithIds
        // land at the index mapped to their id.
        Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.cbAll = (CheckBox) bindings[3];
        // Only slots 0 to 6 have their tag cleared, so the location tag does not stay on views
        // that receive listeners.
        this.cbAll.setTag(null);
        this.ivEdit = (ImageView) bindings[2];
        this.ivEdit.setTag(null);
        this.llBack = (LinearLayout) bindings[1];
        this.llBack.setTag(null);
        this.llBottom = (LinearLayout) bindings[9];
        this.llBuy = (LinearLayout) bindings[10];
        this.llDelete = (LinearLayout) bindings[12];
        this.llEmpty = (LinearLayout) bindings[15];
        this.llTop = (LinearLayout) bindings[7];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvBuy = (TextView) bindings[4];
        this.tvBuy.setTag(null);
        this.tvChoiceGoods = (TextView) bindings[6];
        this.tvChoiceGoods.setTag(null);
        this.tvDelete = (TextView) bindings[5];
        this.tvDelete.setTag(null);
        this.tvTotalPrice = (TextView) bindings[11];
        this.vLine = (View) bindings[8];
        this.vLineBottom = (View) bindings[13];
        this.xrvData = (FRecyclerView) bindings[14];
        // Records this binding on the root view so the root can later be mapped back to this
        // instance.
        setRootTag(root);
        // Sets the flags to 4, which passes both the mask 6 and the mask 5 in executeBindings, so
        // the first pass applies both listeners even if they are still null.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // Maps layout ids to slot indexes for the views that carry no binding expression but still
        // need a field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_top, 7);
        sViewsWithIds.put(R.id.v_line, 8);
        sViewsWithIds.put(R.id.ll_bottom, 9);
        sViewsWithIds.put(R.id.ll_buy, 10);
        sViewsWithIds.put(R.id.tv_total_price, 11);
        sViewsWithIds.put(R.id.ll_delete, 12);
        sViewsWithIds.put(R.id.v_line_bottom, 13);
        sViewsWithIds.put(R.id.xrv_data, 14);
        sViewsWithIds.put(R.id.ll_empty, 15);
    }

    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 4 rather than adding to them, because 4 alone already
            // selects every update.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Reports pending work until executeBindings has cleared the flags.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Variable id 4 goes to setDoClick and id 3 goes to setCheckedListener. Any other id returns
     * false and changes nothing. A value of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        } else if (3 != variableId) {
            variableSet = false;
        } else {
            setCheckedListener((CompoundButton.OnCheckedChangeListener) variable);
        }
        return variableSet;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        // The field is written before the dirty bit is set, so a rebind triggered by that bit
        // reads the new listener.
        this.mDoClick = DoClick;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getDoClick() {
        return this.mDoClick;
    }

    public void setCheckedListener(@Nullable CompoundButton.OnCheckedChangeListener CheckedListener) {
        this.mCheckedListener = CheckedListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public CompoundButton.OnCheckedChangeListener getCheckedListener() {
        return this.mCheckedListener;
    }

    /**
     * No observable fields are bound, so no field change ever causes a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener doClick;
        CompoundButton.OnCheckedChangeListener checkedListener;
        // Taking the flags and zeroing them under the lock means a setter running meanwhile sets
        // its bit again for the next pass instead of having it lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        doClick = this.mDoClick;
        checkedListener = this.mCheckedListener;
        // Mask 6 means bit 2 or bit 4. For example, after only setDoClick the flags are 1: 1 & 6
        // is 0, so the checkbox is left alone, while 1 & 5 is 1, so the click listeners are
        // reapplied.
        if ((dirtyFlags & 6) != 0) {
            // No inverse-binding listener is passed, so the checked state is not bound two-way.
            CompoundButtonBindingAdapter.setListeners(this.cbAll, checkedListener, null);
        }
        if ((dirtyFlags & 5) != 0) {
            // One click listener serves all five views, so the handler has to tell them apart by
            // the View it receives.
            this.ivEdit.setOnClickListener(doClick);
            this.llBack.setOnClickListener(doClick);
            this.tvBuy.setOnClickListener(doClick);
            this.tvChoiceGoods.setOnClickListener(doClick);
            this.tvDelete.setOnClickListener(doClick);
        }
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentShopBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_shop, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.fragment_shop, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentShopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentShopBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects a view from some other layout with a RuntimeException instead of a
        // wrong cast later.
        if ("layout/fragment_shop_0".equals(view.getTag())) {
            return new FragmentShopBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
