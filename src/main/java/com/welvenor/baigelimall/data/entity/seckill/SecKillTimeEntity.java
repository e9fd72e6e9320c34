/*
 * Describes one flash-sale time slot by its start and end times. It computes the slot's phase
 * against the current clock on every call. Both getState and getStateText use the same ordering: a
 * start still in the future wins first, then a past end, and anything else counts as running.
 */
package com.welvenor.baigelimall.data.entity.seckill;

import com.welvenor.baselibrary.data.entity.BaseEntity;
import com.welvenor.baselibrary.utils.DateUtil;

import java.util.Calendar;

public class SecKillTimeEntity  extends BaseEntity {

    /**
     * The three phase codes that getState returns. WAIT means the start is still ahead and END
     * means the end has passed.
     */
    public static final int SECOND_KILL_WAIT = 1;
    public static final int SECOND_KILL_ING = 0;
    public static final int SECOND_KILL_END = -1;

    private String id;
    private String sec_time;
    private String end_sec_time;
    private String show_time;

    /**
     * Uses the same tests as getState but returns display text. Each comparison reads the clock
     * separately.
     */
    public String getStateText() {
        if (DateUtil.strToLong(sec_time) > Calendar.getInstance().getTimeInMillis()) {
            return "即将开始";
        } else if (DateUtil.strToLong(end_sec_time) < Calendar.getInstance().getTimeInMillis()) {
            return "已结束";
        } else {
            return "抢购中";
        }
    }

    /**
     * The start is checked first, so a slot whose start lies ahead reports WAIT whatever its end
     * is. Since both tests are strict, a clock exactly at the start or the end gives
     * SECOND_KILL_ING.
     */
    public int getState() {
        if (DateUtil.strToLong(sec_time) > Calendar.getInstance().getTimeInMillis()) {
            return SECOND_KILL_WAIT;
        } else if (DateUtil.strToLong(end_sec_time) < Calendar.getInstance().getTimeInMillis()) {
            return SECOND_KILL_END;
        } else {
            return SECOND_KILL_ING;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSec_time() {
        return sec_time;
    }

    public void setSec_time(String sec_time) {
        this.sec_time = sec_time;
    }

    public String getEnd_sec_time() {
        return end_sec_time;
    }

    public void setEnd_sec_time(String end_sec_time) {
        this.end_sec_time = end_sec_time;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }
}
