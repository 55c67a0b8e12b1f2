/*
 * Collects string keys for values passed between screens or saved in settings, broadcast action
 * names, integer message codes, payment page names and media-related keys. Keys are matched by
 * exact string, so a sender and a receiver only meet when both use the same constant.
 */
package com.e3s3.smarttourismfz.common.config;

/**
 * 公共变量配置<br/>
 * 通过KEY值，把不同数据隔开，避免相互干扰<br/>
 * 这里定义的是页面间传递参数,获取多个键值的代码配置
 * 
 */
@SuppressWarnings("UnusedDeclaration")
public class PubConfig
{
    public static final String IMG_URL = "imgUrl";

    public static final String TITLE = "title";

    public static final String URL = "url";
    
    public static final String CODE = "code";
    
    public static final String RESULT_STRING = "resultString";
    
    public static final int SCALE = 5;

    /*
     * 三市两区
     */
    public static final String ACCOUNT = "username"; // 账号
    public static final String PASSWORD = "password"; // 密码
    /**
     * Name stores under name while Names stores under mNames, so the two keys never overwrite each
     * other despite their similar names.
     */
    public static final String Name="name";//昵称
    public static final String NOTICE = "NOTICE"; // 通知编号
    public static final String CITY_CODE = "city_code"; // 汽车站城市代码
    public static final String IS_SEARCH = "is_search"; // 是否搜索列表
    /**
     * This CITY_NAME is a key, whereas DataConfig.CITY_NAME is the default city name value itself.
     */
    public static final String CITY_NAME = "city_name"; // 汽车站城市名
    public static final String BUS_INDEX = "bus_index"; // 汽车站路线
    public static final String BUS_CONTENT = "bus_content";
    public static final String FEIJI = "feiji"; // 机票界面
    public static final String BUS_LIST = "bus_list"; //汽车站路线名 
    public static final String POSITION = "position"; //景区路线 
    public static final String TRAFFIC_TYPE = "traffic_type"; //交通类型 
    public static final String SCENIC_NAME = "scenic_name";//景区景点名称
    public static final String ENTERTAINMENT_ID = "entertainmentId";
    public static final String SCENIC_AREA_ID="scenicAreaId";
    public static final String SELLER_NAME="sellerName";
    public static final String Names="mNames";//登录设置保存昵称
    public static final String Urls="mUrls";//登录设置保存地址
    public static final String Site="site";//搜索站场列表ID
    public static final String ALBUMS_LIST_BEAN="albumsListBean";
    public static final String POI_INFO_BEAN="poiInfoBean";
    public static final String ORDER_NO="orderNo";
    public static final String keyword="keyword";
    public static final String PeripheryListBean="PeripheryListBean";
    public static final String scenicArea="scenicArea";
    public static final String typeId="typeId";
    public static final String LONGITUDE="longitude";
    public static final String LATITUDE="latitude";
    public static final String TICKET_LINKS_LIST="ticketLinksList";
    public static final String CouponListBean="CouponListBean";
    public static final String HotelLinksList="hotelLinksList";
    public static final String SpotsVideoList="spotsVideoList";
    /*
     * IntentFilter
     */
    public static final String SetMsgPush="SetMsgPush";
    /**
     * Broadcast action names: a receiver registered with one of these gets only broadcasts sent
     * with exactly the same string.
     */
    public static final String TravelAgency="TravelAgency";
    public static final String MsgPush="MsgPush";
    /*
     *ViewPage pohit
     */
    public static final int SMAPMSG=100;
    /**
     * Message codes 100, 101 and 102 must stay distinct so one handler can branch on them.
     */
    public static final int SMAPDIALOG=101;
    public static final int SREFRESHMSH=102;
    
    /*
     * 支付
     */
    public static final String RECHARGE_YZF="RechargeBestpayWap.aspx";
    /**
     * These are page file names, not full URLs; they carry no scheme or host.
     */
    public static final String RECHARGE_SUCCESS="payResult.aspx";
    public static final String ORDER_YZF="OrderBestpayWap.aspx";
    /*
     * 媒体文件路径
     */
    public static final String MEDIA_URL = "media_url"; // 媒体文件路径
    /**
     * Location keys use different strings from LONGITUDE and LATITUDE, so a located position and a
     * passed coordinate can travel in the same bundle without clashing.
     */
    public static final String LOCATION_LONGITUDE = "location_longitude"; // 定位经度
    public static final String LOCATION_lATITUDE = "location_latitude"; // 定位纬度
    public static final String POI_CONTENT = "poi_content"; // POI动态总结

    /*
     * 自由播变量
     */
    public static final String SEARCH_CONTENT = "search_content"; // 搜索内容
}
