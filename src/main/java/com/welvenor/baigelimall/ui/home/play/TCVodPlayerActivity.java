/*
 * Plays a recorded stream from the play_url extra in a full-screen player and reports one play of
 * the room_id extra to the server. onCreate checks the URL, makes this activity the player's
 * listener, picks a playback type from the URL text and starts playback. onPlayEvent reacts to
 * network loss and resolution changes, and onDestroy stops the player. The player is only created
 * after the URL check passes, so code run after an early finish must allow it to be null.
 */
package com.welvenor.baigelimall.ui.home.play;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.welvenor.baigelimall.R;
import com.welvenor.baigelimall.data.api.HomeApi;
import com.welvenor.baselibrary.data.base.ApiException;
import com.welvenor.baselibrary.data.base.BaseObserver;
import com.welvenor.baselibrary.data.base.RetrofitApiFactory;
import com.welvenor.baselibrary.data.base.RxSchedulers;
import com.welvenor.baselibrary.data.entity.BaseData;
import com.welvenor.baselibrary.utils.ToastUtils;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import io.reactivex.annotations.NonNull;

/**
 * Plays a live room's replay (extras play_url, room_id) and counts the play.
 */
public class TCVodPlayerActivity extends RxFragmentActivity implements ITXLivePlayListener {

    /**
     * Created in onCreate only after the URL check passes; it stays null if the activity finishes
     * early, which is why onDestroy checks it.
     */
    private TXLivePlayer vodPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen from dimming while the replay window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_tc_vod_player);
        String playUrl = getIntent().getStringExtra("play_url");
        // A null or empty URL ends the activity before any player exists; the return keeps the
        // rest of setup from running on a finishing activity.
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.showShort("回放地址不存在");
            finish();
            return;
        }
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        vodPlayer = new TXLivePlayer(this);
        vodPlayer.setPlayListener(this);
        vodPlayer.setPlayerView((TXCloudVideoView) findViewById(R.id.video_view));
        // MP4 is the default. The URL is searched anywhere, query included, so "a.m3u8?t=1" plays
        // as HLS, and a URL holding both ".m3u8" and ".flv" is treated as HLS because that test
        // runs first.
        int type = TXLivePlayer.PLAY_TYPE_VOD_MP4;
        if (playUrl.contains(".m3u8")) {
            type = TXLivePlayer.PLAY_TYPE_VOD_HLS;
        } else if (playUrl.contains(".flv")) {
            type = TXLivePlayer.PLAY_TYPE_VOD_FLV;
        }
        vodPlayer.startPlay(playUrl, type);
        // Reported once per creation; both observer callbacks are empty, so neither success nor
        // failure changes the screen.
        doAddPlaybackCount(getIntent().getStringExtra("room_id"));
    }

    @Override
    protected void onDestroy() {
        if (vodPlayer != null) {
            vodPlayer.stopPlay(true);
        }
        super.onDestroy();
    }

    @Override
    public void onPlayEvent(int event, Bundle bundle) {
        // A lost connection closes the replay after a toast instead of waiting for playback to
        // resume.
        if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            ToastUtils.showShort("网络断开");
            finish();
        } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
            int width = bundle.getInt(TXLiveConstants.EVT_PARAM1, 0);
            int height = bundle.getInt(TXLiveConstants.EVT_PARAM2, 0);
            // Missing size values read as 0 and skip the change. A picture more than 1.3 times
            // taller than wide selects mode 0: 720x1280 gives 1280/720 ≈ 1.78, so 0; 1280x720
            // gives 0.56, so 1.
            if (width > 0 && height > 0) {
                vodPlayer.setRenderMode((float) height / width > 1.3f ? 0 : 1);
            }
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }

    private void doAddPlaybackCount(String roomId) {
        RetrofitApiFactory.createApi(HomeApi.class)
                .addPlaybackCount(roomId)
                .compose(RxSchedulers.<BaseData>compose())
                .subscribe(new BaseObserver<BaseData>() {
                    @Override
                    protected void onError(ApiException ex) {
                    }

                    @Override
                    public void onNext(@NonNull BaseData data) {
                    }
                });
    }
}
