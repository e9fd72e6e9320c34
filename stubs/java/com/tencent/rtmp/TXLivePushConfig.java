// Stands in for the Tencent live SDK's pusher settings (com.tencent.rtmp.TXLivePushConfig): unused by the stand-in pusher.
package com.tencent.rtmp;

public class TXLivePushConfig {
}
