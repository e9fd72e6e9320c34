/*
 * Turns a layout resource id into a data binding object for an inflated view, turns a root view
 * tag string into that layout id, and turns a small integer id into a property name string.
 * getDataBinder switches on the id and passes the view and DataBindingComponent to the static bind
 * method of the one binding class that belongs to that layout, returning null for any id it does
 * not list. getLayoutId reads tags of the form "layout/<name>_0", narrows them with
 * String.hashCode and confirms with equals, giving 0 for a null or unknown tag. The ids it returns
 * are drawn from the same constants getDataBinder switches on, so its result can be passed
 * straight to getDataBinder. convertBrIdToString only indexes a static array held by a nested
 * class; there is no other state and no required call order.
 */
package android.databinding;

import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.databinding.ActivityAddressAddBinding;
import com.welvenor.baigelimall.databinding.ActivityAddressManageBinding;
import com.welvenor.baigelimall.databinding.ActivityApplyVipBinding;
import com.welvenor.baigelimall.databinding.ActivityFeedbackBinding;
import com.welvenor.baigelimall.databinding.ActivityFillOrderBinding;
import com.welvenor.baigelimall.databinding.ActivityGoodDetailBinding;
import com.welvenor.baigelimall.databinding.ActivityGoodsListBinding;
import com.welvenor.baigelimall.databinding.ActivityGroupBuyGoodsDetailBinding;
import com.welvenor.baigelimall.databinding.ActivityGroupBuyListBinding;
import com.welvenor.baigelimall.databinding.ActivityLiveGoodsBinding;
import com.welvenor.baigelimall.databinding.ActivityLiveGoodsListBinding;
import com.welvenor.baigelimall.databinding.ActivityLiveListBinding;
import com.welvenor.baigelimall.databinding.ActivityLiveRomeBinding;
import com.welvenor.baigelimall.databinding.ActivityLoginBinding;
import com.welvenor.baigelimall.databinding.ActivityLogisticTrackBinding;
import com.welvenor.baigelimall.databinding.ActivityMainBinding;
import com.welvenor.baigelimall.databinding.ActivityMessageBinding;
import com.welvenor.baigelimall.databinding.ActivityMsgBinding;
import com.welvenor.baigelimall.databinding.ActivityMyInformationBinding;
import com.welvenor.baigelimall.databinding.ActivityMyLiveBinding;
import com.welvenor.baigelimall.databinding.ActivityMyOrderBinding;
import com.welvenor.baigelimall.databinding.ActivityMyVipBinding;
import com.welvenor.baigelimall.databinding.ActivityOrderCommentBinding;
import com.welvenor.baigelimall.databinding.ActivityOrderDetailBinding;
import com.welvenor.baigelimall.databinding.ActivityOrderDetailGroupBuyBinding;
import com.welvenor.baigelimall.databinding.ActivityOrderRefundListBinding;
import com.welvenor.baigelimall.databinding.ActivityPayGroupBuyBinding;
import com.welvenor.baigelimall.databinding.ActivityPayOnlineBinding;
import com.welvenor.baigelimall.databinding.ActivityRefundApplyBinding;
import com.welvenor.baigelimall.databinding.ActivityRefundApplyLogisticBinding;
import com.welvenor.baigelimall.databinding.ActivityRefundApplySuccessBinding;
import com.welvenor.baigelimall.databinding.ActivityRefundChoiceTypeBinding;
import com.welvenor.baigelimall.databinding.ActivityRefundDetailedBinding;
import com.welvenor.baigelimall.databinding.ActivitySafetyManagerBinding;
import com.welvenor.baigelimall.databinding.ActivitySearchBinding;
import com.welvenor.baigelimall.databinding.ActivitySecKillAreaBinding;
import com.welvenor.baigelimall.databinding.ActivitySecKillGoodsDetailBinding;
import com.welvenor.baigelimall.databinding.ActivitySecurityManageBinding;
import com.welvenor.baigelimall.databinding.ActivityShoppingBinding;
import com.welvenor.baigelimall.databinding.ActivitySystemSettingBinding;
import com.welvenor.baigelimall.databinding.ActivityUpdatePwdBinding;
import com.welvenor.baigelimall.databinding.ActivityViewPagerBinding;
import com.welvenor.baigelimall.databinding.ActivityXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.DialogFragmentGetCouponBinding;
import com.welvenor.baigelimall.databinding.DialogFragmentGoodsBuyBinding;
import com.welvenor.baigelimall.databinding.DialogFragmentGroupBuyCurrentBinding;
import com.welvenor.baigelimall.databinding.DialogFragmentLiveGoodsBinding;
import com.welvenor.baigelimall.databinding.DialogItemLiveGoodsBinding;
import com.welvenor.baigelimall.databinding.FragmentCategoryBinding;
import com.welvenor.baigelimall.databinding.FragmentHomeBinding;
import com.welvenor.baigelimall.databinding.FragmentMineBinding;
import com.welvenor.baigelimall.databinding.FragmentMyOrderBinding;
import com.welvenor.baigelimall.databinding.FragmentShopBinding;
import com.welvenor.baigelimall.databinding.FragmentXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemAddressBinding;
import com.welvenor.baigelimall.databinding.ItemCategoryOneBinding;
import com.welvenor.baigelimall.databinding.ItemCategoryPicBinding;
import com.welvenor.baigelimall.databinding.ItemCategoryTwoBinding;
import com.welvenor.baigelimall.databinding.ItemCommentBinding;
import com.welvenor.baigelimall.databinding.ItemCouponBinding;
import com.welvenor.baigelimall.databinding.ItemCouponGetBinding;
import com.welvenor.baigelimall.databinding.ItemDialogGoodsBuySkuBinding;
import com.welvenor.baigelimall.databinding.ItemFillOrderCouponBinding;
import com.welvenor.baigelimall.databinding.ItemFillOrderGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailBannerBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoCommentBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoCommentPicBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoConfigBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoSkuBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoSkuNumberBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoSpecsBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailWebviewBinding;
import com.welvenor.baigelimall.databinding.ItemGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyCurrentBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyGoodDetailBannerBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyGoodDetailInfoBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyOrderMemberBinding;
import com.welvenor.baigelimall.databinding.ItemHomeBannerBinding;
import com.welvenor.baigelimall.databinding.ItemHomeGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemIntegralBinding;
import com.welvenor.baigelimall.databinding.ItemIntegralTopBinding;
import com.welvenor.baigelimall.databinding.ItemInvalidationCouponBinding;
import com.welvenor.baigelimall.databinding.ItemLiveGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemLiveHistoryBinding;
import com.welvenor.baigelimall.databinding.ItemLivePlayBinding;
import com.welvenor.baigelimall.databinding.ItemLiveWaitBinding;
import com.welvenor.baigelimall.databinding.ItemLogisticTrackBinding;
import com.welvenor.baigelimall.databinding.ItemMessageOrderGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemMultiPicBinding;
import com.welvenor.baigelimall.databinding.ItemMultiTipPicBinding;
import com.welvenor.baigelimall.databinding.ItemMyOrderBinding;
import com.welvenor.baigelimall.databinding.ItemOrderCommentBinding;
import com.welvenor.baigelimall.databinding.ItemOrderDetailGoodBinding;
import com.welvenor.baigelimall.databinding.ItemOrderGoodBinding;
import com.welvenor.baigelimall.databinding.ItemOrderMsgBinding;
import com.welvenor.baigelimall.databinding.ItemPayGroupBuyResultTopBinding;
import com.welvenor.baigelimall.databinding.ItemPayResultTopBinding;
import com.welvenor.baigelimall.databinding.ItemPublishGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemRefundGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemSearchKeyBinding;
import com.welvenor.baigelimall.databinding.ItemSecKillGoodDetailBannerBinding;
import com.welvenor.baigelimall.databinding.ItemSecKillGoodDetailInfoBinding;
import com.welvenor.baigelimall.databinding.ItemSecKillGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemShopCartGoodsBinding;
import com.welvenor.baigelimall.databinding.ItemSystemMsgBinding;
import com.welvenor.baigelimall.databinding.ItemTradePriceBinding;
import com.welvenor.baigelimall.databinding.PopApplyVipPayBinding;
import com.welvenor.baigelimall.databinding.VSearchLayoutBinding;
import com.welvenor.baselibrary.databinding.BaselibActivityWebviewBinding;
import com.welvenor.baselibrary.databinding.BaselibDialogShareLayoutBinding;
import com.welvenor.baselibrary.databinding.BaselibIncludeTitleBarBinding;
import com.welvenor.modlogin.databinding.ModloginActivityBindWechatBinding;
import com.welvenor.modlogin.databinding.ModloginActivityForgetPassBinding;
import com.welvenor.modlogin.databinding.ModloginActivityInformationBinding;
import com.welvenor.modlogin.databinding.ModloginActivityLoginBinding;
import com.welvenor.modlogin.databinding.ModloginActivityRegisterBinding;

/**
 * Holds no instance fields, so every instance gives the same answers and no setup is needed before
 * a lookup. Everything it knows lives in switch labels and in the static array of InnerBrLookup.
 * The class is package-private, so only code in android.databinding can name it.
 */
class DataBinderMapper {
  /**
   * Being static final with a literal initializer makes this a compile-time constant, so any code
   * that reads it gets the value 20 copied in when compiled rather than loaded from this class at
   * run time.
   */
  final static int TARGET_MIN_SDK = 20;

  /**
   * Does nothing; because instances carry no state, the result of every lookup depends only on the
   * arguments passed in.
   */
  public DataBinderMapper() {
  }

  /**
   * Gets its result with one switch on layoutId. The matching case calls the static bind(View,
   * DataBindingComponent) of that layout's binding class and keeps the object it returns. Neither
   * view nor bindingComponent is read here; both go unchanged to bind, so any check that view
   * really is the root of that layout belongs to the binding class. An id with no case yields
   * null.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,int layoutId) {
    // Starts as null because the switch has no default branch; an unmatched id leaves this value
    // untouched, and that null is what the method returns.
    ViewDataBinding result = null;
    // Java requires every case label to be a distinct compile-time constant. Each R.layout field
    // used below, including those from com.welvenor.modlogin.R, must therefore be a constant. Two
    // layouts with equal ids would stop the class from compiling rather than silently picking one.
    switch(layoutId) {
      // Cases are listed alphabetically by layout name: activity_ first, then baselib_, dialog_,
      // fragment_, item_, modlogin_, pop_ and v_. The order only helps reading. Because the labels
      // are distinct, a new layout placed anywhere behaves the same.
      case R.layout.activity_address_add:
          // Every case passes view first and bindingComponent second, matching the parameter order
          // of each binding's bind method; the two types differ, so swapping them would not
          // compile.
          result = ActivityAddressAddBinding.bind(view, bindingComponent);
          // Each case ends in break. Without it, control would fall into the next case and
          // overwrite result with a second binding of a different class built over the same view.
          break;
      case R.layout.activity_address_manage:
          result = ActivityAddressManageBinding.bind(view, bindingComponent);
          break;
      // activity_apply_vip and pop_apply_vip_pay, further down, are separate layouts with separate
      // ids and binding classes; matching one never reaches the other.
      case R.layout.activity_apply_vip:
          result = ActivityApplyVipBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_feedback:
          result = ActivityFeedbackBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_fill_order:
          result = ActivityFillOrderBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_good_detail:
          result = ActivityGoodDetailBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_goods_list:
          result = ActivityGoodsListBinding.bind(view, bindingComponent);
          break;
      // Group-buy layouts are spread across the switch because cases follow layout names rather
      // than features. The others are activity_group_buy_list, activity_order_detail_group_buy,
      // activity_pay_group_buy, dialog_fragment_group_buy_current and the item_group_buy_ cases.
      case R.layout.activity_group_buy_goods_detail:
          result = ActivityGroupBuyGoodsDetailBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_group_buy_list:
          result = ActivityGroupBuyListBinding.bind(view, bindingComponent);
          break;
      // activity_live_goods, activity_live_goods_list, dialog_item_live_goods and item_live_goods
      // are four different layouts. The label alone decides which binding class is built, so a
      // view inflated from one must arrive with that layout's own id.
      case R.layout.activity_live_goods:
          result = ActivityLiveGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_live_goods_list:
          result = ActivityLiveGoodsListBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_live_list:
          result = ActivityLiveListBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_live_rome:
          result = ActivityLiveRomeBinding.bind(view, bindingComponent);
          break;
      // activity_login here and modlogin_activity_login near the end are distinct layouts. Their
      // binding classes come from different packages, com.welvenor.baigelimall.databinding and
      // com.welvenor.modlogin.databinding.
      case R.layout.activity_login:
          result = ActivityLoginBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_logistic_track:
          result = ActivityLogisticTrackBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_main:
          result = ActivityMainBinding.bind(view, bindingComponent);
          break;
      // activity_message and activity_msg, just below, are two layouts with their own ids and
      // binding classes; the similar names play no part in dispatch.
      case R.layout.activity_message:
          result = ActivityMessageBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_msg:
          result = ActivityMsgBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_my_information:
          result = ActivityMyInformationBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_my_live:
          result = ActivityMyLiveBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_my_order:
          result = ActivityMyOrderBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_my_vip:
          result = ActivityMyVipBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_order_comment:
          result = ActivityOrderCommentBinding.bind(view, bindingComponent);
          break;
      // activity_order_detail and activity_order_detail_group_buy are matched by id, so the longer
      // name is not treated as a variant of the shorter one.
      case R.layout.activity_order_detail:
          result = ActivityOrderDetailBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_order_detail_group_buy:
          result = ActivityOrderDetailGroupBuyBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_order_refund_list:
          result = ActivityOrderRefundListBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_pay_group_buy:
          result = ActivityPayGroupBuyBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_pay_online:
          result = ActivityPayOnlineBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_refund_apply:
          result = ActivityRefundApplyBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_refund_apply_logistic:
          result = ActivityRefundApplyLogisticBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_refund_apply_success:
          result = ActivityRefundApplySuccessBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_refund_choice_type:
          result = ActivityRefundChoiceTypeBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_refund_detailed:
          result = ActivityRefundDetailedBinding.bind(view, bindingComponent);
          break;
      // activity_safety_manager and activity_security_manage are separate layouts bound by
      // separate classes; each id reaches only its own case.
      case R.layout.activity_safety_manager:
          result = ActivitySafetyManagerBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_search:
          result = ActivitySearchBinding.bind(view, bindingComponent);
          break;
      // Both sec_kill activity layouts sort before activity_security_manage because '_' comes
      // before 'u' in character order, which is why that case follows them.
      case R.layout.activity_sec_kill_area:
          result = ActivitySecKillAreaBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_sec_kill_goods_detail:
          result = ActivitySecKillGoodsDetailBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_security_manage:
          result = ActivitySecurityManageBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_shopping:
          result = ActivityShoppingBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_system_setting:
          result = ActivitySystemSettingBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_update_pwd:
          result = ActivityUpdatePwdBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_view_pager:
          result = ActivityViewPagerBinding.bind(view, bindingComponent);
          break;
      case R.layout.activity_xrecyclerview:
          result = ActivityXrecyclerviewBinding.bind(view, bindingComponent);
          break;
      // These three case labels and the one for the bind-wechat layout take the id from
      // com.welvenor.modlogin.R, not from the app's R. That matches the R class used for the same
      // four layouts in getLayoutId.
      case com.welvenor.modlogin.R.layout.baselib_activity_webview:
          // The binding class for this case is imported from com.welvenor.baselibrary.databinding.
          // The same is true of the next two baselib_ cases, so for all three the package of the
          // binding class differs from the class that supplies the id constant.
          result = BaselibActivityWebviewBinding.bind(view, bindingComponent);
          break;
      case com.welvenor.modlogin.R.layout.baselib_dialog_share_layout:
          result = BaselibDialogShareLayoutBinding.bind(view, bindingComponent);
          break;
      case com.welvenor.modlogin.R.layout.baselib_include_title_bar:
          result = BaselibIncludeTitleBarBinding.bind(view, bindingComponent);
          break;
      // The dialog_ cases cover the dialog_fragment_ layouts and one dialog_item_ layout. Each
      // returns a binding over the passed view in the same way as the activity cases.
      case R.layout.dialog_fragment_get_coupon:
          result = DialogFragmentGetCouponBinding.bind(view, bindingComponent);
          break;
      case R.layout.dialog_fragment_goods_buy:
          result = DialogFragmentGoodsBuyBinding.bind(view, bindingComponent);
          break;
      case R.layout.dialog_fragment_group_buy_current:
          result = DialogFragmentGroupBuyCurrentBinding.bind(view, bindingComponent);
          break;
      case R.layout.dialog_fragment_live_goods:
          result = DialogFragmentLiveGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.dialog_item_live_goods:
          result = DialogItemLiveGoodsBinding.bind(view, bindingComponent);
          break;
      // The fragment_ layouts follow. fragment_xrecyclerview and activity_xrecyclerview are
      // separate layouts with separate binding classes.
      case R.layout.fragment_category:
          result = FragmentCategoryBinding.bind(view, bindingComponent);
          break;
      case R.layout.fragment_home:
          result = FragmentHomeBinding.bind(view, bindingComponent);
          break;
      case R.layout.fragment_mine:
          result = FragmentMineBinding.bind(view, bindingComponent);
          break;
      case R.layout.fragment_my_order:
          result = FragmentMyOrderBinding.bind(view, bindingComponent);
          break;
      case R.layout.fragment_shop:
          result = FragmentShopBinding.bind(view, bindingComponent);
          break;
      case R.layout.fragment_xrecyclerview:
          result = FragmentXrecyclerviewBinding.bind(view, bindingComponent);
          break;
      // From here to item_trade_price the cases cover the item_ layouts in name order. A new
      // layout needs a case here, and a matching tag entry in getLayoutId, for a tag lookup to
      // reach it.
      case R.layout.item_address:
          result = ItemAddressBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_category_one:
          result = ItemCategoryOneBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_category_pic:
          result = ItemCategoryPicBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_category_two:
          result = ItemCategoryTwoBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_comment:
          result = ItemCommentBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_coupon:
          result = ItemCouponBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_coupon_get:
          result = ItemCouponGetBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_dialog_goods_buy_sku:
          result = ItemDialogGoodsBuySkuBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_fill_order_coupon:
          result = ItemFillOrderCouponBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_fill_order_goods:
          result = ItemFillOrderGoodsBinding.bind(view, bindingComponent);
          break;
      // The item_good_detail_ names include prefixes of one another, such as item_good_detail_info
      // and item_good_detail_info_sku_number. Each still has its own id, so nothing here matches
      // by prefix.
      case R.layout.item_good_detail_banner:
          result = ItemGoodDetailBannerBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_good_detail_info:
          result = ItemGoodDetailInfoBinding.bind(view, bindingComponent);
          break;
      // item_good_detail_info_comment and item_good_detail_info_comment_pic each have a case and a
      // binding class of their own.
      case R.layout.item_good_detail_info_comment:
          result = ItemGoodDetailInfoCommentBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_good_detail_info_comment_pic:
          result = ItemGoodDetailInfoCommentPicBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_good_detail_info_config:
          result = ItemGoodDetailInfoConfigBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_good_detail_info_sku:
          result = ItemGoodDetailInfoSkuBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_good_detail_info_sku_number:
          result = ItemGoodDetailInfoSkuNumberBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_good_detail_info_specs:
          result = ItemGoodDetailInfoSpecsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_good_detail_webview:
          result = ItemGoodDetailWebviewBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_goods:
          result = ItemGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_group_buy_current:
          result = ItemGroupBuyCurrentBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_group_buy_good_detail_banner:
          result = ItemGroupBuyGoodDetailBannerBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_group_buy_good_detail_info:
          result = ItemGroupBuyGoodDetailInfoBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_group_buy_goods:
          result = ItemGroupBuyGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_group_buy_order_member:
          result = ItemGroupBuyOrderMemberBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_home_banner:
          result = ItemHomeBannerBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_home_goods:
          result = ItemHomeGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_integral:
          result = ItemIntegralBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_integral_top:
          result = ItemIntegralTopBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_invalidation_coupon:
          result = ItemInvalidationCouponBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_live_goods:
          result = ItemLiveGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_live_history:
          result = ItemLiveHistoryBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_live_play:
          result = ItemLivePlayBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_live_wait:
          result = ItemLiveWaitBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_logistic_track:
          result = ItemLogisticTrackBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_message_order_goods:
          result = ItemMessageOrderGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_multi_pic:
          result = ItemMultiPicBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_multi_tip_pic:
          result = ItemMultiTipPicBinding.bind(view, bindingComponent);
          break;
      // item_my_order, activity_my_order and fragment_my_order are three layouts; this case binds
      // only the item_ one.
      case R.layout.item_my_order:
          result = ItemMyOrderBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_order_comment:
          result = ItemOrderCommentBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_order_detail_good:
          result = ItemOrderDetailGoodBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_order_good:
          result = ItemOrderGoodBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_order_msg:
          result = ItemOrderMsgBinding.bind(view, bindingComponent);
          break;
      // item_pay_group_buy_result_top and item_pay_result_top are separate layouts; each id
      // reaches only its own binding class.
      case R.layout.item_pay_group_buy_result_top:
          result = ItemPayGroupBuyResultTopBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_pay_result_top:
          result = ItemPayResultTopBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_publish_goods:
          result = ItemPublishGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_refund_goods:
          result = ItemRefundGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_search_key:
          result = ItemSearchKeyBinding.bind(view, bindingComponent);
          break;
      // The item_sec_kill_ cases are independent of the activity_sec_kill_ ones; each layout has
      // its own id and binding class.
      case R.layout.item_sec_kill_good_detail_banner:
          result = ItemSecKillGoodDetailBannerBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_sec_kill_good_detail_info:
          result = ItemSecKillGoodDetailInfoBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_sec_kill_goods:
          result = ItemSecKillGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_shop_cart_goods:
          result = ItemShopCartGoodsBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_system_msg:
          result = ItemSystemMsgBinding.bind(view, bindingComponent);
          break;
      case R.layout.item_trade_price:
          result = ItemTradePriceBinding.bind(view, bindingComponent);
          break;
      // The binding class here comes from com.welvenor.modlogin.databinding. The four other
      // modlogin_ cases below take their labels from the app's constants, and getLayoutId returns
      // ids from the same class for each of these five tags.
      case com.welvenor.modlogin.R.layout.modlogin_activity_bind_wechat:
          result = ModloginActivityBindWechatBinding.bind(view, bindingComponent);
          break;
      // This id and the one getLayoutId returns for the forget-pass tag both name the app's
      // constant. The two methods must name the same constant for each layout, or a tag lookup
      // produces an id this switch does not list and null comes back.
      case R.layout.modlogin_activity_forget_pass:
          result = ModloginActivityForgetPassBinding.bind(view, bindingComponent);
          break;
      case R.layout.modlogin_activity_information:
          result = ModloginActivityInformationBinding.bind(view, bindingComponent);
          break;
      case R.layout.modlogin_activity_login:
          result = ModloginActivityLoginBinding.bind(view, bindingComponent);
          break;
      case R.layout.modlogin_activity_register:
          result = ModloginActivityRegisterBinding.bind(view, bindingComponent);
          break;
      case R.layout.pop_apply_vip_pay:
          result = PopApplyVipPayBinding.bind(view, bindingComponent);
          break;
      // Last case. Any other id, including 0 or an unlisted constant, passes the closing brace
      // with result still null.
      case R.layout.v_search_layout:
          result = VSearchLayoutBinding.bind(view, bindingComponent);
          break;
    }
    // Null is the only signal of an unknown layout. The switch itself raises nothing for an
    // unlisted id, so callers have to check the result.
    return result;
  }

  /**
   * Takes an array of root views but returns null for every argument, so none of the layouts
   * listed above gets a binding through this overload.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    return null;
  }

  /**
   * Maps a root view tag to its layout id in two steps: tag.hashCode() selects at most one case,
   * then equals on the full literal confirms it. For example, "layout/item_comment_0" lands on the
   * case labelled with that string's hash, passes equals and returns R.layout.item_comment.
   * "layout/item_comment_1" either hits no label or fails equals, and ends with 0.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null tag would throw NullPointerException.
    if (tag == null) {
      // Same value as the return at the end, so a caller cannot tell a null tag from an unknown
      // one. Passed to getDataBinder, 0 matches no case, since resource ids are never 0, and
      // yields null.
      return 0;
    }
    // The Java platform fixes String.hashCode for a given sequence of characters, so a tag hashes
    // to the same value on every run and device. That is what lets fixed numbers serve as the case
    // labels below.
    final int code = tag.hashCode();
    // The hash only narrows the search. Different strings can share a hash, so every case repeats
    // the full comparison with equals before returning anything.
    switch(code) {
      // Each label is the hashCode of the literal tested inside it. Renaming a layout means
      // recomputing its label; otherwise the new tag's hash lands on no case and the lookup
      // returns 0.
      case -2112799814: {
        // Exact, case-sensitive comparison: a tag that differs anywhere, including in its _0
        // suffix, fails here.
        if(tag.equals("layout/item_integral_top_0")) {
          return R.layout.item_integral_top;
        }
        // Breaking out, rather than falling through, sends a failed comparison straight to the
        // final return 0 instead of into the next case's equals.
        break;
      }
      // Labels run in ascending numeric order, negative hashes first. The order has no effect on
      // matching; it only makes a given label easy to find.
      case -2060795094: {
        if(tag.equals("layout/item_multi_tip_pic_0")) {
          return R.layout.item_multi_tip_pic;
        }
        break;
      }
      case -2059947467: {
        // The item_coupon_get and item_coupon tags share a prefix. Because equals compares the
        // whole string, either tag returns only its own id.
        if(tag.equals("layout/item_coupon_get_0")) {
          return R.layout.item_coupon_get;
        }
        break;
      }
      case -1936169559: {
        if(tag.equals("layout/item_comment_0")) {
          return R.layout.item_comment;
        }
        break;
      }
      case -1915643595: {
        if(tag.equals("layout/item_sec_kill_good_detail_banner_0")) {
          return R.layout.item_sec_kill_good_detail_banner;
        }
        break;
      }
      case -1876721639: {
        if(tag.equals("layout/fragment_category_0")) {
          return R.layout.fragment_category;
        }
        break;
      }
      case -1852910499: {
        if(tag.equals("layout/activity_refund_detailed_0")) {
          return R.layout.activity_refund_detailed;
        }
        break;
      }
      case -1689607757: {
        if(tag.equals("layout/activity_sec_kill_goods_detail_0")) {
          return R.layout.activity_sec_kill_goods_detail;
        }
        break;
      }
      case -1667877935: {
        if(tag.equals("layout/dialog_fragment_live_goods_0")) {
          return R.layout.dialog_fragment_live_goods;
        }
        break;
      }
      case -1648364729: {
        // "layout/activity_msg_0" and "layout/activity_message_0", further down, are separate
        // entries; neither tag matches the other's literal.
        if(tag.equals("layout/activity_msg_0")) {
          return R.layout.activity_msg;
        }
        break;
      }
      case -1625932074: {
        if(tag.equals("layout/fragment_my_order_0")) {
          return R.layout.fragment_my_order;
        }
        break;
      }
      case -1607171834: {
        if(tag.equals("layout/activity_pay_online_0")) {
          return R.layout.activity_pay_online;
        }
        break;
      }
      case -1585098308: {
        if(tag.equals("layout/item_group_buy_order_member_0")) {
          return R.layout.item_group_buy_order_member;
        }
        break;
      }
      case -1559180132: {
        if(tag.equals("layout/modlogin_activity_bind_wechat_0")) {
          // The id comes from com.welvenor.modlogin.R here, as in the matching case of getDataBinder.
          return com.welvenor.modlogin.R.layout.modlogin_activity_bind_wechat;
        }
        break;
      }
      case -1409753359: {
        // Unlike the bind-wechat tag just above, the register tag returns the app's constant,
        // which is the label its case uses in getDataBinder. Both methods must agree on the class
        // for each layout, or the id returned here finds no case there.
        if(tag.equals("layout/modlogin_activity_register_0")) {
          return R.layout.modlogin_activity_register;
        }
        break;
      }
      case -1404164846: {
        if(tag.equals("layout/activity_apply_vip_0")) {
          return R.layout.activity_apply_vip;
        }
        break;
      }
      case -1390474550: {
        if(tag.equals("layout/activity_security_manage_0")) {
          return R.layout.activity_security_manage;
        }
        break;
      }
      case -1348880968: {
        if(tag.equals("layout/item_trade_price_0")) {
          return R.layout.item_trade_price;
        }
        break;
      }
      case -1331068839: {
        if(tag.equals("layout/activity_good_detail_0")) {
          return R.layout.activity_good_detail;
        }
        break;
      }
      case -1302604694: {
        if(tag.equals("layout/item_shop_cart_goods_0")) {
          return R.layout.item_shop_cart_goods;
        }
        break;
      }
      case -1273278781: {
        if(tag.equals("layout/activity_update_pwd_0")) {
          return R.layout.activity_update_pwd;
        }
        break;
      }
      case -1248475194: {
        if(tag.equals("layout/activity_my_vip_0")) {
          return R.layout.activity_my_vip;
        }
        break;
      }
      case -1134384566: {
        // The three baselib tags return ids from com.welvenor.modlogin.R, the same R class their
        // cases use in getDataBinder.
        if(tag.equals("layout/baselib_activity_webview_0")) {
          return com.welvenor.modlogin.R.layout.baselib_activity_webview;
        }
        break;
      }
      case -1129545705: {
        if(tag.equals("layout/activity_live_list_0")) {
          return R.layout.activity_live_list;
        }
        break;
      }
      case -1120860635: {
        // activity_order_detail_group_buy and activity_order_detail are separate entries. The
        // shorter name's tag does not match this literal, because equals compares the whole
        // string.
        if(tag.equals("layout/activity_order_detail_group_buy_0")) {
          return R.layout.activity_order_detail_group_buy;
        }
        break;
      }
      case -1115993926: {
        if(tag.equals("layout/fragment_home_0")) {
          return R.layout.fragment_home;
        }
        break;
      }
      case -1075586072: {
        if(tag.equals("layout/activity_logistic_track_0")) {
          return R.layout.activity_logistic_track;
        }
        break;
      }
      case -1074224166: {
        if(tag.equals("layout/item_order_msg_0")) {
          return R.layout.item_order_msg;
        }
        break;
      }
      case -978359506: {
        if(tag.equals("layout/fragment_mine_0")) {
          return R.layout.fragment_mine;
        }
        break;
      }
      case -952422834: {
        if(tag.equals("layout/activity_live_rome_0")) {
          return R.layout.activity_live_rome;
        }
        break;
      }
      case -941958137: {
        if(tag.equals("layout/item_refund_goods_0")) {
          return R.layout.item_refund_goods;
        }
        break;
      }
      case -858252880: {
        // item_good_detail_info_sku, item_good_detail_info_sku_number and item_good_detail_info
        // each have their own label and literal. equals never accepts a prefix, so a tag for one
        // cannot return another's id.
        if(tag.equals("layout/item_good_detail_info_sku_0")) {
          return R.layout.item_good_detail_info_sku;
        }
        break;
      }
      case -807467759: {
        if(tag.equals("layout/fragment_shop_0")) {
          return R.layout.fragment_shop;
        }
        break;
      }
      case -800187426: {
        if(tag.equals("layout/item_coupon_0")) {
          return R.layout.item_coupon;
        }
        break;
      }
      case -766429213: {
        if(tag.equals("layout/fragment_xrecyclerview_0")) {
          return R.layout.fragment_xrecyclerview;
        }
        break;
      }
      case -726363164: {
        if(tag.equals("layout/activity_shopping_0")) {
          return R.layout.activity_shopping;
        }
        break;
      }
      case -711780222: {
        if(tag.equals("layout/baselib_dialog_share_layout_0")) {
          return com.welvenor.modlogin.R.layout.baselib_dialog_share_layout;
        }
        break;
      }
      case -707592146: {
        if(tag.equals("layout/item_home_goods_0")) {
          return R.layout.item_home_goods;
        }
        break;
      }
      case -702801001: {
        // Returns the app's constant, the same one the forget-pass case in getDataBinder switches
        // on.
        if(tag.equals("layout/modlogin_activity_forget_pass_0")) {
          return R.layout.modlogin_activity_forget_pass;
        }
        break;
      }
      case -639491726: {
        if(tag.equals("layout/item_good_detail_info_comment_0")) {
          return R.layout.item_good_detail_info_comment;
        }
        break;
      }
      case -631104705: {
        if(tag.equals("layout/activity_live_goods_0")) {
          return R.layout.activity_live_goods;
        }
        break;
      }
      case -621892914: {
        if(tag.equals("layout/activity_fill_order_0")) {
          return R.layout.activity_fill_order;
        }
        break;
      }
      case -498537487: {
        if(tag.equals("layout/item_invalidation_coupon_0")) {
          return R.layout.item_invalidation_coupon;
        }
        break;
      }
      case -489883572: {
        if(tag.equals("layout/activity_address_manage_0")) {
          return R.layout.activity_address_manage;
        }
        break;
      }
      case -334130843: {
        if(tag.equals("layout/activity_my_live_0")) {
          return R.layout.activity_my_live;
        }
        break;
      }
      case -264469166: {
        if(tag.equals("layout/item_good_detail_info_0")) {
          return R.layout.item_good_detail_info;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return R.layout.activity_login;
        }
        break;
      }
      case -233779076: {
        if(tag.equals("layout/activity_system_setting_0")) {
          return R.layout.activity_system_setting;
        }
        break;
      }
      case -221787555: {
        if(tag.equals("layout/item_category_one_0")) {
          return R.layout.item_category_one;
        }
        break;
      }
      case -221014911: {
        if(tag.equals("layout/item_category_pic_0")) {
          return R.layout.item_category_pic;
        }
        break;
      }
      case -216892221: {
        if(tag.equals("layout/item_category_two_0")) {
          return R.layout.item_category_two;
        }
        break;
      }
      case -210001689: {
        // The three refund_apply tags (plain, _logistic and _success) are matched separately, and
        // each returns only its own layout id.
        if(tag.equals("layout/activity_refund_apply_success_0")) {
          return R.layout.activity_refund_apply_success;
        }
        break;
      }
      case -202951939: {
        if(tag.equals("layout/item_good_detail_info_comment_pic_0")) {
          return R.layout.item_good_detail_info_comment_pic;
        }
        break;
      }
      case -192361020: {
        if(tag.equals("layout/item_order_detail_good_0")) {
          return R.layout.item_order_detail_good;
        }
        break;
      }
      case -160916759: {
        if(tag.equals("layout/item_system_msg_0")) {
          return R.layout.item_system_msg;
        }
        break;
      }
      case -160647175: {
        if(tag.equals("layout/item_live_history_0")) {
          return R.layout.item_live_history;
        }
        break;
      }
      case -148506824: {
        if(tag.equals("layout/item_order_comment_0")) {
          return R.layout.item_order_comment;
        }
        break;
      }
      case -144578026: {
        if(tag.equals("layout/item_home_banner_0")) {
          return R.layout.item_home_banner;
        }
        break;
      }
      case -118180587: {
        if(tag.equals("layout/activity_my_information_0")) {
          return R.layout.activity_my_information;
        }
        break;
      }
      case -67825715: {
        if(tag.equals("layout/activity_message_0")) {
          return R.layout.activity_message;
        }
        break;
      }
      case -18740885: {
        if(tag.equals("layout/item_good_detail_info_specs_0")) {
          return R.layout.item_good_detail_info_specs;
        }
        break;
      }
      // First positive label. hashCode wraps on int overflow while it runs, so the sign of a label
      // says nothing about the tag's content.
      case 28216500: {
        if(tag.equals("layout/activity_order_comment_0")) {
          return R.layout.activity_order_comment;
        }
        break;
      }
      case 63302114: {
        if(tag.equals("layout/item_pay_result_top_0")) {
          return R.layout.item_pay_result_top;
        }
        break;
      }
      case 84473179: {
        if(tag.equals("layout/item_sec_kill_goods_0")) {
          return R.layout.item_sec_kill_goods;
        }
        break;
      }
      case 88287543: {
        if(tag.equals("layout/item_message_order_goods_0")) {
          return R.layout.item_message_order_goods;
        }
        break;
      }
      case 101625572: {
        if(tag.equals("layout/activity_search_0")) {
          return R.layout.activity_search;
        }
        break;
      }
      case 123427249: {
        if(tag.equals("layout/item_live_play_0")) {
          return R.layout.item_live_play;
        }
        break;
      }
      case 178154364: {
        if(tag.equals("layout/activity_safety_manager_0")) {
          return R.layout.activity_safety_manager;
        }
        break;
      }
      case 189916910: {
        if(tag.equals("layout/dialog_item_live_goods_0")) {
          return R.layout.dialog_item_live_goods;
        }
        break;
      }
      case 196153180: {
        if(tag.equals("layout/activity_address_add_0")) {
          return R.layout.activity_address_add;
        }
        break;
      }
      case 229601082: {
        if(tag.equals("layout/item_good_detail_info_sku_number_0")) {
          return R.layout.item_good_detail_info_sku_number;
        }
        break;
      }
      case 231890747: {
        if(tag.equals("layout/item_live_goods_0")) {
          return R.layout.item_live_goods;
        }
        break;
      }
      case 238844609: {
        if(tag.equals("layout/activity_feedback_0")) {
          return R.layout.activity_feedback;
        }
        break;
      }
      case 274132284: {
        if(tag.equals("layout/item_dialog_goods_buy_sku_0")) {
          return R.layout.item_dialog_goods_buy_sku;
        }
        break;
      }
      case 286718033: {
        if(tag.equals("layout/dialog_fragment_goods_buy_0")) {
          return R.layout.dialog_fragment_goods_buy;
        }
        break;
      }
      case 291788733: {
        if(tag.equals("layout/dialog_fragment_get_coupon_0")) {
          return R.layout.dialog_fragment_get_coupon;
        }
        break;
      }
      case 298238123: {
        if(tag.equals("layout/item_group_buy_good_detail_info_0")) {
          return R.layout.item_group_buy_good_detail_info;
        }
        break;
      }
      case 313906098: {
        if(tag.equals("layout/item_live_wait_0")) {
          return R.layout.item_live_wait;
        }
        break;
      }
      case 363841693: {
        if(tag.equals("layout/modlogin_activity_login_0")) {
          return R.layout.modlogin_activity_login;
        }
        break;
      }
      case 423753077: {
        if(tag.equals("layout/activity_main_0")) {
          return R.layout.activity_main;
        }
        break;
      }
      case 433390078: {
        if(tag.equals("layout/item_address_0")) {
          return R.layout.item_address;
        }
        break;
      }
      case 470265632: {
        if(tag.equals("layout/item_goods_0")) {
          return R.layout.item_goods;
        }
        break;
      }
      case 520473893: {
        if(tag.equals("layout/activity_view_pager_0")) {
          return R.layout.activity_view_pager;
        }
        break;
      }
      case 645138176: {
        if(tag.equals("layout/item_search_key_0")) {
          return R.layout.item_search_key;
        }
        break;
      }
      case 748087970: {
        if(tag.equals("layout/activity_xrecyclerview_0")) {
          return R.layout.activity_xrecyclerview;
        }
        break;
      }
      case 756458419: {
        // "layout/item_my_order_0" is one of three my_order tags; activity_my_order_0 and
        // fragment_my_order_0 have entries of their own elsewhere, each returning its own id.
        if(tag.equals("layout/item_my_order_0")) {
          return R.layout.item_my_order;
        }
        break;
      }
      case 760429389: {
        if(tag.equals("layout/activity_refund_choice_type_0")) {
          return R.layout.activity_refund_choice_type;
        }
        break;
      }
      case 780190410: {
        if(tag.equals("layout/item_group_buy_current_0")) {
          return R.layout.item_group_buy_current;
        }
        break;
      }
      case 846270823: {
        if(tag.equals("layout/item_group_buy_goods_0")) {
          return R.layout.item_group_buy_goods;
        }
        break;
      }
      case 883564870: {
        if(tag.equals("layout/item_order_good_0")) {
          return R.layout.item_order_good;
        }
        break;
      }
      case 969619617: {
        if(tag.equals("layout/item_fill_order_goods_0")) {
          return R.layout.item_fill_order_goods;
        }
        break;
      }
      case 971478801: {
        if(tag.equals("layout/item_good_detail_info_config_0")) {
          return R.layout.item_good_detail_info_config;
        }
        break;
      }
      case 1033405216: {
        if(tag.equals("layout/activity_live_goods_list_0")) {
          return R.layout.activity_live_goods_list;
        }
        break;
      }
      case 1071398643: {
        if(tag.equals("layout/activity_group_buy_list_0")) {
          return R.layout.activity_group_buy_list;
        }
        break;
      }
      case 1085402135: {
        if(tag.equals("layout/item_good_detail_webview_0")) {
          return R.layout.item_good_detail_webview;
        }
        break;
      }
      case 1089576111: {
        if(tag.equals("layout/activity_group_buy_goods_detail_0")) {
          return R.layout.activity_group_buy_goods_detail;
        }
        break;
      }
      case 1104965801: {
        if(tag.equals("layout/item_group_buy_good_detail_banner_0")) {
          return R.layout.item_group_buy_good_detail_banner;
        }
        break;
      }
      case 1135448247: {
        if(tag.equals("layout/activity_my_order_0")) {
          return R.layout.activity_my_order;
        }
        break;
      }
      case 1228102270: {
        if(tag.equals("layout/activity_refund_apply_logistic_0")) {
          return R.layout.activity_refund_apply_logistic;
        }
        break;
      }
      case 1332625742: {
        if(tag.equals("layout/item_multi_pic_0")) {
          return R.layout.item_multi_pic;
        }
        break;
      }
      case 1333461971: {
        // pop_ and v_ tags sit among the others by hash value rather than grouped by prefix,
        // unlike their cases at the end of getDataBinder.
        if(tag.equals("layout/pop_apply_vip_pay_0")) {
          return R.layout.pop_apply_vip_pay;
        }
        break;
      }
      case 1390673828: {
        if(tag.equals("layout/v_search_layout_0")) {
          return R.layout.v_search_layout;
        }
        break;
      }
      case 1395615782: {
        if(tag.equals("layout/activity_sec_kill_area_0")) {
          return R.layout.activity_sec_kill_area;
        }
        break;
      }
      case 1458752240: {
        if(tag.equals("layout/item_publish_goods_0")) {
          return R.layout.item_publish_goods;
        }
        break;
      }
      case 1509140368: {
        if(tag.equals("layout/item_good_detail_banner_0")) {
          return R.layout.item_good_detail_banner;
        }
        break;
      }
      case 1509509342: {
        if(tag.equals("layout/activity_order_detail_0")) {
          return R.layout.activity_order_detail;
        }
        break;
      }
      case 1601735204: {
        if(tag.equals("layout/item_integral_0")) {
          return R.layout.item_integral;
        }
        break;
      }
      case 1610149859: {
        if(tag.equals("layout/activity_goods_list_0")) {
          return R.layout.activity_goods_list;
        }
        break;
      }
      case 1618620378: {
        if(tag.equals("layout/activity_order_refund_list_0")) {
          return R.layout.activity_order_refund_list;
        }
        break;
      }
      // Returns the app's constant, as do all the modlogin_ entries except bind-wechat, matching
      // the information case in getDataBinder.
      case 1659292512: {
        if(tag.equals("layout/modlogin_activity_information_0")) {
          return R.layout.modlogin_activity_information;
        }
        break;
      }
      case 1663633397: {
        if(tag.equals("layout/activity_pay_group_buy_0")) {
          return R.layout.activity_pay_group_buy;
        }
        break;
      }
      case 1702279540: {
        if(tag.equals("layout/dialog_fragment_group_buy_current_0")) {
          return R.layout.dialog_fragment_group_buy_current;
        }
        break;
      }
      case 1707383863: {
        if(tag.equals("layout/item_sec_kill_good_detail_info_0")) {
          return R.layout.item_sec_kill_good_detail_info;
        }
        break;
      }
      case 1794884221: {
        if(tag.equals("layout/item_fill_order_coupon_0")) {
          return R.layout.item_fill_order_coupon;
        }
        break;
      }
      case 1884037947: {
        if(tag.equals("layout/item_pay_group_buy_result_top_0")) {
          return R.layout.item_pay_group_buy_result_top;
        }
        break;
      }
      case 1942809891: {
        if(tag.equals("layout/activity_refund_apply_0")) {
          return R.layout.activity_refund_apply;
        }
        break;
      }
      case 2030966070: {
        if(tag.equals("layout/baselib_include_title_bar_0")) {
          return com.welvenor.modlogin.R.layout.baselib_include_title_bar;
        }
        break;
      }
      case 2035925476: {
        // Highest label. A tag whose hash matches none of the labels leaves the switch without any
        // equals call.
        if(tag.equals("layout/item_logistic_track_0")) {
          return R.layout.item_logistic_track;
        }
        break;
      }
    }
    // Reached when no label matched the hash or the matching case's equals failed. Like the null
    // check, it reports the tag as 0.
    return 0;
  }

  /**
   * Translates an integer id into a name by using it, after a bounds check, as an index into
   * InnerBrLookup.sKeys. For example, 0 gives "_all", 9 gives "item" and 17 gives "topTip", while
   * 18 or -1 gives null.
   */
  String convertBrIdToString(int id) {
    // Both bounds are needed: a negative or too-large index would throw
    // ArrayIndexOutOfBoundsException. With the 18 entries present, valid ids run from 0 to 17.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // Returns the array element itself, so repeated calls with the same id yield the same String
    // instance.
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Nested static holder. Java initialises a class on first use, so sKeys is built on the first
   * call to convertBrIdToString, not when DataBinderMapper is loaded.
   */
  private static class InnerBrLookup {
    /**
     * Position is the id: "_all" sits at 0, and the other names follow in ascending String order,
     * with "checkListener" before "checkedListener" because 'L' sorts before 'e'. Inserting a name
     * shifts every later index; for example, "item" at 9 would move to 10, and
     * convertBrIdToString(9) would then return a different name.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"address"
      ,"checkListener"
      ,"checkedListener"
      ,"doClick"
      ,"groupBuy"
      ,"imgUrl"
      ,"isEdit"
      ,"isNormal"
      ,"item"
      ,"listener"
      ,"order"
      ,"phone"
      ,"position"
      ,"refundPrice"
      ,"secondKill"
      ,"status"
      ,"topTip"};
  }
}
