package com.welvenor.baigelimall.data.entity.live;

/**
 * Push url of a live room.
 */
public class UrlEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
