/*
 * Watches one live room: TXLivePlayer plays play_url, and the LiveRoom from TCLiveRoomMgr supplies
 * chat, likes, member count, the goods being presented and the room's closing through the listener
 * methods. doGetRoomInfo loads the room's name, avatar and goods, and onGoods and the goods dialog
 * use these. The viewer's own sent messages and likes are counted and reported with the visit in
 * onDestroy. The class extends RxFragmentActivity rather than BaseActivity, so it implements
 * BaseView itself with a ProgressDialog. Views are looked up before the room calls in onCreate
 * because addMessage and onPraise write to them right away.
 */
package com.welvenor.baigelimall.ui.home.play;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baigelimall.data.live.TCUserMgr;
import com.welvenor.baigelimall.ui.mine.live.LiveGoodsDialogFragment;
import com.welvenor.baigelimall.util.FloatVideoUtil;
import com.welvenor.baigelimall.util.im.TCLiveRoomMgr;
import com.welvenor.baigelimall.util.liveroom.LiveRoom;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.cache.AccessTokenCache;
import com.welvenor.baselibrary.data.cache.UserInfoCache;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.ui.BaseView;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.LinkedList;

import io.reactivex.annotations.NonNull;

/**
 * Watches a live room (extras play_url, room_id): the stream, the room's chat and likes, and its
 * goods, bought through LiveGoodsDialogFragment. Buying shrinks the stream into the floating window.
 */
public class TCLivePlayerActivity extends RxFragmentActivity implements BaseView, View.OnClickListener,
        ITXLivePlayListener, LiveRoom.LiveRoomListener {

    /**
     * The chat view keeps only this many of the latest lines.
     */
    private static final int MAX_MESSAGES = 6;
    /**
     * Stays null when onCreate returns early; onDestroy uses that to tell whether playback started
     * and the room was entered.
     */
    private TXLivePlayer livePlayer;
    private LiveRoom liveRoom;
    private String playUrl;
    private String roomId;
    /**
     * Used for both enterRoom and exitRoom, so both calls name the same user.
     */
    private String userId;
    /**
     * Null until doGetRoomInfo succeeds; until then onGoods ignores events and the goods dialog
     * gets null.
     */
    private LiveRoomEntity liveRoomEntity;
    private LiveGoodsDialogFragment goodsDialog;
    /**
     * Lines kept oldest first, trimmed by addMessage.
     */
    private final LinkedList<String> messages = new LinkedList<>();
    /**
     * Counted on each send and like, then reported by doSetLiveNum when the screen closes.
     */
    private int sentMessages;
    private int sentPraises;
    private TextView tvMessages;
    private TextView tvMemberCount;
    private TextView tvPraise;
    private EditText etMessage;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tc_live_player);
        playUrl = getIntent().getStringExtra("play_url");
        roomId = getIntent().getStringExtra("room_id");
        // The return comes before livePlayer is set, so onDestroy skips stopping the player,
        // leaving the room and reporting.
        if (TextUtils.isEmpty(playUrl) || TextUtils.isEmpty(roomId)) {
            ToastUtils.showShort("直播地址不存在");
            finish();
            return;
        }
        tvMessages = findViewById(R.id.tv_messages);
        tvMemberCount = findViewById(R.id.tv_member_count);
        tvPraise = findViewById(R.id.tv_praise);
        etMessage = findViewById(R.id.et_message);
        for (int id : new int[]{R.id.iv_close, R.id.tv_goods, R.id.tv_send, R.id.tv_praise}) {
            findViewById(id).setOnClickListener(this);
        }

        TXLivePlayConfig config = new TXLivePlayConfig();
        // With the minimum and maximum both at 2, the automatic cache time stays at 2 seconds.
        config.setAutoAdjustCacheTime(true);
        config.setMaxAutoAdjustCacheTime(2f);
        config.setMinAutoAdjustCacheTime(2f);
        livePlayer = new TXLivePlayer(this);
        livePlayer.setConfig(config);
        livePlayer.setRenderMode(0);
        livePlayer.setPlayListener(this);
        livePlayer.setPlayerView((TXCloudVideoView) findViewById(R.id.video_view));
        // Only a URL that starts with http and contains .flv plays as FLV; for example, an rtmp
        // URL or an http URL without .flv plays as RTMP.
        livePlayer.startPlay(playUrl, playUrl.contains(".flv") && playUrl.startsWith("http")
                ? TXLivePlayer.PLAY_TYPE_LIVE_FLV : TXLivePlayer.PLAY_TYPE_LIVE_RTMP);

        userId = TextUtils.isEmpty(TCUserMgr.getInstance().getUserId())
                ? AccessTokenCache.get().getUid() : TCUserMgr.getInstance().getUserId();
        liveRoom = TCLiveRoomMgr.getLiveRoom(this);
        // Messages LiveRoom already holds for this room are shown first, passing through
        // addMessage, so only the last six remain.
        for (LiveRoom.Message message : liveRoom.getMessages(roomId)) {
            addMessage(message.nickname + "：" + message.text);
        }
        liveRoom.enterRoom(roomId, userId, this);
        // Shows the room's current like count at once instead of waiting for the first onPraise
        // callback.
        onPraise(liveRoom.getPraiseCount(roomId));
        doGetRoomInfo();
    }

    @Override
    protected void onDestroy() {
        // Dismisses any showing progress dialog before the window goes away.
        hideProgress();
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
            liveRoom.exitRoom(roomId, userId);
            // The report is not bound to the lifecycle, so it still runs after this activity is
            // destroyed.
            doSetLiveNum();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_goods:
                // A new dialog is made on each tap and kept so onGoods can refresh it.
                goodsDialog = new LiveGoodsDialogFragment().setGoodsEntity(liveRoomEntity);
                goodsDialog.show(getSupportFragmentManager(), "LiveGoodsDialogFragment");
                break;
            case R.id.tv_send:
                String text = etMessage.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    ToastUtils.showShort("请输入内容");
                } else {
                    // Sent under the nickname from UserInfoCache; the input is cleared only after
                    // a non-empty send.
                    liveRoom.sendMessage(roomId, UserInfoCache.get().getNickname(), text);
                    sentMessages++;
                    etMessage.setText("");
                }
                break;
            case R.id.tv_praise:
                liveRoom.sendPraise(roomId);
                sentPraises++;
                break;
        }
    }

    /**
     * Hands the stream to the floating window and leaves the room, e.g. when going to fill an order.
     */
    public void showFloatVideo() {
        // Playback here stops before the floating window plays the same URL; finish then runs
        // onDestroy, which leaves the room and sends the counts.
        livePlayer.stopPlay(true);
        FloatVideoUtil.getInstance(getApplicationContext()).addToWindow(playUrl, roomId);
        finish();
    }

    private void addMessage(String line) {
        messages.add(line);
        // Example: adding a seventh line drops the oldest, so six remain.
        if (messages.size() > MAX_MESSAGES) {
            messages.removeFirst();
        }
        tvMessages.setText(TextUtils.join("\n", messages));
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            ToastUtils.showShort("网络断开");
            // A dropped connection closes the screen instead of retrying.
            finish();
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            int width = bundle.getInt(TXLiveConstants.EVT_PARAM1, 0);
            int height = bundle.getInt(TXLiveConstants.EVT_PARAM2, 0);
            if (width > 0 && height > 0) {
                // The float cast avoids integer division. Example: 720x1280 gives about 1.78,
                // above 1.3, so mode 0; 1280x720 gives about 0.56, so mode 1.
                livePlayer.setRenderMode((float) height / width > 1.3f ? 0 : 1);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    @Override
    public void onMemberChanged(int memberCount) {
        tvMemberCount.setText(getString(R.string.format_member_see, String.valueOf(memberCount)));
    }

    @Override
    public void onMessage(LiveRoom.Message message) {
        addMessage(message.nickname + "：" + message.text);
    }

    @Override
    public void onPraise(int praiseCount) {
        tvPraise.setText(getString(R.string.format_praise, praiseCount));
    }

    /**
     * Marks the presented goods (type 2) and the one presented before it (type 3), as the host's
     * cards do.
     */
    @Override
    public void onGoods(String spuId) {
        // Events that arrive before the room info loads are dropped.
        if (liveRoomEntity == null || liveRoomEntity.getLiveSpus() == null) {
            return;
        }
        // Example: with A at type 2 and an event for B, B becomes 2 and A becomes 3; goods already
        // at 3 keep 3.
        for (GoodsListEntity goods : liveRoomEntity.getLiveSpus()) {
            if (TextUtils.equals(goods.getSpu_id(), spuId)) {
                goods.setType(2);
                addMessage("主播正在讲解：" + goods.getTitle());
            } else if (goods.getType() == 2) {
                goods.setType(3);
            }
        }
        // Refreshes only a dialog that is currently attached.
        if (goodsDialog != null && goodsDialog.isAdded()) {
            goodsDialog.updateGoodsStatus();
        }
    }

    @Override
    public void onRoomClosed() {
        ToastUtils.showShort("直播已结束");
        finish();
    }

    @Override
    public void showProgress(String msg) {
        // Created on first use and reused; it cannot be cancelled, so only hideProgress closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(msg);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        hideProgress();
        ToastUtils.showShort(msg);
    }

    private void doGetRoomInfo() {
        RetrofitApiFactory.createApi(MineApi.class)
                .getLiveRoomInfo(Strings.toInt(roomId))
                .compose(RxSchedulers.<BaseData<LiveRoomEntity>>compose())
                .compose(this.<BaseData<LiveRoomEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<LiveRoomEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        showError(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<LiveRoomEntity> data) {
                        // A success code with no data still counts as an error, with its own
                        // message.
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            liveRoomEntity = data.getData();
                            ((TextView) findViewById(R.id.tv_room_name)).setText(liveRoomEntity.getName());
                            GlideShowImageUtils.displayCircleNetImage(TCLivePlayerActivity.this, liveRoomEntity.getHead_url(),
                                    (ImageView) findViewById(R.id.iv_head), R.drawable.baselib_bg_default_circle_pic);
                        } else {
                            showError(data.getErrcode() == 0 ? "没有直播间数据" : data.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Adds this viewer's visit, comments and likes to the room's counts; sent as the screen goes.
     */
    private void doSetLiveNum() {
        RetrofitApiFactory.createApi(MineApi.class)
                .setLiveNum(Strings.toInt(roomId), "1", String.valueOf(sentMessages), String.valueOf(sentPraises))
                .compose(RxSchedulers.<BaseData>compose())
                .subscribe(new BaseObserver<BaseData>() {
                    // Failures are ignored because the screen is already gone and there is nothing
                    // left to show.
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                    }
                });
    }
}
