/*
 * Binds the my-information screen to a UserInfoEntity and copies its nickname, sex, birthday,
 * phone and avatar URL into the views. The constructor fills fourteen view slots. setItem stores
 * the entity and sets a dirty bit, and a later executeBindings pass reads the item and writes the
 * views. mDirtyFlags is guarded by synchronized(this); value 1 means a new item and value 2 means
 * a full invalidation, and either one triggers the same refresh. The included title bar has its
 * own binding, which is invalidated, checked for pending work and executed along with this one.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ActivityMyInformationBinding extends ViewDataBinding {
    /**
     * Says the included title bar layout is placed in slot 6 of the bindings array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no bound expression to their slots, 7 to 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivRight;
    @NonNull
    public final RelativeLayout rlAddress;
    @NonNull
    public final RelativeLayout rlAvatar;
    @NonNull
    public final RelativeLayout rlBirthday;
    @NonNull
    public final RelativeLayout rlNickname;
    @NonNull
    public final RelativeLayout rlPhone;
    @NonNull
    public final RelativeLayout rlSex;
    /**
     * Binding of the included title bar; invalidateAll, hasPendingBindings and executeBindings all
     * call into it, so it has to be present.
     */
    @Nullable
    private final BaselibIncludeTitleBarBinding titleBarBinding;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvSex;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports work even before the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * May be null; executeBindings then writes null to all five bound views.
     */
    @Nullable
    private UserInfoEntity mItem;

    static {
        // Slot 0 is the root and the title bar include takes slot 6, so with slots 1 to 5 and 7 to
        // 13 the array holds fourteen entries, 0 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[]{"baselib_include_title_bar"}, new int[]{6}, new int[]{R.layout.baselib_include_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 are the views that executeBindings writes to and are absent from this
        // table; the constructor clears their tags after capturing them.
        sViewsWithIds.put(R.id.rl_avatar, 7);
        sViewsWithIds.put(R.id.iv_right, 8);
        sViewsWithIds.put(R.id.rl_nickname, 9);
        sViewsWithIds.put(R.id.rl_sex, 10);
        sViewsWithIds.put(R.id.rl_birthday, 11);
        sViewsWithIds.put(R.id.rl_phone, 12);
        sViewsWithIds.put(R.id.rl_address, 13);
    }

    public ActivityMyInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree and fills one slot per index named in the two static
        // tables; 14 must match the highest slot plus one.
        Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.ivAvatar = (ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.ivRight = (ImageView) bindings[8];
        this.titleBarBinding = (BaselibIncludeTitleBarBinding) bindings[6];
        // Registers the included binding as a child of this one, so its lifecycle follows this
        // binding.
        setContainedBinding(this.titleBarBinding);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rlAddress = (RelativeLayout) bindings[13];
        this.rlAvatar = (RelativeLayout) bindings[7];
        this.rlBirthday = (RelativeLayout) bindings[11];
        this.rlNickname = (RelativeLayout) bindings[9];
        this.rlPhone = (RelativeLayout) bindings[12];
        this.rlSex = (RelativeLayout) bindings[10];
        this.tvBirthday = (TextView) bindings[4];
        this.tvBirthday.setTag(null);
        this.tvNickname = (TextView) bindings[2];
        this.tvNickname.setTag(null);
        this.tvPhone = (TextView) bindings[5];
        this.tvPhone.setTag(null);
        this.tvSex = (TextView) bindings[3];
        this.tvSex.setTag(null);
        // The root's tag is cleared earlier, then set again here so the root is associated with
        // this binding.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the views are filled, with nulls
        // while no item is set, without an explicit call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing; a pending item bit (1) is replaced by 2, which is harmless
            // because mask 3 in executeBindings treats both bits alike.
            this.mDirtyFlags = 2;
        }
        // A full refresh also covers the title bar, so its binding is invalidated too.
        this.titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are checked under the lock; the title bar is asked only after the lock is
            // released.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted, and it goes through setItem; any other id returns false
        // so the caller knows it was ignored. A value that is not a UserInfoEntity makes the cast
        // throw.
        if (9 == variableId) {
            setItem((UserInfoEntity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable UserInfoEntity Item) {
        // The item is stored first, then bit 1 is set under the lock. notifyPropertyChanged(9)
        // informs listeners, and requestRebind schedules executeBindings.
        this.mItem = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public UserInfoEntity getItem() {
        return this.mItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (the superclass was given 0 local fields), so there is
        // never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String nickname;
        String sex;
        String birthday;
        String phone;
        String headUrl;
        synchronized (this) {
            // Flags are read and cleared in one locked step; a setItem that lands during the pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserInfoEntity item = this.mItem;
        // Mask 3 covers both dirty bits. After setItem the flags are 1 and 1 & 3 = 1; after
        // invalidateAll they are 2 and 2 & 3 = 2; in both cases all five values are read, each
        // null when the item is null.
        if ((dirtyFlags & 3) != 0) {
            if (item != null) {
                nickname = item.getNickname();
            } else {
                nickname = null;
            }
            if (item != null) {
                sex = item.getSex();
            } else {
                sex = null;
            }
            if (item != null) {
                birthday = item.getBirthday();
            } else {
                birthday = null;
            }
            if (item != null) {
                phone = item.getPhone();
            } else {
                phone = null;
            }
            if (item != null) {
                headUrl = item.getHead_url();
            } else {
                headUrl = null;
            }
        } else {
            // Placeholders only; the write step below uses the same mask test, so these nulls
            // never reach the views.
            phone = null;
            nickname = null;
            birthday = null;
            sex = null;
            headUrl = null;
        }
        if ((dirtyFlags & 3) != 0) {
            // The avatar URL, possibly null, goes to ImageViewBindingGlide.imageCircleLoad; the
            // four texts go through TextViewBindingAdapter.setText.
            ImageViewBindingGlide.imageCircleLoad(this.ivAvatar, headUrl);
            TextViewBindingAdapter.setText(this.tvBirthday, birthday);
            TextViewBindingAdapter.setText(this.tvNickname, nickname);
            TextViewBindingAdapter.setText(this.tvPhone, phone);
            TextViewBindingAdapter.setText(this.tvSex, sex);
        }
        // Runs the title bar's pending bindings on every pass, whether or not this binding had
        // dirty bits.
        executeBindingsOn(this.titleBarBinding);
    }

    @NonNull
    public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its layout id, which is
        // cast to this class.
        return (ActivityMyInformationBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then leaves the layout-tag check to bind.
        return bind(inflater.inflate(R.layout.activity_my_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other view, including one
        // with no tag, raises a RuntimeException that includes the tag found.
        if ("layout/activity_my_information_0".equals(view.getTag())) {
            return new ActivityMyInformationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
