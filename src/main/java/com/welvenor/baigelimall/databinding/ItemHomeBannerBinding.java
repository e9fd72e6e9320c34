/*
 * Holds typed references to the views of the item_home_banner layout and sets one click listener
 * on six of them. The constructor maps the inflated view tree into an array once, keeps each view
 * in a field and calls invalidateAll, so the first pending rebind sets the listener. setDoClick,
 * or setVariable with id 4, stores the listener and sets a dirty bit. executeBindings later reads
 * and clears those bits under the object's lock before it touches any view. The static inflate and
 * bind methods are the only ways shown to build an instance for a root view.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.widget.MyConvenientBanner;

public class ItemHomeBannerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression are looked up by id and put at fixed
        // array slots 7 to 10, after slots 0 to 6, which hold the views found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cb_banner, 7);
        sViewsWithIds.put(R.id.iv_live, 8);
        sViewsWithIds.put(R.id.tv_live_count, 9);
        sViewsWithIds.put(R.id.rv_goods, 10);
    }

    @NonNull
    public final MyConvenientBanner cbBanner;
    @NonNull
    public final ImageView ivLive;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RelativeLayout rlLiveList;
    @NonNull
    public final RecyclerView rvGoods;
    @NonNull
    public final TextView tvGroup;
    @NonNull
    public final TextView tvLastGoods;
    @NonNull
    public final TextView tvLiveCount;
    @NonNull
    public final TextView tvNewGoods;
    @NonNull
    public final TextView tvSecondKill;
    @NonNull
    public final TextView tvVip;
    @Nullable
    private View.OnClickListener mDoClick;
    /**
     * Bit 0x1 marks a new listener and 0x2 asks for a full rebind. Starting at -1 sets every bit,
     * but the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;

    public ItemHomeBannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 as the last argument registers no observable fields with the base class, so
        // onFieldChange never has a change to handle.
        super(bindingComponent, root, 0);
        // Eleven slots hold the root, the six tagged views and the four id-only views. Each cast
        // below relies on its slot index matching this layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.cbBanner = (MyConvenientBanner) bindings[7];
        this.ivLive = (ImageView) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags are cleared only on views that were found by tag; the id-only views in slots 7 to
        // 10 keep theirs.
        this.mboundView0.setTag(null);
        this.rlLiveList = (RelativeLayout) bindings[5];
        this.rlLiveList.setTag(null);
        this.rvGoods = (RecyclerView) bindings[10];
        this.tvGroup = (TextView) bindings[3];
        this.tvGroup.setTag(null);
        this.tvLastGoods = (TextView) bindings[4];
        this.tvLastGoods.setTag(null);
        this.tvLiveCount = (TextView) bindings[9];
        this.tvNewGoods = (TextView) bindings[6];
        this.tvNewGoods.setTag(null);
        this.tvSecondKill = (TextView) bindings[2];
        this.tvSecondKill.setTag(null);
        this.tvVip = (TextView) bindings[1];
        this.tvVip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any other bits, since 0x2 alone already makes
            // executeBindings set every listener again.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // setter until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized (this) {
            // The bit is set under the lock so that it cannot be lost to the read-and-clear that
            // executeBindings does under the same lock.
            mDirtyFlags |= 0x1L;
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and zeroed in one locked step. A setter that runs after this point
            // sets a fresh bit and schedules another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener doClick = mDoClick;
        // Mask 0x3 matches either a new listener (0x1) or a full rebind (0x2). For example, after
        // setDoClick the flags are 0x1, 0x1 & 0x3 is nonzero, and all six views get the same
        // listener. A null listener removes the one set before.
        if ((dirtyFlags & 0x3L) != 0) {
            this.rlLiveList.setOnClickListener(doClick);
            this.tvGroup.setOnClickListener(doClick);
            this.tvLastGoods.setOnClickListener(doClick);
            this.tvNewGoods.setOnClickListener(doClick);
            this.tvSecondKill.setOnClickListener(doClick);
            this.tvVip.setOnClickListener(doClick);
        }
    }
    /* flag mapping
        flag 0 (0x1L): doClick
        flag 1 (0x2L): null
    flag mapping end*/

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to the given parent when attachToRoot
        // is true, and builds this binding for it.
        return DataBindingUtil.<ItemHomeBannerBinding>inflate(inflater, R.layout.item_home_banner, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the root's tag is
        // checked.
        return bind(inflater.inflate(R.layout.item_home_banner, null, false), bindingComponent);
    }

    @NonNull
    public static ItemHomeBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHomeBannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/item_home_banner_0".equals(view.getTag())) {
            // The root must carry this layout's tag; a view from another layout fails here instead
            // of reaching the constructor's casts.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomeBannerBinding(bindingComponent, view);
    }
}
