// Stands in for the Tencent live SDK's player settings (com.tencent.rtmp.TXLivePlayConfig): buffering settings, unused by the stand-in player.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean auto) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }
}
