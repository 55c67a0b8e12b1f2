/*
 * Defines the integer identifiers, 0 through 69, that name each kind of request or action the app
 * performs: fetching content lists and details, account operations, reviews and feedback, travel
 * records, orders and payment, parking and coupons. Every constant is a static final int with a
 * literal value, so each is a compile-time constant that the compiler copies into any class that
 * uses it, and each can serve as a switch case label. The values run consecutively with no gaps or
 * repeats, and the number in the comment above each constant matches its value.
 */
package com.e3s3.smarttourismfz.common.config;

/**
 * Holds only constants. Identifiers must stay unique because a single int is all that tells one
 * action from another; two constants sharing a value could not be told apart wherever they are
 * compared, and the next unused value is 70. Because the values are inlined at compile time,
 * changing an existing number only takes effect in classes that are recompiled. Several names
 * differ only slightly, such as GET_LINE_LIST (67, electronic coupons) and GET_LINE_LIST_INFO
 * (29), or GET_TRAVEL_NOTES (47) and GET_TRAVEL_NOTES_DETAIL (46), so callers must pick by value
 * and comment rather than by name alone.
 */
public class ActionIdConfig
{
    //用于测试的ID
    public static final int TEST_ID = 0;
    

    //1.启动图片信息
    public static final int APP_START_PIC_INFO = 1;
    //2.城市信息
    public static final int GET_CITY_INFO = 2;
    //3.新闻信息
    public static final int GET_NEWS_LIST_INFO = 3;
    //4.景区信息
    public static final int GET_SCENIC_AREAS_LIST_INFO = 4;
    //5.酒店列表
    public static final int GET_HOTELS_LIST_INFO = 5;
    //6.查询结果
    public static final int GET_SEARCH_RESULT = 6;
    //7.添加反馈
    public static final int ADD_FEEDBACK = 7;
    //8.美食列表
    public static final int GET_FOODS_LIST_INFO = 8;
    //9.新闻详细信息
    public static final int GET_NEWS_DETAIL_INFO = 9;
    //10.景点详细信息
    public static final int GET_SCENIC_SPOT_DETAIL = 10;
    //11.获得城市天气信息
    public static final int GET_CITY_WEATHER_INFO = 11;
    //12.获取评论信息
    public static final int GET_REVIEW_LIST_INFO = 12;
    //13.签到、创建活动、评论
    public static final int REGIST_ACTIVITY = 13;

    //14.添加评论
    public static final int ADD_REVIEW = 14;

    //15.登录
    public static final int LOGIN = 15;
    //16.注册
    public static final int REGISTER = 16;

    //17.美食商家列表
    public static final int GET_FOODS_BUSINESS_LIST_INFO = 17;
    //18.修改密码
    public static final int MODIFYPASSWORD = 18;
    //19.找回密码
    public static final int FINDPASSWORD = 19;
    //20.酒店商家房间列表
    public static final int GET_HOTEL_ROOMS_LIST_INFO = 20;
    //21.购物列表
    public static final int GET_GOODS_LIST_INFO = 21;
    //22.购物商家列表
    public static final int GET_GOODS_BUSINESS_LIST_INFO = 22;
    //23.娱乐列表
    public static final int GET_ENTERTAINMENTS_LIST_INFO = 23;
    //24.娱乐商家列表
    public static final int GET_ENTERTAINMENTS_BUSINESS_LIST_INFO = 24;
    //25.获取我的点评列表
    public static final int GET_MYREVIEW_LIST_INFO = 25;
    //26.获取个人影厅等列表
    public static final int GET_PERSONMV_LIST_INFO = 26;
    //27.获取我的反馈列表
    public static final int GET_MYFEEDBACK_LIST_INFO = 27;
    //28.获取话题列表
    public static final int GET_TOPIC_LIST_INFO = 28;
    //29.获取环游福州列表
    public static final int GET_LINE_LIST_INFO = 29;
    //30.获取旅游线路影集列表
    public static final int GET_ALBUMS_LIST_INFO = 30;
    //31.获取周边游列表
    public static final int GET_PERIPHERYLIST = 31;
    //32.获取环游福州详细
    public static final int GET_LINE_DETAIL_INFO = 32;
    //33.获取星级过滤列表
    public static final int GET_STAR_FILTERS_LIST = 33;
    //34.获取行政区过滤列表
    public static final int GET_AREA_FILTERS_LIST = 34;
    //35.获取专题行游列表
    public static final int GET_TOPIC_GUIDE_LIST = 35;
    //36.获取专题旅游线路
    public static final int GET_TOPIC_GUIDE_LINE_LIST = 36;
    //37.喜欢列表
    public static final int ADD_INTERESTS = 37;
    //38.赞
    public static final int ADD_PRAISE = 38;
    //39.更新
    public static final int UPDATE = 39;
    //40.SOS
    public static final int SENDSOS = 40;
    //41.获取微电影图片
    public static final int GET_NEWS_IMG_LIST = 41;
    //42.获取景区动态列表
    public static final int GET_SCENIC_DYNAMICS_LIST=42;
    //43.获取景区动态详细
    public static final int GET_SCENIC_DYNAMICS_DETAIL=43;
    //44.获取商家详细
    public static final int GET_SELLER_DETAIL=44;
    //45.获取游记列表
    public static final int GET_TRAVEL_NOTES_LIST=45;
    //46.获取游记详细
    public static final int GET_TRAVEL_NOTES_DETAIL=46;
    //47.获取游记观感详细
    public static final int GET_TRAVEL_NOTES=47;
    //48.获取旅游历史记录详细
    public static final int GET_TRAVEL_DETAIL=48;
    //49.保存点
    public static final int TRAVEL_SAVE=49;
    //50.保存游记
    public static final int TRAVEL_DETAIL_SAVE=50;
    //51.上传旅游记录详细
    public static final int TRAVEL_UPLOAD=51;
    //52.删除旅游路线
    public static final int GET_TRAVEL_DELETE=52;
    //53.删除点
    public static final int GET_TRAVEL_DELETE_DETAIL=53;
    //54.获取景区路线点集合
    public static final int GET_TRAVEL_SCENIC_LIST=54;
    //55.统计景区点
    public static final int CHECK_TRAVEL_SCENIC=55;
    //56.匹配点到景区ID
    public static final int MAP_TRAVEL_SCENIC=56;
    //57.通过景区ID，游览日期，游客类别，入园时间和时长，获取路线存储
    public static final int GET_TEMPLATE_BY_PARAM=57;
    //58.获取联票列表
    public static final int GET_ORDER_LIST=58;
    //59.根据订单ID获取订单详细
    public static final int GET_ORDER_BY_NO=59;
    //60.根据订单ID更改订单状态
    public static final int UPDATE_ORDER_STATUS=60;
    //61.获取路线模板详细
    public static final int GET_TEMPLATE_BY_ID=61;
    //62.下单
    public static final int ADD_ORDER_TOUR=62;
    //63.对接支付
    public static final int ORDER_PAY_WAP=63;
    //64.获取方格网
    public static final int V_PARK_INFO=64;
    //65.查站场
    public static final int GET_SITE=65;
    //66.获取联票车位详情
    public static final int GET_SELLER_TRAVEL=66;
    //67.获取电子优惠券
    public static final int GET_LINE_LIST=67;
    //68.获取优惠券
    public static final int GET_COUPON=68;
    //69.优惠券是否领取过
    public static final int HAVE_COUPON=69;
}
