/*
 * Gathers app-wide defaults: request codes, timing values, the default city, paging, prompt texts
 * and order limits. Paging starts at page 1, not 0, with 16 items per page, so page 3 covers items
 * 33 to 48. Printed photos cost 2.5 each, so an order of 4 comes to 10.0.
 */
package com.e3s3.smarttourismfz.common.config;

public class DataConfig
{
    public static final boolean NEED_COUNT = true;

    /*
     * Activity间跳传返回码
     */
    public static final int COMMENT_RESULT_REQUEST_CODE = 0;
    
    /**
     * Request codes 0, 1 and 2 are distinct so a returned result can be told apart by its code.
     */
    public static final int TRAVE_RESULT_REQUEST_CODE=1;
    
    public static final int CHOOSE_RESULT_REQUEST_CODE=2;

    /*
     * 定位超时时间
     */
    public static final int LOC_MAX_MINUTES = 5;

    /*
     * 图片轮播时间
     */
    public static final int FLIP_INTERVAL = 5000;

    /**
     * 默认城市id
     */
    public static final int CITY_ID = 350100;

    /**
     * 默认城市名称
     */
    public static final String CITY_NAME = "福州";

    /**
     * 福州施福前
     */
    public static final String SFQX_SCENIC_ID = "267612fc-5cda-4562-a976-459edf5e7913";
    
    /**
     * 路况图
     */
    public static final String ROAD_SITUATION_URL = "http://203.0.113.20:84/tmp/350100.png";

    /**
     * 默认分页第一页
     */
    public static final int PAGE_INDEX = 1;

    /**
     * 默认分页每页显示个数
     */
    public static final int PAGE_SIZE = 16;

    /**
     * 列表页加载默认间隔
     */
    public static final int POST_DELAY = 500;

    /*
     * CMS平台系统代码
     */
    public static final String PLATCODE = "100120010000";

    /*
     * 提示信息
     */
    public static final String MSG_LOADING = "加载中...";

    /**
     * Prompt texts for no network, an empty result, tap to reload, an unknown error and not being
     * logged in.
     */
    public static final String MSG_NET_DISCONNECTED = "无网络连接";

    public static final String MSG_RESULT_EMPTY = "暂无数据";

    public static final String MSG_RESULT_ERROR = "点击屏幕，重新加载";
    
    public static final String MSG_UN_KNOWN = "未知错误";
    
    public static final String MSG_UN_LOGIN = "未登录";
    
    /*
     * 在线洗照片单价
     */
    public static final double PRINT_PHOTO_PRICE = 2.5;
    
    /**
     * 最大订单数量
     */
    public static final int ORDER_MAX_COUNT = 5;
}
