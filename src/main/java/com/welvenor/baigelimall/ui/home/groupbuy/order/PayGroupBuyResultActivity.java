/*
 * Shows the result screen after a group-buy payment: an order summary header above a recycler list
 * of goods. initUI reads the order id, builds the header and list, then starts two independent
 * requests. doGetOrderDetailed fills the header and keeps the detail for sharing. The goods list
 * loads through doListData each time the list refreshes. doClick handles the header's two buttons:
 * opening the order list, or sharing an invite built from the loaded detail.
 */
package com.welvenor.baigelimall.ui.home.groupbuy.order;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.ActivityXrecyclerviewBinding;
import com.welvenor.baigelimall.databinding.ItemPayGroupBuyResultTopBinding;
import com.welvenor.baigelimall.ui.category.order.FillOrderActivity;
import com.welvenor.baigelimall.ui.mine.order.MyOrderActivity;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.data.entity.ShareEntity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.ui.BaseXRecyclerActivity;
import com.welvenor.baselibrary.utils.AppManager;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.PageUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.widget.ShareDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

public class PayGroupBuyResultActivity extends BaseXRecyclerActivity<ActivityXrecyclerviewBinding, GoodsListEntity> {

	/**
	 * Read once from the "orderId" intent extra. It is used for the detail request and appended to
	 * the invite link.
	 */
	private String orderId;
	private ItemPayGroupBuyResultTopBinding topBinding;
	/**
	 * Stays null until the detail request returns data, so the invite button shows a toast until
	 * then.
	 */
	private OrderDetailEntity detailEntity;
	@Override
	protected int getContentView() {
		return R.layout.activity_xrecyclerview;
	}

	@Override
	protected void initUI() {
		getTvTitle().setText("支付结果");
		// Closes the order-filling screen so it is not left underneath this result screen.
		AppManager.getInstance().finishActivity(FillOrderActivity.class);
		orderId = getIntent().getStringExtra("orderId");
		// A missing or empty id finishes the screen before the header or list is built, so nothing
		// below runs.
		if (TextUtils.isEmpty(orderId)) {
			ToastUtils.showShort("没有订单Id");
			finish();
			return;
		}

		// Inflated against llContent only for its layout params and not attached (false), because
		// the recycler adds it as a header view.
		topBinding = DataBindingUtil.inflate(LayoutInflater.from(this)
				, R.layout.item_pay_group_buy_result_top, mBinding.llContent, false);
		topBinding.setDoClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doClick(v);
			}
		});
		xRecyclerView = mBinding.xrvData;
		xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		xRecyclerView.setLoadingListener(this);
		// Only pull-to-refresh is enabled here, so the list only ever shows what a refresh loads.
		xRecyclerView.setLoadingMoreEnabled(false);
		xRecyclerView.addHeaderView(topBinding.getRoot());

		xRecyclerView.setLoadingMoreProgressStyle(7);
		xRecyclerView.setRefreshProgressStyle(5);

		xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsListEntity, BaseViewHolder>(this) {
			@Override
			public int layoutResId(int viewType) {
				return R.layout.item_home_goods;
			}

			@Override
			public BaseViewHolder holderInstance(ViewDataBinding binding) {
				return new BaseViewHolder(binding) {

				};
			}
		});

		// The detail and list requests run independently. Each calls hideProgress when it
		// completes, while showProgress is called only for the detail request.
		doGetOrderDetailed();
		xRecyclerView.refresh();
	}

	@Override
	protected void initData() {

	}

	@Override
	public void doClick(View view) {
		super.doClick(view);
		switch (view.getId()) {
			case R.id.tv_read_order:
				JumpUtil.overlay(this, MyOrderActivity.class);
				finish();
				break;
			case R.id.tv_invite:
				// Sharing needs the loaded detail with at least one order SKU; only the first SKU
				// supplies the name and image.
				if(null != detailEntity && detailEntity.getMeOrderSku() != null && !detailEntity.getMeOrderSku().isEmpty()){
					OrderListEntity.MeOrderSkuBean orderSkuBean = detailEntity.getMeOrderSku().get(0);
					ShareEntity entity = new ShareEntity();
					entity.setActivity(this);
					// The share link is the invite prefix with the raw order id appended.
					entity.setLinkUrl(Constant.GROUP_BUY_INVITE_FRIEND+orderId);
					entity.setTitle("我正在拼【"+orderSkuBean.getSpu_name()+"】");
					entity.setContent("加入我的拼团，一起享受更多优惠【"+orderSkuBean.getSpu_name()+"】");
					// Uses the SKU's own image unless it is empty and an SPU exists, in which case
					// the SPU cover is used; with no SKU object the share has no image.
					if(orderSkuBean.getMeSku() != null) {
						if (Strings.isEmpty(orderSkuBean.getMeSku().getImg_url()) && orderSkuBean.getMeSku().getSpu() != null) {
							entity.setImgUrl(orderSkuBean.getMeSku().getSpu().getCover_img_url());
						} else {
							entity.setImgUrl(orderSkuBean.getMeSku().getImg_url());
						}
					}
					new ShareDialog(this, entity).showDialog();
				} else {
					ToastUtils.showShort("没有可以分享的内容");
				}
				break;
		}

	}

	private void doGetOrderDetailed() {
		showProgress("");
		RetrofitApiFactory.createApi(OrderAboutApi.class)
				.getOrderDetail(orderId)
				.compose(RxSchedulers.<BaseData<OrderDetailEntity>>compose())
				.compose(this.<BaseData<OrderDetailEntity>>bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<BaseData<OrderDetailEntity>>() {
					@Override
					protected void onError(ApiException ex) {
						showError(ex.getMessage());
					}

					@Override
					public void onNext(BaseData<OrderDetailEntity> data) {
						// Replaces product_amount with the amount to show. With pay_way 2 and
						// status 4 it takes end_pay_amount; with pay_way 2 and status 3 or less it
						// takes head_pay_amount; with any other pay_way it takes full_pay_amount.
						if (data.getErrcode() == 0) {
							if (data.getData() != null) {
								detailEntity = data.getData();
								if(data.getData().getPay_way() == 2) {
									if(data.getData().getStatus() > 3){
										data.getData().setProduct_amount(data.getData().getEnd_pay_amount());
									} else {
										data.getData().setProduct_amount(data.getData().getHead_pay_amount());
									}
								} else {
									data.getData().setProduct_amount(data.getData().getFull_pay_amount());
								}
								// executePendingBindings pushes the new item into the header at
								// once rather than on the next frame.
								topBinding.setItem(data.getData());
								topBinding.executePendingBindings();
							} else {
								// A successful response with no order data is treated as an error
								// and closes the screen.
								showError("不存在的订单数据");
								finish();
							}

						} else {
							showError(data.getErrmsg());
						}

					}

					@Override
					public void onComplete() {
						hideProgress();
					}
				});
	}

	@Override
	protected void doListData() {
		// Requests a page of 10 goods, with the page number derived from startPage by
		// PageUtil.toPage. The four filters are null and the last argument is fixed, so the list
		// does not depend on this order.
		RetrofitApiFactory.createApi(CategoryApi.class)
				.listGoods(PageUtil.toPage(startPage), 10,
						null, null, null, null, "2")
				.compose(RxSchedulers.<BaseData<PageEntity<GoodsListEntity>>>compose())
				.compose(this.<BaseData<PageEntity<GoodsListEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(new BaseObserver<BaseData<PageEntity<GoodsListEntity>>>() {
					@Override
					protected void onError(ApiException ex) {
						showError(ex.getMessage());
					}

					@Override
					public void onNext(@NonNull BaseData<PageEntity<GoodsListEntity>> data) {
						if (data.getErrcode() == 0) {
							showData(data.getData());
						} else {
							showError(data.getErrmsg());
						}
					}

					@Override
					public void onComplete() {
						hideProgress();
					}
				});

	}
}
