package com.welvenor.baigelimall.data.entity;

/**
 * A notice; id is what noticeRead takes.
 */
public class MessageEntity {

    private String id;

    public String getId() {
        return id;
    }
}
