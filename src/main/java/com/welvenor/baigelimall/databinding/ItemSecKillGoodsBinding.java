/*
 * Binds one flash-sale goods row from four inputs: an item, a status code, a list position and a
 * top tip. Each setter sets its own bit in mDirtyFlags, and invalidateAll sets a bit shared by
 * every mask, so a full refresh rewrites every group. executeBindings takes a snapshot of the bits
 * and then, group by group, works out texts and visibilities: the item drives cover, title,
 * prices, stock texts and the in-stock and sold-out tags; status drives which of the status views
 * show; position decides whether the top tip shows. Nulls fall back to zero values through
 * safeUnbox, so every group still writes its views.
 */
package com.welvenor.baigelimall.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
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
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.seckill.SecKillGoodsEntity;
import com.welvenor.baigelimall.widget.SecKillRoundProgressView;
import com.welvenor.baigelimall.widget.StrikeTextView;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

public class ItemSecKillGoodsBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;

	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		// No id-only views are registered, so every slot that mapBindings fills is a bound view
		// whose tag is cleared below.
		viewsWithIds = null;
	}

	@NonNull
	private final LinearLayout layoutRoot;

	@NonNull
	private final TextView tvQuantity;

	@NonNull
	private final TextView tvTitle;

	@NonNull
	private final TextView tvTopTip;

	@NonNull
	private final LinearLayout layoutStatus;

	@NonNull
	private final TextView tvInStockTag;

	@NonNull
	private final TextView tvSoldOutTag;

	@NonNull
	private final TextView tvStatusMinusOne;

	@NonNull
	private final TextView tvStatusOne;
	@NonNull
	private final ImageView ivCover;
	@NonNull
	private final TextView tvSubtractionPrice;

	@NonNull
	public final SecKillRoundProgressView prvNumber;

	@NonNull
	private final TextView tvPrice;

	@NonNull
	private final StrikeTextView tvOriginalPrice;

	@NonNull
	private final TextView tvStock;

	/**
	 * Bits: 0x1 item, 0x2 status, 0x4 position, 0x8 top tip, 0x10 full refresh. The masks 0x11,
	 * 0x12, 0x14 and 0x18 each pair one input with the full-refresh bit.
	 */
	private long mDirtyFlags = -1L;

	@Nullable
	private String mTopTip;

	@Nullable
	private Integer mStatus;

	@Nullable
	private Integer mPosition;

	@Nullable
	private SecKillGoodsEntity mItem;

	public ItemSecKillGoodsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// Fifteen slots cover indices 0 to 14, the highest one being tvStatusOne.
		final Object[] bindings = mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds);
		this.layoutRoot = (LinearLayout) bindings[0];
		this.layoutRoot.setTag(null);
		this.tvQuantity = (TextView) bindings[6];
		this.tvQuantity.setTag(null);
		this.tvTitle = (TextView) bindings[4];
		this.tvTitle.setTag(null);
		this.tvTopTip = (TextView) bindings[1];
		this.tvTopTip.setTag(null);
		this.layoutStatus = (LinearLayout) bindings[10];
		this.layoutStatus.setTag(null);
		this.tvInStockTag = (TextView) bindings[11];
		this.tvInStockTag.setTag(null);
		this.tvSoldOutTag = (TextView) bindings[12];
		this.tvSoldOutTag.setTag(null);
		this.tvStatusMinusOne = (TextView) bindings[13];
		this.tvStatusMinusOne.setTag(null);
		this.tvStatusOne = (TextView) bindings[14];
		this.tvStatusOne.setTag(null);
		this.ivCover = (ImageView) bindings[2];
		this.ivCover.setTag(null);
		this.tvSubtractionPrice = (TextView) bindings[3];
		this.tvSubtractionPrice.setTag(null);
		this.prvNumber = (SecKillRoundProgressView) bindings[5];
		this.prvNumber.setTag(null);
		this.tvPrice = (TextView) bindings[7];
		this.tvPrice.setTag(null);
		this.tvOriginalPrice = (StrikeTextView) bindings[8];
		this.tvOriginalPrice.setTag(null);
		this.tvStock = (TextView) bindings[9];
		this.tvStock.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
                // Bit 0x10 overlaps all four masks, so a full refresh rewrites every group of
                // views.
                mDirtyFlags = 0x10L;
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

	/**
	 * Ids 9, 16, 13 and 17 go to item, status, position and top tip; any other id returns false. A
	 * value of the wrong type throws ClassCastException at the cast.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (9 == variableId) {
			setItem((SecKillGoodsEntity) variable);
		}
		else if (16 == variableId) {
			setStatus((Integer) variable);
		}
		else if (13 == variableId) {
			setPosition((Integer) variable);
		}
		else if (17 == variableId) {
			setTopTip((String) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Sets only bit 0x1, so the next pass rewrites the item texts, the cover and the stock tags
	 * and leaves the status and position visibilities as they are.
	 */
	public void setItem(@Nullable SecKillGoodsEntity Item) {
		this.mItem = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}
	@Nullable
	public SecKillGoodsEntity getItem() {
		return mItem;
	}
	/**
	 * Bit 0x2 selects the status block, which sets the visibility of six views.
	 */
	public void setStatus(@Nullable Integer Status) {
		this.mStatus = Status;
		synchronized(this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(16);
		super.requestRebind();
	}
	@Nullable
	public Integer getStatus() {
		return mStatus;
	}
	/**
	 * Bit 0x4 reruns only the top-tip visibility, not its text.
	 */
	public void setPosition(@Nullable Integer Position) {
		this.mPosition = Position;
		synchronized(this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(13);
		super.requestRebind();
	}
	@Nullable
	public Integer getPosition() {
		return mPosition;
	}
	/**
	 * Bit 0x8 rewrites only the tip's text; whether it shows still depends on position.
	 */
	public void setTopTip(@Nullable String TopTip) {
		this.mTopTip = TopTip;
		synchronized(this) {
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}
	@Nullable
	public String getTopTip() {
		return mTopTip;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Reads and zeroes the bits under the lock, so a setter running during the pass leaves its
		// bit for the next pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Fields are copied into locals once, so each pass works from a single set of values.
		SecKillGoodsEntity item = mItem;
		java.lang.Integer status = mStatus;
		java.lang.Integer position = mPosition;
		java.lang.String topTip = mTopTip;
		java.lang.String itemSubtractionPrice = null;
		java.lang.String itemTitle = null;
		long itemStock = 0;
		java.lang.String itemPrice = null;
		long itemSellOut = 0;
		java.lang.String itemCoverImgUrl = null;
		java.lang.String itemRealStock = null;
		java.lang.String itemOriginalPrice = null;
		java.lang.String itemJavaLangStringTvQuantityAndroidStringFormatSecKillQuantityItemStock = null;
		java.lang.String itemJavaLangStringTvPriceAndroidStringFormatMoneyItemPrice = null;
		java.lang.String itemJavaLangStringTvOriginalPriceAndroidStringFormatMoneyItemOriginalPrice = null;
		java.lang.String itemJavaLangStringTvStockAndroidStringFormatSecKillStockItemRealStock = null;
		int itemStockGtItemSellOutVisibility = 0;
		int itemStockEqItemSellOutVisibility = 0;
		int statusZeroVisibility = 0;
		int statusOneGoneVisibility = 0;
		int statusOneInvisibleVisibility = 0;
		int statusOneVisibility = 0;
		int statusMinusOneVisibility = 0;
		int positionZeroVisibility = 0;

		if ((dirtyFlags & 0x11L) != 0) {
			// A null item leaves stock and sell_out both 0, so the equality check below holds, the
			// sold-out tag shows and the in-stock tag hides.
			if (item != null) {
				// read item.subtractionPrice
				itemSubtractionPrice = item.getSubtractionPrice();
				// read item.title
				itemTitle = item.getTitle();
				// read item.stock
				itemStock = item.getStock();
				// read item.price
				itemPrice = item.getPrice();
				// read item.sell_out
				itemSellOut = item.getSell_out();
				// read item.cover_img_url
				itemCoverImgUrl = item.getCover_img_url();
				// read item.realStock
				itemRealStock = item.getRealStock();
				// read item.original_price
				itemOriginalPrice = item.getOriginal_price();
			}

			itemJavaLangStringTvQuantityAndroidStringFormatSecKillQuantityItemStock = tvQuantity.getResources().getString(R.string.format_sec_kill_quantity, itemStock);
			itemJavaLangStringTvPriceAndroidStringFormatMoneyItemPrice = tvPrice.getResources().getString(R.string.format_money, itemPrice);
			// read item.stock > item.sell_out
			boolean itemStockGtItemSellOut = itemStock > itemSellOut;
			// read item.stock == item.sell_out
			boolean itemStockEqItemSellOut = itemStock == itemSellOut;
			itemJavaLangStringTvStockAndroidStringFormatSecKillStockItemRealStock = tvStock.getResources().getString(R.string.format_sec_kill_stock, itemRealStock);
			itemJavaLangStringTvOriginalPriceAndroidStringFormatMoneyItemOriginalPrice = tvOriginalPrice.getResources().getString(R.string.format_money, itemOriginalPrice);
			// Worked cases: stock 10 with sell_out 3 shows only the in-stock tag; 5 with 5 shows
			// only the sold-out tag; 3 with 5 hides both, since neither comparison holds. The
			// extra bits set here mark the chosen branch in the local copy only and are never
			// written back to mDirtyFlags.
			if((dirtyFlags & 0x11L) != 0) {
				if(itemStockGtItemSellOut) {
						dirtyFlags |= 0x4000L;
				}
				else {
						dirtyFlags |= 0x2000L;
				}
			}
			if((dirtyFlags & 0x11L) != 0) {
				if(itemStockEqItemSellOut) {
						dirtyFlags |= 0x40000L;
				}
				else {
						dirtyFlags |= 0x20000L;
				}
			}
			// read item.stock > item.sell_out ? View.VISIBLE : View.GONE
			itemStockGtItemSellOutVisibility = itemStockGtItemSellOut ? View.VISIBLE : View.GONE;
			// read item.stock == item.sell_out ? View.VISIBLE : View.GONE
			itemStockEqItemSellOutVisibility = itemStockEqItemSellOut ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 0x12L) != 0){
			// safeUnbox turns a null status into 0, so an unset status takes the status-0 layout.
			int statusValue = DynamicUtil.safeUnbox(status);
			// read status == 0
			boolean statusZero = statusValue == 0;
			// read status == 1
			boolean statusOne = statusValue == 1;
			// read status == -1
			boolean statusMinusOne = statusValue == -1;
			// Only 0, 1 and -1 are tested; any other code, such as 2, gives false for all three
			// checks.
			if((dirtyFlags & 0x12L) != 0) {
				if(statusZero) {
						dirtyFlags |= 0x400L;
				}
				else {
						dirtyFlags |= 0x200L;
				}
			}
			if((dirtyFlags & 0x12L) != 0) {
				if(statusOne) {
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x10000L;
						dirtyFlags |= 0x100000L;
				}
				else {
						dirtyFlags |= 0x80L;
						dirtyFlags |= 0x8000L;
						dirtyFlags |= 0x80000L;
				}
			}
			if((dirtyFlags & 0x12L) != 0) {
				if(statusMinusOne) {
						dirtyFlags |= 0x40L;
				}
				else {
						dirtyFlags |= 0x20L;
				}
			}
			// read status == 0 ? View.VISIBLE : View.GONE
			statusZeroVisibility = statusZero ? View.VISIBLE : View.GONE;
			// read status == 1 ? View.GONE : View.VISIBLE
			statusOneGoneVisibility = statusOne ? View.GONE : View.VISIBLE;
			// read status == 1 ? View.INVISIBLE : View.VISIBLE
			statusOneInvisibleVisibility = statusOne ? View.INVISIBLE : View.VISIBLE;
			// read status == 1 ? View.VISIBLE : View.GONE
			statusOneVisibility = statusOne ? View.VISIBLE : View.GONE;
			// read status == -1 ? View.VISIBLE : View.GONE
			statusMinusOneVisibility = statusMinusOne ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 0x14L) != 0) {
			// read position == 0
			boolean positionZero = DynamicUtil.safeUnbox(position) == 0;
			// A null position also unboxes to 0, so the top tip shows for an unset position and
			// for the first row only.
			if((dirtyFlags & 0x14L) != 0) {
				if(positionZero) {
						dirtyFlags |= 0x1000L;
				}
				else {
						dirtyFlags |= 0x800L;
				}
			}
			// read position == 0 ? View.VISIBLE : View.GONE
			positionZeroVisibility = positionZero ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 0x18L) != 0) {
			// Written whenever the tip or a full refresh is dirty, even while position keeps the
			// view hidden.
			TextViewBindingAdapter.setText(this.tvTopTip, topTip);
		}
		if ((dirtyFlags & 0x14L) != 0) {
			// Visibility comes from position and text from the tip, so the two can change in
			// separate passes.
			this.tvTopTip.setVisibility(positionZeroVisibility);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			// Traces: status 0 shows layoutStatus, tvStock and prvNumber; status 1 shows
			// tvStatusOne and tvQuantity, leaves tvStock invisible and hides prvNumber; status -1
			// shows tvStatusMinusOne, tvStock and prvNumber. Any other code shows only tvStock and
			// prvNumber.
			this.layoutStatus.setVisibility(statusZeroVisibility);
			this.tvStatusMinusOne.setVisibility(statusMinusOneVisibility);
			this.tvStatusOne.setVisibility(statusOneVisibility);
			this.tvQuantity.setVisibility(statusOneVisibility);
			// INVISIBLE rather than GONE keeps tvStock's space in the row when status is 1.
			this.tvStock.setVisibility(statusOneInvisibleVisibility);
			this.prvNumber.setVisibility(statusOneGoneVisibility);
		}
		if ((dirtyFlags & 0x11L) != 0) {
			// The tags come from comparing stock with sell_out, while tvStock's text comes from
			// realStock, a separate field.
			this.tvInStockTag.setVisibility(itemStockGtItemSellOutVisibility);
			this.tvSoldOutTag.setVisibility(itemStockEqItemSellOutVisibility);
			// Passes the cover URL, which is null when the item is null, to
			// ImageViewBindingGlide.imageLoad.
			ImageViewBindingGlide.imageLoad(this.ivCover, itemCoverImgUrl);
			TextViewBindingAdapter.setText(this.tvSubtractionPrice, itemSubtractionPrice);
			TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
			// tvQuantity's text is refreshed by the item, but it is only seen when status is 1.
			TextViewBindingAdapter.setText(this.tvQuantity, itemJavaLangStringTvQuantityAndroidStringFormatSecKillQuantityItemStock);
			TextViewBindingAdapter.setText(this.tvPrice, itemJavaLangStringTvPriceAndroidStringFormatMoneyItemPrice);
			TextViewBindingAdapter.setText(this.tvOriginalPrice, itemJavaLangStringTvOriginalPriceAndroidStringFormatMoneyItemOriginalPrice);
			TextViewBindingAdapter.setText(this.tvStock, itemJavaLangStringTvStockAndroidStringFormatSecKillStockItemRealStock);
		}
	}
	@NonNull
	public static ItemSecKillGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemSecKillGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ItemSecKillGoodsBinding>inflate(inflater, R.layout.item_sec_kill_goods, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemSecKillGoodsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemSecKillGoodsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent and then checks the tag in bind, so a mismatched layout fails
		// at once.
		return bind(inflater.inflate(R.layout.item_sec_kill_goods, null, false), bindingComponent);
	}
	@NonNull
	public static ItemSecKillGoodsBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemSecKillGoodsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root tag must name this layout; any other view makes this throw before the
		// constructor casts its children.
		if (!"layout/item_sec_kill_goods_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemSecKillGoodsBinding(bindingComponent, view);
	}
}
