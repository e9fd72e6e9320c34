/*
 * Collects the return shipment details for an existing refund. The user picks a carrier from a
 * list fetched from the server, types a tracking number, and may attach up to six photos. The
 * refund record arrives through the intent and is bound to the layout, and the carrier names are
 * loaded once in initUI through doListReason. The photo grid shows the adapter's data, which is
 * replaced whole after each picker or preview result, while images holds the same selection as
 * ImageItem objects so the picker can be reopened with it. On confirm, any photos are uploaded
 * through OssUtils first, and the result list is then sent with the carrier code and tracking
 * number by doApplyRefundLogistic.
 */
package com.welvenor.baigelimall.ui.mine.order.refund;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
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
import com.welvenor.baigelimall.data.entity.order.RefundDetailedEntity;
import com.welvenor.baigelimall.data.entity.order.RefundReasonEntity;
import com.welvenor.baigelimall.databinding.ActivityRefundApplyLogisticBinding;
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

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货物流信息
 */
public class RefundApplyLogisticActivity extends BaseActivity<ActivityRefundApplyLogisticBinding> {

    /**
     * Refund record passed in under the intent key "subOrder"; its id is the one the shipment
     * details are submitted against.
     */
    private RefundDetailedEntity detailedEntity;
    private List<RefundReasonEntity> companyList;   //物流公司
    private boolean canAddImg;//是否可以添加图片
    /**
     * Index of the chosen carrier in both company and companyList; it stays -1 until the user
     * picks one, and doClick blocks submission while it is -1.
     */
    private int choiceCompany;
    /**
     * Carrier names built in the same order as companyList, so a dialog index selects the matching
     * entry; stays null if the server returns no carriers.
     */
    private String[] company;
    /**
     * Photo limit, used both as the picker's selection limit and as the grid position at which the
     * add tile is hidden.
     */
    private int max = 6;

    @Override
    protected int getContentView() {
        return R.layout.activity_refund_apply_logistic;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("申请退款");
        canAddImg = true;
        choiceCompany = -1;
        // Without the refund record there is nothing to submit against, so the screen closes at
        // once.
        detailedEntity = (RefundDetailedEntity) getIntent().getSerializableExtra("subOrder");
        if (detailedEntity == null) {
            ToastUtils.showShort("订单信息不存在");
            finish();
        } else {
            mBinding.setItem(detailedEntity);

            // Three-column grid whose last cell is the add-photo tile, placed after any selected
            // photos.
            mBinding.rvPic.setLayoutManager(new GridLayoutManager(this, 3));
            mBinding.rvPic.setAdapter(adapter = new BaseRViewAdapter<String, BaseViewHolder>(this) {
                @Override
                public int layoutResId(int position) {
                    return R.layout.item_multi_tip_pic;
                }

                @Override
                public int getItemCount() {
                    // One cell beyond the photos is kept for the add tile; with no photos the grid
                    // shows just that tile.
                    return super.getItemCount() + 1;
                }

                @Override
                public void onBindViewHolder(BaseViewHolder holder, int position) {
                    holder.position = position;
                    // The item argument is ignored; bindData reads the photo path itself through
                    // getItem(position).
                    holder.bindData(null);
                }

                @Override
                public BaseViewHolder holderInstance(ViewDataBinding binding) {
                    return new BaseViewHolder(binding) {
                        @Override
                        public void bindData(Object item) {
                            getBinding().llPhoto.setVisibility(View.GONE);
                            getBinding().ivPic.setVisibility(View.GONE);
                            // The last cell is the add tile. Three photos give four cells:
                            // position 3 is last and 3 < 6, so the tile shows and adding stays
                            // allowed. Six photos give seven cells: position 6 reaches max, so the
                            // tile stays hidden and canAddImg becomes false.
                            if (position == getItemCount() - 1) {
                                if (position >= max) {
                                    canAddImg = false;
                                } else {
                                    getBinding().llPhoto.setVisibility(View.VISIBLE);
                                    canAddImg = true;
                                }
                            } else {
                                getBinding().ivPic.setVisibility(View.VISIBLE);
                                // Paths starting with http are loaded as remote images, and any
                                // other path as a local file.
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
                            // A tap on the last cell opens the multi-select picker only while
                            // canAddImg is set. A tap on any other cell, or on the hidden add
                            // tile, opens the preview with delete at that position.
                            super.doClick(view);
                            //选择图片
                            if (position == adapter.getItemCount() - 1 && canAddImg) {
                                ImagePicker.getInstance().setMultiMode(true);
                                ImagePicker.getInstance().setSelectLimit(max);     //选中数量限制

                                Intent intent = new Intent(RefundApplyLogisticActivity.this.getContext(), ImageGridActivity.class);
                                // Passing the earlier selection lets the picker open with those
                                // photos already ticked.
                                if (images != null) {
                                    intent.putExtra("IMAGES", images);
                                }
                                // Request 100 is matched with RESULT_CODE_ITEMS in
                                // onActivityResult, and preview request 1003 with
                                // RESULT_CODE_BACK.
                                startActivityForResult(intent, 100);
                            } else {
                                Intent intentPreview = new Intent(RefundApplyLogisticActivity.this.getContext(), ImagePreviewDelActivity.class);
                                // The preview gets the adapter's current paths turned back into
                                // ImageItem objects, so any deletions made there return as a new
                                // list.
                                intentPreview.putExtra("extra_image_items", ImageItemUtil.String2ImageItem(adapter.getItems()));
                                intentPreview.putExtra("selected_image_position", position);
                                intentPreview.putExtra("extra_from_items", true);
                                startActivityForResult(intentPreview, 1003);
                            }
                        }
                    };
                }
            });
            mBinding.executePendingBindings();
            doListReason();
        }
    }

    @Override
    protected void initData() {

    }

    BaseRViewAdapter<String, BaseViewHolder> adapter;
    ArrayList<ImageItem> images = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results replace the whole photo list rather than adding to it, because the picker
        // and the preview each return the full current selection.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // Resetting the adapter with the converted paths rebinds every cell, which
                    // works out the add tile and canAddImg again.
                    adapter.setData(ImageItemUtil.ImageItem2String(images));
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == 1003) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    adapter.setData(ImageItemUtil.ImageItem2String(images));
                }
            }
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_logistics:
                // Single-choice dialog over the loaded carrier names, with the current choice
                // preselected.
                new AlertDialog.Builder(this).setTitle("物流公司")
                        .setSingleChoiceItems(company, choiceCompany, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                choiceCompany = which;
                                mBinding.tvLogistics.setText(company[which]);
                                // Black text shows that a carrier is now set, replacing the
                                // placeholder look.
                                mBinding.tvLogistics.setTextColor(Color.BLACK);
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_confirm:
                // Checks run in order, carrier first and then tracking number; photos are
                // optional.
                if (choiceCompany < 0) {
                    ToastUtils.showShort("请先选择物流公司");
                } else if (TextUtils.isEmpty(mBinding.etNumber.getText().toString())) {
                    ToastUtils.showShort("请先填写物流单号");
                } else {
                    if (!adapter.getItems().isEmpty()) {
                        showProgress("");
                        // Photos are uploaded first, starting from index 0, and only the upload
                        // results are sent with the application. On failure the spinner is cleared
                        // and nothing is submitted.
                        new OssUtils().initOss().multiPutObjectSync(adapter.getItems(), 0, new MultiPutListener() {
                            @Override
                            public void onSuccess(List<String> uploads) {
                                doApplyRefundLogistic(uploads);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                                ToastUtils.showShort("图片上传失败，请重试！");
                                RefundApplyLogisticActivity.this.hideProgress();
                            }
                        });
                    } else {
                        // With no photos, the application is sent with a null image list.
                        doApplyRefundLogistic(null);
                    }
                }
                break;
        }
    }

    private void doListReason() {
        // Fetches the carriers with argument 0. onNext fills companyList and the matching company
        // array only when the returned list is non-empty.
        RetrofitApiFactory.createApi(OrderAboutApi.class).listLogisticCompany(0)
                .compose(RxSchedulers.<BaseData<List<RefundReasonEntity>>>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<List<RefundReasonEntity>>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<List<RefundReasonEntity>> data) {
                        if (data.getErrcode() == 0) {
                            if (data.getData() != null && !data.getData().isEmpty()) {
                                companyList = data.getData();
                                company = new String[data.getData().size()];
                                for (int i = 0; i < company.length; i++)
                                    company[i] = data.getData().get(i).getName();
                            }
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        RefundApplyLogisticActivity.this.hideProgress();
                    }
                });
    }

    private void doApplyRefundLogistic(List<String> img_urls) {
        showProgress("");
        // The carrier code is taken from companyList at choiceCompany when the list is loaded and
        // the index is within its size; otherwise null is sent. The tracking number is read fresh
        // from the input.
        RetrofitApiFactory.createApi(OrderAboutApi.class).applyRefundLogistic(detailedEntity.getId(), companyList != null && choiceCompany < companyList.size() ? companyList.get(choiceCompany).getCode() : null,
                mBinding.etNumber.getText().toString(),
                img_urls)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcode() == 0) {
                            // On success the user goes to the success screen with a fixed message
                            // under "refundTip". This screen then closes, so back does not return
                            // to the filled-in form.
                            JumpUtil.overlay(RefundApplyLogisticActivity.this.getContext(), RefundApplySuccessActivity.class, "refundTip", "您的物流信息已提交给商家");
                            finish();
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        RefundApplyLogisticActivity.this.hideProgress();
                    }
                });

    }
}
