/*
 * Binds the add-address screen's layout to its views and fills the name, phone and detail-address
 * fields from an AddressEntity item. setItem stores the item, sets a dirty bit and requests a
 * rebind. executeBindings then takes the dirty bits under a lock and copies the item's text into
 * the three EditTexts when the item or full-invalidation bit is set. The included title bar is a
 * nested binding, invalidated and executed together with this one. The static inflate and bind
 * methods build the binding, and bind rejects a root view whose tag does not name this layout.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityAddressAddBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        // Eight view slots in total. Slot 0 is the root, and its include places the title bar
        // binding in slot 4.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(0,
            new String[] {"baselib_include_title_bar"},
            new int[] {4},
            new int[] {R.layout.baselib_include_title_bar});
        // These views have ids but no expressions. They are mapped to slots 5 to 7 so the
        // constructor can pick them out of the bindings array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_belong_area, 5);
        viewsWithIds.put(R.id.sw_default, 6);
        viewsWithIds.put(R.id.bt_confirm, 7);
    }

    @NonNull
    public final TextView btConfirm;

    @NonNull
    public final EditText etDetailAddress;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etTel;

    @Nullable
    public final BaselibIncludeTitleBarBinding includeTitle;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final SwitchView swDefault;

    @NonNull
    public final TextView tvBelongArea;

    @Nullable
    private AddressEntity mItem;

    /**
     * Starts with all bits set, but the constructor's invalidateAll call replaces this with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddressAddBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which is the included title bar whose changes
        // arrive through onFieldChange with id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, includes, viewsWithIds);
        this.btConfirm = (TextView) bindings[7];
        this.etDetailAddress = (EditText) bindings[3];
        // Clears the binding tag on this view, which now has a typed field.
        this.etDetailAddress.setTag(null);
        this.etName = (EditText) bindings[1];
        this.etName.setTag(null);
        this.etTel = (EditText) bindings[2];
        this.etTel.setTag(null);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[4];
        setContainedBinding(this.includeTitle);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swDefault = (SwitchView) bindings[6];
        this.tvBelongArea = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit. Since executeBindings tests the mask 0x6,
                // this alone forces the first pass to write the item fields.
                mDirtyFlags = 0x4L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same id that setItem passes to notifyPropertyChanged. For any other id the
        // method returns false and changes nothing.
        if (9 == variableId) {
            setItem((AddressEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable AddressEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x2 marks the item as changed. For example, flags 0x2 & 0x6 = 0x2, which is
            // non-zero, so the next pass rewrites all three text fields.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public AddressEntity getItem() {
        return mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeTitle((BaselibIncludeTitleBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeTitle(BaselibIncludeTitleBarBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 only records a title bar change. It makes hasPendingBindings return
                    // true, but because 0x1 & 0x6 = 0, it does not rewrite this screen's text
                    // fields.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags inside the lock, so a setItem that comes in while binding
        // runs sets new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringTel = null;
        java.lang.String javaLangStringAddress = null;
        com.welvenor.baigelimall.data.entity.AddressEntity item = mItem;
        java.lang.String javaLangStringName = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // With a null item all three strings stay null, so the fields are still written,
                // with null text.
                if (item != null) {
                    // read item.tel
                    javaLangStringTel = item.getTel();
                    // read item.address
                    javaLangStringAddress = item.getAddress();
                    // read item.name
                    javaLangStringName = item.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etDetailAddress, javaLangStringAddress);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etName, javaLangStringName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTel, javaLangStringTel);
        }
        // Runs the title bar's pending bindings after this layout's own, whatever the dirty bits
        // were.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddressAddBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_address_add, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.activity_address_add, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddressAddBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddressAddBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks a root inflated from this layout. Any other root view causes a
        // RuntimeException instead of a wrong cast.
        if (!"layout/activity_address_add_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressAddBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): includeTitle
        flag 1 (0x2L): item
        flag 2 (0x4L): null
        flag mapping end*/
}
