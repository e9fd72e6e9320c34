/*
 * Live room bean on top of BaseEntity that holds counts, stream addresses, goods lists and times
 * as they come from the server. Two getters do more than return a field: getStatusStr maps the int
 * status to a display label, and getShowLiveDate builds a time-range label from start_time and
 * end_time. Both overwrite their backing field on every call. A value set through their setters
 * therefore lasts only until the next get, except for status codes that have no label.
 */
package com.welvenor.baigelimall.data.entity.live;

import com.welvenor.baigelimall.data.entity.GoodsListEntity;
import com.welvenor.baselibrary.data.entity.BaseEntity;
import com.welvenor.baselibrary.utils.DateUtil;

import java.util.List;

public class LiveRoomEntity extends BaseEntity {
    //是否正在直播
    public boolean isLiveIng() {
        // Only status 1 counts as live; 0, 3 and any other value return false.
        return status == 1;
    }
    /**
     * 评论数
     */
    private String commet_num;
    /**
     * 点赞数
     */
    private String upvote;
    /**
     * 浏览数
     */
    private String views;
    /**
     * 直播ID
     */
    private String id;
    /**
     * 直播用户昵称
     */
    private String nickname;
    /**
     * 直播名称
     */
    private String name;
    /**
     * 直播图片
     */
    private String img_url;
    /**
     * 开始时间
     */
    private String start_time;
    /**
     * 结束时间
     */
    private String end_time;
    /**
     * 直播状态
     */
    private int status;

    /**
     * Only 0, 1 and 3 have labels. For any other status, including 2, the switch changes nothing,
     * and the last value in statusStr is returned: either one set with setStatusStr or null.
     */
    public String getStatusStr() {
        switch (status){
            case 0:
                statusStr = "待直播";
                break;
            case 1:
                statusStr = "直播中";
                break;
            case 3:
                statusStr = "直播回放";
                break;
        }
        return statusStr;
    }

    public String getUpvote() {
        return upvote;
    }

    public void setUpvote(String upvote) {
        this.upvote = upvote;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getCommet_num() {
        return commet_num;
    }

    public void setCommet_num(String commet_num) {
        this.commet_num = commet_num;
    }

    public GoodsListEntity getObjectSpu() {
        return objectSpu;
    }

    public void setObjectSpu(GoodsListEntity objectSpu) {
        this.objectSpu = objectSpu;
    }

    /**
     * A single goods entry, kept apart from the liveSpus list.
     */
    private GoodsListEntity objectSpu;

    /**
     * Backing field for getStatusStr, which overwrites it for the known status codes.
     */
    private String statusStr;

    /**
     * Backing field for getShowLiveDate, rebuilt on every call.
     */
    private String showLiveDate;

    /**
     * start_time and end_time must both be non-null, and start_time needs at least 10 characters.
     * Otherwise the substring or contains call throws.
     */
    public String getShowLiveDate() {
        // The result is the prefix, then start_time formatted as full date and minutes, then "~",
        // then end_time as hours and minutes only. The first 10 characters of start_time are taken
        // as its date part. A "+" goes before the end time when end_time does not contain that
        // date part, which marks a room that ends on a later day.
        showLiveDate = "直播时间：" + DateUtil.strToStrDate(start_time, "yyyy-MM-dd HH:mm")
                + "~" + (end_time.contains(start_time.substring(0,10)) ? "" : "+")
                + DateUtil.strToStrDate(end_time, "HH:mm");
        return showLiveDate;
    }

    /**
     * Any value set here is replaced on the next getStatusStr call when status is 0, 1 or 3.
     */
    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    /**
     * Any value set here is replaced on the next getShowLiveDate call.
     */
    public void setShowLiveDate(String showLiveDate) {
        this.showLiveDate = showLiveDate;
    }

    /**
     * framerate
     */
    private String framerate;
    /**
     * 直播视频分辨率
     */
    private String coderate;
    /**
     * 视频比例
     */
    private String resolution;
    /**
     * 直播讲师头像
     */
    private String head_url;
    /**
     * 商品信息
     */
    private List<GoodsListEntity> liveSpus;
    /**
     * 流畅
     */
    private String urlst;
    /**
     * 高清
     */
    private String urled;
    /**
     * 超清
     */
    private String urlth;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoderate() {
        return coderate;
    }

    public void setCoderate(String coderate) {
        this.coderate = coderate;
    }

    public String getFramerate() {
        return framerate;
    }

    public void setFramerate(String framerate) {
        this.framerate = framerate;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getHead_url() {
        return head_url;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public List<GoodsListEntity> getLiveSpus() {
        return liveSpus;
    }

    public void setLiveSpus(List<GoodsListEntity> liveSpus) {
        this.liveSpus = liveSpus;
    }

    public String getUrlst() {
        return urlst;
    }

    public void setUrlst(String urlst) {
        this.urlst = urlst;
    }

    public String getUrled() {
        return urled;
    }

    public void setUrled(String urled) {
        this.urled = urled;
    }

    public String getUrlth() {
        return urlth;
    }

    public void setUrlth(String urlth) {
        this.urlth = urlth;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    /**
     * 回放源地址
     */
    private String video_url;

}
