/*
 * Carries one banner's image url, display type and payload, with plain getters and setters.
 * show_type is an int, unlike AgreementEntity's String type. It is 0 when unset, which matches
 * neither listed case.
 */
package com.welvenor.baselibrary.data.entity;

/**
 * show_type 2: param holds a url; 3: content holds html.
 */
public class BannerEntity {

    private String img_url;
    private int show_type;
    private String param;
    private String content;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public int getShow_type() {
        return show_type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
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
