package com.welvenor.baigelimall.data.entity.group;

/**
 * An open group (collage); remain_time is its end time "yyyy-MM-dd HH:mm:ss".
 */
public class GroupBuyMemberEntity {

    private String id;
    private String remain_time;

    public String getId() {
        return id;
    }

    public String getRemain_time() {
        return remain_time;
    }
}
