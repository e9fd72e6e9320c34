/*
 * View binding for the web-view screen's layout: a root LinearLayout holding an included title bar
 * and a WebView. The constructor maps the layout's three views into an array and keeps the title
 * bar as a contained binding. It then marks everything dirty to schedule a first pass. The layout
 * has no variables, so each binding pass only forwards to the included title bar. The static
 * inflate and bind methods all end in the tag-checked constructor path.
 */
package com.welvenor.baselibrary.databinding;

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

import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.modlogin.R;

public class BaselibActivityWebviewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three bound views: the root, the include and the web view.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes the title bar layout, which lands in binding slot 1.
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{1}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // The WebView has no binding expression; its id maps it to slot 2.
        sViewsWithIds.put(R.id.web_view, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final BaselibIncludeTitleBarBinding includeTitle;
    @NonNull
    public final WebView webView;
    // binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BaselibActivityWebviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the layout and fills a three-entry array ordered by the slots set above.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag on the root once it is mapped; setRootTag then stores this binding
        // on the root.
        this.mboundView0.setTag(null);
        this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[1];
        // Registers the title bar binding as a child, so it follows this binding's rebinds.
        setContainedBinding(this.includeTitle);
        this.webView = (WebView) bindings[2];
        setRootTag(root);
        // Schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout has.
                mDirtyFlags = 0x1L;
        }
        // The included title bar is invalidated too, so both rebind together.
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while this binding's flag is set or the title bar still has pending work.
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
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and clear the flags under the lock, so an invalidate during the pass sets them
            // again for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the included title bar has work; this layout binds no expressions of its own.
        executeBindingsOn(includeTitle);
    }

    @NonNull
    public static BaselibActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which may attach the view to root.
        return DataBindingUtil.<BaselibActivityWebviewBinding>inflate(inflater, R.layout.baselib_activity_webview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BaselibActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the new view.
        return bind(inflater.inflate(R.layout.baselib_activity_webview, null, false), bindingComponent);
    }
    @NonNull
    public static BaselibActivityWebviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BaselibActivityWebviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this layout's generated tag; any other view throws before a
        // binding is created.
        if (!"layout/baselib_activity_webview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BaselibActivityWebviewBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
