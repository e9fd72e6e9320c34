/*
 * Lets the user review every goods item of one order with a star rating, a text and up to three
 * pictures, then uploads the pictures and submits all reviews in one request. The goods list
 * arrives through the intent and is mirrored, index for index, by the SKU entries of
 * muchCommentEntity, and the row holders write into those entries as the user rates and types.
 * Picking or previewing pictures goes through the image picker's activities, whose results come
 * back to onActivityResult, which uses editPosition to know which row to update. Submitting checks
 * the texts, uploads each row's pictures one row after another through OssUtils, then posts the
 * filled entity.
 */
package com.welvenor.baigelimall.ui.mine.order;

import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.welvenor.baigelimall.data.entity.order.MuchCommentEntity;
import com.welvenor.baigelimall.data.entity.order.OrderDetailEntity;
import com.welvenor.baigelimall.data.entity.order.OrderListEntity;
import com.welvenor.baigelimall.databinding.ActivityOrderCommentBinding;
import com.welvenor.baigelimall.databinding.ItemMultiPicBinding;
import com.welvenor.baigelimall.databinding.ItemOrderCommentBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.ui.BaseRViewAdapter;
import com.welvenor.baselibrary.ui.BaseViewHolder;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.welvenor.baselibrary.utils.oss.MultiPutListener;
import com.welvenor.baselibrary.utils.oss.OssUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class MineCommentActivity extends BaseActivity<ActivityOrderCommentBinding> {
    /**
     * Outer list of the order's goods; a row's adapter position doubles as the index into
     * muchCommentEntity's SKU list.
     */
    BaseRViewAdapter<OrderListEntity.MeOrderSkuBean, BaseViewHolder> adapter;
    private OrderDetailEntity detailsEntity;
    /**
     * Index of the goods row whose picture cell was last clicked, set before the picker or preview
     * starts so onActivityResult knows which SKU entry to update.
     */
    private int editPosition;
    private OssUtils ossUtils;
    /**
     * Request body built while the screen is open: token, order id and one SKU entry per goods
     * row, filled by the row holders and rewritten with the uploaded picture values before it is
     * posted.
     */
    MuchCommentEntity muchCommentEntity = new MuchCommentEntity();
    /**
     * Intent extra key under which the caller passes an ArrayList of the order's goods.
     */
    public static final String ORDER_ENTITY = "order_entity";
    RecyclerView recyclerView;


    @Override
    protected int getContentView() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("评价");

        recyclerView = mBinding.rvComments;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseRViewAdapter<OrderListEntity.MeOrderSkuBean, BaseViewHolder>(this) {
            @Override
            public int layoutResId(int position) {
                return R.layout.item_order_comment;
            }

            @Override
            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                return new BaseViewHolder(binding) {
                    // Picture limit per goods row, used both to hide the add cell and as the
                    // picker's selection limit.
                    private int max = 3;
                    // Written by the last picture cell when it binds and read when that cell is
                    // clicked, so the picker opens only while the row has fewer than max pictures.
                    private boolean canAddImg = true;
                    // Kept so the watcher from an earlier bind can be removed when this holder is
                    // reused for another row.
                    private TextWatcher commentWatcher;

                    @Override
                    public void bindData(Object item) {

                        // Looks the row's entry up by adapter position, which works only because
                        // initData added one SKU entry per goods item in the same order.
                        MuchCommentEntity.SkuArrBean itemEntity = muchCommentEntity.getSku_arr().get(position);

                        // The score is stored in its string form on the row's entry.
                        getBinding().rbStar.setOnRatingListener((bindObject, RatingScore) -> {

                            itemEntity.setStar("" + RatingScore);
                        });

                        RecyclerView rvPic = getBinding().rvCommentPhotos;
                        rvPic.setLayoutManager(new GridLayoutManager(context, 3));
                        // Nested picture grid, rebuilt on every bind; its data is the row's image
                        // list, which holds local paths or http URLs.
                        BaseRViewAdapter<String, BaseViewHolder> adapter = new BaseRViewAdapter<String, BaseViewHolder>(context) {
                            @Override
                            public int layoutResId(int position) {
                                return R.layout.item_multi_pic;
                            }

                            // one extra cell for the "add picture" button
                            @Override
                            public int getItemCount() {
                                return super.getItemCount() + 1;
                            }

                            @Override
                            public void onBindViewHolder(BaseViewHolder holder, int position) {
                                // The holder reads position itself in bindData, so it is set here
                                // and the item argument is passed as null.
                                holder.position = position;
                                holder.bindData(null);
                            }

                            @Override
                            public BaseViewHolder holderInstance(ViewDataBinding binding) {
                                return new BaseViewHolder(binding) {
                                    private int subPosition;

                                    @Override
                                    public void bindData(Object item) {
                                        subPosition = position;
                                        super.bindData(item);
                                        // The last cell is the add button. With two pictures there
                                        // are three cells and index 2 is below max 3, so the
                                        // upload icon shows; with three pictures index 3 reaches
                                        // max, the cell is hidden and adding is turned off.
                                        if (subPosition == getItemCount() - 1) {
                                            if (subPosition >= max) {
                                                getBinding().ivPic.setVisibility(View.GONE);
                                                canAddImg = false;
                                            } else {
                                                getBinding().ivPic.setVisibility(View.VISIBLE);
                                                getBinding().ivPic.setImageResource(R.mipmap.ic_upload_img);
                                                canAddImg = true;

                                            }

                                        } else {

                                            getBinding().ivPic.setVisibility(View.VISIBLE);

                                            // Entries starting with http are loaded as network
                                            // images, anything else as a local file path.
                                            if (getItem(subPosition).startsWith("http")) {
                                                GlideShowImageUtils.displayNetImage(context, getItem(subPosition), getBinding().ivPic, R.drawable.baselib_bg_default_pic);

                                            } else {
                                                GlideShowImageUtils.displayNativeImage(context, getItem(subPosition), getBinding().ivPic, R.drawable.baselib_bg_default_pic);

                                            }


                                        }

                                    }

                                    @Override
                                    public ItemMultiPicBinding getBinding() {

                                        return (ItemMultiPicBinding) super.getBinding();

                                    }

                                    @Override
                                    public void doClick(View view) {
                                        super.doClick(view);

                                        // Records which goods row this grid belongs to before
                                        // another activity starts, because the result is delivered
                                        // to the activity, not to this holder.
                                        editPosition = muchCommentEntity.getSku_arr().indexOf(itemEntity);

                                        // Only the add cell, while adding is allowed, opens the
                                        // picker; otherwise the preview opens at the clicked
                                        // picture.
                                        if (subPosition == getItemCount() - 1 && canAddImg) {
                                            //添加图片
                                            ImagePicker imagePicker = ImagePicker.getInstance();
                                            imagePicker.setMultiMode(true);
                                            imagePicker.setSelectLimit(max);
                                            Intent intent = new Intent(MineCommentActivity.this.getContext(), ImageGridActivity.class);
                                            if (itemEntity.getImg_url() != null && !itemEntity.getImg_url().isEmpty()) {

                                                // Hands the row's current pictures to the picker
                                                // under the IMAGES extra.
                                                intent.putExtra("IMAGES", ImageItemUtil.String2ImageItem(itemEntity.getImg_url()));
                                            }
                                            // Request code 100 is matched with RESULT_CODE_ITEMS in
                                            // onActivityResult.
                                            startActivityForResult(intent, 100);

                                        } else {

                                            Intent intentPreview = new Intent(MineCommentActivity.this.getContext(), ImagePreviewDelActivity.class);
                                            // The preview receives this row's whole list and the
                                            // clicked index, and can return a shorter list after
                                            // deletions.
                                            intentPreview.putExtra("extra_image_items", ImageItemUtil.String2ImageItem(getItems()));
                                            intentPreview.putExtra("selected_image_position", subPosition);
                                            intentPreview.putExtra("extra_from_items", true);


                                            // Request code 1003 is matched with RESULT_CODE_BACK in
                                            // onActivityResult.
                                            startActivityForResult(intentPreview, 1003);


                                        }
                                    }
                                };
                            }
                        };
                        rvPic.setAdapter(adapter);

                        // No data is set on the grid while the row's list is null; in the shown
                        // code the list is set only by onActivityResult and the upload step.
                        if (itemEntity.getImg_url() != null)
                            adapter.setData(itemEntity.getImg_url());


                        // The old watcher must be detached first; otherwise typing here would also
                        // overwrite the previous row's content, and the setText below would
                        // trigger it.
                        if (commentWatcher != null) {
                            getBinding().etGoodComment.removeTextChangedListener(commentWatcher);
                        }
                        // Text is restored before the new watcher is attached, so restoring it
                        // does not write back into the entry.
                        getBinding().etGoodComment.setText(itemEntity.getContent());

                        commentWatcher = new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Copies the whole current text into the row's entry on every
                                // change, so the entity always holds what is on screen.
                                itemEntity.setContent(getBinding().etGoodComment.getText().toString());
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        };
                        getBinding().etGoodComment.addTextChangedListener(commentWatcher);


                        super.bindData(item);
                    }

                    @Override
                    public ItemOrderCommentBinding getBinding() {
                        return (ItemOrderCommentBinding) super.getBinding();

                    }


                };
            }


        };


        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        // OSS client used later by uploadCommentImg.
        ossUtils = new OssUtils().initOss();
        muchCommentEntity.setAccess_token(AccessTokenCache.get().getToken());
        // The order id comes from its own orderId extra, separate from the goods list.
        muchCommentEntity.setOrder_id(getIntent().getStringExtra("orderId"));
        ArrayList<OrderListEntity.MeOrderSkuBean> detailsEntity = (ArrayList<OrderListEntity.MeOrderSkuBean>) getIntent().getSerializableExtra(ORDER_ENTITY);
        // Without a goods list there is nothing to review, so the screen closes.
        if (detailsEntity == null) {
            ToastUtils.showShort("没有订单详情");
            finish();
        } else {

            for (OrderListEntity.MeOrderSkuBean bean : detailsEntity) {


                // One SKU entry per goods item, in the same order, keeping the entry indexes
                // aligned with the adapter rows.
                muchCommentEntity.getSku_arr().add(new MuchCommentEntity.SkuArrBean(bean.getSku_id()));

            }
            // Relies on initUI having already created the adapter.
            adapter.setData(detailsEntity);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the picker (RESULT_CODE_ITEMS) and the preview (RESULT_CODE_BACK) return the full
        // resulting list. The row's images are replaced, not appended, so deletions made in the
        // preview take effect.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // editPosition must still point at the row clicked before the picker started;
                    // notifyDataSetChanged rebinds every row so that row's grid shows the new
                    // list.
                    muchCommentEntity.getSku_arr().get(editPosition).setImg_url(ImageItemUtil.ImageItem2String(images));
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            //预览图片返回
            if (data != null && requestCode == 1003) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // Same update as for the picker, using the list the preview sends back.
                    muchCommentEntity.getSku_arr().get(editPosition).setImg_url(ImageItemUtil.ImageItem2String(images));
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.tv_submit_comment:

                // Every row needs text and the first empty one stops submission; star ratings and
                // pictures are not checked.
                for (MuchCommentEntity.SkuArrBean itemEntity : muchCommentEntity.getSku_arr()) {


                    if (TextUtils.isEmpty(itemEntity.getContent())) {

                        ToastUtils.showShort("请先输入评论内容！");
                        return;
                    }
                }
                // Starts the upload chain at row 0; the comment itself is posted only once the
                // chain reaches the end.
                uploadCommentImg(0);
                break;
            default:
                break;
        }
    }

    /**
     * Uploads picture lists one row at a time, each step starting the next from its callback, and
     * finally calls doSubmitComment. With three rows and pictures only in row 1: row 0 is skipped,
     * row 1 uploads, its success moves to row 2, which is skipped, and position 3 equals the size,
     * so the comment is submitted.
     */
    private void uploadCommentImg(int position) {


        // Reached once every row has been handled, or at once when the SKU list is empty.
        if (muchCommentEntity.getSku_arr().size() <= position) {

            //上传整个评论
            doSubmitComment();

        } else {
            // Rows without pictures are skipped without showing progress.
            if (muchCommentEntity.getSku_arr().get(position).getImg_url().isEmpty()) {
                uploadCommentImg(position + 1);
                return;
            }
            showProgress("");

            //上传图片
            ossUtils.multiPutObjectSync(muchCommentEntity.getSku_arr().get(position).getImg_url(), 0, new MultiPutListener() {
                @Override
                public void onSuccess(List<String> uploads) {

                    // The row's local paths are replaced by the list the upload returns, and that
                    // list is what the server receives.
                    muchCommentEntity.getSku_arr().get(position).setImg_url(uploads);

                    // The last row submits directly instead of recursing into the size check.
                    if (muchCommentEntity.getSku_arr().size() == (position + 1)) {
                        doSubmitComment();


                    } else {
                        uploadCommentImg(position + 1);


                    }

                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // On failure the chain stops and the comment is not posted; rows uploaded
                    // earlier keep their replaced lists.
                    ToastUtils.showShort("图片上传失败，请重试！");
                    hideProgress();

                }
            });


        }

    }

    /**
     * Posts the filled entity; success closes the screen, and an error code or a failed call shows
     * a message.
     */
    private void doSubmitComment() {
        showProgress("");
        RetrofitApiFactory.createApi(OrderAboutApi.class).orderComment(muchCommentEntity)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {


                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {

                        // Zero from getErrcodeJugde counts as success.
                        if (data.getErrcodeJugde() == 0) {

                            ToastUtils.showShort("评价成功");
                            finish();

                        } else {
                            showError(data.getErrmsg());

                        }

                    }

                    @Override
                    public void onComplete() {


                        // Hides the progress shown at the start of this method and by the upload
                        // chain once the request completes.
                        hideProgress();

                    }

                });

    }


}
