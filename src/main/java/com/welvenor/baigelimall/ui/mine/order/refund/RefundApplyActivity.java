/*
 * Collects a refund request for one ordered sku and submits it, either as a new refund or as a
 * change to the refund the sku already carries. initUI reads the sku from the intent, sets up the
 * goods-status panel and a three-column picture grid, and prefills a changed refund's remark,
 * status and pictures. initData then loads the refundable price and the list of reasons. Pictures
 * come back from the image picker or the preview through onActivityResult and replace the grid. On
 * confirm, uploadAndApply uploads the local pictures to OSS, and doApplyRefund sends the form,
 * posts OrderRefundEvent and opens the success screen.
 */
package com.welvenor.baigelimall.ui.mine.order.refund;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.util.ImageItemUtil;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.OrderAboutApi;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity;
import com.welvenor.baigelimall.data.entity.order.RefundPriceEntity;
import com.welvenor.baigelimall.data.entity.order.RefundReasonEntity;
import com.welvenor.baigelimall.data.event.OrderRefundEvent;
import com.welvenor.baigelimall.databinding.ActivityRefundApplyBinding;
import com.welvenor.baigelimall.databinding.ItemMultiTipPicBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.welvenor.baselibrary.utils.oss.MultiPutListener;
import com.welvenor.baselibrary.utils.oss.OssUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请退款 for one ordered sku ("subOrder"). "refundState" "0" asks for the money only, "1" for a
 * return of the goods. A sku that carries a refundId changes that refund instead of applying anew.
 */
public class RefundApplyActivity extends BaseActivity<ActivityRefundApplyBinding> {

    /**
     * Index i is sent as the goods status i.
     */
    private static final String[] GOODS_STATUS = {"未收到货", "已收到货"};
    private OrderListEntity.MeOrderSkuBean meOrderSkuBean;
    /**
     * Sent as the refund type; "1" also hides the goods-status panel.
     */
    private String refundState;
    /**
     * reasonList and reasons are filled together by showReasons and share indexes; reasons stays
     * null until a non-empty list arrives, and the reason dialog checks for that.
     */
    private List<RefundReasonEntity> reasonList;
    private String[] reasons;
    /**
     * Index into reasons and reasonList; -1 means none is chosen, and confirm refuses to submit.
     */
    private int choiceReason = -1;
    /**
     * Index into GOODS_STATUS, sent as refund_state; -1 means none is chosen, and confirm refuses
     * to submit.
     */
    private int choiceGoodsStatus = -1;
    /**
     * Recomputed each time the last grid cell is bound; doClick reads it to decide whether that
     * cell opens the picker.
     */
    private boolean canAddImg = true;
    /**
     * Picture limit, used both as the picker's select limit and to hide the add cell once it is
     * reached.
     */
    private int max = 3;
    /**
     * Items are picture strings: those starting with "http" are already uploaded, the rest are
     * local paths.
     */
    BaseRViewAdapter<String, BaseViewHolder> adapter;
    /**
     * The picker's copy of the same selection, passed back to the picker when it is opened again.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected int getContentView() {
        return R.layout.activity_refund_apply;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("申请退款");
        meOrderSkuBean = (OrderListEntity.MeOrderSkuBean) getIntent().getSerializableExtra(RefundChoiceTypeActivity.SUB_ORDER_DETAILED);
        // Without a sku nothing can be filled or sent, so the screen closes; initData repeats the
        // check so no request goes out.
        if (meOrderSkuBean == null) {
            ToastUtils.showShort("订单信息不存在");
            finish();
            return;
        }
        refundState = getIntent().getStringExtra("refundState");
        mBinding.setItem(meOrderSkuBean);
        // Goods to be sent back have arrived, so a return does not ask for their status.
        if ("1".equals(refundState)) {
            mBinding.llGoodsStatus.setVisibility(View.GONE);
            // Index 1 is "已收到货", and setting it here also lets confirm pass the goods-status
            // check.
            choiceGoodsStatus = 1;
        }
        mBinding.rvPic.setLayoutManager(new GridLayoutManager(this, 3));
        mBinding.rvPic.setAdapter(adapter = new BaseRViewAdapter<String, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int position) {
                return R.layout.item_multi_tip_pic;
            }

            @Override
            public int getItemCount() {
                // The trailing cell is the add-picture button.
                return super.getItemCount() + 1;
            }

            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                // Binding ignores the list's item, since the extra last cell has none; bindData
                // reads getItem(position) itself for picture cells.
                holder.position = position;
                holder.bindData(null);
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    @Override
                    public void bindData(Object item) {
                        // Both views are hidden first because a holder can be reused between the
                        // add cell and a picture cell.
                        getBinding().llPhoto.setVisibility(View.GONE);
                        getBinding().ivPic.setVisibility(View.GONE);
                        if (position == getItemCount() - 1) {
                            // Example: with 2 pictures the add cell sits at position 2, and 2 < 3
                            // shows it; with 3 pictures it sits at position 3 and stays hidden.
                            canAddImg = position < max;
                            if (canAddImg) {
                                getBinding().llPhoto.setVisibility(View.VISIBLE);
                            }
                        } else {
                            getBinding().ivPic.setVisibility(View.VISIBLE);
                            // Uploaded pictures load from the network, local paths from the
                            // device.
                            if (getItem(position).startsWith("http")) {
                                GlideShowImageUtils.displayNetImage(context, getItem(position),
                                        getBinding().ivPic, R.drawable.baselib_bg_default_pic);
                            } else {
                                GlideShowImageUtils.displayNativeImage(context, getItem(position),
                                        getBinding().ivPic, R.drawable.baselib_bg_default_pic);
                            }
                        }
                        super.bindData(item);
                    }

                    @Override
                    public ItemMultiTipPicBinding getBinding() {
                        return (ItemMultiTipPicBinding) super.getBinding();
                    }

                    @Override
                    public void doClick(View view) {
                        super.doClick(view);
                        if (position == adapter.getItemCount() - 1) {
                            if (canAddImg) {
                                // ImagePicker is a shared singleton, so its mode and limit are set
                                // again on every open.
                                ImagePicker.getInstance().setMultiMode(true);
                                ImagePicker.getInstance().setSelectLimit(max);
                                Intent intent = new Intent(RefundApplyActivity.this, ImageGridActivity.class);
                                if (images != null) {
                                    intent.putExtra("IMAGES", images);
                                }
                                // Request code 100 is matched in onActivityResult.
                                startActivityForResult(intent, 100);
                            }
                        } else {
                            Intent intentPreview = new Intent(RefundApplyActivity.this, ImagePreviewDelActivity.class);
                            // The preview gets every picture and the tapped index; request 1003
                            // brings back the remaining list.
                            intentPreview.putExtra("extra_image_items", ImageItemUtil.String2ImageItem(adapter.getItems()));
                            intentPreview.putExtra("selected_image_position", position);
                            intentPreview.putExtra("extra_from_items", true);
                            startActivityForResult(intentPreview, 1003);
                        }
                    }
                };
            }
        });
        // Changing a refund starts from what it holds now.
        RefundDetailedEntity refundEntity = meOrderSkuBean.getRefundEntity();
        if (refundEntity != null) {
            mBinding.etNote.setText(refundEntity.getRefund_remark());
            // The stored status is reused only when the panel is shown and the value is "0" or
            // "1", so parseInt cannot fail and the index fits GOODS_STATUS.
            if (mBinding.llGoodsStatus.getVisibility() == View.VISIBLE
                    && ("0".equals(refundEntity.getRefund_state()) || "1".equals(refundEntity.getRefund_state()))) {
                choiceGoodsStatus = Integer.parseInt(refundEntity.getRefund_state());
                mBinding.tvGoodsStatus.setText(GOODS_STATUS[choiceGoodsStatus]);
            }
            if (refundEntity.getImg_url() != null) {
                // images and the grid are set from the same list, so the picker and the grid start
                // in step.
                images = ImageItemUtil.String2ImageItem(refundEntity.getImg_url());
                adapter.setData(refundEntity.getImg_url());
            }
        }
        // Applies the item binding now rather than on the next frame.
        mBinding.executePendingBindings();
    }

    @Override
    protected void initData() {
        if (meOrderSkuBean != null) {
            // The two requests are independent; the reasons can also be loaded later from the
            // reason dialog.
            doGetRefundPrice();
            doListReason();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE_ITEMS answers the picker (request 100), RESULT_CODE_BACK the preview
        // (request 1003); both give the whole new selection.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && requestCode == 100 && data != null) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK && requestCode == 1003 && data != null) {
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
        } else {
            // A cancel or any other result leaves the pictures unchanged.
            return;
        }
        if (images != null) {
            // The grid is replaced with the new paths, not merged, so removed pictures drop out.
            adapter.setData(ImageItemUtil.ImageItem2String(images));
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.ll_goods_status:
                new AlertDialog.Builder(this).setTitle("货物状态")
                        .setSingleChoiceItems(GOODS_STATUS, choiceGoodsStatus, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                choiceGoodsStatus = which;
                                mBinding.tvGoodsStatus.setText(GOODS_STATUS[which]);
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.ll_reason:
                // If the reasons are not loaded yet, or came back empty, the tap starts another
                // load instead of opening the dialog.
                if (reasons == null) {
                    ToastUtils.showShort("请等待加载成功后再试");
                    doListReason();
                    return;
                }
                new AlertDialog.Builder(this).setTitle("退款原因")
                        .setSingleChoiceItems(reasons, choiceReason, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                choiceReason = which;
                                mBinding.tvReason.setText(reasons[which]);
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_confirm:
                // Goods status is checked before the reason, so only the first missing choice is
                // reported.
                if (choiceGoodsStatus < 0) {
                    ToastUtils.showShort("请选择货物状态");
                } else if (choiceReason < 0) {
                    ToastUtils.showShort("请选择退款原因");
                } else {
                    uploadAndApply();
                }
                break;
        }
    }

    /**
     * Pictures already on the server (a changed refund's) are kept as they are; only local ones
     * are uploaded.
     */
    private void uploadAndApply() {
        final List<String> urls = new ArrayList<>();
        List<String> paths = new ArrayList<>();
        for (String path : adapter.getItems()) {
            if (path.startsWith("http")) {
                urls.add(path);
            } else {
                paths.add(path);
            }
        }
        // With nothing local to upload, the form goes at once with the kept URLs, which may be
        // none.
        if (paths.isEmpty()) {
            doApplyRefund(urls);
            return;
        }
        showProgress("");
        // Uploads start at index 0 of paths, and on success the new URLs are appended after the
        // kept remote ones. Example: a grid of [http a, local b, http c] is sent as [a, c,
        // uploaded b].
        new OssUtils().initOss().multiPutObjectSync(paths, 0, new MultiPutListener() {
            @Override
            public void onSuccess(List<String> uploads) {
                urls.addAll(uploads);
                doApplyRefund(urls);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                ToastUtils.showShort("图片上传失败，请重试！");
                // On failure nothing is sent, and the progress is closed so the user can confirm
                // again.
                RefundApplyActivity.this.hideProgress();
            }
        });
    }

    private void doGetRefundPrice() {
        // The price is fetched for the sku id and bound into the layout; a failure only shows the
        // error.
        RetrofitApiFactory.createApi(OrderAboutApi.class).getRefundPrice(meOrderSkuBean.getId())
                .compose(RxSchedulers.<BaseData<RefundPriceEntity>>compose())
                .compose(this.<BaseData<RefundPriceEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<RefundPriceEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<RefundPriceEntity> data) {
                        if (data.getErrcodeJugde() == 0) {
                            mBinding.setRefundPrice(data.getData());
                            mBinding.executePendingBindings();
                        } else {
                            showError(data.getErrmsg());
                        }
                    }
                });
    }

    private void doListReason() {
        RetrofitApiFactory.createApi(OrderAboutApi.class).listOrderRefundReason(0)
                .compose(RxSchedulers.<BaseData<List<RefundReasonEntity>>>compose())
                .compose(this.<BaseData<List<RefundReasonEntity>>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<List<RefundReasonEntity>>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<RefundReasonEntity>> data) {
                        if (data.getErrcodeJugde() == 0) {
                            // A null or empty list leaves reasons null, so each tap on the reason
                            // row keeps retrying.
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                showReasons(data.getData());
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }
                });
    }

    private void showReasons(List<RefundReasonEntity> list) {
        reasonList = list;
        reasons = new String[list.size()];
        RefundDetailedEntity refundEntity = meOrderSkuBean.getRefundEntity();
        for (int i = 0; i < reasons.length; i++) {
            reasons[i] = list.get(i).getName();
            // A changed refund keeps its reason, whether the detail holds its name or code.
            if (refundEntity != null && choiceReason < 0
                    && (TextUtils.equals(reasons[i], refundEntity.getRefund_reason())
                    || TextUtils.equals(list.get(i).getCode(), refundEntity.getRefund_reason()))) {
                // The choiceReason < 0 guard makes the first match win and leaves an earlier
                // choice alone when the reasons are loaded again.
                choiceReason = i;
                mBinding.tvReason.setText(reasons[i]);
            }
        }
    }

    /**
     * The refund type ("refundState") goes as refund_way, the goods status as refund_state.
     */
    private void doApplyRefund(List<String> img_urls) {
        // Progress is shown here as well because the direct path from uploadAndApply skips the
        // earlier call.
        showProgress("");
        OrderAboutApi api = RetrofitApiFactory.createApi(OrderAboutApi.class);
        String remark = mBinding.etNote.getText().toString();
        // The reason goes as the entry's code, not its shown name; choiceReason is a valid index
        // because confirm checked it and reasons exist only together with reasonList.
        String reason = reasonList.get(choiceReason).getCode();
        String goodsStatus = String.valueOf(choiceGoodsStatus);
        // An empty or null refundId means a new refund for the sku id; otherwise that refund is
        // updated.
        Observable<BaseData> request = TextUtils.isEmpty(meOrderSkuBean.getRefundId())
                ? api.applyRefund(meOrderSkuBean.getId(), remark, reason, refundState, goodsStatus, img_urls)
                : api.updateRefund(meOrderSkuBean.getRefundId(), remark, reason, refundState, goodsStatus, img_urls);
        request.compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcodeJugde() == 0) {
                            // OrderRefundEvent makes OrderRefundActivity reload its list; then the
                            // success screen opens with its tip and this screen closes.
                            EventBus.getDefault().post(new OrderRefundEvent());
                            JumpUtil.overlay(RefundApplyActivity.this, RefundApplySuccessActivity.class,
                                    "refundTip", "您的退款申请已提交，请等待商家处理");
                            finish();
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Progress closes on completion; onError only shows the message.
                        RefundApplyActivity.this.hideProgress();
                    }
                });
    }
}
