/*
 * Shows a group-buy product's detail page as a four-row list built from one GoodsDetailedEntity: a
 * banner with a countdown, product info with open groups, specs with the first review, and an HTML
 * description. When showData receives the entity, it is stored and a request for the product's
 * group entries is sent. Only when that request completes or fails does fillData bind the header
 * bar and hand the adapter four copies of the entity. Each row picks its layout from its position,
 * and the nested holders read the shared goodEntity and groupBuyMemberList fields. Buttons open
 * the buy dialog in publisher, join or single-buy mode, the share dialog, or the full review and
 * group lists.
 */
package com.welvenor.baigelimall.ui.home.groupbuy;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.iwgang.countdownview.CountdownView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MallApi;
import com.welvenor.baigelimall.data.entity.GoodsConfigEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.entity.group.GroupBuyMemberEntity;
import com.welvenor.baigelimall.databinding.ActivityGroupBuyGoodsDetailBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoCommentBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailWebviewBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyCurrentBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyGoodDetailBannerBinding;
import com.welvenor.baigelimall.databinding.ItemGroupBuyGoodDetailInfoBinding;
import com.welvenor.baigelimall.ui.category.BaseGoodsDetailedActivity;
import com.welvenor.baigelimall.ui.category.GoodsBuyDialogFragment;
import com.welvenor.baigelimall.ui.category.comment.CommentAllActivity;
import com.welvenor.baigelimall.widget.GoodsBannerHolderView;
import com.welvenor.baigelimall.widget.ImageFullWebViewClient;
import com.welvenor.baigelimall.widget.OpenImageInterfaceJS;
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
import com.welvenor.baselibrary.utils.DateUtil;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.widget.ShareDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 拼团商品详情
 */
public class GroupBuyGoodsDetailedActivity extends BaseGoodsDetailedActivity<ActivityGroupBuyGoodsDetailBinding> {

    /**
     * Main list adapter, created in initUI and filled by fillData, so fillData must not run before
     * initUI has attached it.
     */
    private BaseRViewAdapter<GoodsDetailedEntity, BaseViewHolder> adapter;
    /**
     * Group-buy entries for this product. The list starts empty rather than null, so the info row
     * and the all-groups click can read its size before the request returns. The request replaces
     * it only when the server sends a non-empty list.
     */
    private List<GroupBuyMemberEntity> groupBuyMemberList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_group_buy_goods_detail;
    }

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
        // The adapter's rows all bind the same entity; each row differs only in which layout it
        // inflates and which part of the entity it draws.
        xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsDetailedEntity, BaseViewHolder>(this) {

            @Override
            public int layoutResId(int viewType) {
                // Maps the view type to a layout: 0 is the banner, 1 is product info with groups,
                // 2 is specs and review, and any other value is the HTML description. Because the
                // type is the position, row 3 gets the web view.
                return viewType == 0 ?
                        R.layout.item_group_buy_good_detail_banner :
                        viewType == 1 ?
                                R.layout.item_group_buy_good_detail_info :
                                viewType == 2 ?
                                        R.layout.item_good_detail_info_comment :
                                        R.layout.item_good_detail_webview;
            }

            @Override
            public int getItemViewType(int position) {
                // Returning the position as the view type fixes each row's layout by its index.
                // That is why fillData supplies exactly four items; any extra item would also get
                // the web-view layout.
                return position;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        super.bindData(item);
                        // The holder branches on which binding class the layout produced, so each
                        // block below runs only for its own row.
                        if (getBinding() instanceof ItemGroupBuyGoodDetailBannerBinding) {
                            ItemGroupBuyGoodDetailBannerBinding bannerBinding = (ItemGroupBuyGoodDetailBannerBinding) getBinding();

                            // A null gallery is replaced with an empty list, so the banner pages,
                            // the click preview and the "1/N" indicator never call size() on null.
                            if (goodEntity.getMeSpuGalleries() == null) {
                                goodEntity.setMeSpuGalleries(new ArrayList<>());
                            }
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
                                        public void onItemClick(int subPosition) {
                                            JumpUtil.overlayImagePreview(getActivity(), goodEntity.getMeSpuGalleries(), subPosition);
                                        }
                                    })
                                    .setOnPageChangeListener(new OnPageChangeListener() {
                                        @Override
                                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        }

                                        @Override
                                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        }

                                        @Override
                                        public void onPageSelected(int index) {
                                            // Page indices start at 0, so with three images the
                                            // third page shows "3/3".
                                            bannerBinding.tvIndicator.setText((index + 1) + "/" + goodEntity.getMeSpuGalleries().size());
                                        }
                                    })
                                    .startTurning(5000);
                            // Sets the indicator for the first page before any page change is
                            // reported; an empty gallery reads "1/0".
                            bannerBinding.tvIndicator.setText(1 + "/" + goodEntity.getMeSpuGalleries().size());

                            // remain_time is parsed as a point in time and the current clock is
                            // subtracted, giving the milliseconds left. For example, an end time
                            // 90,000 ms ahead starts a 90-second countdown.
                            long time = DateUtil.strToLong(goodEntity.getRemain_time()) - Calendar.getInstance().getTimeInMillis();
                            // A zero or negative gap means the group buy is already over, so the
                            // timer is hidden and the ended text is shown at once. The listener
                            // does the same when a running countdown reaches zero.
                            if (time > 0) {
                                bannerBinding.cvTime.start(time);
                                bannerBinding.cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                    @Override
                                    public void onEnd(CountdownView cv) {
                                        bannerBinding.cvTime.setVisibility(View.GONE);
                                        bannerBinding.tvTip.setText("拼团已结束");
                                    }
                                });
                            } else {
                                bannerBinding.cvTime.setVisibility(View.GONE);
                                bannerBinding.tvTip.setText("拼团已结束");
                            }
                        } else if (getBinding() instanceof ItemGroupBuyGoodDetailInfoBinding) {
                            ItemGroupBuyGoodDetailInfoBinding infoBinding = (ItemGroupBuyGoodDetailInfoBinding) getBinding();

                            // The config grid, three cells per row, is shown only when the config
                            // list exists and has items. Both null and empty hide the whole block.
                            if (getItem(position).getConfig() != null) {
                                if (!getItem(position).getConfig().isEmpty()) {
                                    infoBinding.llConfig.setVisibility(View.VISIBLE);
                                    infoBinding.rvConfig.setLayoutManager(new GridLayoutManager(context, 3));
                                    // Config cells use a bare holder, so each cell is drawn by
                                    // BaseViewHolder's own bindData.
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
                                } else {
                                    infoBinding.llConfig.setVisibility(View.GONE);
                                }
                            } else {
                                infoBinding.llConfig.setVisibility(View.GONE);
                            }

                            // A new member adapter is built on every bind of this row, so it
                            // always shows the list's current contents.
                            infoBinding.rvGroupMember.setLayoutManager(new LinearLayoutManager(getContext()));
                            BaseRViewAdapter<GroupBuyMemberEntity, BaseViewHolder> memberAdapter = new BaseRViewAdapter<GroupBuyMemberEntity, BaseViewHolder>(context) {
                                @Override
                                public int layoutResId(int viewType) {
                                    return R.layout.item_group_buy_current;
                                }

                                @Override
                                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                                    return new BaseViewHolder(binding) {
                                        @Override
                                        public void bindData(Object item) {
                                            // Uses the same countdown rule as the banner, per
                                            // entry. A future end time shows the join button and
                                            // counts down, switching to the ended text when it
                                            // reaches zero. A past time shows the ended text with
                                            // the join button and timer hidden.
                                            long time = DateUtil.strToLong(groupBuyMemberList.get(position).getRemain_time()) - Calendar.getInstance().getTimeInMillis();
                                            if (time > 0) {
                                                getBinding().tvJoin.setVisibility(View.VISIBLE);
                                                getBinding().cvTime.start(time);
                                                getBinding().cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                                    @Override
                                                    public void onEnd(CountdownView cv) {
                                                        getBinding().tvTip.setText("拼团已结束");
                                                        getBinding().tvJoin.setVisibility(View.GONE);
                                                        getBinding().cvTime.setVisibility(View.GONE);
                                                    }
                                                });
                                            } else {
                                                getBinding().tvTip.setText("拼团已结束");
                                                getBinding().tvJoin.setVisibility(View.GONE);
                                                getBinding().cvTime.setVisibility(View.GONE);
                                            }

                                            super.bindData(item);
                                        }

                                        @Override
                                        public void doClick(View view) {
                                            super.doClick(view);
                                            switch (view.getId()) {
                                                case R.id.tv_join:
                                                    // Joining opens the buy dialog in join mode, passing
                                                    // the product and the selected entry's id as the
                                                    // collage id.
                                                    new GoodsBuyDialogFragment()
                                                            .setGoodsEntity(goodEntity)
                                                            .setCollageId(groupBuyMemberList.get(position).getId())
                                                            .setDialogType(GoodsBuyDialogFragment.DIALOG_SPECS_GROUP_BUY_JOIN)
                                                            .show(getSupportFragmentManager(), TAG);
                                                    break;
                                            }

                                        }

                                        @Override
                                        public ItemGroupBuyCurrentBinding getBinding() {
                                            return (ItemGroupBuyCurrentBinding) super.getBinding();
                                        }
                                    };
                                }
                            };
                            infoBinding.rvGroupMember.setAdapter(memberAdapter);
                            // Only the first two entries are shown here; with five entries, rows
                            // are made for entries 0 and 1. The full list is reached through the
                            // all-groups button.
                            memberAdapter.setData(groupBuyMemberList.size() > 2 ? groupBuyMemberList.subList(0, 2) : groupBuyMemberList);
                        } else if (getBinding() instanceof ItemGoodDetailInfoCommentBinding) {
                            ItemGoodDetailInfoCommentBinding infoBinding = (ItemGoodDetailInfoCommentBinding) getBinding();

                            // This layout's config block is always hidden here. The specs go into
                            // a two-column grid filled from getSpecs.
                            infoBinding.llConfig.setVisibility(View.GONE);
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

                            // Only the first review's images are shown. The three-column picture
                            // grid is set up only when the review list and that review's image
                            // list are both present and non-empty; otherwise rvCommentPic gets no
                            // adapter.
                            if (getItem(position).getMeSpuComments() != null) {
                                if (!getItem(position).getMeSpuComments().isEmpty()) {
                                    if (getItem(position).getMeSpuComments().get(0).getImg() != null) {
                                        if (!getItem(position).getMeSpuComments().get(0).getImg().isEmpty()) {
                                            List<String> commentPics = getItem(position).getMeSpuComments().get(0).getImg();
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
                                                        public void doClick(View view) {
                                                            super.doClick(view);
                                                            // Tapping a picture opens the preview over the
                                                            // review's whole image list, starting at the tapped
                                                            // index.
                                                            JumpUtil.overlayImagePreview(getActivity(), commentPics, position);
                                                        }
                                                    };
                                                }
                                            };
                                            infoBinding.rvCommentPic.setAdapter(commentPicAdapter);
                                            commentPicAdapter.setData(commentPics);
                                        }
                                    }
                                }
                            }

                        } else {
                            // Any binding not matched above belongs to the last row, which renders
                            // spu_detail as HTML.
                            WebView webView = ((ItemGoodDetailWebviewBinding) getBinding()).wvGood;
                            webView.setWebViewClient(new ImageFullWebViewClient());
                            ImageFullWebViewClient.setWebSettings(webView.getSettings());
                            webView.setHorizontalScrollBarEnabled(false);
                            webView.setVerticalScrollBarEnabled(false);
                            // Exposes OpenImageInterfaceJS to the page's scripts under the name
                            // "App".
                            webView.addJavascriptInterface(new OpenImageInterfaceJS(getActivity()), "App");
                            // The HTML is passed as-is, with the charset given as the encoding
                            // argument.
                            webView.loadDataWithBaseURL(null, getItem(position).getSpu_detail(), "text/html", "UTF-8", null);
                        }


                    }

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        switch (view.getId()) {
                            case R.id.ll_comment:
                                // Opens the full review list, passing the product's spu_id under
                                // the key "item_id".
                                JumpUtil.overlay(getContext(), CommentAllActivity.class, "item_id", goodEntity.getSpu_id());
                                break;
                            case R.id.ll_all_group:
                                // With no entries, a toast invites the user to start a group.
                                // Otherwise the dialog gets the product and the whole list, not
                                // just the two rows shown.
                                if (groupBuyMemberList == null || groupBuyMemberList.isEmpty()) {
                                    ToastUtils.showShort("还没有其他小伙伴发起的拼团，赶紧发一个吧！");
                                } else {
                                    new GetCurrentGroupBuyDialogFragment()
                                            .setBaseData(goodEntity, groupBuyMemberList)
                                            .show(getSupportFragmentManager(), TAG);
                                }
                                break;
                        }
                    }
                };
            }
        });
        xRecyclerView.refresh();
    }

    /**
     * Nothing is loaded here; page content arrives through showData.
     */
    @Override
    protected void initData() {
    }

    @Override
    public void showData(GoodsDetailedEntity goodEntity) {
        // The entity is stored before the group request, because doListGroupMember reads its
        // spu_id and fillData reads it afterwards.
        this.goodEntity = goodEntity;
        doListGroupMember();
    }

    /**
     * Binds the header bar to the stored entity and ticks the collect checkbox only when
     * is_collect is 1. executePendingBindings applies these bindings immediately rather than on
     * the next frame.
     */
    private void fillData() {

        mBinding.setItem(goodEntity);
        mBinding.cbCollect.setChecked(goodEntity.getIs_collect() == 1);
        mBinding.setCheckedListener(this);
        mBinding.executePendingBindings();

        // The same entity is added four times, once for each fixed row, as required by the
        // position-based view types.
        List<GoodsDetailedEntity> list = new ArrayList<>();
        list.add(goodEntity);
        list.add(goodEntity);
        list.add(goodEntity);
        list.add(goodEntity);
        adapter.setData(list);
    }


    @Override
    public void doClick(View view) {
        // Handles the group, single-buy and share buttons, and passes any other view id to the
        // base class.
        switch (view.getId()) {
            case R.id.ll_group_buy:
                // Starting a new group opens the buy dialog in publisher mode, with no collage id.
                new GoodsBuyDialogFragment()
                        .setGoodsEntity(goodEntity)
                        .setDialogType(GoodsBuyDialogFragment.DIALOG_SPECS_GROUP_BUY_PUBLISHER)
                        .show(getSupportFragmentManager(), TAG);
                break;
            case R.id.iv_share:
            case R.id.iv_share_white:
                // Sharing is refused with a toast while no product is loaded. Otherwise the link
                // is GROUP_BUY_SHARE followed by the spu_id, and the title serves as both title
                // and text.
                if (goodEntity == null) {
                    ToastUtils.showShort("没有可以分享的商品内容");
                    break;
                }
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setActivity(this);
                shareEntity.setLinkUrl(Constant.GROUP_BUY_SHARE + goodEntity.getSpu_id());
                shareEntity.setTitle(goodEntity.getTitle());
                shareEntity.setContent(goodEntity.getTitle());
                // Uses the first gallery image as the share picture, when there is one.
                if (goodEntity.getMeSpuGalleries() != null && !goodEntity.getMeSpuGalleries().isEmpty()) {
                    shareEntity.setImgUrl(goodEntity.getMeSpuGalleries().get(0));
                }
                new ShareDialog(this, shareEntity).showDialog();
                break;
            case R.id.ll_single_buy:
                // Buying alone opens the dialog with the plain group-buy type, again with no
                // collage id.
                new GoodsBuyDialogFragment()
                        .setGoodsEntity(goodEntity)
                        .setDialogType(GoodsBuyDialogFragment.DIALOG_SPECS_GROUP_BUY)
                        .show(getSupportFragmentManager(), TAG);
                break;
            default:
                super.doClick(view);
                break;
        }
    }

    /**
     * Requests this product's group entries with the fixed arguments 0 and 5000, and drops the
     * subscription when the activity is destroyed. fillData runs from onComplete on success and
     * from onError on failure, so the page is drawn either way.
     */
    private void doListGroupMember() {
        showProgress("");
        RetrofitApiFactory.createApi(MallApi.class)
                .listGroupMember(0, 5000, goodEntity.getSpu_id())
                .compose(RxSchedulers.compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<PageEntity<GroupBuyMemberEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        fillData();
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<PageEntity<GroupBuyMemberEntity>> data) {
                        // A non-zero errcode shows the server message. A zero errcode with a
                        // missing or empty list keeps the current list, which is empty on the
                        // first load.
                        if (data.getErrcode() == 0) {
                            if (data.getData() != null && data.getData().getList() != null && !data.getData().getList().isEmpty()) {
                                groupBuyMemberList = data.getData().getList();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        fillData();
                        hideProgress();
                    }
                });
    }

}
