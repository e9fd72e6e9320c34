/*
 * Fills the item_good_detail_info layout from a GoodsDetailedEntity and a click listener. It sets
 * the title, price lines chosen by VIP status, sales, stock, points, coupon row, article number,
 * comment count and rate, and a preview of the first comment. The setters record dirty bit 0x1 for
 * the item or 0x2 for the listener and request a rebind; invalidateAll records 0x4.
 * executeBindings takes and clears those bits under a lock, recomputes every item-derived value
 * when 0x1 or 0x4 is set, adds branch flags to its local copy of the bits, and then writes texts,
 * visibilities and listeners. The static inflate and bind methods check the root's tag before
 * building the binding.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.widget.StrikeTextView;

public class ItemGoodDetailInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 19–24 are found by view id; slots 0–18 are found by their binding tags during
        // mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_price, 19);
        sViewsWithIds.put(R.id.ll_config, 20);
        sViewsWithIds.put(R.id.rv_config, 21);
        sViewsWithIds.put(R.id.rv_label, 22);
        sViewsWithIds.put(R.id.rv_comment_pic, 23);
        sViewsWithIds.put(R.id.tv_detail, 24);
    }

    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final LinearLayout llConfig;
    @NonNull
    public final LinearLayout llCoupon;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final TextView mboundView18;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final StrikeTextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    public final RecyclerView rvCommentPic;
    @NonNull
    public final RecyclerView rvConfig;
    @NonNull
    public final RecyclerView rvLabel;
    @NonNull
    public final RecyclerView rvPrice;
    @NonNull
    public final TextView tvDetail;
    private GoodsDetailedEntity mItem;
    private android.view.View.OnClickListener mDoClick;
    /**
     * Starts with every bit set, so the binding counts as pending from construction until the
     * first executeBindings; invalidateAll in the constructor then sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodDetailInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The 25 slots cover tagged views 0–18 plus id-mapped views 19–24.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.llComment = ((LinearLayout) bindings[11]);
        // Each tagged view has its binding tag cleared once it is mapped; the id-mapped views such
        // as llConfig and the RecyclerViews are left as they are.
        this.llComment.setTag(null);
        this.llConfig = ((LinearLayout) bindings[20]);
        this.llCoupon = ((LinearLayout) bindings[9]);
        this.llCoupon.setTag(null);
        this.mboundView0 = ((LinearLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView1 = ((TextView) bindings[1]);
        this.mboundView1.setTag(null);
        this.mboundView10 = ((TextView) bindings[10]);
        this.mboundView10.setTag(null);
        this.mboundView12 = ((TextView) bindings[12]);
        this.mboundView12.setTag(null);
        this.mboundView13 = ((TextView) bindings[13]);
        this.mboundView13.setTag(null);
        this.mboundView14 = ((LinearLayout) bindings[14]);
        this.mboundView14.setTag(null);
        this.mboundView15 = ((ImageView) bindings[15]);
        this.mboundView15.setTag(null);
        this.mboundView16 = ((TextView) bindings[16]);
        this.mboundView16.setTag(null);
        this.mboundView17 = ((TextView) bindings[17]);
        this.mboundView17.setTag(null);
        this.mboundView18 = ((TextView) bindings[18]);
        this.mboundView18.setTag(null);
        this.mboundView2 = ((TextView) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((TextView) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((TextView) bindings[4]);
        this.mboundView4.setTag(null);
        this.mboundView5 = ((StrikeTextView) bindings[5]);
        this.mboundView5.setTag(null);
        this.mboundView6 = ((TextView) bindings[6]);
        this.mboundView6.setTag(null);
        this.mboundView7 = ((View) bindings[7]);
        this.mboundView7.setTag(null);
        this.mboundView8 = ((TextView) bindings[8]);
        this.mboundView8.setTag(null);
        this.rvCommentPic = ((RecyclerView) bindings[23]);
        this.rvConfig = ((RecyclerView) bindings[21]);
        this.rvLabel = ((RecyclerView) bindings[22]);
        this.rvPrice = ((RecyclerView) bindings[19]);
        this.tvDetail = ((TextView) bindings[24]);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit. Both masks used in executeBindings, 0x5 for item work
            // and 0x6 for listener work, include it, so a full pass runs every step.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 9 is the item and id 4 is the click listener; any other id returns false.
        if (9 == variableId) {
            setItem((GoodsDetailedEntity) variable);
        } else if (4 == variableId) {
            setDoClick((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable GoodsDetailedEntity Item) {
        this.mItem = Item;
        synchronized (this) {
            // Bit 0x1 makes the next pass recompute every item-derived text and visibility, but
            // not the listeners, which are gated by 0x6.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public GoodsDetailedEntity getItem() {
        return mItem;
    }

    public void setDoClick(@Nullable android.view.View.OnClickListener DoClick) {
        this.mDoClick = DoClick;
        synchronized (this) {
            // Bit 0x2 alone re-applies only the two row click listeners; no item value is
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Nullable
    public android.view.View.OnClickListener getDoClick() {
        return mDoClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and resets the bits in one locked step, so a setter running meanwhile just
            // sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null item yields. is_vip 0 makes the crossed-out price
        // INVISIBLE, is_coupon 0 hides the coupon row, and a null trade and null comment list hide
        // their views, while the text fields get format results built from null arguments.
        int itemIsVip = 0;
        int itemIsVipInt0ViewINVISIBLEViewVISIBLE = 0;
        java.lang.String mboundView12AndroidStringFormatCommentItemCommentNum = null;
        java.lang.String mboundView4AndroidStringFormatMoneyItemIsVipInt0ItemPriceItemVipPrice = null;
        int itemIsCouponInt1ViewVISIBLEViewGONE = 0;
        java.lang.String itemTitle = null;
        java.lang.String mboundView5AndroidStringFormatMoneyItemPrice = null;
        // Copies both fields into locals so that the whole pass uses one consistent item and
        // listener, even if a setter runs concurrently.
        GoodsDetailedEntity item = mItem;
        android.view.View.OnClickListener doClick = mDoClick;
        boolean itemIsVipInt1 = false;
        boolean itemIsVipInt0 = false;
        boolean itemIsCouponInt1 = false;
        java.lang.String itemArticleNumber = null;
        java.lang.String mboundView10AndroidStringFormatGoodsAttrItemArticleNumber = null;
        java.lang.String itemRate = null;
        java.lang.String itemPrice = null;
        java.lang.String itemCommentNum = null;
        java.lang.String itemSellOut = null;
        java.lang.String itemRealStock = null;
        java.lang.String itemIsVipInt0ItemPriceItemVipPrice = null;
        java.util.List<GoodsDetailedEntity.MeSpuCommentsBean> itemMeSpuComments = null;
        java.lang.String mboundView3AndroidStringFormatSellOutItemSellOut = null;
        boolean itemTradeJavaLangObjectNull = false;
        java.lang.String itemComment_image = null;
        int itemIsCoupon = 0;
        java.lang.String itemComment_nickname = null;
        java.lang.String itemMeSpuComments0Content = null;
        java.lang.String itemScore = null;
        java.lang.String mboundView6AndroidStringFormatStockItemRealStock = null;
        int itemTradeJavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.lang.String itemIsVipInt1MboundView2AndroidStringHintVipPriceMboundView2AndroidStringHintNormalPrice = null;
        java.lang.String itemMeSpuComments0SkuName = null;
        java.lang.String itemVip_price = null;
        java.lang.String mboundView8AndroidStringFormatGetIntegralItemScore = null;
        int itemMeSpuComments0JavaLangObjectNullViewGONEViewVISIBLE = 0;
        java.util.List<GoodsDetailedEntity.TradeBean> itemTrade = null;
        boolean itemMeSpuComments0JavaLangObjectNull = false;
        GoodsDetailedEntity.MeSpuCommentsBean itemMeSpuComments0 = null;

        // Item-derived work runs only when the item changed (0x1) or a full rebind was requested
        // (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


            // With a null item every read is skipped and the defaults above are kept.
            if (item != null) {
                // read item.rate
                itemRate = item.getRate();
                // read item.is_vip
                itemIsVip = item.getIs_vip();
                // read item.article_number
                itemArticleNumber = item.getArticle_number();
                // read item.comment_nickname
                itemComment_nickname = item.getComment_nickname();
                // read item.title
                itemTitle = item.getTitle();
                // read item.is_coupon
                itemIsCoupon = item.getIs_coupon();
                // read item.comment_num
                itemCommentNum = item.getComment_num();
                // read item.price
                itemPrice = item.getPrice();
                // read item.sell_out
                itemSellOut = item.getSell_out();
                // read item.meSpuComments
                itemMeSpuComments = item.getMeSpuComments();
                // read item.comment_image
                itemComment_image = item.getComment_image();
                // read item.realStock
                itemRealStock = item.getRealStock();
                // read item.trade
                itemTrade = item.getTrade();
                // read item.score
                itemScore = item.getScore();
            }


            // read is_vip == 1
            itemIsVipInt1 = (itemIsVip) == (1);
            // read is_vip == 0
            itemIsVipInt0 = (itemIsVip) == (0);
            // read @{@string/format_goods_attr(itemArticleNumber)}
            mboundView10AndroidStringFormatGoodsAttrItemArticleNumber = mboundView10.getResources().getString(R.string.format_goods_attr, itemArticleNumber);
            // read is_coupon == 1
            itemIsCouponInt1 = (itemIsCoupon) == (1);
            // read @{@string/format_comment(itemCommentNum)}
            mboundView12AndroidStringFormatCommentItemCommentNum = mboundView12.getResources().getString(R.string.format_comment, itemCommentNum);
            // read @{@string/format_money(itemPrice)}
            mboundView5AndroidStringFormatMoneyItemPrice = mboundView5.getResources().getString(R.string.format_money, itemPrice);
            // read @{@string/format_sell_out(itemSellOut)}
            mboundView3AndroidStringFormatSellOutItemSellOut = mboundView3.getResources().getString(R.string.format_sell_out, itemSellOut);
            // read @{@string/format_stock(itemRealStock)}
            mboundView6AndroidStringFormatStockItemRealStock = mboundView6.getResources().getString(R.string.format_stock, itemRealStock);
            // read item.trade == null
            itemTradeJavaLangObjectNull = (itemTrade) == (null);
            // read @{@string/format_get_integral(itemScore)}
            mboundView8AndroidStringFormatGetIntegralItemScore = mboundView8.getResources().getString(R.string.format_get_integral, itemScore);
            // These flags are set only on the local copy and never reach mDirtyFlags.
            // 0x4000/0x2000 record is_vip == 1, 0x100|0x1000 versus 0x80|0x800 record is_vip == 0,
            // 0x10/0x8 record the coupon check and 0x40/0x20 record the trade check. Of these,
            // only 0x80 is tested later.
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemIsVipInt1) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // When is_vip is not 0, bit 0x80 is set, which later lets vip_price be read.
                if (itemIsVipInt0) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemIsCouponInt1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemTradeJavaLangObjectNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // ViewDataBinding.getFromList returns null for an index outside the list, so an empty
            // comment list gives a null first comment and hides the preview row.
            if (itemMeSpuComments != null) {
                // read item.meSpuComments[0]
                itemMeSpuComments0 = getFromList(itemMeSpuComments, 0);
            }
            // read @{is_vip == 1 ? @string/hint_vip_price : @string/hint_normal_price}
            itemIsVipInt1MboundView2AndroidStringHintVipPriceMboundView2AndroidStringHintNormalPrice = ((itemIsVipInt1) ? (mboundView2.getResources().getString(R.string.hint_vip_price)) : (mboundView2.getResources().getString(R.string.hint_normal_price)));
            // read is_vip == 0 ? View.INVISIBLE : View.VISIBLE
            itemIsVipInt0ViewINVISIBLEViewVISIBLE = ((itemIsVipInt0) ? (View.INVISIBLE) : (View.VISIBLE));
            // read is_coupon == 1 ? View.VISIBLE : View.GONE
            itemIsCouponInt1ViewVISIBLEViewGONE = ((itemIsCouponInt1) ? (View.VISIBLE) : (View.GONE));
            // read item.trade == null ? View.GONE : View.VISIBLE
            itemTradeJavaLangObjectNullViewGONEViewVISIBLE = ((itemTradeJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
            // read (item.meSpuComments[0]) == (null)
            itemMeSpuComments0JavaLangObjectNull = (itemMeSpuComments0) == (null);
            if ((dirtyFlags & 0x5L) != 0) {
                // 0x400 records a missing first comment and 0x200 records a present one; nothing
                // later tests either bit.
                if (itemMeSpuComments0JavaLangObjectNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            // Content and SKU name are read only from an existing first comment; otherwise they
            // stay null.
            if (itemMeSpuComments0 != null) {
                // read item.meSpuComments[0].content
                itemMeSpuComments0Content = itemMeSpuComments0.getContent();
                // read item.meSpuComments[0].sku_name
                itemMeSpuComments0SkuName = itemMeSpuComments0.getSku_name();
            }


            // read (item.meSpuComments[0]) == (null) ? View.GONE : View.VISIBLE
            itemMeSpuComments0JavaLangObjectNullViewGONEViewVISIBLE = ((itemMeSpuComments0JavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x80 is set in this pass only when is_vip != 0, so vip_price is read only when it will
        // be displayed. For example, is_vip 1 sets 0x80 and vip_price is fetched, while is_vip 0
        // leaves 0x80 clear and itemVip_price stays null.
        if ((dirtyFlags & 0x80L) != 0) {


            if (item != null) {
                // read item.vip_price
                itemVip_price = item.getVip_price();
            }
        }
        // Picks the main price: is_vip 0 formats item.price, and any other value formats
        // vip_price. For example, is_vip 2 gives the normal-price hint text in mboundView2 but
        // still shows vip_price here, because the hint checks == 1 and the price checks == 0.
        if ((dirtyFlags & 0x5L) != 0) {


            // read is_vip == 0 ? item.price : item.vip_price
            itemIsVipInt0ItemPriceItemVipPrice = ((itemIsVipInt0) ? (itemPrice) : (itemVip_price));


            // read @{@string/format_money(is_vip == 0 ? item.price : item.vip_price)}
            mboundView4AndroidStringFormatMoneyItemIsVipInt0ItemPriceItemVipPrice = mboundView4.getResources().getString(R.string.format_money, itemIsVipInt0ItemPriceItemVipPrice);
        }
        // Runs only for a listener change or a full rebind, so setting a new item alone leaves the
        // listeners as they were; the comment row and the coupon row share one listener.
        if ((dirtyFlags & 0x6L) != 0) {

            this.llComment.setOnClickListener(doClick);
            this.llCoupon.setOnClickListener(doClick);
        }
        // Writes all item-derived view state in one block, using the values computed above.
        if ((dirtyFlags & 0x5L) != 0) {

            // The coupon row is VISIBLE only when is_coupon == 1; any other value uses GONE, which
            // removes it from the layout.
            this.llCoupon.setVisibility(itemIsCouponInt1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, mboundView10AndroidStringFormatGoodsAttrItemArticleNumber);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, mboundView12AndroidStringFormatCommentItemCommentNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, itemRate);
            // The preview row's visibility depends only on whether a first comment exists, while
            // the avatar and nickname below come from the item's own comment_image and
            // comment_nickname fields.
            this.mboundView14.setVisibility(itemMeSpuComments0JavaLangObjectNullViewGONEViewVISIBLE);
            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageCircleLoad(this.mboundView15, itemComment_image);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, itemComment_nickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, itemMeSpuComments0SkuName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, itemMeSpuComments0Content);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemIsVipInt1MboundView2AndroidStringHintVipPriceMboundView2AndroidStringHintNormalPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3AndroidStringFormatSellOutItemSellOut);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringFormatMoneyItemIsVipInt0ItemPriceItemVipPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringFormatMoneyItemPrice);
            // When is_vip == 0 the crossed-out normal price is INVISIBLE, which keeps its space in
            // the layout, because mboundView4 already shows that same price; for any other value
            // it shows next to vip_price.
            this.mboundView5.setVisibility(itemIsVipInt0ViewINVISIBLEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6AndroidStringFormatStockItemRealStock);
            // GONE only when trade is null; an empty but non-null trade list keeps this view
            // VISIBLE.
            this.mboundView7.setVisibility(itemTradeJavaLangObjectNullViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, mboundView8AndroidStringFormatGetIntegralItemScore);
        }
    }

    @NonNull
    public static ItemGoodDetailInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and build the binding, optionally attached to
        // the given parent.
        return android.databinding.DataBindingUtil.<ItemGoodDetailInfoBinding>inflate(inflater, R.layout.item_good_detail_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.item_good_detail_info, null, false), bindingComponent);
    }

    @NonNull
    public static ItemGoodDetailInfoBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGoodDetailInfoBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only the root of this layout is accepted; any other view throws a RuntimeException that
        // names the tag it found.
        if (!"layout/item_good_detail_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemGoodDetailInfoBinding(bindingComponent, view);
    }
}
