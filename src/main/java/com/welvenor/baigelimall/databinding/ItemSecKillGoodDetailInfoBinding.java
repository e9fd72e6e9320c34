/*
 * Binds a goods-detail item layout: it fills a title and three formatted lines from a
 * GoodsDetailedEntity and leaves the progress view, the status LinearLayout and the label
 * RecyclerView for callers to drive through their public fields. Setters store a value, set a bit
 * in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those bits,
 * clears them and rewrites only the text views whose inputs changed. A view is attached either
 * through the inflate factories or through bind, which first checks the root view's layout tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.widget.RoundProgressView;

public class ItemSecKillGoodDetailInfoBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;

	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		// Only views with no bound expression are registered by id here; mapBindings puts them at
		// slots 5, 6 and 7, while the text-bound views take slots 1 to 4 and the root takes slot
		// 0.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.prv_number, 5);
		viewsWithIds.put(R.id.ll_sec_kill_ing, 6);
		viewsWithIds.put(R.id.rv_label, 7);
	}

	@NonNull
	public final LinearLayout llSecKillIng;

	@NonNull
	private final LinearLayout layoutRoot;

	@NonNull
	private final TextView tvJoin;

	@NonNull
	private final TextView tvQuantity;

	@NonNull
	public final RecyclerView rvLabel;

	@NonNull
	private final TextView tvTitle;
	@NonNull
	public final TextView tvLimitTip;

	@NonNull
	public final RoundProgressView prvNumber;

	/**
	 * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x4.
	 * Bit 0x1 marks a new item and 0x4 a full refresh; executeBindings tests both through the mask
	 * 0x5.
	 */
	private long mDirtyFlags = -1L;

	@Nullable
	private GoodsDetailedEntity mItem;

	@Nullable
	private View.OnClickListener mDoClick;

	public ItemSecKillGoodDetailInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		super(bindingComponent, root, 0);
		// The count 8 must match the highest slot index plus one, or the casts below would read
		// past the array.
		final Object[] bindings = mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds);
		this.llSecKillIng = (LinearLayout) bindings[6];
		this.layoutRoot = (LinearLayout) bindings[0];
		// Clears the tag that mapBindings used to find this bound view once the view is held in a
		// field.
		this.layoutRoot.setTag(null);
		this.tvTitle = (TextView) bindings[1];
		this.tvTitle.setTag(null);
		this.tvJoin = (TextView) bindings[3];
		this.tvJoin.setTag(null);
		this.tvQuantity = (TextView) bindings[4];
		this.tvQuantity.setTag(null);
		this.prvNumber = (RoundProgressView) bindings[5];
		this.rvLabel = (RecyclerView) bindings[7];
		this.tvLimitTip = (TextView) bindings[2];
		this.tvLimitTip.setTag(null);
		setRootTag(root);
		// Runs last so that the first pending rebind fills every text from whatever item is set by
		// then.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		// Writes under the same lock that executeBindings uses to read and clear the bits, so a
		// change made between that read and the clear is not lost.
		synchronized (this) {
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

	/**
	 * Routes id 9 to setItem and id 4 to setDoClick and returns false for any other id. A value of
	 * the wrong type fails the cast with a ClassCastException.
	 */
	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (9 == variableId) {
			setItem((GoodsDetailedEntity) variable);
		}
		else if (4 == variableId) {
			setDoClick((View.OnClickListener) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Sets bit 0x1. After this call executeBindings sees 0x1 & 0x5 = 1 and rewrites all four
	 * texts.
	 */
	public void setItem(@Nullable GoodsDetailedEntity Item) {
		this.mItem = Item;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}
	@Nullable
	public GoodsDetailedEntity getItem() {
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
		// Copies and zeroes the shared bits in one locked step, so bits set while views are being
		// written start the next pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		java.lang.String itemJavaLangStringTvLimitTipAndroidStringFormatSecKillLimitItemLimitNum = null;
		java.lang.String itemJavaLangStringTvQuantityAndroidStringFormatSecKillLimitQuantityItemLimitNumItemStock = null;
		int itemLimitNum = 0;
		java.lang.String itemStock = null;
		java.lang.String itemTitle = null;
		java.lang.String itemJavaLangStringTvJoinAndroidStringFormatSecKillJoinItemSecondJoinItemSecondNum = null;
		int itemSecondJoin = 0;
		int itemSecondNum = 0;
		GoodsDetailedEntity item = mItem;

		// After invalidateAll the bits are 0x4, and 0x4 & 0x5 = 4, which is nonzero, so a full
		// refresh takes this branch just as a new item does.
		if ((dirtyFlags & 0x5L) != 0) {
			// With a null item the title stays null and the format strings are still filled with 0
			// and null, so the views are overwritten rather than left holding an earlier item's
			// text.
			if (item != null) {
				// read item.limit_num
				itemLimitNum = item.getLimit_num();
				// read item.title
				itemTitle = item.getTitle();
				// read item.second_join
				itemSecondJoin = item.getSecond_join();
				// read item.stock
				itemStock = item.getStock();
				// read item.second_num
				itemSecondNum = item.getSecond_num();
			}

			// The limit number is used twice, alone in the tip and with the stock in the quantity
			// line; the join line uses second_join and second_num.
			itemJavaLangStringTvLimitTipAndroidStringFormatSecKillLimitItemLimitNum = tvLimitTip.getResources().getString(R.string.format_sec_kill_limit, itemLimitNum);
			itemJavaLangStringTvQuantityAndroidStringFormatSecKillLimitQuantityItemLimitNumItemStock = tvQuantity.getResources().getString(R.string.format_sec_kill_limit_quantity, itemLimitNum, itemStock);
			itemJavaLangStringTvJoinAndroidStringFormatSecKillJoinItemSecondJoinItemSecondNum = tvJoin.getResources().getString(R.string.format_sec_kill_join, itemSecondJoin, itemSecondNum);
		}
		if ((dirtyFlags & 0x5L) != 0) {
			TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
			TextViewBindingAdapter.setText(this.tvJoin, itemJavaLangStringTvJoinAndroidStringFormatSecKillJoinItemSecondJoinItemSecondNum);
			TextViewBindingAdapter.setText(this.tvQuantity, itemJavaLangStringTvQuantityAndroidStringFormatSecKillLimitQuantityItemLimitNumItemStock);
			TextViewBindingAdapter.setText(this.tvLimitTip, itemJavaLangStringTvLimitTipAndroidStringFormatSecKillLimitItemLimitNum);
		}
	}
	@NonNull
	public static ItemSecKillGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemSecKillGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ItemSecKillGoodDetailInfoBinding>inflate(inflater, R.layout.item_sec_kill_good_detail_info, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ItemSecKillGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemSecKillGoodDetailInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates without a parent, so the root view gets no layout params from a container
		// before bind checks its tag.
		return bind(inflater.inflate(R.layout.item_sec_kill_good_detail_info, null, false), bindingComponent);
	}
	@NonNull
	public static ItemSecKillGoodDetailInfoBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ItemSecKillGoodDetailInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root tag must name this layout; a view from any other layout makes this throw
		// instead of failing in the casts later.
		if (!"layout/item_sec_kill_good_detail_info_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ItemSecKillGoodDetailInfoBinding(bindingComponent, view);
	}
}
