/*
 * Shows a product's detail as a three-row list in the recycler that the getters below pass to the
 * base activity. Row 0 is an auto-turning image banner, row 1 holds the price, config, spec and
 * first-comment picture grids, and row 2 shows the HTML description in a WebView. showData stores
 * the entity, binds the header and collect box, then gives the adapter the same entity three
 * times. Each row reads its own part of that one object, and getItemViewType, which returns the
 * position, picks the layout. Row taps open all comments or fetch coupons into a dialog, and the
 * buy and add-to-cart buttons open the purchase dialog for logged-in users.
 */
package com.welvenor.baigelimall.ui.category;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.CouponEntity;
import com.welvenor.baigelimall.data.entity.GoodsConfigEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.databinding.ActivityGoodDetailBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailBannerBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailWebviewBinding;
import com.welvenor.baigelimall.ui.MyApplication;
import com.welvenor.baigelimall.ui.category.comment.CommentAllActivity;
import com.welvenor.baigelimall.ui.home.GetCouponDialogFragment;
import com.welvenor.baigelimall.widget.GoodsBannerHolderView;
import com.welvenor.baigelimall.widget.ImageFullWebViewClient;
import com.welvenor.baigelimall.widget.OpenImageInterfaceJS;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.PageEntity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailActivity extends BaseGoodsDetailedActivity<ActivityGoodDetailBinding> {

    /**
     * Three-row adapter built in initUI and fed by showData; its items are three references to the
     * same entity.
     */
    BaseRViewAdapter<GoodsDetailedEntity, BaseViewHolder> adapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_good_detail;
    }

    /**
     * Each of these getters hands the base activity one view from this layout's binding: the two
     * top bars, the list and the collect checkbox.
     */
    @Override
    protected LinearLayout getLlTop() {
        return mBinding.llTop;
    }

    @Override
    protected LinearLayout getLlTopWhite() {
        return mBinding.llTopWhite;
    }

    @Override
    protected XRecyclerView getXrvData() {
        return mBinding.xrvGood;
    }

    @Override
    protected CheckBox getCbCollect() {
        return mBinding.cbCollect;
    }

    @Override
    protected void initUI() {
        super.initUI();

        // The adapter is assigned to the field as it is attached, so showData can feed it later.
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsDetailedEntity, BaseViewHolder>(this) {

            @Override
            public int layoutResId(int viewType) {
                // viewType equals the position, so 0 maps to the banner layout, 1 to the info
                // layout and any other value, here 2, to the web view layout.
                return viewType == 0 ? R.layout.item_good_detail_banner : viewType == 1 ? R.layout.item_good_detail_info : R.layout.item_good_detail_webview;
            }

            // 每个位置使用各自的布局：轮播图、商品信息、详情网页
            @Override
            public int getItemViewType(int position) {
                return position;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        super.bindData(item);
                        // The binding's type, fixed by the layout chosen for the row, decides
                        // which part of the entity is bound.
                        if (getBinding() instanceof ItemGoodDetailBannerBinding) {
                            final ItemGoodDetailBannerBinding bannerBinding = (ItemGoodDetailBannerBinding) getBinding();
                            // A missing gallery is replaced with an empty list so the size() calls
                            // for the indicator below have a list to count.
                            if (goodEntity.getMeSpuGalleries() == null) {
                                goodEntity.setMeSpuGalleries(new ArrayList<String>());
                            }

                            // goodEntity and getItem(position) are the same object here, because
                            // showData fills every row with it.
                            bannerBinding.cbBanner.setPages(new CBViewHolderCreator() {
                                @Override
                                public Holder createHolder(View itemView) {
                                    return new GoodsBannerHolderView(itemView);
                                }

                                @Override
                                public int getLayoutId() {
                                    return R.layout.item_banner;
                                }
                            }, getItem(position).getMeSpuGalleries())
                                    .setOnItemClickListener(new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // Opens the image preview over the whole gallery,
                                            // starting at the tapped index.
                                            JumpUtil.overlayImagePreview(GoodDetailActivity.this.getActivity(), goodEntity.getMeSpuGalleries(), position);
                                        }
                                    }).setOnPageChangeListener(new OnPageChangeListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                                }

                                @Override
                                public void onPageSelected(int position) {
                                    // Page indices start at 0, so selecting index 2 of a 5-image
                                    // gallery shows 3/5.
                                    bannerBinding.tvIndicator.setText(position + 1 + "/" + goodEntity.getMeSpuGalleries().size());
                                }
                            }).startTurning(5000);
                            // Shows 1/N straight after setup, before any onPageSelected call;
                            // startTurning(5000) above turns pages automatically on a 5000 ms
                            // interval.
                            bannerBinding.tvIndicator.setText("1/" + goodEntity.getMeSpuGalleries().size());
                        } else if (getBinding() instanceof ItemGoodDetailInfoBinding) {
                            ItemGoodDetailInfoBinding infoBinding = (ItemGoodDetailInfoBinding) getBinding();
                            // Each bind creates fresh layout managers and adapters for the nested
                            // grids; prices are laid out three per row from the trade list.
                            infoBinding.rvPrice.setLayoutManager(new GridLayoutManager(context, 3));
                            BaseRViewAdapter<GoodsDetailedEntity.TradeBean, BaseViewHolder> priceAdapter = new BaseRViewAdapter<GoodsDetailedEntity.TradeBean, BaseViewHolder>(context) {
                                @Override
                                public int layoutResId(int viewType) {
                                    return R.layout.item_trade_price;
                                }

                                @Override
                                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                                    return new BaseViewHolder(binding) {
                                    };
                                }
                            };
                            infoBinding.rvPrice.setAdapter(priceAdapter);
                            priceAdapter.setData(getItem(position).getTrade());
                            // The config block is hidden when the list is null or empty; only
                            // otherwise does it get a three-column grid of config entries.
                            if (getItem(position).getConfig() == null || getItem(position).getConfig().isEmpty()) {
                                infoBinding.llConfig.setVisibility(View.GONE);
                            } else {
                                infoBinding.llConfig.setVisibility(View.VISIBLE);
                                infoBinding.rvConfig.setLayoutManager(new GridLayoutManager(context, 3));
                                BaseRViewAdapter<GoodsConfigEntity, BaseViewHolder> configAdapter = new BaseRViewAdapter<GoodsConfigEntity, BaseViewHolder>(context) {
                                    @Override
                                    public int layoutResId(int viewType) {
                                        return R.layout.item_good_detail_info_config;
                                    }

                                    @Override
                                    public BaseViewHolder holderInstance(ViewDataBinding binding) {
                                        return new BaseViewHolder(binding) {
                                        };
                                    }
                                };
                                infoBinding.rvConfig.setAdapter(configAdapter);
                                configAdapter.setData(getItem(position).getConfig());
                            }
                            // Specs are shown two per row.
                            infoBinding.rvLabel.setLayoutManager(new GridLayoutManager(context, 2));
                            BaseRViewAdapter<GoodsDetailedEntity.SpecsBean, BaseViewHolder> attrAdapter = new BaseRViewAdapter<GoodsDetailedEntity.SpecsBean, BaseViewHolder>(context) {
                                @Override
                                public int layoutResId(int viewType) {
                                    return R.layout.item_good_detail_info_specs;
                                }

                                @Override
                                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                                    return new BaseViewHolder(binding) {
                                    };
                                }
                            };
                            infoBinding.rvLabel.setAdapter(attrAdapter);
                            attrAdapter.setData(getItem(position).getSpecs());

                            // Only the first comment's pictures are shown, and only when comments
                            // exist and that comment has at least one image; otherwise the picture
                            // grid is left as it was.
                            if (getItem(position).getMeSpuComments() != null && !getItem(position).getMeSpuComments().isEmpty()) {
                                if (getItem(position).getMeSpuComments().get(0).getImg() != null && !getItem(position).getMeSpuComments().get(0).getImg().isEmpty()) {
                                    final List<String> commentPics = getItem(position).getMeSpuComments().get(0).getImg();
                                    infoBinding.rvCommentPic.setLayoutManager(new GridLayoutManager(context, 3));
                                    BaseRViewAdapter<String, BaseViewHolder> commentPicAdapter = new BaseRViewAdapter<String, BaseViewHolder>(context) {

                                        @Override
                                        public int layoutResId(int viewType) {
                                            return R.layout.item_good_detail_info_comment_pic;
                                        }

                                        @Override
                                        public BaseViewHolder holderInstance(ViewDataBinding binding) {
                                            return new BaseViewHolder(binding) {

                                                @Override
                                                public void doClick(View v) {
                                                    super.doClick(v);
                                                    // Previews the first comment's pictures starting at
                                                    // the tapped one; position here is this inner
                                                    // holder's index within commentPics.
                                                    JumpUtil.overlayImagePreview(GoodDetailActivity.this.getActivity(), commentPics, position);
                                                }
                                            };
                                        }
                                    };
                                    infoBinding.rvCommentPic.setAdapter(commentPicAdapter);
                                    commentPicAdapter.setData(commentPics);
                                }
                            }
                        } else {
                            // Any row that is neither banner nor info is the web view row, so the
                            // cast matches the layout picked for viewType 2.
                            WebView webView = ((ItemGoodDetailWebviewBinding) getBinding()).wvGood;
                            webView.setWebViewClient(new ImageFullWebViewClient());
                            ImageFullWebViewClient.setWebSettings(webView.getSettings());
                            webView.setHorizontalScrollBarEnabled(false);//水平不显示
                            webView.setVerticalScrollBarEnabled(false); //垂直不显示
                            // Exposes an OpenImageInterfaceJS to the page's JavaScript under the
                            // name App.
                            webView.addJavascriptInterface(new OpenImageInterfaceJS(GoodDetailActivity.this.getActivity()), "App");
                            // The HTML is passed as-is, with the charset given as the encoding
                            // argument.
                            webView.loadDataWithBaseURL(null, getItem(position).getSpu_detail(), "text/html", "UTF-8", null);
                        }
                    }

                    @Override
                    public void doClick(View v) {
                        super.doClick(v);
                        // For taps inside a row, the comment block opens CommentAllActivity with
                        // the spu_id under item_id, and the coupon block starts the coupon
                        // request.
                        switch (v.getId()) {
                            case R.id.ll_comment:
                                JumpUtil.overlay(GoodDetailActivity.this.getContext(), CommentAllActivity.class, "item_id", goodEntity.getSpu_id());
                                break;
                            case R.id.ll_coupon:
                                doListCoupon();
                                break;
                        }
                    }
                };
            }
        });
        // initData below is empty, so this refresh, called once the adapter is attached, is the
        // only start of loading in this class.
        xRecyclerView.refresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showData(GoodsDetailedEntity goodEntity) {
        // Keeps the entity in the shared field that the row holders and the buy dialog read.
        this.goodEntity = goodEntity;
        mBinding.setItem(goodEntity);
        // The collect box starts checked only when is_collect equals 1.
        mBinding.cbCollect.setChecked(goodEntity.getIs_collect() == 1);
        mBinding.setCheckedListener(this);
        // Applies the header bindings at once instead of on the next frame.
        mBinding.executePendingBindings();

        // Three copies of the same reference give the adapter positions 0, 1 and 2, one per row
        // type.
        List<GoodsDetailedEntity> list = new ArrayList<>();
        list.add(goodEntity);
        list.add(goodEntity);
        list.add(goodEntity);
        adapter.setData(list);
    }

    /** The coupons to claim, shown in GetCouponDialogFragment. */
    private void doListCoupon() {
        // Requests coupons with the argument "1" and ties the subscription to the activity's
        // DESTROY event; on errcode 0 the page's list goes to a new GetCouponDialogFragment,
        // otherwise the server's errmsg is shown.
        RetrofitApiFactory.createApi(MineApi.class).getMyCoupon("1")
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<CouponEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // A failed request only shows the message; no dialog opens.
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(BaseData<PageEntity<CouponEntity>> data) {
                        if (data.getErrcode() == 0) {
                            new GetCouponDialogFragment().setCouponEntity(data.getData().getList()).show(getSupportFragmentManager(), TAG);
                        } else {
                            showError(data.getErrmsg());
                        }
                    }
                });
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        switch (v.getId()) {
            // Add-to-cart and buy fall through to the same branch and open one
            // GoodsBuyDialogFragment for the current entity; without a logged-in user nothing
            // happens here.
            case R.id.tv_add_shop_cart:
            case R.id.tv_buy:
                if (MyApplication.getInstance().checkUserIsLogin()) {
                    new GoodsBuyDialogFragment()
                            .setGoodsEntity(goodEntity)
                            .show(getSupportFragmentManager(), TAG);
                }
                break;
        }
    }
}
