/*
 * Connects a profile screen layout to three inputs: a user record, an order-count record and one
 * click listener. It fills an avatar, a nickname, two level texts and five numeric badges, shows
 * or hides a live entry, and sends clicks from fifteen views to the single listener. Each setter
 * stores its value, sets one bit in a shared dirty mask under a lock and asks the base class for a
 * rebind. The later executeBindings pass takes that mask and refreshes only the view groups whose
 * bits are set. The static inflate and bind methods are the entry points that build an instance
 * from the fragment_mine layout.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.entity.OrderCountEntity;
import com.welvenor.baselibrary.data.entity.UserInfoEntity;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.widget.ImageViewBindingGlide;

/**
 * Holds typed references to the 24 views of the layout, captured once by index in the constructor.
 * The methods below keep those views in step with the current values of mItem, mDoClick and
 * mOrder.
 */
public class FragmentMineBinding extends ViewDataBinding {

    /**
     * Both tables are null, so mapBindings resolves no included layouts and no id-only views, only
     * the 24 views that carry binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final LinearLayout llInfo;
    /**
     * scrollView and tvLevel are private, so callers cannot reach them directly; tvLevel is still
     * written by the level text in executeBindings.
     */
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final TextView tvLevel;
    @NonNull
    public final TextView tvAllOrder;
    @NonNull
    public final TextView tvCollection;
    @NonNull
    public final TextView tvContactServer;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvIntegral;
    @NonNull
    public final TextView tvLive;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvSetting;
    @NonNull
    public final TextView tvVip;
    @NonNull
    public final TextView tvWaitComment;
    /**
     * Each tvWait*Num view is a badge whose text and visibility come only from mOrder. Its paired
     * tvWait* label only receives the click listener.
     */
    @NonNull
    public final TextView tvWaitCommentNum;
    @NonNull
    public final TextView tvWaitPay;
    @NonNull
    public final TextView tvWaitPayNum;
    @NonNull
    public final TextView tvWaitReceive;
    @NonNull
    public final TextView tvWaitReceiveNum;
    @NonNull
    public final TextView tvWaitRefund;
    @NonNull
    public final TextView tvWaitRefundNum;
    @NonNull
    public final TextView tvWaitSend;
    @NonNull
    public final TextView tvWaitSendNum;
    /**
     * User record read whenever bit 0x1 or the full-refresh bit 0x8 is set; null is allowed and
     * gives default texts.
     */
    @Nullable
    private UserInfoEntity mItem;
    /**
     * One listener shared by all fifteen clickable views. It is applied when bit 0x2 or 0x8 is
     * set.
     */
    @Nullable
    private View.OnClickListener mDoClick;
    /**
     * Order-count record read whenever bit 0x4 or 0x8 is set; null is allowed and blanks every
     * badge text.
     */
    @Nullable
    private OrderCountEntity mOrder;
    /**
     * Bit layout: 0x1 item changed, 0x2 listener changed, 0x4 order changed, 0x8 refresh
     * everything. It starts as -1 (all bits set) until the constructor's invalidateAll replaces it
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    /**
     * Called only through bind, after the root tag has been checked. The third super argument, 0,
     * means no observable fields are tracked.
     */
    public FragmentMineBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns an array indexed 0 to 23 in the layout's tag order. Every cast below relies on
        // that order, so changing the layout means updating these indices.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        ivAvatar = (ImageView) bindings[2];
        // The layout marks each bound view with a tag so mapBindings can find it. Each tag is
        // cleared once the view has been captured.
        this.ivAvatar.setTag(null);
        llInfo = (LinearLayout) bindings[1];
        this.llInfo.setTag(null);
        // Index 0 is the root view, a ScrollView.
        scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        tvLevel = (TextView) bindings[4];
        this.tvLevel.setTag(null);
        tvAllOrder = (TextView) bindings[5];
        this.tvAllOrder.setTag(null);
        tvCollection = (TextView) bindings[17];
        this.tvCollection.setTag(null);
        tvContactServer = (TextView) bindings[23];
        this.tvContactServer.setTag(null);
        tvCoupon = (TextView) bindings[20];
        this.tvCoupon.setTag(null);
        tvIntegral = (TextView) bindings[18];
        this.tvIntegral.setTag(null);
        tvLive = (TextView) bindings[16];
        this.tvLive.setTag(null);
        tvMessage = (TextView) bindings[19];
        this.tvMessage.setTag(null);
        tvNickname = (TextView) bindings[3];
        this.tvNickname.setTag(null);
        tvSetting = (TextView) bindings[22];
        this.tvSetting.setTag(null);
        tvVip = (TextView) bindings[21];
        this.tvVip.setTag(null);
        tvWaitComment = (TextView) bindings[12];
        this.tvWaitComment.setTag(null);
        tvWaitCommentNum = (TextView) bindings[13];
        this.tvWaitCommentNum.setTag(null);
        tvWaitPay = (TextView) bindings[6];
        this.tvWaitPay.setTag(null);
        tvWaitPayNum = (TextView) bindings[7];
        this.tvWaitPayNum.setTag(null);
        tvWaitReceive = (TextView) bindings[10];
        this.tvWaitReceive.setTag(null);
        tvWaitReceiveNum = (TextView) bindings[11];
        this.tvWaitReceiveNum.setTag(null);
        tvWaitRefund = (TextView) bindings[14];
        this.tvWaitRefund.setTag(null);
        tvWaitRefundNum = (TextView) bindings[15];
        this.tvWaitRefundNum.setTag(null);
        tvWaitSend = (TextView) bindings[8];
        this.tvWaitSend.setTag(null);
        tvWaitSendNum = (TextView) bindings[9];
        this.tvWaitSendNum.setTag(null);
        // Stores this binding on the root so a later lookup through DataBindingUtil returns this
        // same instance.
        setRootTag(root);
        // Schedules the first pass, so all views are filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x8 alone selects every block in executeBindings, because
            // each block's mask (0x9, 0xa, 0xc) contains it.
            mDirtyFlags = 0x8L;
        }
        // Asks the base class to schedule a pass that runs executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a setter called after the last pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps the numeric ids onto the three setters: 9 goes to setItem, 4 to setDoClick and 11
        // to setOrder. A value of the wrong type fails at the cast with ClassCastException.
        if (9 == variableId) {
            setItem((UserInfoEntity) variable);
        } else if (4 == variableId) {
            setDoClick((View.OnClickListener) variable);
        } else if (11 == variableId) {
            setOrder((OrderCountEntity) variable);
        } else {
            // An unknown id leaves every field untouched and reports false to the caller.
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable UserInfoEntity Item) {
        // The new value is stored before its dirty bit is set. A pass that has already taken its
        // snapshot therefore either sees the new value or leaves the bit for the next pass.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding about id 9, then schedules a rebind.
        // Repeated calls before the pass merge into one bit.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public UserInfoEntity getItem() {
        return mItem;
    }

    /**
     * Only bit 0x2 is set, so a new listener rebinds the click targets without rereading the user
     * or order data.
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

    /**
     * Setting bit 0x4 refreshes only the five badges.
     */
    public void setOrder(@Nullable OrderCountEntity Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public OrderCountEntity getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no observable fields, so no change notification needs
        // handling here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and cleared in one locked step. A setter running during the rest of
        // the pass sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read into locals once, so every view in this pass is driven by the same
        // three values.
        com.welvenor.baselibrary.data.entity.UserInfoEntity item = mItem;
        android.view.View.OnClickListener doClick = mDoClick;
        com.welvenor.baigelimall.data.entity.OrderCountEntity order = mOrder;
        java.lang.String userInfoNickname = null;
        java.lang.String userInfoHeadUrl = null;
        int userInfoIsLive = 0;
        int userInfoLevel = 0;
        boolean userInfoIsLiveEq1 = false;
        boolean userInfoLevelEq0 = false;
        boolean userInfoLevelEq1 = false;
        int userInfoIsLiveVisibility = 0;
        java.lang.String userInfoLevelString = null;
        java.lang.String userInfoLevelVipTvVipAndroidStringMyMemberTvVipAndroidStringVipApply = null;
        java.lang.String orderObligationNum = null;
        java.lang.String orderSendgoodsNum = null;
        java.lang.String orderGetgoodsNum = null;
        java.lang.String orderRefundNum = null;
        java.lang.String orderAssessNum = null;
        int orderObligationCount = 0;
        int orderSendgoodsCount = 0;
        int orderGetgoodsCount = 0;
        int orderRefundCount = 0;
        int orderAssessCount = 0;
        boolean orderObligationCountGtZero = false;
        boolean orderSendgoodsCountGtZero = false;
        boolean orderGetgoodsCountGtZero = false;
        boolean orderRefundCountGtZero = false;
        boolean orderAssessCountGtZero = false;
        int orderObligationVisibility = 0;
        int orderSendgoodsVisibility = 0;
        int orderGetgoodsVisibility = 0;
        int orderRefundVisibility = 0;
        int orderAssessVisibility = 0;

        // User data is reread when the item changed or a full refresh is pending. Every local
        // below keeps its default otherwise, but the same mask also guards the writes, so stale
        // defaults are never applied.
        if ((dirtyFlags & 0x9L) != 0) {
            // With a null item, the nickname and head URL stay null and is_live and level stay 0.
            // The views then show no nickname text, tvLive is GONE, tvLevel shows member_normal
            // and tvVip shows vip_apply.
            if (item != null) {
                // read item.nickname
                userInfoNickname = item.getNickname();
                // read item.head_url
                userInfoHeadUrl = item.getHead_url();
                // read item.is_live
                userInfoIsLive = item.getIs_live();
                // read item.level
                userInfoLevel = item.getLevel();
            }


            // read item.is_live == 1
            userInfoIsLiveEq1 = (userInfoIsLive) == (1);
            // read item.level == 0
            userInfoLevelEq0 = (userInfoLevel) == (0);
            // read item.level == 1
            userInfoLevelEq1 = (userInfoLevel) == (1);
            // Three tests drive the user texts. is_live == 1 makes tvLive VISIBLE, and any other
            // value makes it GONE. Level 0 gives member_normal and vip_apply; level 1 gives
            // member_vip and my_member; level 2 gives member_vip and vip_apply, because only
            // exactly 1 selects my_member.
            if ((dirtyFlags & 0x9L) != 0) {
                if (userInfoIsLiveEq1) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (userInfoLevelEq0) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (userInfoLevelEq1) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }


            // read item.is_live == 1 ? View.VISIBLE : View.GONE
            userInfoIsLiveVisibility = ((userInfoIsLiveEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read item.level == 0 ? @string/member_normal : @string/member_vip
            userInfoLevelString = ((userInfoLevelEq0) ? (tvLevel.getResources().getString(R.string.member_normal)) : (tvLevel.getResources().getString(R.string.member_vip)));
            // read item.level == 1 ? @string/my_member : @string/vip_apply
            userInfoLevelVipTvVipAndroidStringMyMemberTvVipAndroidStringVipApply = ((userInfoLevelEq1) ? (tvVip.getResources().getString(R.string.my_member)) : (tvVip.getResources().getString(R.string.vip_apply)));
        }
        // Order counts are reread when the order changed or a full refresh is pending.
        if ((dirtyFlags & 0xcL) != 0) {
            // With a null order, all five count strings stay null and are passed to Strings.toInt
            // in that state. The badge texts are then set to null.
            if (order != null) {
                // read order.sendgoodsNum
                orderSendgoodsNum = order.getSendgoods_num();
                // read order.getgoodsNum
                orderGetgoodsNum = order.getGetgoods_num();
                // read order.obligationNum
                orderObligationNum = order.getObligation_num();
                // read order.refundNum
                orderRefundNum = order.getRefund_num();
                // read order.assessNum
                orderAssessNum = order.getAssess_num();
            }


            // read Strings.toInt(order.sendgoodsNum)
            orderSendgoodsCount = com.welvenor.baselibrary.utils.Strings.toInt(orderSendgoodsNum);
            // read Strings.toInt(order.getgoodsNum)
            orderGetgoodsCount = com.welvenor.baselibrary.utils.Strings.toInt(orderGetgoodsNum);
            // read Strings.toInt(order.obligationNum)
            orderObligationCount = com.welvenor.baselibrary.utils.Strings.toInt(orderObligationNum);
            // read Strings.toInt(order.refundNum)
            orderRefundCount = com.welvenor.baselibrary.utils.Strings.toInt(orderRefundNum);
            // read Strings.toInt(order.assessNum)
            orderAssessCount = com.welvenor.baselibrary.utils.Strings.toInt(orderAssessNum);


            // read (Strings.toInt(order.sendgoodsNum)) > (0)
            orderSendgoodsCountGtZero = (orderSendgoodsCount) > (0);
            // read (Strings.toInt(order.getgoodsNum)) > (0)
            orderGetgoodsCountGtZero = (orderGetgoodsCount) > (0);
            // read (Strings.toInt(order.obligationNum)) > (0)
            orderObligationCountGtZero = (orderObligationCount) > (0);
            // read (Strings.toInt(order.refundNum)) > (0)
            orderRefundCountGtZero = (orderRefundCount) > (0);
            // read (Strings.toInt(order.assessNum)) > (0)
            orderAssessCountGtZero = (orderAssessCount) > (0);
            // Each badge is shown only when its string converts to a value above zero, for example
            // a converted 3. Zero or below makes it INVISIBLE, which keeps its space in the row,
            // unlike tvLive, which uses GONE and gives its space up.
            if ((dirtyFlags & 0xcL) != 0) {
                if (orderSendgoodsCountGtZero) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (orderGetgoodsCountGtZero) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (orderObligationCountGtZero) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (orderRefundCountGtZero) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (orderAssessCountGtZero) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }


            // read (Strings.toInt(order.sendgoodsNum)) > (0) ? View.VISIBLE : View.INVISIBLE
            orderSendgoodsVisibility = ((orderSendgoodsCountGtZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read (Strings.toInt(order.getgoodsNum)) > (0) ? View.VISIBLE : View.INVISIBLE
            orderGetgoodsVisibility = ((orderGetgoodsCountGtZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read (Strings.toInt(order.obligationNum)) > (0) ? View.VISIBLE : View.INVISIBLE
            orderObligationVisibility = ((orderObligationCountGtZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read (Strings.toInt(order.refundNum)) > (0) ? View.VISIBLE : View.INVISIBLE
            orderRefundVisibility = ((orderRefundCountGtZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read (Strings.toInt(order.assessNum)) > (0) ? View.VISIBLE : View.INVISIBLE
            orderAssessVisibility = ((orderAssessCountGtZero) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        // Runs when the listener changed or a full refresh is pending. A null doClick replaces any
        // earlier listener on all fifteen views.
        if ((dirtyFlags & 0xaL) != 0) {
            this.llInfo.setOnClickListener(doClick);
            this.tvAllOrder.setOnClickListener(doClick);
            this.tvCollection.setOnClickListener(doClick);
            this.tvContactServer.setOnClickListener(doClick);
            this.tvCoupon.setOnClickListener(doClick);
            this.tvIntegral.setOnClickListener(doClick);
            this.tvLive.setOnClickListener(doClick);
            this.tvMessage.setOnClickListener(doClick);
            this.tvSetting.setOnClickListener(doClick);
            this.tvVip.setOnClickListener(doClick);
            this.tvWaitComment.setOnClickListener(doClick);
            this.tvWaitPay.setOnClickListener(doClick);
            this.tvWaitReceive.setOnClickListener(doClick);
            this.tvWaitRefund.setOnClickListener(doClick);
            this.tvWaitSend.setOnClickListener(doClick);
        }
        // Avatar loading is handed to ImageViewBindingGlide with the head URL, which may be null.
        // The two level texts are resource strings chosen above.
        if ((dirtyFlags & 0x9L) != 0) {
            com.welvenor.baselibrary.widget.ImageViewBindingGlide.imageCircleBorderLoad(this.ivAvatar, userInfoHeadUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLevel, userInfoLevelString);
            this.tvLive.setVisibility(userInfoIsLiveVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, userInfoNickname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVip, userInfoLevelVipTvVipAndroidStringMyMemberTvVipAndroidStringVipApply);
        }
        // Each badge shows the count string as received, while its visibility depends on the
        // converted number. The two can disagree, so a string that does not convert above zero
        // hides the badge whatever its text.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitCommentNum, orderAssessNum);
            this.tvWaitCommentNum.setVisibility(orderAssessVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitPayNum, orderObligationNum);
            this.tvWaitPayNum.setVisibility(orderObligationVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitReceiveNum, orderGetgoodsNum);
            this.tvWaitReceiveNum.setVisibility(orderGetgoodsVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitRefundNum, orderRefundNum);
            this.tvWaitRefundNum.setVisibility(orderRefundVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWaitSendNum, orderSendgoodsNum);
            this.tvWaitSendNum.setVisibility(orderSendgoodsVisibility);
        }
    }

    /**
     * Uses the default binding component; DataBindingUtil inflates the layout and creates the
     * binding.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The returned binding is the one DataBindingUtil creates for fragment_mine, which reaches
        // this class through bind's tag check.
        return android.databinding.DataBindingUtil.<FragmentMineBinding>inflate(inflater, com.welvenor.baigelimall.R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with a null parent and without attaching, then runs the same tag check as bind.
        return bind(inflater.inflate(com.welvenor.baigelimall.R.layout.fragment_mine, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_mine_0" is accepted. Any other view, including one
        // with no tag, throws before any field is captured.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new binding is created for each call. The constructor schedules its first full pass
        // through invalidateAll.
        return new FragmentMineBinding(bindingComponent, view);
    }
}
