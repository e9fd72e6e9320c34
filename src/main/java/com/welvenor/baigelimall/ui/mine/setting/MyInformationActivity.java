/*
 * Shows the cached user profile and lets the user edit the avatar, nickname, sex and birthday one
 * field at a time. Each edit ends in doUpdateUserInfo with a single non-null argument. On success,
 * that method updates UserInfoCache and the matching view, and also forwards avatar and nickname
 * changes to TCUserMgr. The avatar path goes through the image picker (request 1001) and then an
 * OSS upload before the update call. onResume rebinds the cached user, so changes made on other
 * screens, such as the address screen, appear on return.
 */
package com.welvenor.baigelimall.ui.mine.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.live.TCUserMgr;
import com.welvenor.baigelimall.databinding.ActivityMyInformationBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.DateUtil;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.welvenor.baselibrary.utils.oss.OssUtils;
import com.welvenor.baselibrary.widget.InputDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能描述：个人信息
 **/

public class MyInformationActivity extends BaseActivity<ActivityMyInformationBinding> {

    /**
     * Index order matters: the sex picker sends index + 1 as the sex value, so entry 0 sends "1"
     * and entry 1 sends "2". Entry 1 is also compared against the displayed text to preselect the
     * picker.
     */
    private List<String> sexList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_my_information;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("个人资料");
    }

    @Override
    protected void initData() {
        // Filled once in initData; the sex picker relies on both entries being present.
        sexList.add("男");
        sexList.add("女");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding is refreshed on every resume so it reflects the latest cache.
        // executePendingBindings applies the values immediately rather than on the next frame.
        mBinding.setItem(UserInfoCache.get());
        mBinding.executePendingBindings();
    }

    @Override
    public void doClick(View view) {
        if (view.getId() == R.id.ll_back) { // 返回
            onBackPressed();
        } else if (view.getId() == R.id.rl_address) { //地址
            JumpUtil.overlay(this, AddressManageActivity.class);
        } else if (view.getId() == R.id.rl_avatar) { //头像
            // The shared ImagePicker is configured for one image, cropped to an 800x800 output
            // with an 800x800 focus frame. The result arrives in onActivityResult under request
            // code 1001.
            ImagePicker.getInstance().setMultiMode(false);
            ImagePicker.getInstance().setCrop(true);
            ImagePicker.getInstance().setOutPutX(800);
            ImagePicker.getInstance().setOutPutY(800);
            ImagePicker.getInstance().setFocusWidth(800);
            ImagePicker.getInstance().setFocusHeight(800);
            Intent intent = new Intent(this, ImageGridActivity.class);
            startActivityForResult(intent, 1001);
        } else if (view.getId() == R.id.rl_nickname) { //昵称
            // The dialog is prefilled with the current nickname and capped at 10 characters. The
            // confirmed text is sent as the nickname only. If it is empty, the request is still
            // made, but no branch of the success handler applies it.
            new InputDialog(this, new InputDialog.OnConfirmCallBack() {
                @Override
                public void onCallBack(EditText view) {
                    doUpdateUserInfo(null, null, null, view.getText().toString());
                }
            }).setInputText(mBinding.tvNickname.getText().toString()).setHintText("请输入昵称").setMaxLength(10).show();
        } else if (view.getId() == R.id.rl_phone) { //手机号
            ToastUtils.showShort("修改手机号，敬请期待...");

        } else if (view.getId() == R.id.rl_sex) {
            OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Converts the picked index into the sex value sent to the server: picking
                    // index 1 sends "2".
                    doUpdateUserInfo(null, String.valueOf(options1 + 1), null ,null);
                }
            })
                    .setSubCalSize(14)
                    .setCancelColor(Color.parseColor("#0076FF"))
                    .setSubmitColor(Color.parseColor("#0076FF"))
                    .setTitleText("选择性别")
                    .build();
            // Preselects index 1 when the shown sex text equals sexList.get(1); any other text,
            // including empty, preselects index 0.
            pvOptions.setSelectOptions(TextUtils.equals(mBinding.tvSex.getText().toString(), sexList.get(1)) ? 1 : 0);
            pvOptions.setPicker(sexList);
            pvOptions.show();
        } else if (view.getId() == R.id.rl_birthday) {
            //选择出生时间
            Calendar calendar = Calendar.getInstance();
            // The selectable range runs from 100 years before now up to the current moment, so
            // future birthdays cannot be chosen.
            Calendar minDate = Calendar.getInstance();
            minDate.set(Calendar.YEAR, minDate.get(Calendar.YEAR) - 100);
            // If the shown birthday parses to positive millis, the picker opens on that date.
            // Otherwise it opens on January 1 (month 0, day 1) of the current year minus 25.
            if (DateUtil.strToLong(mBinding.tvBirthday.getText().toString()) > 0) {
                calendar.setTimeInMillis(DateUtil.strToLong(mBinding.tvBirthday.getText().toString()));
            } else {
                calendar.set(calendar.get(Calendar.YEAR) - 25, 0, 1);
            }
            // Only the year, month and day columns are shown. The chosen date is formatted as
            // yyyy-MM-dd and sent as the birthday only.
            TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    doUpdateUserInfo(null, null, DateUtil.formatDateTime(date, "yyyy-MM-dd"), null);
                }
            })
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setSubCalSize(14)
                    .setCancelColor(Color.parseColor("#0076FF"))
                    .setSubmitColor(Color.parseColor("#0076FF"))
                    .setTitleText("选择日期")
                    .setRangDate(minDate, Calendar.getInstance())
                    .setDate(calendar)
                    .build();
            pvCustomTime.show();
        }
    }


    @Override
    public void onBackPressed() {
        // On API 21 and above, finishAfterTransition runs any shared-element return transition
        // before finishing. Older versions use the default back handling.
        if (Build.VERSION.SDK_INT >= 21) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Unlike the feedback screen, the avatar is uploaded as soon as a picture is picked; no
        // confirm step follows.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1001) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null || images.isEmpty()) return;
                // Progress is hidden here on upload failure. On success, doUpdateUserInfo shows it
                // again and hides it in onComplete.
                showProgress("");
                new OssUtils().initOss().putObjectSync(images.get(0).path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The avatar URL is OSS_HOST followed by the object key, passed as the
                        // only non-null argument.
                        doUpdateUserInfo(OssUtils.OSS_HOST + request.getObjectKey(), null, null, null);
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                        ToastUtils.showShort("上传失败，请重试！");
                        hideProgress();
                    }
                });

            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Parameter order differs from the API call, which takes head_url, nickname, sex, birthday;
     * keep the mapping aligned when adding fields. Success is decided by getErrcodeJugde() == 0,
     * and any other value shows errmsg.
     */
    private void doUpdateUserInfo(final String head_url, final String sex, final String birthday, final String nickname) {
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class).updateUserInfo(head_url, nickname, sex, birthday)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcodeJugde() == 0) {
                            // This is an else-if chain, so only the first non-empty value in the
                            // order head_url, sex, birthday, nickname is applied. Callers rely on
                            // passing one field per call.
                            if (!TextUtils.isEmpty(head_url)) {
                                // The new avatar is shown in a circle with the default
                                // placeholder. It is also stored in the cached user and sent to
                                // TCUserMgr with a null callback.
                                GlideShowImageUtils.displayCircleNetImage(getContext(), head_url, mBinding.ivAvatar, R.drawable.baselib_bg_default_circle_pic);
                                UserInfoCache.get().setHead_url(head_url);
                                TCUserMgr.getInstance().setHeadPic(head_url, null);
                            } else if(!TextUtils.isEmpty(sex)){
                                UserInfoCache.get().setSex(sex);
                                // The text is read back from the cache via getSex rather than
                                // written from the raw value, so the label follows whatever form
                                // getSex returns.
                                mBinding.tvSex.setText(UserInfoCache.get().getSex());
                            } else if(!TextUtils.isEmpty(birthday)){
                                UserInfoCache.get().setBirthday(birthday);
                                mBinding.tvBirthday.setText(birthday);
                            } else if(!TextUtils.isEmpty(nickname)){
                                UserInfoCache.get().setNickname(nickname);
                                mBinding.tvNickname.setText(nickname);
                                TCUserMgr.getInstance().setNickName(nickname, null);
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
}
