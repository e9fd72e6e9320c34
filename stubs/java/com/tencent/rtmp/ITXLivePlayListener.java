// Stands in for the Tencent live SDK's player listener (com.tencent.rtmp.ITXLivePlayListener): player events and network status.
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
