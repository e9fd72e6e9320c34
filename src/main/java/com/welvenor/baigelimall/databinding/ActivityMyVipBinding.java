/*
 * Holds references to the my-vip screen's views (a RoundProgressView, two texts and a WebView) and
 * to the binding of an included title bar. No variables are bound. In the invalidate,
 * pending-check and execute cycle, this binding clears its own flag and passes each call on to the
 * title bar binding. Instances come from the inflate or bind helpers, which require the root
 * view's layout tag.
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
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.widget.RoundProgressView;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

public class ActivityMyVipBinding extends ViewDataBinding {
    /**
     * Says the included title bar goes into slot 1 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RoundProgressView pvVipDay;
    /**
     * Child binding for the included title bar; the invalidate, pending and execute methods call
     * into it and rely on it being set.
     */
    @Nullable
    private final BaselibIncludeTitleBarBinding titleBarBinding;
    @NonNull
    public final TextView tvRecharge;
    @NonNull
    public final TextView tvVipDay;
    @NonNull
    public final WebView wvWeb;
    /**
     * Starts at -1 so hasPendingBindings is true before the first pass runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Six slots: the root at 0, the title bar include at 1, and the id'd views at 2 to 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pv_vip_day, 2);
        sViewsWithIds.put(R.id.tv_vip_day, 3);
        sViewsWithIds.put(R.id.tv_recharge, 4);
        sViewsWithIds.put(R.id.wv_web, 5);
    }

    public ActivityMyVipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleBarBinding = (BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title bar binding as a child so its lifecycle follows this one.
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pvVipDay = (RoundProgressView) bindings[2];
        this.tvRecharge = (TextView) bindings[4];
        this.tvVipDay = (TextView) bindings[3];
        this.wvWeb = (WebView) bindings[5];
        setRootTag(root);
        // Marks this binding and the title bar dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // A full invalidation also reaches the title bar, so its values are recomputed on the next
        // pass.
        this.titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the lock is released; pending work in the title bar alone is enough to
        // report true.
        if (this.titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id without storing anything, since this binding has no variables of its
        // own.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // The only real work in a pass is running the title bar's bindings.
        executeBindingsOn(this.titleBarBinding);
    }

    @NonNull
    public static ActivityMyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyVipBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_vip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then relies on bind to check the tag.
        return bind(inflater.inflate(R.layout.activity_my_vip, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyVipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws a
        // RuntimeException showing the tag it had.
        if ("layout/activity_my_vip_0".equals(view.getTag())) {
            return new ActivityMyVipBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
