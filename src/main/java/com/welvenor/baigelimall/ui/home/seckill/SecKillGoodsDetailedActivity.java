/*
 * Shows the flash-sale product detail as a four-row list: a banner with a countdown, stock
 * progress, a block for specs, config and comments, and a web view of the HTML description.
 * showData stores the product, sets the bottom bar, and hands the adapter four references to the
 * same entity. The row's view type is its position, so each row picks a different layout, and
 * bindData reads the shared goodEntity according to the binding's class. The sale phase (0 before
 * start, 1 running, 2 ended) comes from comparing sec_time and end_sec_time with the current time.
 * That phase sets the buy button's state and the countdown, and when the countdown ends the list
 * is refreshed.
 */
package com.welvenor.baigelimall.ui.home.seckill;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.welvenor.baigelimall.data.entity.GoodsConfigEntity;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.databinding.ActivitySecKillGoodsDetailBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailInfoCommentBinding;
import com.welvenor.baigelimall.databinding.ItemGoodDetailWebviewBinding;
import com.welvenor.baigelimall.databinding.ItemSecKillGoodDetailBannerBinding;
import com.welvenor.baigelimall.databinding.ItemSecKillGoodDetailInfoBinding;
import com.welvenor.baigelimall.ui.category.BaseGoodsDetailedActivity;
import com.welvenor.baigelimall.ui.category.GoodsBuyDialogFragment;
import com.welvenor.baigelimall.ui.category.comment.CommentAllActivity;
import com.welvenor.baigelimall.widget.GoodsBannerHolderView;
import com.welvenor.baigelimall.widget.ImageFullWebViewClient;
import com.welvenor.baigelimall.widget.OpenImageInterfaceJS;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.entity.ShareEntity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.DateUtil;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.widget.ShareDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SecKillGoodsDetailedActivity extends BaseGoodsDetailedActivity<ActivitySecKillGoodsDetailBinding> {

    /**
     * Created in initUI only when an access token is present. Otherwise it stays null, and the
     * adapter.setData call in showData depends on it.
     */
    private BaseRViewAdapter<GoodsDetailedEntity, BaseViewHolder> adapter;
    /**
     * Cached sale phase. showData resets it to -1, and while it is -1 getSecKillState works the
     * phase out from the product's times.
     */
    private int secKillState = -1;

    @Override
    protected int getContentView() {
        return R.layout.activity_sec_kill_goods_detail;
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
        // The adapter is attached and the list refreshed only for a logged-in user, meaning the
        // cached token is non-empty.
        if (!TextUtils.isEmpty(AccessTokenCache.get().getToken())) {
            xRecyclerView.setAdapter(adapter = new BaseRViewAdapter<GoodsDetailedEntity, BaseViewHolder>(this) {
                @Override
                public int layoutResId(int viewType) {
                    // Types 0 to 3 select the banner, info, comment and web-view layouts. Any
                    // larger type also gets the web-view layout.
                    return viewType == 0 ? R.layout.item_sec_kill_good_detail_banner :
                            viewType == 1 ? R.layout.item_sec_kill_good_detail_info :
                                    viewType == 2 ? R.layout.item_good_detail_info_comment :
                                            R.layout.item_good_detail_webview;
                }

                @Override
                public int getItemViewType(int position) {
                    // Using the position as the view type gives each of the four rows its own
                    // layout. Row 2, for example, always inflates the comment layout.
                    return position;
                }

                @Override
                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                    return new BaseViewHolder(binding) {
                        @Override
                        public void bindData(Object item) {
                            super.bindData(item);
                            // The branch is chosen by the binding's class, not by position. That
                            // works because each position inflates a distinct layout.
                            if (getBinding() instanceof ItemSecKillGoodDetailBannerBinding) {
                                final ItemSecKillGoodDetailBannerBinding bannerBinding = ((ItemSecKillGoodDetailBannerBinding) getBinding());
                                // A null gallery is replaced by an empty list, so the size() calls
                                // in the indicator text below cannot throw.
                                if (goodEntity.getMeSpuGalleries() == null) {
                                    goodEntity.setMeSpuGalleries(new ArrayList<String>());
                                }
                                // The banner pages come from the adapter's item at this position,
                                // which is the same entity as goodEntity, because showData adds
                                // one entity four times. The banner turns every 5000 ms.
                                bannerBinding.cbBanner.setPages(new CBViewHolderCreator() {
                                    @Override
                                    public Holder createHolder(View itemView) {
                                        return new GoodsBannerHolderView(itemView);
                                    }

                                    @Override
                                    public int getLayoutId() {
                                        return R.layout.item_banner;
                                    }
                                }, adapter.getItem(position).getMeSpuGalleries())
                                        .setOnItemClickListener(new OnItemClickListener() {
                                            @Override
                                            public void onItemClick(int position) {
                                                // This position is the banner page index passed to
                                                // the listener, so the preview opens at the tapped
                                                // image.
                                                JumpUtil.overlayImagePreview(getActivity(), goodEntity.getMeSpuGalleries(), position);
                                            }
                                        }).setOnPageChangeListener(new OnPageChangeListener() {
                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                                    }

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                                    }

                                    @Override
                                    public void onPageSelected(int index) {
                                        // The index is zero-based, so page index 2 of 5 images
                                        // displays "3/5".
                                        bannerBinding.tvIndicator.setText((index + 1) + "/" + goodEntity.getMeSpuGalleries().size());
                                    }
                                }).startTurning(5000);
                                // Sets the indicator before any page change, because
                                // onPageSelected has not yet fired for the first page.
                                bannerBinding.tvIndicator.setText("1/" + goodEntity.getMeSpuGalleries().size());

                                // Stays 0 when the sale has already ended, so no countdown starts
                                // in that case.
                                long calcuTime = 0;
                                // Before sec_time, the countdown runs to the start. Between
                                // sec_time and end_sec_time, it runs to the end. After that, the
                                // "ended" label shows instead.
                                if (DateUtil.strToLong(goodEntity.getSec_time()) > Calendar.getInstance().getTimeInMillis()) {
                                    bannerBinding.tvEnd.setVisibility(View.GONE);
                                    bannerBinding.llSecKillIng.setVisibility(View.VISIBLE);
                                    bannerBinding.tvStateType.setText("开始倒计时");
                                    bannerBinding.tvStateTip.setText("距开始：");
                                    // Example: with sec_time 10:00:00 and the clock at 09:58:00,
                                    // calcuTime is 120000 ms, and the countdown shows two minutes
                                    // to start.
                                    calcuTime = DateUtil.strToLong(goodEntity.getSec_time()) - Calendar.getInstance().getTimeInMillis();
                                } else if (DateUtil.strToLong(goodEntity.getEnd_sec_time()) > Calendar.getInstance().getTimeInMillis()) {
                                    bannerBinding.tvEnd.setVisibility(View.GONE);
                                    bannerBinding.llSecKillIng.setVisibility(View.VISIBLE);
                                    bannerBinding.tvStateType.setText("结束倒计时");
                                    bannerBinding.tvStateTip.setText("距结束：");
                                    calcuTime = DateUtil.strToLong(goodEntity.getEnd_sec_time()) - Calendar.getInstance().getTimeInMillis();
                                } else {
                                    bannerBinding.tvEnd.setVisibility(View.VISIBLE);
                                    bannerBinding.llSecKillIng.setVisibility(View.GONE);
                                }
                                // Starts the countdown only for a positive remaining time. A time
                                // that reaches zero between the comparison above and this
                                // subtraction skips the countdown.
                                if (calcuTime > 0) {
                                    bannerBinding.cvTime.start(calcuTime);
                                    bannerBinding.cvTime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                                        @Override
                                        public void onEnd(CountdownView cv) {
                                            // Refreshing the list when the countdown ends lets the
                                            // rows and button be bound again for the next phase,
                                            // for example from "to start" to "to end".
                                            xRecyclerView.refresh();
                                        }
                                    });
                                }
                            } else if (getBinding() instanceof ItemSecKillGoodDetailInfoBinding) {
                                ItemSecKillGoodDetailInfoBinding infoBinding = ((ItemSecKillGoodDetailInfoBinding) getBinding());
                                // Before the sale starts, the stock progress is hidden and only
                                // the limit tip shows.
                                if (DateUtil.strToLong(goodEntity.getSec_time()) > Calendar.getInstance().getTimeInMillis()) {
                                    infoBinding.prvNumber.setVisibility(View.GONE);
                                    infoBinding.llSecKillIng.setVisibility(View.GONE);
                                    infoBinding.tvLimitTip.setVisibility(View.VISIBLE);
                                } else {
                                    infoBinding.tvLimitTip.setVisibility(View.GONE);
                                    infoBinding.prvNumber.setVisibility(View.VISIBLE);
                                    infoBinding.llSecKillIng.setVisibility(View.VISIBLE);
                                    // The progress maximum is the stock string parsed to an int,
                                    // and the progress is the count from getSecond_num.
                                    infoBinding.prvNumber.setMax(Strings.toInt(goodEntity.getStock()));
                                    infoBinding.prvNumber.setProgress(goodEntity.getSecond_num());
                                }
                            } else if (getBinding() instanceof ItemGoodDetailInfoCommentBinding) {
                                final ItemGoodDetailInfoCommentBinding infoBinding = ((ItemGoodDetailInfoCommentBinding) getBinding());
                                // The config grid, three columns wide, is hidden when the config
                                // list is null or empty.
                                if (adapter.getItem(position).getConfig() == null || adapter.getItem(position).getConfig().isEmpty()) {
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
                                    configAdapter.setData(adapter.getItem(position).getConfig());
                                }
                                // Specs are always shown in a two-column grid, whether or not
                                // config is present.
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
                                attrAdapter.setData(adapter.getItem(position).getSpecs());
                                // Only the first comment's images are shown, in a three-column
                                // grid, and only when that comment has at least one image.
                                if (adapter.getItem(position).getMeSpuComments() != null && !adapter.getItem(position).getMeSpuComments().isEmpty()) {
                                    if (adapter.getItem(position).getMeSpuComments().get(0).getImg() != null && !adapter.getItem(position).getMeSpuComments().get(0).getImg().isEmpty()) {
                                        final List<String> commentPics = adapter.getItem(position).getMeSpuComments().get(0).getImg();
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
                                                        JumpUtil.overlayImagePreview(getActivity(), commentPics, position);
                                                    }
                                                };
                                            }
                                        };
                                        infoBinding.rvCommentPic.setAdapter(commentPicAdapter);
                                        commentPicAdapter.setData(commentPics);
                                    }
                                }
                            } else {
                                // Any binding that is not one of the three above is treated as the
                                // web-view row.
                                WebView webView = ((ItemGoodDetailWebviewBinding) getBinding()).wvGood;
                                webView.setWebViewClient(new ImageFullWebViewClient());
                                ImageFullWebViewClient.setWebSettings(webView.getSettings());
                                webView.setHorizontalScrollBarEnabled(false);
                                webView.setVerticalScrollBarEnabled(false);
                                // Registers OpenImageInterfaceJS under the JavaScript name "App",
                                // so scripts in the loaded HTML can call it.
                                webView.addJavascriptInterface(new OpenImageInterfaceJS(getActivity()), "App");
                                // The description is loaded as HTML from spu_detail with a null
                                // base URL and UTF-8 encoding.
                                webView.loadDataWithBaseURL(null, getItem(position).getSpu_detail(), "text/html", "UTF-8", null);
                            }
                        }

                        @Override
                        public void doClick(View view) {
                            super.doClick(view);
                            switch (view.getId()) {
                                case R.id.ll_comment:
                                    // Opens the full comment list, passing the product's spu_id as
                                    // "item_id".
                                    JumpUtil.overlay(getContext(), CommentAllActivity.class, "item_id", goodEntity.getSpu_id());
                                    break;
                            }
                        }
                    };
                }
            });
            // Requests a refresh right after the adapter is attached. It is skipped when there is
            // no token.
            xRecyclerView.refresh();
        }
    }

    /**
     * Left empty. In this class, data reaches the screen through showData.
     */
    @Override
    protected void initData() {

    }

    /**
     * Returns the cached phase when it is 0 or more. Otherwise it returns 0 before sec_time, 1
     * before end_sec_time, and 2 after both times. Each call reads the clock again.
     */
    private int getSecKillState() {
        return secKillState > -1 ? secKillState :
                DateUtil.strToLong(goodEntity.getSec_time()) > Calendar.getInstance().getTimeInMillis() ? 0 :
                        DateUtil.strToLong(goodEntity.getEnd_sec_time()) > Calendar.getInstance().getTimeInMillis() ? 1 :
                                2;
    }

    @Override
    public void showData(GoodsDetailedEntity goodEntity) {
        // Clears the cached phase, so every call to showData works it out from the new product's
        // times.
        secKillState = -1;
        this.goodEntity = goodEntity;
        // The product is bound to the layout, and executePendingBindings below applies it right
        // away.
        mBinding.setItem(goodEntity);

        mBinding.cbCollect.setChecked(goodEntity.getIs_collect() == 1);
        mBinding.setCheckedListener(this);
        // Buying is enabled only while the sale is running (phase 1).
        mBinding.tvBuy.setEnabled(getSecKillState() == 1);
        // The same red is used in both cases. The 80 alpha makes it about half transparent when
        // the sale is not running.
        mBinding.tvBuy.setBackgroundColor(Color.parseColor(getSecKillState() == 1 ? "#FFFC372C" : "#80FC372C"));
        // Phase 0 shows "about to start", phase 1 shows "buy now", and phase 2 shows "ended".
        mBinding.tvBuy.setText(getSecKillState() == 0 ? "即将开始" : getSecKillState() == 1 ? "立即秒杀" : "已结束");
        mBinding.executePendingBindings();

        // Four references to the same entity give the list its four rows. Position picks the
        // section, and each section reads the fields it needs.
        List<GoodsDetailedEntity> list = new ArrayList<>();
        list.add(goodEntity);
        list.add(goodEntity);
        list.add(goodEntity);
        list.add(goodEntity);
        adapter.setData(list);
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy: {
                // Opens the buy dialog in flash-sale spec mode for the current product.
                new GoodsBuyDialogFragment().setGoodsEntity(goodEntity).setDialogType(GoodsBuyDialogFragment.DIALOG_SPECS_SECOND_KILL).show(getSupportFragmentManager(), TAG);
                break;
            }
            case R.id.iv_share:
            case R.id.iv_share_white: {
                // Sharing is refused with a toast until a product has been loaded.
                if (goodEntity == null) {
                    ToastUtils.showShort("没有可以分享的商品内容");
                    return;
                }
                ShareEntity shareEntity = new ShareEntity();
                shareEntity.setActivity(this);
                // The share link is the flash-sale share prefix followed by the product's spu_id.
                // The title doubles as the share text.
                shareEntity.setLinkUrl(Constant.SECOND_KILL_GOODS_SHARE + goodEntity.getSpu_id());
                shareEntity.setTitle(goodEntity.getTitle());
                shareEntity.setContent(goodEntity.getTitle());
                // The first gallery image is used as the share picture when there is one.
                // Otherwise no image is set.
                if (goodEntity.getMeSpuGalleries() != null && !goodEntity.getMeSpuGalleries().isEmpty()) {
                    shareEntity.setImgUrl(goodEntity.getMeSpuGalleries().get(0));
                }
                new ShareDialog(this, shareEntity).showDialog();
                break;
            }
            default:
                // Clicks not handled here, such as collect or back, go to the base class.
                super.doClick(view);
                break;
        }
    }

}
