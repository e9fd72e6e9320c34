// Stands in for the Tencent live SDK's constants (com.tencent.rtmp.TXLiveConstants): the player and pusher events the stand-ins report.
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_CHANGE_RESOLUTION = 2009;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;
    public static final String EVT_PARAM1 = "EVT_PARAM1";
    public static final String EVT_PARAM2 = "EVT_PARAM2";
}
