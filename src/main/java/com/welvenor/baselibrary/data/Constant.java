/*
 * Shared app-wide constants: storage paths, server base addresses, share-page prefixes, response
 * codes, paging sizes, load modes and order state codes. BASE_API and BASE_HTML come from AppUtils
 * when the class first initializes. The share prefixes are built from BASE_HTML at that same
 * moment.
 */
package com.welvenor.baselibrary.data;

import android.os.Environment;

import com.welvenor.baselibrary.utils.AppUtils;

import java.io.File;

/**
 * @describe 常量
 */

public class Constant {

    private static final String FILE_PATH = "hi_cloth";
    /**
     * Built once at class load: the external storage root, then FILE_PATH, ending with a separator
     * so file names can be appended directly.
     */
    public static final String SDCardRoot = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + FILE_PATH + File.separator;
    public static final int SUCCESS_CODE = 0;//请求成功状态码
    public static final int TOKEN_FAIL = 10000;//登陆失效
    public static final int TOKEN_OUT = 1200;
    /**
     * Java rejects a forward reference here, so BASE_HTML must stay declared above the prefixes
     * that concatenate it.
     */
    public static final String BASE_API = AppUtils.getBaseApi();

    public static final String BASE_HTML = AppUtils.getBaseHtml();

    /**
     * Each share prefix ends with "item_id=", so the caller appends the item ID to form the full
     * address.
     */
    public static final String SHARE_GOODS_DETAILED_HTML = BASE_HTML + "sf_mobile/src/index.html#/spendProInfo?item_id=";


    public static final String GROUP_BUY_INVITE_FRIEND = BASE_HTML + "share_h5/dist/index.html#/grouping?item_id=";//邀请好友的分享
    public static final String GROUP_BUY_SHARE = BASE_HTML + "share_h5/dist/index.html#/group?item_id=";//拼团详情
    public static final String SECOND_KILL_GOODS_SHARE = BASE_HTML + "share_h5/dist/index.html#/spike?item_id=";//秒杀详情的分享


    public static final String BASE_API_RELEASE = "https://api.example/";
    public static final String BASE_HTML_RELEASE = "https://home.example/";

    public static final String BASE_API_DEBUG = "http://api-test.example/";
    public static final String BASE_HTML_DEBUG = "http://home-test.example/";

    public static final int PLATFORM_TYPE = 2; //平台类型


    /**
     * Rows requested per page when loading lists in pages.
     */
    public static final int PAGE_ROWS = 10;//每页几条数据
    public static final int ALL_PAGES = 5000;//显示所有数据

    public static final String PUSH_PREFIX = "liemi_";
    /**
     * These three load modes are distinct values, so callers can tell a refresh from a load-more.
     */
    public static final int PULL_REFRESH = 0x0;
    public static final int LOAD_MORE = 0x1;
    public static final int LOAD_MORE_NONE = 0x2;


    public final static int CAMERA_REQUEST_CODE = 0x13;
    public static final String IS_PUSH = "is_push";


    public static final String COMPRESS_CACHE_DIR = "cache_images";//压缩下的原图
    public static final String COMPRESS_IMAGE_CACHE_DIR = "compress_images";//压缩下的图片


    public static final String ORDER_STATE = "order_state";
    /**
     * Order state codes are not contiguous, so they must be compared by exact value, not by range.
     */
    public static final int ORDER_WAIT_PAY = 0;//待支付
    public static final int ORDER_WAIT_SEND = 6;//待发货
    public static final int ORDER_WAIT_RECEIVE = 7;//待收货
    public static final int ORDER_WAIT_COMMENT = 8;//待评价
    public static final int ORDER_REFUND = 9;//售后 退款\退货
    public static final int ORDER_REFUND_SUCCESS = 12;//退款成功
    public static final int ORDER_SUCCESS = 14;


    public static final String ORDER_DO_CANCEL = "order_cancel";//取消订单
    public static final String ORDER_DO_DELETE = "order_delete";//删除订单
    public static final String ORDER_DO_ACCEPT = "order_take";//确认收货
    public static final String ORDER_DO_REMIND = "order_remind";//提醒发货
    public static final String ORDER_DO_REFUND = "order_refund";//申请退款

    public static final String FIRST_LOGIN = "firstLogin";


}
