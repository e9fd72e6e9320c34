/*
 * One notice of the message list, read-only except for its read flag.
 */
package com.welvenor.baigelimall.data.entity;

/**
 * A notice; id is what noticeRead takes, is_read 1 once read.
 */
public class MessageEntity {

    private String id;
    private String title;
    private String content;
    private String create_time;
    private int is_read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * Lets the list mark the entry as read locally, setting is_read to 1.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
