/*
 * Binds the item_live_history card: a live-room entity fills a cover image, a circular head image,
 * and text views for nickname, status, title, view count and upvotes. setItem stores the entity,
 * sets bit 0x1 and requests a rebind. executeBindings takes and clears the bits under lock, reads
 * every field once, and writes all seven views together when bit 0x1 or the invalidate-all bit 0x4
 * is set. tvState is reached by id and gets no bound value.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;

public class ItemLiveHistoryBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Maps tv_state's id to slot 8 of the bindings array, so mapBindings finds this view by id
        // rather than by tag.
        sViewsWithIds.put(R.id.tv_state, 8);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView coverImage;
    @NonNull
    private final android.widget.ImageView headImage;
    @NonNull
    private final android.widget.TextView nicknameText;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView viewsText;
    @NonNull
    private final android.widget.TextView upvoteText;
    @NonNull
    public final android.widget.TextView tvState;
    @NonNull
    public final android.widget.TextView tvTitle;
    // variables
    @Nullable
    private com.welvenor.baigelimall.data.entity.live.LiveRoomEntity mItem;
    @Nullable
    private android.view.View.OnClickListener mDoClick;

    public ItemLiveHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are nine slots: 0 to 7 come from tags, in an order that differs from field order
        // (views 6, upvote 7, title 5), and 8 comes from the id table.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (android.widget.ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.headImage = (android.widget.ImageView) bindings[2];
        this.headImage.setTag(null);
        this.nicknameText = (android.widget.TextView) bindings[3];
        this.nicknameText.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.viewsText = (android.widget.TextView) bindings[6];
        this.viewsText.setTag(null);
        this.upvoteText = (android.widget.TextView) bindings[7];
        this.upvoteText.setTag(null);
        // This view is found by id, not tag, so there is no tag to clear here.
        this.tvState = (android.widget.TextView) bindings[8];
        this.tvTitle = (android.widget.TextView) bindings[5];
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so every view is written once even before an item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate-all bit and replaces any bits still pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts ids 9 (item) and 4 (doClick). Any other id returns false, and a value of the
        // wrong type throws ClassCastException.
        if (9 == variableId) {
            setItem((com.welvenor.baigelimall.data.entity.live.LiveRoomEntity) variable);
        }
        else if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable com.welvenor.baigelimall.data.entity.live.LiveRoomEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks item. OR keeps other pending bits, so repeated sets before a pass are
            // merged into one pass's flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.welvenor.baigelimall.data.entity.live.LiveRoomEntity getItem() {
        return mItem;
    }
    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
    }
    @Nullable
    public android.view.View.OnClickListener getDoClick() {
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
            // Copy-and-clear under the lock lets a setItem during this pass queue a bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.views
        java.lang.String itemViews = null;
        // item
        com.welvenor.baigelimall.data.entity.live.LiveRoomEntity item = mItem;
        // item.nickname
        java.lang.String itemNickname = null;
        // item.img_url
        java.lang.String itemImgUrl = null;
        // item.head_url
        java.lang.String itemHeadUrl = null;
        // item.upvote
        java.lang.String itemUpvote = null;
        // String.format("format_member_see", item.getViews())
        java.lang.String itemGetViewsViewsTextResourcesGetStringFormatMemberSee = null;
        // item.statusStr
        java.lang.String itemStatusStr = null;
        // item.name
        java.lang.String itemName = null;

        // 0x5 is item's bit plus the invalidate-all bit. For example, after setItem the flags are
        // 0x1, 0x1 & 0x5 is nonzero, and every field is reread.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves all seven strings null, so the text views are cleared and
                // both images get a null URL. The view-count format still runs with a null
                // argument.
                if (item != null) {
                    // read item.nickname
                    itemNickname = item.getNickname();
                    // read item.img_url
                    itemImgUrl = item.getImg_url();
                    // read item.head_url
                    itemHeadUrl = item.getHead_url();
                    // read item.upvote
                    itemUpvote = item.getUpvote();
                    // read item.views
                    itemViews = item.getViews();
                    // read item.statusStr
                    itemStatusStr = item.getStatusStr();
                    // read item.name
                    itemName = item.getName();
                }


                // read String.format("format_member_see", item.getViews())
                itemGetViewsViewsTextResourcesGetStringFormatMemberSee = viewsText.getResources().getString(R.string.format_member_see, itemViews);
        }
        // batch finished

        if ((dirtyFlags & 0x5L) != 0) {

            // The cover and head images go through the shared Glide binding helpers, the head
            // image through the circular variant. The text views are set by
            // TextViewBindingAdapter.
            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageLoad(this.coverImage, itemImgUrl);
            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageCircleLoad(this.headImage, itemHeadUrl);
            TextViewBindingAdapter.setText(this.nicknameText, itemNickname);
            TextViewBindingAdapter.setText(this.statusText, itemStatusStr);
            // The view count is shown only through the format_member_see string; the other texts
            // show the entity's fields as they are.
            TextViewBindingAdapter.setText(this.viewsText, itemGetViewsViewsTextResourcesGetStringFormatMemberSee);
            TextViewBindingAdapter.setText(this.upvoteText, itemUpvote);
            TextViewBindingAdapter.setText(this.tvTitle, itemName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): doClick
        flag 2 (0x4L): null
    flag mapping end*/

    @NonNull
    public static ItemLiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemLiveHistoryBinding)DataBindingUtil.<ItemLiveHistoryBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.item_live_history,
                root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemLiveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then routes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.item_live_history, null, false), bindingComponent);
    }
    @NonNull
    public static ItemLiveHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLiveHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any root not tagged as this layout, throwing a RuntimeException that names the
        // tag found.
        if (!"layout/item_live_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLiveHistoryBinding(bindingComponent, view);
    }
}
