/*
 * Lets the user edit an existing live room's cover, title, goods and start–end time, then sends
 * the changes back. initUI reads the room id from the intent and fetches the room's details, and
 * showData fills the form and seeds the shared goods list. doClick opens the image picker, the
 * goods screen or a two-step time picker, and their results come back through onActivityResult.
 * Confirm uploads a newly picked cover to OSS first, if there is one, and then calls
 * doUpdateLiveRoom. Without a new cover, confirm reuses the URL held in roomEntity, which showData
 * sets.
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
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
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
import com.welvenor.baselibrary.utils.Strings;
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

public class LiveRomeEditActivity extends BaseActivity<ActivityLiveRomeBinding> {

    /**
     * Intent extra key for the room id, passed as a string; initUI closes the screen when it is
     * empty or absent.
     */
    public static final String LIVE_ROOM_ID = "liveRoomId";

    /**
     * Selected goods: starts empty, is filled by showData from the room's live goods, and is
     * replaced as a whole by the goods screen's result; confirm turns it into the spu id list.
     */
    private ArrayList<GoodsListEntity> choiceGoods = new ArrayList<>();
    /**
     * Images returned by the picker; only the first item is used, and null or empty means confirm
     * keeps the current cover URL.
     */
    private ArrayList<ImageItem> images;
    /**
     * Kept as a string and converted with Strings.toInt for both the detail and update requests.
     */
    private String roomId;
    private LiveRoomEntity roomEntity;

    @Override
    protected int getContentView() {
        return R.layout.activity_live_rome;
    }

    @Override
    protected void initUI() {
        getTvTitle().setText("直播间");
        roomId = getIntent().getStringExtra(LIVE_ROOM_ID);
        // With no room id there is nothing to edit, so the detail request is only sent when an id
        // exists.
        if (TextUtils.isEmpty(roomId)) {
            ToastUtils.showShort("没有直播间信息");
            finish();
        } else {
            doGetLiveRoomDetailed();
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image picker's result is recognised by RESULT_CODE_ITEMS together with request
        // code 1001 from doClick, so the result code is checked before the request code.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1001) {
                // An empty or null result still overwrites images, which confirm then treats as no
                // new cover.
                images = (ArrayList) data.getSerializableExtra("extra_result_items");
                if (images != null && !images.isEmpty()) {
                    GlideShowImageUtils.displayNativeImageWithoutDefault(getContext(), images.get(0).path, mBinding.ivPhoto);
                    mBinding.tvUploadTip.setText("点击图片修改直播封面");
                }
            } else {
                // Shown when the picker result code arrives without data or with a request code
                // other than 1001.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == LiveGoodsActivity.REQUEST_GOODS) {
            if (data != null && resultCode == RESULT_OK) {
                // The selection is replaced only on RESULT_OK with data; on cancel the label below
                // is redrawn from the previous selection. If the extra is missing, choiceGoods
                // becomes null, which the following check handles.
                choiceGoods = (ArrayList) data.getSerializableExtra("choiceGoods");
            }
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
                // Single-image mode with the crop output and focus frame both fixed at 800 by 523,
                // so every cover has the same size and aspect ratio.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setOutPutX(800);//剪切宽
                ImagePicker.getInstance().setOutPutY(523);//剪切长
                ImagePicker.getInstance().setFocusWidth(800);
                ImagePicker.getInstance().setFocusHeight(523);
                Intent intent = new Intent(this, ImageGridActivity.class);//打开相册
                // Request code 1001 is the one onActivityResult matches for the picker.
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_confirm:
                // The time text has the form "start~end", written by the time picker or by
                // showData; the presence of "~" is the only check that a time range exists.
                final String liveTime = mBinding.tvTime.getText().toString();
                final String title = mBinding.etTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.showShort("请先输入直播标题");
                    return;
                }
                if (choiceGoods == null || choiceGoods.isEmpty()) {
                    ToastUtils.showShort("请先选择直播商品");
                    return;
                }
                if (!liveTime.contains("~")) {
                    ToastUtils.showShort("请先选择直播时间");
                    return;
                }
                // The progress dialog opened here is closed by the upload's onFailure or by the
                // update observer's onComplete.
                showProgress("");
                // Spu ids are collected in the same order as choiceGoods.
                final List<String> spuarr = new ArrayList<>();
                for (GoodsListEntity entity : choiceGoods) {
                    spuarr.add(entity.getSpu_id());
                }
                if (images != null && !images.isEmpty()) {
                    OssUtils ossUtils = new OssUtils();
                    // The update request is sent only from onSuccess, with the cover URL built as
                    // OSS_HOST plus the uploaded object key, so a failed upload sends no update.
                    ossUtils.initOss().putObjectSync(images.get(0).path,new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    // For "A~B", time[0] is the start and time[1] is the end; each
                                    // is converted by DateUtil.strToNormalDate into the string
                                    // sent to the API.
                                    String[] time = liveTime.split("~");
                                    doUpdateLiveRoom(title,
                                            OssUtils.OSS_HOST + request.getObjectKey(),
                                            DateUtil.strToNormalDate(time[0]),
                                            DateUtil.strToNormalDate(time[1]),
                                            spuarr);
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    ToastUtils.showShort("上传失败，请重试！");
                                    hideProgress();
                                }
                    });
                } else {
                    // No new image was picked, so the cover URL already stored on the loaded room
                    // is sent again.
                    String[] time = liveTime.split("~");
                    doUpdateLiveRoom(title,
                            roomEntity.getImg_url(),
                            DateUtil.strToNormalDate(time[0]),
                            DateUtil.strToNormalDate(time[1]),
                            spuarr);
                }
                break;
            case R.id.tv_goods:
                Bundle bundle = new Bundle();
                if (choiceGoods != null && !choiceGoods.isEmpty()) {
                    bundle.putSerializable("choiceGoods", choiceGoods);
                }
                // The current selection is passed along so the goods screen can start from it.
                JumpUtil.startForResult(this, LiveGoodsActivity.class, LiveGoodsActivity.REQUEST_GOODS, bundle);
                break;
            case R.id.tv_time:
                // Defaults: the start picker suggests now plus 30 minutes, both pickers end their
                // range one year from now, and nextCalendar holds the suggested end.
                final Calendar firstCalendar = Calendar.getInstance();
                firstCalendar.add(Calendar.MINUTE, 30);
                final Calendar nextCalendar = Calendar.getInstance();
                Calendar endCalendar = Calendar.getInstance();
                endCalendar.add(Calendar.YEAR, 1);
                String currentTime = mBinding.tvTime.getText().toString();
                // If a range is already shown, both pickers start from it, parsed with the same
                // "yyyy.MM.dd HH:mm" pattern the pickers use when writing the field.
                if (!TextUtils.isEmpty(currentTime) && currentTime.contains("~")) {
                    String[] time = currentTime.split("~");
                    if (time.length > 1) {
                        firstCalendar.setTime(DateUtil.strToDate(time[0], "yyyy.MM.dd HH:mm"));
                        nextCalendar.setTime(DateUtil.strToDate(time[1], "yyyy.MM.dd HH:mm"));
                    }
                }
                TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
                    /**
                     * 开始时间
                     * @param firstDate
                     * @param v
                     */
                    @Override
                    public void onTimeSelect(Date firstDate, View v) {
                        // The start must be at least 600,000 ms (10 minutes) after the moment it
                        // is confirmed; at 14:00:00, a start of 14:09 is rejected and 14:10 is
                        // accepted because equality passes.
                        if (firstDate.getTime() < Calendar.getInstance().getTimeInMillis() + 10 * 60 * 1000) {
                            ToastUtils.showShort("开始时间必须大于当前时间10分钟");
                            return;
                        }

                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTimeInMillis(firstDate.getTime());
                        // The end picker's default is the start plus 1,800,000 ms (30 minutes),
                        // and its lower bound is the chosen start itself.
                        nextCalendar.setTimeInMillis(firstDate.getTime() + 30 * 60 * 1000);
                        TimePickerView pvTime2 = new TimePickerView.Builder(getContext(), new TimePickerView.OnTimeSelectListener() {
                            /**
                             * 结束时间
                             * @param date
                             * @param v
                             */
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                // The end must be strictly after the start, so equal times are
                                // rejected; the field is rewritten only in the accepted case, and
                                // otherwise the previous range stays.
                                if (firstDate.before(date)) {
                                    mBinding.tvTime.setText(DateUtil.formatDateTime(firstDate, "yyyy.MM.dd HH:mm") + "~" + DateUtil.formatDateTime(date, "yyyy.MM.dd HH:mm"));
                                } else {
                                    ToastUtils.showShort("结束时间不能大于开始时间");
                                }
                            }
                        }).setType(new boolean[]{false, false, false, true, true, false})//分别表示年月日时分秒，是否显示该类型
                                .setSubCalSize(14)//设置确定和取消文字大小
                                .setTitleText("直播结束时间")//标题文字
                                .setRangDate(startCalendar, endCalendar)
                                .setDate(nextCalendar)
                                .build();
                        pvTime2.show();
                    }
                }).setType(new boolean[]{true, true, true, true, true, false})
                        .setSubCalSize(14)
                        .setTitleText("直播开始时间")
                        .setSubmitText("下一步")
                        .setRangDate(Calendar.getInstance(), endCalendar)
                        .setDate(firstCalendar)
                        .build();
                pvTime.show();
                break;
            default:
                break;
        }
    }

    /**
     * Called once per successful detail fetch. The room's goods are appended to choiceGoods, and
     * the server times are converted to the "yyyy.MM.dd HH:mm~" display form, which confirm and
     * the time picker both parse.
     */
    private void showData(LiveRoomEntity liveRoomEntity) {
        roomEntity = liveRoomEntity;
        if (roomEntity.getLiveSpus() != null) {
            choiceGoods.addAll(roomEntity.getLiveSpus());
        }
        GlideShowImageUtils.displayNetImage(getContext(),
                roomEntity.getImg_url(),
                mBinding.ivPhoto,
                R.drawable.baselib_bg_default_pic);
        // A cover already exists for a loaded room, so the tip offers to change it rather than to
        // upload one.
        mBinding.tvUploadTip.setText("点击图片修改直播封面");
        mBinding.etTitle.setText(roomEntity.getName());
        // Moves the cursor to the end of the pre-filled title.
        mBinding.etTitle.setSelection(mBinding.etTitle.getText().length());
        mBinding.tvGoods.setText("共" + choiceGoods.size() + "件直播商品");
        mBinding.tvTime.setText(DateUtil.strToStrDate(roomEntity.getStart_time(),"yyyy.MM.dd HH:mm")
                + "~" + DateUtil.strToStrDate(roomEntity.getEnd_time(),"yyyy.MM.dd HH:mm"));
    }

    /**
     * Sends the room id as an int together with name, cover URL, start, end and spu ids. On
     * errcode 0 it shows a toast, posts LiveListRefreshEvent so subscribed screens can reload, and
     * finishes; any other errcode shows the server message and leaves the form open for another
     * try. bindUntilEvent stops delivery once the activity is destroyed.
     */
    private void doUpdateLiveRoom(String name, String img_url, String start_time, String end_time, List<String> spuarr) {
        RetrofitApiFactory.createApi(MineApi.class)
                .updateLiveRoom(Strings.toInt(roomId), name, img_url, start_time, end_time, spuarr)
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
                            ToastUtils.showShort("直播间修改成功");
                            EventBus.getDefault().post(new LiveListRefreshEvent());
                            finish();
                        } else {
                            showError(data.getErrmsg());
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Closes the progress dialog opened by confirm in doClick.
                        hideProgress();
                    }
                });
    }

    /**
     * Every failure path here (transport error, nonzero errcode or null data) finishes the screen,
     * because without a loaded room the form has nothing to edit.
     */
    private void doGetLiveRoomDetailed() {
        showProgress("");
        RetrofitApiFactory.createApi(MineApi.class)
                .getLiveRoomInfo(Strings.toInt(roomId))
                .compose(RxSchedulers.<BaseData<LiveRoomEntity>>compose())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<LiveRoomEntity>>() {

                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                        finish();
                    }

                    @Override
                    public void onNext(@NonNull BaseData<LiveRoomEntity> data) {
                        if (data.getErrcode() == 0) {
                            if (data.getData() == null) {
                                ToastUtils.showShort("没有直播间数据");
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
                        // Closes the progress dialog opened at the start of this method.
                        hideProgress();
                    }
                });
    }
}
