/*
 * Plain bean holding two ints, used time and remaining time, with a getter and setter for each.
 */
package com.welvenor.baigelimall.data.entity;

/**
 * @describe(会员使用信息返回结果)
 */
public class UserVipInfoEntity {
//    使用时间
    private int used_time;
//剩余时间
    private int expire;

    public int getUsed_time() {
        return used_time;
    }

    public void setUsed_time(int used_time) {
        this.used_time = used_time;
    }

    public int getExpire() {
        return expire;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }
}
