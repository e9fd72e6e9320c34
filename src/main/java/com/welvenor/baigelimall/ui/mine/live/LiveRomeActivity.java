/*
 * Collects a live room's title, cover image, product list and time window, then uploads the cover
 * to OSS and asks the server to create the room. The cover arrives from ImagePicker through
 * request 1001 and the goods from LiveGoodsActivity, both in onActivityResult. Two chained pickers
 * write the time range into tvTime as "start~end", and confirm later parses it back. Confirm
 * checks title, goods, time and cover in that order, uploads the cover, and on success calls
 * doCreateLiveRoom, which posts LiveListRefreshEvent and finishes when errcode is 0.
 */
package com.welvenor.baigelimall.ui.mine.live;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bigkoo.pickerview.TimePickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.event.LiveListRefreshEvent;
import com.welvenor.baigelimall.databinding.ActivityLiveRomeBinding;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseActivity;
import com.welvenor.baselibrary.utils.DateUtil;
import com.welvenor.baselibrary.utils.JumpUtil;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.welvenor.baselibrary.utils.oss.OssUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveRomeActivity extends BaseActivity<ActivityLiveRomeBinding> {

    /**
     * Picker result for the cover. Only the first item is used, and confirm is blocked while this
     * is null or empty.
     */
    private ArrayList<ImageItem> images;
    /**
     * Starts empty and is replaced by each goods result. It can become null if the returned intent
     * lacks the extra, so every later use checks for null as well as empty.
     */
    private ArrayList<GoodsListEntity> choiceGoods = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_live_rome;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("直播间");
    }

    @Override
    protected void initData() {

    }


    /**
     * Handles two results: the cover picker (request 1001) and the goods screen
     * (LiveGoodsActivity.REQUEST_GOODS).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ImagePicker reports success with its own result code rather than RESULT_OK, so it is
        // matched first. The toast below fires when data is null or the request code is not 1001.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1001) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && !images.isEmpty()) {
                    GlideShowImageUtils.displayNativeImageWithoutDefault(getContext(), images.get(0).path, mBinding.ivPhoto);
                    mBinding.tvUploadTip.setText("点击图片修改直播封面");
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == LiveGoodsActivity.REQUEST_GOODS) {
            if (data != null && resultCode == RESULT_OK) {
                choiceGoods = (ArrayList<GoodsListEntity>) data.getSerializableExtra("choiceGoods");

            }
            // For example, three chosen goods give "共3件直播商品".
            if (choiceGoods != null && !choiceGoods.isEmpty()) {
                mBinding.tvGoods.setText("共" + choiceGoods.size() + "件直播商品");
            } else {
                mBinding.tvGoods.setText("选择直播商品");
            }
        }
    }

    @Override
    public void doClick(View view) {
        super.doClick(view);
        switch (view.getId()) {
            case R.id.ll_photo:
                // These settings live on the shared ImagePicker instance, so they are reset before
                // each launch. Single mode plus an 800x523 crop gives every cover the same size.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(true);//开启图片裁剪
                ImagePicker.getInstance().setOutPutX(800);
                ImagePicker.getInstance().setOutPutY(523);
                ImagePicker.getInstance().setFocusWidth(800);
                ImagePicker.getInstance().setFocusHeight(523);
                Intent intent = new Intent(this, ImageGridActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_goods:
                Bundle bundle = new Bundle();
                // The current selection is handed to the goods screen only when there is one;
                // otherwise an empty bundle is sent.
                if (choiceGoods != null && !choiceGoods.isEmpty()) {
                    bundle.putSerializable("choiceGoods", choiceGoods);
                }
                JumpUtil.startForResult(this, LiveGoodsActivity.class, LiveGoodsActivity.REQUEST_GOODS, bundle);
                break;
            case R.id.tv_time:
                // Default start is now plus 30 minutes, and the start picker allows up to one year
                // ahead.
                final Calendar firstCalendar = Calendar.getInstance();
                firstCalendar.add(Calendar.MINUTE, 30);
                final Calendar nextCalendar = Calendar.getInstance();
                final Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.YEAR, 1);//设置最大时间为当前时间的一年后
                String currentTime = mBinding.tvTime.getText().toString();
                // If a range was already chosen, the pickers reopen at those values. The pattern
                // here must match the one used when tvTime is written inside the end picker's
                // callback.
                if (!TextUtils.isEmpty(currentTime) && currentTime.contains("~")) {
                    String[] time = currentTime.split("~");
                    if (time.length > 1) {
                        firstCalendar.setTime(DateUtil.strToDate(time[0], "yyyy.MM.dd HH:mm"));
                        nextCalendar.setTime(DateUtil.strToDate(time[1], "yyyy.MM.dd HH:mm"));
                    }
                }
                // The start picker shows year through minute and labels its button "next".
                // Choosing a start opens the end picker instead of writing anything.
                TimePickerView firstTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(final Date firstDate, View v) {
                        // 600000 ms is 10 minutes. For example, at 14:00 a start of 14:05 is
                        // rejected and no end picker opens, while 14:15 goes on.
                        if (firstDate.getTime() < Calendar.getInstance().getTimeInMillis() + 600000) {
                            ToastUtils.showShort("开始时间必须大于当前时间10分钟");
                            return;
                        }
                        final Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTimeInMillis(firstDate.getTime());
                        // For example, a start of 20:00 gives a default end of 20:30 and a latest
                        // end of 08:00 the next day.
                        nextCalendar.setTimeInMillis(firstDate.getTime() + 1800000);//默认结束时间为开始后30分钟
                        endCalendar.setTimeInMillis(firstDate.getTime() + 43200000);//结束时间最晚为开始后12小时
                        // The end picker shows only day, hour and minute, because its range is at
                        // most 12 hours from the chosen start.
                        TimePickerView nextTimePickerView = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The end must be strictly after the start, so picking the start
                                // itself is rejected. On rejection tvTime keeps its previous
                                // value.
                                if (firstDate.before(date)) {
                                    mBinding.tvTime.setText(DateUtil.formatDateTime(firstDate, "yyyy.MM.dd HH:mm") + "~" + DateUtil.formatDateTime(date, "yyyy.MM.dd HH:mm"));
                                } else {
                                    ToastUtils.showShort("结束时间不能大于开始时间");
                                }
                            }
                        }).setType(new boolean[]{false, false, true, true, true, false})
                                .setSubCalSize(14)
                                .setTitleText("直播结束时间")
                                .setRangDate(startCalendar, endCalendar)
                                .setDate(nextCalendar)
                                .build();
                        nextTimePickerView.show();
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .setSubCalSize(14)
                        .setTitleText("直播开始时间")
                        .setSubmitText("下一步")
                        .setRangDate(Calendar.getInstance(), endCalendar)
                        .setDate(firstCalendar)
                        .build();
                firstTimePickerView.show();
                break;
            case R.id.tv_confirm:
                // tvTime only contains "~" after a valid range was picked, so the contains check
                // below stands in for "time chosen".
                final String liveTime = mBinding.tvTime.getText().toString();
                final String title = mBinding.etTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("请先输入直播标题");
                } else if (choiceGoods == null || choiceGoods.isEmpty()) {
                    ToastUtils.showShort("请先选择直播商品");
                } else if (!liveTime.contains("~")) {
                    ToastUtils.showShort("请先选择直播时间");
                } else {
                    if (images == null || images.isEmpty()) {
                        ToastUtils.showShort("请上传直播封面");
                    } else {
                        // The progress indicator stays up until the upload fails or the create
                        // request completes.
                        showProgress("");
                        // Only the first picked image is uploaded. The create request is sent only
                        // from the success callback, so a failed upload never creates a room.
                        new OssUtils().initOss().putObjectSync(images.get(0).path, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                            @Override
                            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                // Sends the spu ids of the chosen goods in the order they were
                                // selected.
                                List<String> spuarr = new ArrayList<>();
                                for (GoodsListEntity entity : choiceGoods) {
                                    spuarr.add(entity.getSpu_id());
                                }
                                // Splits on the same "~" that was written by the end picker. Both
                                // halves are converted by DateUtil.strToNormalDate before sending.
                                String[] time = liveTime.split("~");
                                // The stored cover URL is OSS_HOST joined with the uploaded
                                // object's key.
                                doCreateLiveRoom(title, OssUtils.OSS_HOST + request.getObjectKey(), DateUtil.strToNormalDate(time[0]), DateUtil.strToNormalDate(time[1]), spuarr);
                            }

                            @Override
                            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                // Progress is hidden here because no create request follows a
                                // failed upload.
                                ToastUtils.showShort("上传失败，请重试！");
                                hideProgress();
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Sends the create request. It is bound to the DESTROY event, so the subscription is dropped
     * if the screen is destroyed mid-request.
     */
    private void doCreateLiveRoom(String name, String img_url, String start_time, String end_time, List<String> spuarr) {
        RetrofitApiFactory.createApi(MineApi.class).createLiveRoom(name, img_url, start_time, end_time, spuarr)
                .compose(RxSchedulers.<BaseData>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        // Errcode 0 means the room was created. The event lets any listening live
                        // list reload before this screen closes.
                        if (data.getErrcode() == 0) {
                            ToastUtils.showShort("直播间创建成功");
                            EventBus.getDefault().post(new LiveListRefreshEvent());
                            finish();
                        } else {
                            // A non-zero errcode shows the server message and leaves the form
                            // filled so the user can retry.
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Hides the progress indicator shown before the upload.
                        hideProgress();
                    }
                });
    }


}
