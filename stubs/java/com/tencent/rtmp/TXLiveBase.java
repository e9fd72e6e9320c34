// Stands in for the Tencent live SDK's global settings (the SDK is a renderer and is not served).
package com.tencent.rtmp;

public class TXLiveBase {
    private static ITXLiveBaseListener listener;

    public static void setListener(ITXLiveBaseListener l) {
        listener = l;
    }

    public static void setAppID(String appId) {
        if (listener != null) {
            listener.OnLog(1, "TXLiveBase", "appid " + appId);
        }
    }
}
