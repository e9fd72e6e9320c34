/*
 * Connects the fill-order screen's layout to two data objects, an order summary and a delivery
 * address, and also holds a click listener. The constructor finds every view once through
 * mapBindings and stores it in a final field. Each setter stores its value, sets a dirty bit and
 * asks for a rebind. executeBindings later takes and clears those bits under the lock, works out
 * texts, colours and visibilities from the inputs that changed, writes them to the views, and then
 * lets the nested title bar binding run its own pass. Bit 0x2 stands for the order, 0x8 for the
 * address, 0x10 for a full refresh and 0x1 for a title bar change.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ch.ielse.view.SwitchView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.AddressEntity;
import com.welvenor.baigelimall.data.entity.FillOrderEntity;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;

import java.util.List;

public class ActivityFillOrderBinding extends ViewDataBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes;

	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// The bindings array has 29 slots; slot 0, the root, includes the title bar layout, whose
		// binding is stored at index 12.
		sIncludes = new ViewDataBinding.IncludedLayouts(29);
		sIncludes.setIncludes(0, new String[] {"baselib_include_title_bar"}, new int[] {12}, new int[] {R.layout.baselib_include_title_bar});
		// Views with an id but no expression get fixed indexes 13 to 28, while indexes 1 to 11
		// belong to views with expressions, which mapBindings finds by their binding tags.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rl_bottom, 13);
		sViewsWithIds.put(R.id.ll_group_buy, 14);
		sViewsWithIds.put(R.id.tv_group_pay, 15);
		sViewsWithIds.put(R.id.rv_data, 16);
		sViewsWithIds.put(R.id.ll_coupon, 17);
		sViewsWithIds.put(R.id.v_coupon, 18);
		sViewsWithIds.put(R.id.ll_scope, 19);
		sViewsWithIds.put(R.id.sw_integral, 20);
		sViewsWithIds.put(R.id.v_scope, 21);
		sViewsWithIds.put(R.id.ll_real_pay, 22);
		sViewsWithIds.put(R.id.v_real_pay, 23);
		sViewsWithIds.put(R.id.et_note, 24);
		sViewsWithIds.put(R.id.rl_shadow, 25);
		sViewsWithIds.put(R.id.ll_dialog_coupon, 26);
		sViewsWithIds.put(R.id.iv_close, 27);
		sViewsWithIds.put(R.id.rv_coupon, 28);
	}
	// views
	@NonNull
	public final EditText etNote;
	@Nullable
	public final BaselibIncludeTitleBarBinding includeTitle;
	@NonNull
	public final ImageView ivClose;
	@NonNull
	public final LinearLayout llAddress;
	@NonNull
	public final RelativeLayout llContent;
	@NonNull
	public final LinearLayout llCoupon;
	@NonNull
	public final LinearLayout llDialogCoupon;
	@NonNull
	public final LinearLayout llGroupBuy;
	@NonNull
	public final LinearLayout llRealPay;
	@NonNull
	public final LinearLayout llScope;
	@NonNull
	public final RelativeLayout rlBottom;
	@NonNull
	public final RelativeLayout rlShadow;
	@NonNull
	public final RecyclerView rvCoupon;
	@NonNull
	public final RecyclerView rvData;
	@NonNull
	public final SwitchView swIntegral;
	@NonNull
	public final TextView tvAddress;
	@NonNull
	public final TextView tvCoupon;
	@NonNull
	public final TextView tvDefault;
	@NonNull
	public final TextView tvFreight;
	@NonNull
	public final TextView tvGroupPay;
	@NonNull
	public final TextView tvIntegral;
	@NonNull
	public final TextView tvName;
	@NonNull
	public final TextView tvPay;
	@NonNull
	public final TextView tvPayPrice;
	@NonNull
	public final TextView tvTel;
	@NonNull
	public final View vCoupon;
	@NonNull
	public final View vRealPay;
	@NonNull
	public final View vScope;
	// variables
	@Nullable
	private AddressEntity mAddress;
	@Nullable
	private View.OnClickListener mDoClick;
	@Nullable
	private FillOrderEntity mItem;
	@NonNull
	private final TextView mboundView1;
	/**
	 * Starts with every bit set, but the constructor's call to invalidateAll replaces it with 0x10
	 * before any binding pass runs.
	 */
	private long mDirtyFlags = -1L;

	public ActivityFillOrderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// The 1 reserves one observed local field, which is the title bar binding at local id 0;
		// onFieldChange routes changes from it.
		super(bindingComponent, root, 1);
		final Object[] bindings = mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds);
		this.etNote = (EditText) bindings[24];
		this.includeTitle = (BaselibIncludeTitleBarBinding) bindings[12];
		setContainedBinding(this.includeTitle);
		this.ivClose = (ImageView) bindings[27];
		this.llAddress = (LinearLayout) bindings[3];
		// Clearing the tag removes the binding marker that mapBindings used to find this view; the
		// same is done for each view with an expression.
		this.llAddress.setTag(null);
		this.llContent = (RelativeLayout) bindings[0];
		this.llContent.setTag(null);
		this.llCoupon = (LinearLayout) bindings[17];
		this.llDialogCoupon = (LinearLayout) bindings[26];
		this.llGroupBuy = (LinearLayout) bindings[14];
		this.llRealPay = (LinearLayout) bindings[22];
		this.llScope = (LinearLayout) bindings[19];
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.rlBottom = (RelativeLayout) bindings[13];
		this.rlShadow = (RelativeLayout) bindings[25];
		this.rvCoupon = (RecyclerView) bindings[28];
		this.rvData = (RecyclerView) bindings[16];
		this.swIntegral = (SwitchView) bindings[20];
		this.tvAddress = (TextView) bindings[7];
		this.tvAddress.setTag(null);
		this.tvCoupon = (TextView) bindings[8];
		this.tvCoupon.setTag(null);
		this.tvDefault = (TextView) bindings[6];
		this.tvDefault.setTag(null);
		this.tvFreight = (TextView) bindings[10];
		this.tvFreight.setTag(null);
		this.tvGroupPay = (TextView) bindings[15];
		this.tvIntegral = (TextView) bindings[9];
		this.tvIntegral.setTag(null);
		this.tvName = (TextView) bindings[4];
		this.tvName.setTag(null);
		this.tvPay = (TextView) bindings[2];
		this.tvPay.setTag(null);
		this.tvPayPrice = (TextView) bindings[11];
		this.tvPayPrice.setTag(null);
		this.tvTel = (TextView) bindings[5];
		this.tvTel.setTag(null);
		this.vCoupon = (View) bindings[18];
		this.vRealPay = (View) bindings[23];
		this.vScope = (View) bindings[21];
		// Tags the root with this binding, then schedules a first full pass so every bound view
		// shows the current values.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// This assigns rather than ORs, and 0x10 alone passes both the 0x12 and 0x18 tests
				// in executeBindings, so every derived value is recomputed.
				mDirtyFlags = 0x10L;
		}
		// The nested title bar is invalidated as well, so a full refresh reaches the included
		// layout.
		includeTitle.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A pending pass in the title bar also counts, so a caller waiting for settled views waits
		// for the include too.
		if (includeTitle.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Ids 9 and 1 match the ones setItem and setAddress pass to notifyPropertyChanged; an
		// unknown id changes nothing and returns false, so the caller can tell the variable does
		// not belong here.
		boolean variableSet = true;
		if (9 == variableId) {
			setItem((FillOrderEntity) variable);
		}
		else if (4 == variableId) {
			setDoClick((View.OnClickListener) variable);
		}
		else if (1 == variableId) {
			setAddress((AddressEntity) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(@Nullable FillOrderEntity Item) {
		this.mItem = Item;
		synchronized(this) {
			// Bit 0x2 makes the next pass recompute every order-derived text and the coupon
			// colour.
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(9);
		super.requestRebind();
	}
	@Nullable
	public FillOrderEntity getItem() {
		return mItem;
	}
	/**
	 * Only stores the listener; no dirty bit is set and no rebind is requested.
	 */
	public void setDoClick(@Nullable View.OnClickListener DoClick) {
		this.mDoClick = DoClick;
	}
	@Nullable
	public View.OnClickListener getDoClick() {
		return mDoClick;
	}
	public void setAddress(@Nullable AddressEntity Address) {
		this.mAddress = Address;
		synchronized(this) {
			// Bit 0x8 makes the next pass recompute the address block, its visibility and the
			// default marker.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Nullable
	public AddressEntity getAddress() {
		return mAddress;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0 is the title bar binding registered by the constructor; any other id
		// reports no change.
		switch (localFieldId) {
			case 0 :
				return onChangeIncludeTitle((BaselibIncludeTitleBarBinding) object, fieldId);
		}
		return false;
	}
	private boolean onChangeIncludeTitle(BaselibIncludeTitleBarBinding IncludeTitle, int fieldId) {
		// Field id 0 marks the included binding as changed; bit 0x1 makes hasPendingBindings
		// report true, although neither the 0x12 nor the 0x18 test includes that bit.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// The flags are copied and cleared under the lock, so a setter called during this pass
			// sets fresh bits for the next pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		FillOrderEntity item = mItem;
		AddressEntity address = mAddress;
		boolean addressIsNull = false;
		String integralText = null;
		String addressName = null;
		String addressReceiveText = null;
		int couponTextColor = 0;
		FillOrderEntity.CouponBean itemCoupon0 = null;
		String itemFreight = null;
		int itemScoreUse_score = 0;
		int addressVisibility = 0;
		String itemScoreScore_price = null;
		int addressIsTop = 0;
		String addressFullName = null;
		String addressText = null;
		String payText = null;
		String freightText = null;
		String totalPriceText = null;
		List<FillOrderEntity.CouponBean> itemCoupon = null;
		int defaultVisibility = 0;
		String itemTotal_price = null;
		String addressTel = null;
		FillOrderEntity.ScoreBean itemScore = null;
		String payPriceText = null;

		// 0x12 is the order bit or the full-refresh bit. When item is null every read keeps its
		// default (null strings and a score of 0), and the format strings still run with those
		// values.
		if ((dirtyFlags & 0x12L) != 0) {
			// read item
			if (item != null) {
				// read item.freight
				itemFreight = item.getFreight();
				// read item.coupon
				itemCoupon = item.getCoupon();
				// read item.total_price
				itemTotal_price = item.getTotal_price();
				// read item.score
				itemScore = item.getScore();
			}

			// read @{@string/format_money(item.freight)}
			freightText = tvFreight.getResources().getString(R.string.format_money, itemFreight);
			// read @{@string/format_pay_price(item.total_price)}
			payText = tvPay.getResources().getString(R.string.format_pay_price, itemTotal_price);
			// read @{@string/format_money(item.total_price)}
			totalPriceText = mboundView1.getResources().getString(R.string.format_money, itemTotal_price);
			// read @{@string/format_money(item.total_price)}
			payPriceText = tvPayPrice.getResources().getString(R.string.format_money, itemTotal_price);

			// An empty coupon list also gives null here, because getFromList returns null for an
			// index outside the list.
			if (itemCoupon != null) {
				// read item.coupon[0]
				itemCoupon0 = getFromList(itemCoupon, 0);
			}
			if (itemScore != null) {
				// read item.score.use_score
				itemScoreUse_score = itemScore.getUse_score();
				// read item.score.score_price
				itemScoreScore_price = itemScore.getScore_price();
			}

			// read item.coupon[0] == null
			boolean itemCoupon0IsNull = itemCoupon0 == null;

			// read @{@string/format_use_score(item.score.use_score,item.score.score_price)}
			integralText = tvIntegral.getResources().getString(R.string.format_use_score, itemScoreUse_score, itemScoreScore_price);

			// Records which branch was taken, in the local copy of the flags only. The coupon text
			// is then drawn in the faded color_801b252d when there is no first coupon and in
			// color_1b252d otherwise.
			if((dirtyFlags & 0x12L) != 0) {
				if(itemCoupon0IsNull) {
						dirtyFlags |= 0x40L;
					}
					else {
						dirtyFlags |= 0x20L;
					}
			}

			// read item.coupon[0] == null ? @color/color_801b252d : @color/color_1b252d
			couponTextColor = itemCoupon0IsNull ? getColorFromResource(tvCoupon, R.color.color_801b252d) : getColorFromResource(tvCoupon, R.color.color_1b252d);
		}
		// 0x18 is the address bit or the full-refresh bit.
		if ((dirtyFlags & 0x18L) != 0) {
			// read address == null
			addressIsNull = address == null;

			// A non-null address adds 0x200, which is the only one of these branch bits tested
			// later; it decides whether full_name is read.
			if((dirtyFlags & 0x18L) != 0) {
				if(addressIsNull) {
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x400L;
					}
					else {
						dirtyFlags |= 0x80L;
						dirtyFlags |= 0x200L;
					}
			}

			// With a null address, name and tel stay null and is_top stays 0, so the default
			// marker is hidden.
			if (address != null) {
				// read address.name
				addressName = address.getName();
				// read address.is_top
				addressIsTop = address.getIs_top();
				// read address.tel
				addressTel = address.getTel();
			}

			// read address == null ? View.GONE : View.VISIBLE
			addressVisibility = addressIsNull ? View.GONE : View.VISIBLE;

			// read address.is_top == 1
			boolean addressIsTopOne = addressIsTop == 1;

			// An is_top of exactly 1 shows tvDefault; any other value, including 0, hides it.
			if((dirtyFlags & 0x18L) != 0) {
				if(addressIsTopOne) {
						dirtyFlags |= 0x1000L;
					}
					else {
						dirtyFlags |= 0x800L;
					}
			}

			// read address.is_top == 1 ? View.VISIBLE : View.GONE
			defaultVisibility = addressIsTopOne ? View.VISIBLE : View.GONE;
		}
		// Example: setAddress(null) sets 0x8, the 0x18 block runs, addressIsNull is true and 0x200
		// is never set, so this block is skipped and full_name is not read.
		if ((dirtyFlags & 0x200L) != 0) {
			if (address != null) {
				// read address.full_name
				addressFullName = address.getFull_name();
			}
			// read @{@string/format_address_receive(address.full_name)}
			addressReceiveText = tvAddress.getResources().getString(R.string.format_address_receive, addressFullName);
		}
		// With no address, the address_add_tip hint replaces the formatted address;
		// addressReceiveText is only non-null when the 0x200 block ran.
		if ((dirtyFlags & 0x18L) != 0) {
			// read address == null ? @string/address_add_tip : @string/format_address_receive(address.full_name)
			addressText = addressIsNull ? tvAddress.getResources().getString(R.string.address_add_tip) : addressReceiveText;
		}

		// batch finished
		if ((dirtyFlags & 0x18L) != 0) {
			// Views are written only after all values are computed, and only for the inputs whose
			// bits were set.
			this.llAddress.setVisibility(addressVisibility);
			TextViewBindingAdapter.setText(this.tvAddress, addressText);
			this.tvDefault.setVisibility(defaultVisibility);
			TextViewBindingAdapter.setText(this.tvName, addressName);
			TextViewBindingAdapter.setText(this.tvTel, addressTel);
		}
		if ((dirtyFlags & 0x12L) != 0) {
			TextViewBindingAdapter.setText(this.mboundView1, totalPriceText);
			this.tvCoupon.setTextColor(couponTextColor);
			TextViewBindingAdapter.setText(this.tvFreight, freightText);
			TextViewBindingAdapter.setText(this.tvIntegral, integralText);
			TextViewBindingAdapter.setText(this.tvPay, payText);
			TextViewBindingAdapter.setText(this.tvPayPrice, payPriceText);
		}
		// The title bar's pending bindings run on every pass, whatever the bits say.
		executeBindingsOn(includeTitle);
	}

	@NonNull
	public static ActivityFillOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		// Uses the process-wide default binding component, which may be null.
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityFillOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
		return DataBindingUtil.<ActivityFillOrderBinding>inflate(inflater, R.layout.activity_fill_order, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static ActivityFillOrderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityFillOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
		// Inflates with no parent, then checks and binds the root through bind.
		return bind(inflater.inflate(R.layout.activity_fill_order, null, false), bindingComponent);
	}
	@NonNull
	public static ActivityFillOrderBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	public static ActivityFillOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
		// The root view must carry this layout tag, so a view from any other layout is rejected
		// with a RuntimeException before any field is assigned.
		if (!"layout/activity_fill_order_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		return new ActivityFillOrderBinding(bindingComponent, view);
	}
}
