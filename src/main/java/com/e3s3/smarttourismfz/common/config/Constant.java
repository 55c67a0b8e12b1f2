/*
 * Holds the server base addresses and the endpoint URLs built from them. The IS_RELEASE flag picks
 * release or test bases through conditional expressions, and each endpoint is its base plus a
 * fixed path, joined by string concatenation. All of these are compile-time constants, so their
 * final strings are copied into calling classes when those are compiled.
 */
package com.e3s3.smarttourismfz.common.config;

public final class Constant
{
    public static final String TAG = "smarttourismfz";
    
    
    /**
     * 接口根地址
     */
    public static final boolean IS_RELEASE = true;// 当前环境(true=正式环境 false=测试环境)
    
    /**
     * IS_DEMO is a separate switch from IS_RELEASE; nothing in this class reads it.
     */
    public static final boolean IS_DEMO = false;// true-样例,false-非样例

    private static final String SERVER_ADDRESS_TEST = "http://192.168.0.73:8612";

    // 正式环境
    private static final String SERVER_ADDRESS_RELEASE = "http://www.travelportal.example";

    /**
     * Because IS_RELEASE and both addresses are constants, this choice is settled at compile time;
     * flipping the flag only reaches classes that are rebuilt.
     */
    public static final String SERVER_ADDRESS = IS_RELEASE ? SERVER_ADDRESS_RELEASE : SERVER_ADDRESS_TEST;

    private static final String SERVER_ADDRESS_TEST_STORE = "192.168.0.73:8613";

    private static final String SERVER_ADDRESS_RELEASE_STORE = "http://203.0.113.10:9355";

    public static final String SERVER_ADDRESS_STORE = IS_RELEASE ? SERVER_ADDRESS_RELEASE_STORE : SERVER_ADDRESS_RELEASE_STORE;

    private static final String STORE_API_URL = SERVER_ADDRESS_STORE + "/handler/";

    // 旅游App
    private static final String API_URL = SERVER_ADDRESS + "/ajax/";

    /**
     * Store search is STORE_API_URL plus search.ashx, so the full URL is SERVER_ADDRESS_STORE
     * followed by /handler/search.ashx.
     */
    public static final String API_STORE_URL = STORE_API_URL + "search.ashx";

    public static final String API_FEEDBACK_URL = API_URL + "AppFeedback.ashx";

    public static final String API_STATISTCS_URL = API_URL + "Statistics.ashx";

    public static final String API_TOUR_URL = API_URL + "Tour.ashx";

    public static final String API_USERINFO_URL = API_URL + "UserInfo.ashx";

    public static final String API_TRAVELHANDLER_URL = API_URL + "TravelHandler.ashx";

    /**
     * 3D执行文件下载地址
     */
    public static final String APP_UPGRADE_URL_3D = "";
    
    
    /**
     * 3D漫游指南
     */
    public static final String PHONE_3D_XML_URL = SERVER_ADDRESS + "/phone3d/guide.xml";
	
	/**
	 * 实景视频
     */
	public static final String PHONE_VIDEO_XML_URL=SERVER_ADDRESS + "/fullvideo/video.xml";

    /**
     * 停车场停车位数查询接口
     */
    public static final String PARK_URL = "http://ios.carlots.example/V_PARK_INFO.aspx";

    /**
     * 检查更新（外网）
     */
    private static final String APP_UPGRADE_XML_TEST = "http://www.travelportal.example/Download/android/update.xml";
    private static final String APP_UPGRADE_XML_RELEASE = "http://www.travelportal.example/Download/android/update.xml";

    public static final String APP_UPGRADE_XML = IS_RELEASE ? APP_UPGRADE_XML_RELEASE : APP_UPGRADE_XML_TEST;

    /**
     * 网络实时访问路径
     */
    private static final String NET_EXECUTION_URL_TEST = "http://192.168.0.73:8026";

    private static final String NET_EXECUTION_URL_RELEASE = "http://exec.travelportal.example";

    public static final String NET_EXECUTION_URL = IS_RELEASE ? NET_EXECUTION_URL_RELEASE : NET_EXECUTION_URL_RELEASE;

    /**
     * Not final, unlike the rest, so it is not inlined; reads go through the field and code may
     * reassign it at runtime.
     */
    public static String ACCESS_KEY = "YOUR_ACCESS_KEY";

}
