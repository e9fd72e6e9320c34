/*
 * Mutable holder that a caller fills with setters before passing it on. No field is checked or
 * defaulted, so any value not set stays null. It carries the starting Activity along with the
 * link, title, text and image url.
 */
package com.welvenor.baselibrary.data.entity;

import android.app.Activity;

/**
 * What ShareDialog shares.
 */
public class ShareEntity {

    /**
     * The screen the share is launched from, held as a direct reference.
     */
    private Activity activity;
    private String linkUrl;
    private String title;
    private String content;
    private String imgUrl;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
