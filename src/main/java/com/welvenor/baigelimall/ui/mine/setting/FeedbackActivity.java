/*
 * Collects a feedback text, an optional contact phone and at most one picked image, then submits
 * them to the feedback endpoint. Tapping the photo row opens the image picker with request code
 * 1001. onActivityResult stores the picked items in images and previews the first one. On confirm,
 * the input is validated first. If an image is stored, it is uploaded to OSS and its URL is passed
 * to doFeedBack; otherwise doFeedBack is called with no image list. A server success code closes
 * the screen.
 */
package com.welvenor.baigelimall.ui.mine.setting;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.databinding.ActivityFeedbackBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.welvenor.baselibrary.utils.oss.OssUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：意见反馈
 **/

public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding> {

    /**
     * Items returned by the picker, written by onActivityResult and read by doClick, which uploads
     * the path of the first entry. It stays null until a pick returns, and a later pick replaces
     * it.
     */
    private ArrayList<ImageItem> images;

    @Override
    protected int getContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("意见反馈");

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying picker items are handled; any other result code is ignored without
        // feedback.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // 1001 matches the request code used when ImageGridActivity is launched in doClick. An
            // items result with no data or a different request code only shows a "no data" toast.
            if (data != null && requestCode == 1001) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // The field is assigned before this check, so an empty or null selection leaves
                // confirm on the no-image path.
                if (images == null || images.isEmpty()) return;
                // Only the first item is previewed because the picker is set to single selection.
                GlideShowImageUtils.displayNativeImageWithoutDefault(getContext(), images.get(0).path, mBinding.ivPhoto);
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void doClick(final View view) {
        super.doClick(view);
        if (view.getId() == R.id.bt_confirm) {// 确定
            String content = mBinding.etContent.getText().toString(); // 反馈意见
            String phone = mBinding.etPhone.getText().toString();// 备用电话
            // The content is required. The phone is optional: an empty value skips validation, and
            // a non-empty value must pass Strings.isPhone.
            if (content.isEmpty()) {
                ToastUtils.showShort("请先输入意见反馈");
                return;
            }
            if (!phone.isEmpty() && !Strings.isPhone(phone)) {
                ToastUtils.showShort("请输入正确的手机号码");
                return;
            }
            if (images != null && !images.isEmpty()) {
                // Progress is shown here and hidden on upload failure. On success, doFeedBack
                // shows it again, and its observer's onComplete hides it.
                showProgress("");
                new OssUtils().initOss().putObjectSync(images.get(0).path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // This local list shadows the images field. The URL is OSS_HOST followed
                        // by the uploaded object key.
                        List<String> images = new ArrayList<>();
                        images.add(OssUtils.OSS_HOST + request.getObjectKey());
                        doFeedBack(content, phone, images);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        ToastUtils.showShort("上传失败，请重试！");
                        hideProgress();
                    }
                });
            } else {
                // With no picked image, img_urls is sent as null.
                doFeedBack(content, phone, null);
            }

        } else if (view.getId() == R.id.ll_photo) { //添加图片

            // The shared ImagePicker instance is configured before each launch: single selection,
            // cropping enabled, an 800x800 output and an 800x800 focus frame.
            ImagePicker.getInstance().setMultiMode(false);
            ImagePicker.getInstance().setCrop(true);
            ImagePicker.getInstance().setOutPutX(800);
            ImagePicker.getInstance().setOutPutY(800);
            ImagePicker.getInstance().setFocusWidth(800);
            ImagePicker.getInstance().setFocusHeight(800);
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, 1001);
        }
    }


    /**
     * Posts remark, tel and img_urls through MineApi. The subscription is bound until DESTROY, so
     * it is disposed if the activity is destroyed first. errcode 0 shows a thanks toast and
     * finishes the activity; any other code shows errmsg.
     */
    private void doFeedBack(String remark, String tel, List<String> img_urls) {
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class).feedBack(remark, tel, img_urls)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Transport or parse failures arrive here as ApiException, and its message
                        // is shown.
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcode() == 0) {
                            ToastUtils.showShort("感谢您的反馈");
                            finish();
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
