/*
 * Binds a goods detail entity to a section that shows a comment count, a rating and one preview
 * comment, and sends clicks on the llComment header to a supplied listener. The avatar and
 * nickname are read from the entity's own fields, while the sku name and comment text come from
 * the first element of its meSpuComments list. Four views (llConfig and three RecyclerViews) are
 * found by id and only exposed as public fields; nothing here writes to them. Setters set bits in
 * mDirtyFlags and request a rebind. executeBindings reads the entity once per pass, derives the
 * text and visibility values, and then writes them to the views.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

/**
 * Binding for item_good_detail_info_comment: the config, specs and first-comment part of the
 * group-buy and sec-kill detail lists. doClick is wired to the comment header (ll_comment).
 */
public class ItemGoodDetailInfoCommentBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views carry no binding expression, so mapBindings finds them by resource id and
        // puts them in slots 9 to 12, after the tagged views in slots 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_config, 9);
        sViewsWithIds.put(R.id.rv_config, 10);
        sViewsWithIds.put(R.id.rv_label, 11);
        sViewsWithIds.put(R.id.rv_comment_pic, 12);
    }

    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final LinearLayout llConfig;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final ImageView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final RecyclerView rvCommentPic;
    @NonNull
    public final RecyclerView rvConfig;
    @NonNull
    public final RecyclerView rvLabel;
    @Nullable
    private GoodsDetailedEntity mItem;
    @Nullable
    private View.OnClickListener mDoClick;
    // 0x1 item, 0x2 doClick, 0x4 full invalidate
    private long mDirtyFlags = -1L;

    /**
     * The 0 given to super means nothing is observed, so changes inside the entity or its comment
     * list only show after setItem is called again.
     */
    public ItemGoodDetailInfoCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 13 is the array size: nine tagged views plus the four found only by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.llComment = (LinearLayout) bindings[1];
        this.llComment.setTag(null);
        // Views found by id keep their tags; only the views that were located by a binding tag
        // have their tags cleared.
        this.llConfig = (LinearLayout) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rvCommentPic = (RecyclerView) bindings[12];
        this.rvConfig = (RecyclerView) bindings[10];
        this.rvLabel = (RecyclerView) bindings[11];
        setRootTag(root);
        // The field starts at -1L with every bit set, but this call narrows it to 0x4, which still
        // matches both masks in executeBindings, so the first pass fills every bound view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone reaches every branch.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidateAll until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value of the wrong type for id 9 or 4 throws
        // ClassCastException at the cast.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        } else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable GoodsDetailedEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The 0x1 bit is matched only by the 0x5 mask, so the texts, avatar and comment visibility
        // refresh while the header listener stays unchanged.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public GoodsDetailedEntity getItem() {
        return mItem;
    }

    /**
     * The 0x2 bit is matched only by the 0x6 mask, so only llComment's listener changes; null
     * removes it.
     */
    public void setDoClick(@Nullable View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        // With no observed fields there is nothing to react to, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step keeps any bit a setter sets later for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsDetailedEntity item = mItem;
        View.OnClickListener doClick = mDoClick;
        java.lang.String itemCommentNum = null;
        java.lang.String itemRate = null;
        java.lang.String itemComment_image = null;
        java.lang.String itemComment_nickname = null;
        java.util.List<GoodsDetailedEntity.MeSpuCommentsBean> itemMeSpuComments = null;
        GoodsDetailedEntity.MeSpuCommentsBean itemMeSpuComments0 = null;
        java.lang.String itemMeSpuComments0SkuName = null;
        java.lang.String itemMeSpuComments0Content = null;
        java.lang.String mboundView2AndroidStringFormatCommentItemCommentNum = null;
        int itemMeSpuComments0JavaLangObjectNullViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // With a null item, every read is skipped. The comment count is still formatted, so
            // format_comment gets a null argument, and the first comment stays null.
            if (item != null) {
                // read item.comment_num
                itemCommentNum = item.getComment_num();
                // read item.rate
                itemRate = item.getRate();
                // read item.comment_image
                itemComment_image = item.getComment_image();
                // read item.comment_nickname
                itemComment_nickname = item.getComment_nickname();
                // read item.meSpuComments
                itemMeSpuComments = item.getMeSpuComments();
            }
            // read @{@string/format_comment(itemCommentNum)}
            mboundView2AndroidStringFormatCommentItemCommentNum = mboundView2.getResources().getString(R.string.format_comment, itemCommentNum);
            if (itemMeSpuComments != null) {
                // read item.meSpuComments[0]; null for an empty list
                itemMeSpuComments0 = getFromList(itemMeSpuComments, 0);
            }
            // Example: if meSpuComments is empty, no first element is found, so the sku name and
            // content stay null and mboundView4 is set to GONE. With one element, mboundView4 is
            // VISIBLE and shows that element's sku name and content.
            if (itemMeSpuComments0 != null) {
                itemMeSpuComments0SkuName = itemMeSpuComments0.getSku_name();
                itemMeSpuComments0Content = itemMeSpuComments0.getContent();
            }
            // read (item.meSpuComments[0]) == (null) ? View.GONE : View.VISIBLE
            itemMeSpuComments0JavaLangObjectNullViewGONEViewVISIBLE = itemMeSpuComments0 == null ? View.GONE : View.VISIBLE;
        }
        // The listener goes on the whole header, and only when doClick changed or a full refresh
        // is pending.
        if ((dirtyFlags & 0x6L) != 0) {
            this.llComment.setOnClickListener(doClick);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringFormatCommentItemCommentNum);
            TextViewBindingAdapter.setText(this.mboundView3, itemRate);
            // With no first comment, the inner text views still receive null, which clears
            // whatever they showed before rather than leaving stale text.
            this.mboundView4.setVisibility(itemMeSpuComments0JavaLangObjectNullViewGONEViewVISIBLE);
            // The avatar and nickname come from the entity, not from the first comment, so they
            // are written even when mboundView4 is GONE.
            ImageViewBindingGlide.imageCircleLoad(this.mboundView5, itemComment_image);
            TextViewBindingAdapter.setText(this.mboundView6, itemComment_nickname);
            TextViewBindingAdapter.setText(this.mboundView7, itemMeSpuComments0SkuName);
            TextViewBindingAdapter.setText(this.mboundView8, itemMeSpuComments0Content);
        }
    }

    @NonNull
    public static ItemGoodDetailInfoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemGoodDetailInfoCommentBinding>inflate(inflater, R.layout.item_good_detail_info_comment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailInfoCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // parent.
        return bind(inflater.inflate(R.layout.item_good_detail_info_comment, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailInfoCommentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoCommentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The constructor clears the root's tag, so a second bind on the same view fails here and
        // throws.
        if (!"layout/item_good_detail_info_comment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailInfoCommentBinding(bindingComponent, view);
    }
}
