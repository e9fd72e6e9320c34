/*
 * One goods card of the paged goods and live goods lists, extending BaseEntity. Beyond the server
 * fields it keeps a checked selection flag, and getStatusStr turns the int type into the label
 * shown on live cards.
 */
package com.welvenor.baigelimall.data.entity;

import com.welvenor.baselibrary.data.entity.BaseEntity;

public class GoodsListEntity extends BaseEntity {

    private String spu_id;
    private String title;
    private String price;
    private String cover_img_url;
    private String stock;
    private String sell_out;
    private int is_hot;
    private int type;
    /**
     * Selection state with no server meaning; defaults to false.
     */
    private boolean checked;

    /**
     * Live presentation state shown on the live goods cards: type 2 is being presented, 3 was
     * presented, anything else not yet.
     */
    public String getStatusStr() {
        // Example: type 2 gives 讲解中 and type 3 gives 已讲解, while 0, 1 or any other value falls to
        // the default 未讲解.
        switch (type) {
            case 2:
                return "讲解中";
            case 3:
                return "已讲解";
            default:
                return "未讲解";
        }
    }

    public String getSpu_id() {
        return spu_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCover_img_url() {
        return cover_img_url;
    }

    public String getStock() {
        return stock;
    }

    public String getSell_out() {
        return sell_out;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
