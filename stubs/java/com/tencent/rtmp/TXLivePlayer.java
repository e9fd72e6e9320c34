// Stands in for the Tencent live SDK's player (com.tencent.rtmp.TXLivePlayer): plays an RTMP/FLV stream or a recorded video into a TXCloudVideoView.
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Renders nothing. startPlay with a URL posts, on the main looper, PLAY_EVT_PLAY_BEGIN and then
 * PLAY_EVT_CHANGE_RESOLUTION (720x1280 in EVT_PARAM1/EVT_PARAM2); an empty URL posts
 * PLAY_ERR_NET_DISCONNECT. stopPlay drops events not yet delivered.
 */
public class TXLivePlayer {

    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_VOD_FLV = 2;
    public static final int PLAY_TYPE_VOD_HLS = 3;
    public static final int PLAY_TYPE_VOD_MP4 = 4;

    private static final int VIDEO_WIDTH = 720;
    private static final int VIDEO_HEIGHT = 1280;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePlayListener listener;
    private boolean playing;

    public TXLivePlayer(Context context) {
    }

    public void setConfig(TXLivePlayConfig config) {
    }

    public void setRenderMode(int mode) {
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
    }

    public int startPlay(String url, int type) {
        handler.removeCallbacksAndMessages(null);
        if (TextUtils.isEmpty(url)) {
            playing = false;
            post(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, new Bundle());
            return -1;
        }
        playing = true;
        post(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, new Bundle());
        Bundle size = new Bundle();
        size.putInt(TXLiveConstants.EVT_PARAM1, VIDEO_WIDTH);
        size.putInt(TXLiveConstants.EVT_PARAM2, VIDEO_HEIGHT);
        post(TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION, size);
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void post(final int event, final Bundle param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPlayEvent(event, param);
            }
        });
    }
}
