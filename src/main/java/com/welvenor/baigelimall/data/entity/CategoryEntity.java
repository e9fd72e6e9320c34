/*
 * A two-level category tree: each top-level entry has an int id, a title, an image and a list of
 * ChildBean children whose ids are Strings. check is the only mutable field, a selection flag that
 * defaults to false and is changed through setCheck.
 */
package com.welvenor.baigelimall.data.entity;

import java.util.List;

public class CategoryEntity {

    private int id;
    private String title;
    private String img_url;
    /**
     * Sub-categories of this entry; the getter returns the list as parsed, so it is null when the
     * response has none.
     */
    private List<ChildBean> child;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Second-level category; its id is a String (sent as extra "categoryId").
     */
    public static class ChildBean {

        private String id;
        private String title;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
