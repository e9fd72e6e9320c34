package com.welvenor.baigelimall.data.entity.seckill;

import java.util.List;

/**
 * Seckill time slots with the area tip (text) and banner (img_url).
 */
public class SecKillPageEntity {

    private List<SecKillTimeEntity> list;
    private String text;
    private String img_url;

    public List<SecKillTimeEntity> getList() {
        return list;
    }

    public String getText() {
        return text;
    }

    public String getImg_url() {
        return img_url;
    }
}
