/*
 * Carries an agreement's type, url parameter and rich-text content with plain accessors. link_type
 * is a String, so it must be compared with "2" or "3", not with ints.
 */
package com.welvenor.baselibrary.data.entity;

/**
 * link_type 2: param holds an H5 url; 3: content holds rich text.
 */
public class AgreementEntity {

    private String link_type;
    private String param;
    private String content;

    public String getLink_type() {
        return link_type;
    }

    public void setLink_type(String link_type) {
        this.link_type = link_type;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
