package com.welvenor.baigelimall.util;

import android.content.Context;

import com.welvenor.baigelimall.ui.home.play.FloatVideoView;

public class FloatVideoUtil {

    private static FloatVideoView sInstance;

    private FloatVideoUtil() {
    }

    /**
     * The first call's context builds the view; later calls return it and ignore their own
     * context.
     */
    public static FloatVideoView getInstance(Context mContext){
        if (sInstance == null){
            sInstance = new FloatVideoView(mContext);
        }
        return sInstance;
    }
}
