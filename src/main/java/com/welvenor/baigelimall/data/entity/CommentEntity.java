/*
 * One review row from listComment, read-only through getters: text, time, picture URLs, the
 * reviewer in u and an optional reply in to_commet. The nested classes carry just the fields the
 * list reads.
 */
package com.welvenor.baigelimall.data.entity;

import java.util.List;

public class CommentEntity {

    private String content;
    private String create_time;
    /**
     * Picture URLs of the review; the pictures-only filter of listComment returns rows where this
     * is filled.
     */
    private List<String> img;
    private UBean u;
    /**
     * The field name keeps the server's spelling because it is the JSON key.
     */
    private ToCommetBean to_commet;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<String> getImg() {
        return img;
    }

    public UBean getU() {
        return u;
    }

    public ToCommetBean getTo_commet() {
        return to_commet;
    }

    /**
     * The commenting user.
     */
    public static class UBean {

        private String head_url;
        private String nickname;

        public String getHead_url() {
            return head_url;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * The seller's reply.
     */
    public static class ToCommetBean {

        private String content;

        public String getContent() {
            return content;
        }
    }
}
