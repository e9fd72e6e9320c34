/*
 * Binds a CommentEntity to a comment row: an avatar image, a nickname, a creation time, the
 * comment text, an optional reply line and an image list. setItem sets a dirty bit and requests a
 * rebind. executeBindings then walks item, item.u and item.to_commet, tolerating null at each
 * level, and writes the results into the views in one batch. The reply line is formatted from a
 * string resource and is hidden whenever its content is empty. Static inflate and bind methods
 * build the binding, each ending in the constructor.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.CommentEntity;

public class ItemCommentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the RecyclerView is looked up by id, at slot 6. Every other bound view is found by its
     * layout tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.LinearLayout llContent;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    public final android.support.v7.widget.RecyclerView rvImg;
    public final android.widget.TextView tvNickname;
    /**
     * Bit 0x1 marks an item change and 0x4 an invalidate-all. Starting at -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private View.OnClickListener mDoClick;
    @Nullable
    private CommentEntity mItem;

    static {
        sViewsWithIds.put(R.id.rv_img, 6);
    }

    public ItemCommentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has seven slots: 0 is the root LinearLayout, 1 the avatar, 2 the nickname, 3
        // to 5 the three text lines, and 6 the id-found RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.ivAvatar = (android.widget.ImageView) bindings[1];
        this.ivAvatar.setTag(null);
        this.llContent = (android.widget.LinearLayout) bindings[0];
        this.llContent.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // rvImg has no setTag(null) because it was found by id rather than by a binding tag, so
        // any tag it has is left alone.
        this.rvImg = (android.support.v7.widget.RecyclerView) bindings[6];
        this.tvNickname = (android.widget.TextView) bindings[2];
        this.tvNickname.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x4 alone is enough, since executeBindings tests it through mask 0x5
            // together with the item bit.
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

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 9 takes the comment and id 4 takes the click listener. Any other id returns false.
        if (9 == variableId) {
            setItem((CommentEntity) variable);
        } else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable CommentEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public CommentEntity getItem() {
        return mItem;
    }

    public void setDoClick(@Nullable View.OnClickListener DoClick) {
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
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes made during this pass
            // leave bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringFormatSellerReplyToCommetContent = null;
        int mboundView5AndroidVisibility_boolean = 0;
        com.welvenor.baigelimall.data.entity.CommentEntity item = mItem;
        java.lang.String itemCreateTime = null;
        com.welvenor.baigelimall.data.entity.CommentEntity.UBean itemU = null;
        java.lang.String itemUHeadUrl = null;
        java.lang.String itemContent = null;
        java.lang.String itemUNickname = null;
        java.lang.String itemToCommetContent = null;
        com.welvenor.baigelimall.data.entity.CommentEntity.ToCommetBean itemToCommet = null;
        boolean boolUtilsIsEmptyItemToCommetContent = false;

        // Mask 0x5 is item-changed or invalidate-all. All derived values are recomputed together;
        // none is cached from an earlier pass.
        if ((dirtyFlags & 0x5L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    if (item != null) {
                        // read item.create_time
                        itemCreateTime = item.getCreate_time();
                        // read item.u
                        itemU = item.getU();
                        // read item.content
                        itemContent = item.getContent();
                        // read item.to_commet
                        itemToCommet = item.getTo_commet();
                    }


                    // The user sub-object may be absent even when the item is present. In that
                    // case the avatar URL and nickname stay null.
                    if (itemU != null) {
                        // read item.u.head_url
                        itemUHeadUrl = itemU.getHead_url();
                        // read item.u.nickname
                        itemUNickname = itemU.getNickname();
                    }


                    // If to_commet is null, the reply content stays null and it drives both the
                    // formatted text and the visibility below.
                    if (itemToCommet != null) {
                        // read item.to_commet.content
                        itemToCommetContent = itemToCommet.getContent();
                    }
            }


                // read @string/format_seller_reply
                stringFormatSellerReplyToCommetContent = this.mboundView5.getResources().getString(R.string.format_seller_reply, itemToCommetContent);
                // read Strings.isEmpty(item.to_commet.content)
                boolUtilsIsEmptyItemToCommetContent = com.welvenor.baselibrary.utils.Strings.isEmpty(itemToCommetContent);
            // Bits 0x8 and 0x10 are set only on the local copy, recording which branch of the
            // empty-reply test was taken.
            if ((dirtyFlags & 0x5L) != 0) {
                if(boolUtilsIsEmptyItemToCommetContent) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read Strings.isEmpty(item.to_commet.content) ? View.GONE : View.VISIBLE
                mboundView5AndroidVisibility_boolean = boolUtilsIsEmptyItemToCommetContent ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            // The avatar goes through the circular loader from baselibrary, with a possibly null
            // URL.
            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageCircleLoad(this.ivAvatar, itemUHeadUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemContent);
            // The reply text is always formatted through format_seller_reply, even for empty
            // content. Only the visibility line decides whether it shows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, stringFormatSellerReplyToCommetContent);
            // When Strings.isEmpty reports the reply content empty, the line is GONE and takes no
            // space. Otherwise it is VISIBLE. For example, a to_commet whose content is "Thanks"
            // gives a visible formatted line.
            this.mboundView5.setVisibility(mboundView5AndroidVisibility_boolean);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, itemUNickname);
        }
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemCommentBinding) DataBindingUtil.<ItemCommentBinding>inflate(inflater, R.layout.item_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // This rejects any view whose tag is not the item_comment layout marker, including a null
        // tag, by throwing RuntimeException.
        if (!"layout/item_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCommentBinding(bindingComponent, view);
    }
}
