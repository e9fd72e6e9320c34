// Stands in for the Tencent live SDK's log listener (the SDK is a renderer and is not served).
package com.tencent.rtmp;

public interface ITXLiveBaseListener {
    void OnLog(int level, String module, String log);
}
