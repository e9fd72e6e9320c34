// Stands in for the XG push service's account calls (a push service, not served): nothing is sent.
package com.tencent.android.tpush;

import android.content.Context;
import android.util.Log;

public class XGPushManager {

    public static void bindAccount(Context context, String account) {
        if (XGPushConfig.debug) {
            Log.d("XGPush", "bindAccount " + account);
        }
    }

    public static void delAccount(Context context, String account) {
        if (XGPushConfig.debug) {
            Log.d("XGPush", "delAccount " + account);
        }
    }
}
