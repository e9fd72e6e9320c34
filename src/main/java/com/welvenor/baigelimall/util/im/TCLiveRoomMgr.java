/*
 * Keeps one shared LiveRoom that is built lazily on the application context. The no-argument
 * getter never creates it, so it returns null until a call with a non-null context has built the
 * room.
 */
package com.welvenor.baigelimall.util.im;

import android.content.Context;

import com.welvenor.baigelimall.util.liveroom.LiveRoom;

public class TCLiveRoomMgr {
    static volatile LiveRoom liveRoom = null;

    public static LiveRoom getLiveRoom(Context context){

        if(liveRoom != null) {
            return liveRoom;
        } else {
            synchronized (TCLiveRoomMgr.class) {
                // The check is repeated under the lock so that two callers racing past the
                // unlocked read build only one room. A null context leaves the room null.
                if(liveRoom == null && context != null) {
                    liveRoom = new LiveRoom(context.getApplicationContext());
                }
                return liveRoom;
            }
        }
    }

    public static LiveRoom getLiveRoom(){
        return liveRoom;
    }
}
