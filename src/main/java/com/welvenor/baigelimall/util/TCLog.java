/*
 * Forwards each live SDK log line to the Android log under one tag, prefixed with its module:
 * level 4 and up is logged as ERROR, anything lower as INFO.
 */
package com.welvenor.baigelimall.util;

import android.content.Context;
import android.util.Log;

import com.tencent.rtmp.ITXLiveBaseListener;

/**
 * Writes the live SDK's log to the app log.
 */
public class TCLog implements ITXLiveBaseListener {
    private static final String TAG = "TCLog";

    public TCLog(Context context) {
    }

    @Override
    public void OnLog(int level, String module, String log) {
        Log.println(level >= 4 ? Log.ERROR : Log.INFO, TAG, module + ": " + log);
    }
}
