package com.welvenor.baigelimall.util;

import android.content.Context;

import com.welvenor.baigelimall.ui.home.play.FloatVideoView;

public class FloatVideoUtil {

    private static FloatVideoView sInstance;

    private FloatVideoUtil() {
    }

    /**
     * The view is built on the application's context, as it outlives the screen that first asks
     * for it.
     */
    public static FloatVideoView getInstance(Context mContext){
        if (sInstance == null){
            sInstance = new FloatVideoView(mContext.getApplicationContext());
        }
        return sInstance;
    }
}
