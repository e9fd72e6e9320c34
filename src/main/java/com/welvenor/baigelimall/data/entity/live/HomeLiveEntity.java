/*
 * A home page live card: the num and img_url Strings, read-only.
 */
package com.welvenor.baigelimall.data.entity.live;

public class HomeLiveEntity {

    private String num;
    private String img_url;

    public String getNum() {
        return num;
    }

    public String getImg_url() {
        return img_url;
    }
}
