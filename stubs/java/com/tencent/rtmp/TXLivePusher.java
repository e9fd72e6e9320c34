// Stands in for the Tencent live SDK's pusher (com.tencent.rtmp.TXLivePusher): the camera and the RTMP push stream (a device and a renderer, not served).
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Captures and sends nothing. startPusher with a URL posts PUSH_EVT_PUSH_BEGIN on the main looper;
 * an empty URL posts PUSH_ERR_NET_DISCONNECT. stopPusher drops events not yet delivered.
 */
public class TXLivePusher {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ITXLivePushListener listener;

    public TXLivePusher(Context context) {
    }

    public void setConfig(TXLivePushConfig config) {
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
    }

    public void stopCameraPreview(boolean clearLastFrame) {
    }

    public void switchCamera() {
    }

    public int startPusher(String url) {
        handler.removeCallbacksAndMessages(null);
        final boolean pushing = !TextUtils.isEmpty(url);
        final int event = pushing ? TXLiveConstants.PUSH_EVT_PUSH_BEGIN : TXLiveConstants.PUSH_ERR_NET_DISCONNECT;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onPushEvent(event, new Bundle());
            }
        });
        return pushing ? 0 : -1;
    }

    public void stopPusher() {
        handler.removeCallbacksAndMessages(null);
    }
}
