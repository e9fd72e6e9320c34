/*
 * Runs the host side of a live broadcast. It pushes the camera stream to publish_url, opens the
 * chat room for room_id, shows viewers, likes and the latest chat lines, and lets the host present
 * one goods item at a time from a card pager. onCreate requires both room_id and publish_url, then
 * starts the pusher and the room, fills the counters and asks the server for the room's details,
 * which supply its name and goods. Starting a card first flags the goods on the server, then
 * announces it to the room and shows it as presented. Back and close both go through doCloseLive,
 * which reports the room's counts and finishes only once the server accepts; onDestroy then stops
 * the stream and closes the room.
 */
package com.welvenor.baigelimall.ui.mine.live.publisher;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.MineApi;
import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baigelimall.data.entity.live.LiveRoomEntity;
import com.welvenor.baigelimall.data.event.LiveListRefreshEvent;
import com.welvenor.baigelimall.databinding.ItemPublishGoodsBinding;
import com.welvenor.baigelimall.util.im.TCLiveRoomMgr;
import com.welvenor.baigelimall.util.liveroom.LiveRoom;
import com.welvenor.baigelimall.widget.card.CardPagerAdapter;
import com.welvenor.baigelimall.widget.card.ShadowTransformer;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.utils.Strings;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.welvenor.baselibrary.utils.glide.GlideShowImageUtils;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import java.util.LinkedList;

import io.reactivex.annotations.NonNull;

import org.greenrobot.eventbus.EventBus;

/**
 * The host's broadcast of a waiting room (extras room_title, user_id, user_nick, user_headpic,
 * cover_pic, room_id, publish_url): pushes the camera, opens the room's chat and presents the
 * room's goods one card at a time. Closing ends the live with the room's counts.
 */
public class TCLivePublisherActivity extends RxFragmentActivity implements View.OnClickListener,
        ITXLivePushListener, LiveRoom.LiveRoomListener {

    /**
     * The number of chat lines kept on screen; the oldest are dropped first.
     */
    private static final int MAX_MESSAGES = 6;
    private TXLivePusher livePusher;
    private LiveRoom liveRoom;
    private String roomId;
    /**
     * Null until doGetRoomInfo succeeds; the goods button checks it before toggling the pager.
     */
    private LiveRoomEntity liveRoomEntity;
    /**
     * Inflated when the first goods is presented and rebound for later ones.
     */
    private ItemPublishGoodsBinding presentBinding;
    /**
     * Oldest line first; addMessage keeps at most MAX_MESSAGES entries.
     */
    private final LinkedList<String> messages = new LinkedList<>();
    private TextView tvMessages;
    private TextView tvMemberCount;
    private TextView tvPraise;
    private ViewPager vpGoods;
    /**
     * Set while a close request is in flight, so repeated back or close taps send only one
     * request. It is cleared again if the close fails.
     */
    private boolean closing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tc_live_publisher);
        roomId = getIntent().getStringExtra("room_id");
        String publishUrl = getIntent().getStringExtra("publish_url");
        // Both extras are required. Returning here leaves livePusher and liveRoom null, and
        // onDestroy skips its cleanup because livePusher is null.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(publishUrl)) {
            ToastUtils.showShort("推流地址不存在");
            finish();
            return;
        }
        tvMessages = findViewById(R.id.tv_messages);
        tvMemberCount = findViewById(R.id.tv_member_count);
        tvPraise = findViewById(R.id.tv_praise);
        vpGoods = findViewById(R.id.vp_goods);
        ((TextView) findViewById(R.id.tv_room_name)).setText(getIntent().getStringExtra("room_title"));
        GlideShowImageUtils.displayCircleNetImage(this, getIntent().getStringExtra("user_headpic"),
                (ImageView) findViewById(R.id.iv_head), R.drawable.baselib_bg_default_circle_pic);
        // All three buttons are handled in onClick.
        for (int id : new int[]{R.id.iv_close, R.id.iv_switch_camera, R.id.tv_goods}) {
            findViewById(id).setOnClickListener(this);
        }

        // The push listener is set and the preview attached to the video view before pushing
        // starts.
        livePusher = new TXLivePusher(this);
        livePusher.setConfig(new TXLivePushConfig());
        livePusher.setPushListener(this);
        livePusher.startCameraPreview((TXCloudVideoView) findViewById(R.id.video_view));
        livePusher.startPusher(publishUrl);

        liveRoom = TCLiveRoomMgr.getLiveRoom(this);
        // This activity becomes the room's listener for member, chat, like, goods and close
        // callbacks.
        liveRoom.createRoom(roomId, getIntent().getStringExtra("user_id"), this);
        // Fills the viewer and like counters with the room's current values instead of waiting for
        // a change callback.
        onMemberChanged(liveRoom.getMemberCount(roomId));
        onPraise(liveRoom.getPraiseCount(roomId));
        // The title from the extra is shown until this request returns the room's own name.
        doGetRoomInfo();
    }

    @Override
    protected void onDestroy() {
        // Stops pushing, then the preview, then closes the chat room. All three run only when
        // onCreate got past its check.
        if (livePusher != null) {
            livePusher.stopPusher();
            livePusher.stopCameraPreview(true);
            liveRoom.closeRoom(roomId);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity leaves only after the server accepts the close
        // in doCloseLive.
        doCloseLive();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                doCloseLive();
                break;
            case R.id.iv_switch_camera:
                livePusher.switchCamera();
                break;
            case R.id.tv_goods:
                // If no goods have loaded yet, or the room has none, a toast is shown instead;
                // otherwise each tap toggles the card pager.
                if (liveRoomEntity == null || liveRoomEntity.getLiveSpus() == null || liveRoomEntity.getLiveSpus().isEmpty()) {
                    ToastUtils.showShort("没有商品信息");
                } else {
                    vpGoods.setVisibility(vpGoods.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    private void showGoods(final LiveRoomEntity entity) {
        CardPagerAdapter cardAdapter = new CardPagerAdapter();
        // One card per goods item, in the room's order.
        for (GoodsListEntity goods : entity.getLiveSpus()) {
            cardAdapter.addCardItem(goods);
        }
        cardAdapter.setOnStartListener(new CardPagerAdapter.OnStartListener() {
            @Override
            public void onStart(GoodsListEntity data) {
                // indexOf gives the position of the first equal entry in the room's list, and that
                // position is shown with the presented goods.
                doSetLiveGoods(data, entity.getLiveSpus().indexOf(data));
            }
        });
        vpGoods.setAdapter(cardAdapter);
        vpGoods.setPageTransformer(false, new ShadowTransformer(vpGoods, cardAdapter));
        // Keeps three pages on each side built, so the cards next to the current one stay ready
        // for the shadow transformer.
        vpGoods.setOffscreenPageLimit(3);
    }

    /**
     * Shows the goods being presented above the cards.
     */
    private void showPresenting(GoodsListEntity goods, int position) {
        ViewGroup flPresent = findViewById(R.id.fl_present);
        if (presentBinding == null) {
            // attachToRoot is true, so the row goes straight into fl_present. The start button is
            // hidden because this copy only displays the current goods.
            presentBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.item_publish_goods, flPresent, true);
            presentBinding.tvStart.setVisibility(View.GONE);
            presentBinding.setIsNormal(true);
        }
        presentBinding.setItem(goods);
        presentBinding.setPosition(position);
        // Applies the new item and position at once instead of on the next frame.
        presentBinding.executePendingBindings();
        flPresent.setVisibility(View.VISIBLE);
    }

    private void addMessage(String line) {
        // With six lines shown, a seventh is added and then the first is removed, leaving the
        // newest six joined by line breaks.
        messages.add(line);
        if (messages.size() > MAX_MESSAGES) {
            messages.removeFirst();
        }
        tvMessages.setText(TextUtils.join("\n", messages));
    }

    @Override
    public void onPushEvent(int event, Bundle bundle) {
        // Only a lost connection is reported; the pusher keeps running and the host can close.
        if (event == TXLiveConstants.PUSH_ERR_NET_DISCONNECT) {
            ToastUtils.showShort("网络断开，推流失败");
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    @Override
    public void onMemberChanged(int memberCount) {
        // The member count is passed to the format string as text.
        tvMemberCount.setText(getString(R.string.format_member_see, String.valueOf(memberCount)));
    }

    @Override
    public void onMessage(LiveRoom.Message message) {
        // Each chat line shows the nickname, a full-width colon, then the text.
        addMessage(message.nickname + "：" + message.text);
    }

    @Override
    public void onPraise(int praiseCount) {
        tvPraise.setText(getString(R.string.format_praise, praiseCount));
    }

    /**
     * The host ignores goods announcements and room-closed callbacks.
     */
    @Override
    public void onGoods(String spuId) {
    }

    @Override
    public void onRoomClosed() {
    }

    private void doGetRoomInfo() {
        // roomId is converted with Strings.toInt for the request.
        RetrofitApiFactory.createApi(MineApi.class)
                .getLiveRoomInfo(Strings.toInt(roomId))
                .compose(RxSchedulers.<BaseData<LiveRoomEntity>>compose())
                .compose(this.<BaseData<LiveRoomEntity>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData<LiveRoomEntity>>() {
                    @Override
                    protected void onError(ApiException ex) {
                        ToastUtils.showShort(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData<LiveRoomEntity> data) {
                        // On success with data, stores the room, replaces the title with its name
                        // and builds the cards only when it has goods. Errcode 0 with no data
                        // shows a no-data toast; any other code shows its errmsg.
                        if (data.getErrcode() == 0 && data.getData() != null) {
                            liveRoomEntity = data.getData();
                            ((TextView) findViewById(R.id.tv_room_name)).setText(liveRoomEntity.getName());
                            if (liveRoomEntity.getLiveSpus() != null && !liveRoomEntity.getLiveSpus().isEmpty()) {
                                showGoods(liveRoomEntity);
                            }
                        } else {
                            ToastUtils.showShort(data.getErrcode() == 0 ? "没有直播间数据" : data.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Flags the goods as presented on the server, then tells the room's viewers.
     */
    private void doSetLiveGoods(final GoodsListEntity goods, final int position) {
        RetrofitApiFactory.createApi(MineApi.class)
                .setLiveGoods(Strings.toInt(roomId), goods.getSpu_id())
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        ToastUtils.showShort(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        // The room is told and the presented view updated only after the server
                        // accepts; on failure the previously presented goods stays shown.
                        if (data.getErrcode() == 0) {
                            liveRoom.sendGoods(roomId, goods.getSpu_id());
                            showPresenting(goods, position);
                        } else {
                            ToastUtils.showShort(data.getErrmsg());
                        }
                    }
                });
    }

    /**
     * Ends the live with the room's counts: num the most viewers at once, play_num the viewers who
     * came, then the comments and likes.
     */
    private void doCloseLive() {
        // A second call while a close is pending returns at once.
        if (closing) {
            return;
        }
        closing = true;
        // The four counts are read from the room at the moment the request is made.
        RetrofitApiFactory.createApi(MineApi.class)
                .closeLive(Strings.toInt(roomId), String.valueOf(liveRoom.getPeakCount(roomId)),
                        String.valueOf(liveRoom.getVisitCount(roomId)),
                        String.valueOf(liveRoom.getMessageCount(roomId)),
                        String.valueOf(liveRoom.getPraiseCount(roomId)))
                .compose(RxSchedulers.<BaseData>compose())
                .compose(this.<BaseData>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                        // Clearing the flag lets the host try closing again.
                        closing = false;
                        ToastUtils.showShort(ex.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                        if (data.getErrcode() == 0) {
                            // Posts LiveListRefreshEvent before finishing. finish then leads to
                            // onDestroy, which stops the stream and closes the room.
                            EventBus.getDefault().post(new LiveListRefreshEvent());
                            finish();
                        } else {
                            closing = false;
                            ToastUtils.showShort(data.getErrmsg());
                        }
                    }
                });
    }
}
