/*
 * Base screen for a goods detail page, with subclasses supplying the two top bars, the collect
 * checkbox and the list. initUI makes the status bar transparent and adds a scroll listener that
 * cross-fades the two top bars. doListData fetches the detail for the ITEM_ID intent extra and
 * passes it to showData, which does nothing here. Toggling the collect checkbox calls doCollection
 * or doCollectionDel, which keep the checkbox, goodEntity's is_collect flag and a
 * GoodsCollectEvent broadcast in step. doClick handles back, customer-service dialing, cart and
 * share buttons.
 */
package com.welvenor.baigelimall.ui.category;

import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.CategoryApi;
import com.welvenor.baigelimall.data.entity.GoodsDetailedEntity;
import com.welvenor.baigelimall.data.event.GoodsCollectEvent;
import com.welvenor.baigelimall.ui.MyApplication;
import com.welvenor.baigelimall.ui.shop.ShoppingActivity;
import com.welvenor.baselibrary.data.Constant;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AppConfigCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.data.entity.ShareEntity;
import com.welvenor.baselibrary.ui.BaseXRecyclerActivity;
import com.welvenor.baselibrary.utils.BarUtils;
import com.welvenor.baselibrary.utils.IntentUtils;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.widget.ConfirmDialog;
import com.welvenor.baselibrary.widget.ShareDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseGoodsDetailedActivity<T extends ViewDataBinding> extends BaseXRecyclerActivity<T, GoodsDetailedEntity> implements CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra key whose string value is sent as the goods id in doListData.
     */
    public static final String ITEM_ID = "item_id";
    /**
     * Read by the collect and share handlers and never assigned in this class; while it is null,
     * toggling collect sends no request and share only shows a toast.
     */
    protected  GoodsDetailedEntity goodEntity;

    @Override
    protected void initUI() {
        // Makes the status bar fully transparent; both top bars get a top margin equal to the
        // status bar height so they sit below it.
        BarUtils.setStatusBarAlpha(this, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(getLlTop());
        BarUtils.addMarginTopEqualStatusBarHeight(getLlTopWhite());

        xRecyclerView = getXrvData();
        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Fades the bars only while the first visible position is 1: alpha is how far that row has
        // scrolled off, as abs(top) / height, ranging from 0 to 1. For a 400 px row with top -100,
        // alpha is 0.25, so llTop shows at 0.75, the white bar at 0.25, and the status bar becomes
        // white with alpha byte 63 (0.25 * 255 truncated).
        xRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取第一个可见view的位置
                int item = layoutManager.findFirstVisibleItemPosition();
                //获取第一个可见view的Item
                View itemView = layoutManager.findViewByPosition(item);
                // findViewByPosition returns null when that position has no laid-out view, and the
                // fade is skipped then.
                if (itemView != null) {
                    int itemHeight = itemView.getHeight();
                    if (item == 1) {
                        float alpha = (float) Math.abs(layoutManager.findViewByPosition(item).getTop()) / itemHeight;
                        getLlTop().setAlpha(1 - alpha);
                        getLlTopWhite().setAlpha(alpha);
                        BarUtils.setStatusBarColor(getActivity(), Color.parseColor(getColor((int) (alpha * 255))), 0);
                    }
                }
            }

            // Builds an #AARRGGBB string for white with the given alpha byte, zero-padding a
            // one-digit hex value: 5 gives #05ffffff and 63 gives #3fffffff.
            private String getColor(int alpha) {
                String alphaHex = Integer.toHexString(alpha);
                if (alphaHex.length() == 1) {
                    alphaHex = "0" + alphaHex;
                }
                return "#" + alphaHex + "ffffff";
            }
        });
        // Only pull-to-refresh is active, with this activity as the loading listener; paging is
        // off because the screen shows one detail record.
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.setLoadingListener(this);
        xRecyclerView.setLoadingMoreProgressStyle(7);
        xRecyclerView.setRefreshProgressStyle(5);
    }

    /**
     * Subclasses return views from their own layout; these getters are called again on every
     * scroll event and every collect result.
     */
    protected abstract LinearLayout getLlTop();
    protected abstract LinearLayout getLlTopWhite();
    protected abstract CheckBox getCbCollect();
    protected abstract XRecyclerView getXrvData();

    @Override
    protected void initData() {
    }

    /**
     * Called only with non-null data after a successful detail request; it is empty here, and
     * overriding it is how a subclass receives the loaded goods.
     */
    public void showData(GoodsDetailedEntity goodsDetailedEntity){}

    /**
     * The is_collect guards stop repeat requests when code resets the checkbox. After a failed
     * collect, onError calls setChecked(false), which re-enters here with isChecked false and
     * is_collect 0, so nothing is sent. Without login, a check is undone and an uncheck is left
     * alone.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.cb_collect:
                if (MyApplication.getInstance().checkUserIsLogin()) {//判断是否登陆
                    if (goodEntity != null){
                        if (isChecked){
                            if (goodEntity.getIs_collect() == 0){
                                doCollection();
                            }
                        } else {
                            if (goodEntity.getIs_collect() == 1){
                                doCollectionDel();
                            }
                        }
                    }
                } else {
                    if (isChecked){
                        buttonView.setChecked(false);
                    }
                }
                break;
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()){
            case R.id.iv_back:
            case R.id.iv_back_white:
                finish();
                break;
            case R.id.iv_server://拨打客服电话
                // The phone number is read from AppConfigCache each time: once for the empty
                // check, again for the dialog text, and again when dialing.
                if (TextUtils.isEmpty(AppConfigCache.get().getCustomerServicePhone())) {
                    ToastUtils.showShort("\u672a\u914d\u7f6e\u5ba2\u670d\u7535\u8bdd\uff01");
                } else {
                    new ConfirmDialog(this)
                            .setContentText("\u5ba2\u670d\u7535\u8bdd\uff1a" + AppConfigCache.get().getCustomerServicePhone())
                            .setConfirmText("\u62e8\u6253")
                            .setConfirmListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(IntentUtils.getDialIntent(AppConfigCache.get().getCustomerServicePhone()));
                                }
                            })
                            .show();
                }
                break;
            case R.id.iv_shop_cart:
            case R.id.iv_shop_cart_white:
                if (MyApplication.getInstance().checkUserIsLogin()) {//判断是否登陆
                    JumpUtil.overlay(getContext(), ShoppingActivity.class);
                }
                break;
            case R.id.iv_share:
            case R.id.iv_share_white:
                if (goodEntity == null){
                    ToastUtils.showShort("\u6ca1\u6709\u53ef\u4ee5\u5206\u4eab\u7684\u5546\u54c1\u5185\u5bb9");
                } else {
                    // The share link is the goods-detail HTML base with spu_id appended; the title
                    // is also used as the content text, and the first gallery image, if there is
                    // one, becomes the picture.
                    ShareEntity shareEntity = new ShareEntity();
                    shareEntity.setActivity(this);
                    shareEntity.setLinkUrl(Constant.SHARE_GOODS_DETAILED_HTML + goodEntity.getSpu_id());
                    shareEntity.setTitle(goodEntity.getTitle());
                    shareEntity.setContent(goodEntity.getTitle());
                    if (!goodEntity.getMeSpuGalleries().isEmpty()) {
                        shareEntity.setImgUrl(goodEntity.getMeSpuGalleries().get(0));
                    }
                    new ShareDialog(BaseGoodsDetailedActivity.this, shareEntity).showDialog();
                }
                break;
        }
    }

    @Override
    protected void doListData() {
        // The subscription is dropped when the activity is destroyed. A success code with null
        // data, or any non-zero error code, shows a message and closes the screen.
        RetrofitApiFactory.createApi(CategoryApi.class)
                .getGoodsDetailed(getIntent().getStringExtra(ITEM_ID))
                .compose(RxSchedulers.<BaseData<GoodsDetailedEntity>>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<GoodsDetailedEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<GoodsDetailedEntity> data) {
                        if (data.getErrcode() == 0) {
                            if (data.getData() == null){
                                ToastUtils.showShort("\u6ca1\u6709\u5546\u54c1\u8be6\u60c5");
                                finish();
                            } else {
                                showData(data.getData());
                            }
                        } else {
                            showError(data.getErrmsg());
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * On success, the checkbox, is_collect and a GoodsCollectEvent are updated together, so
     * anything listening sees the new state. On failure errmsg is shown, is_collect keeps its old
     * value and the checkbox is reset to match it.
     */
    private void doCollection(){
        if (goodEntity == null){
            ToastUtils.showShort("\u8bf7\u5148\u7b49\u5f85\u5546\u54c1\u52a0\u8f7d\u5b8c\u6210\u3002");
            return;
        }
        // The progress shown here is hidden in onComplete.
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class)
                .goodCollection(goodEntity.getSpu_id())
                .compose(RxSchedulers.<BaseData>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                        // Puts the checkbox back to the last confirmed state, undoing the user's
                        // toggle; the re-entry into onCheckedChanged then sends nothing.
                        getCbCollect().setChecked(goodEntity.getIs_collect() == 1);
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        // Success is judged here by getErrcodeJugde, not by getErrcode as in
                        // doListData.
                        if (data.getErrcodeJugde() == 0) {
                            // On the usual path the user has already checked the box, so this call
                            // does not change its state or fire onCheckedChanged again.
                            getCbCollect().setChecked(true);
                            goodEntity.setIs_collect(1);
                            EventBus.getDefault().post(new GoodsCollectEvent());
                            ToastUtils.showShort("\u6536\u85cf\u6210\u529f");
                        } else {
                            showError(data.getErrmsg());
                            getCbCollect().setChecked(goodEntity.getIs_collect() == 1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * Same flow as doCollection but removes the favourite: success unchecks the box, sets
     * is_collect to 0 and posts a GoodsCollectEvent, while failure shows the message and sets the
     * box to match is_collect.
     */
    private void doCollectionDel(){
        if (goodEntity == null){
            ToastUtils.showShort("\u8bf7\u5148\u7b49\u5f85\u5546\u54c1\u52a0\u8f7d\u5b8c\u6210\u3002");
            return;
        }
        showProgress("");
        RetrofitApiFactory.createApi(CategoryApi.class)
                .goodCollectionDel(goodEntity.getSpu_id())
                .compose(RxSchedulers.<BaseData>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                        // When is_collect is still 1 this re-checks the box, and the re-entry sees
                        // isChecked true with is_collect 1, so no collect request is sent.
                        getCbCollect().setChecked(goodEntity.getIs_collect() == 1);
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcodeJugde() == 0) {
                            getCbCollect().setChecked(false);
                            goodEntity.setIs_collect(0);
                            EventBus.getDefault().post(new GoodsCollectEvent());
                            ToastUtils.showShort("\u60a8\u5df2\u53d6\u6d88\u6536\u85cf");
                        } else {
                            showError(data.getErrmsg());
                            getCbCollect().setChecked(goodEntity.getIs_collect() == 1);
                        }
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

}
