/*
 * Centralizes screen navigation: each static method builds an explicit Intent for one target
 * screen, attaches the caller's values as extras under fixed string keys, and starts that screen.
 * Most helpers use startActivity and return nothing. Those that take an Activity and a request
 * code use startActivityForResult, so the caller's onActivityResult later receives the outcome
 * under that code. Two helpers leave the app's own screens: one hands a built custom-scheme URL to
 * AppUtils, and the other targets an external navigation app's component directly and swallows any
 * failure. The class has no fields; the only state it reads is the stored login info from
 * LoginInfoDP.
 */
package com.e3s3.smarttourismfz.common.business.help;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.android.controller.ActivitysDetailActivity;
import com.e3s3.smarttourismfz.android.controller.AlbumsActivity;
import com.e3s3.smarttourismfz.android.controller.CityTrafficActivity;
import com.e3s3.smarttourismfz.android.controller.CommentActivity;
import com.e3s3.smarttourismfz.android.controller.CommentsActivity;
import com.e3s3.smarttourismfz.android.controller.CouponDetailActivity;
import com.e3s3.smarttourismfz.android.controller.EnsureOrderActivity;
import com.e3s3.smarttourismfz.android.controller.EntertainmentBusinessListActivity;
import com.e3s3.smarttourismfz.android.controller.EntertainmentDetailActivity;
import com.e3s3.smarttourismfz.android.controller.FoodBusinessDetailActivity;
import com.e3s3.smarttourismfz.android.controller.FoodBusinessListActivity;
import com.e3s3.smarttourismfz.android.controller.FoodDetailActivity;
import com.e3s3.smarttourismfz.android.controller.GoodBusinessListActivity;
import com.e3s3.smarttourismfz.android.controller.GoodDetailActivity;
import com.e3s3.smarttourismfz.android.controller.HotelDetailActivity;
import com.e3s3.smarttourismfz.android.controller.HotelRoomsListActivity;
import com.e3s3.smarttourismfz.android.controller.InfosDetailActivity;
import com.e3s3.smarttourismfz.android.controller.JoinActivity;
import com.e3s3.smarttourismfz.android.controller.JsPubActivity;
import com.e3s3.smarttourismfz.android.controller.LineDetailActivity;
import com.e3s3.smarttourismfz.android.controller.LocationMapActivity;
import com.e3s3.smarttourismfz.android.controller.LoginActivity;
import com.e3s3.smarttourismfz.android.controller.MyNearNewActivity;
import com.e3s3.smarttourismfz.android.controller.MyTicketDetailActivity;
import com.e3s3.smarttourismfz.android.controller.NewsImgListActivity;
import com.e3s3.smarttourismfz.android.controller.OrderDetailActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreaDetailActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreaDetailNearActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicDynamicActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicSpotsDetailActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicSpotsListActivity;
import com.e3s3.smarttourismfz.android.controller.SellerDetailActivity;
import com.e3s3.smarttourismfz.android.controller.StrategyAddStepActivity;
import com.e3s3.smarttourismfz.android.controller.StrategyDetailActivity;
import com.e3s3.smarttourismfz.android.controller.StrategyPicActivity;
import com.e3s3.smarttourismfz.android.controller.StrategyUploadViewActivity;
import com.e3s3.smarttourismfz.android.controller.TicketDetailActivity;
import com.e3s3.smarttourismfz.android.controller.TopicGuideLineActivity;
import com.e3s3.smarttourismfz.android.model.bean.AlbumImgBean;
import com.e3s3.smarttourismfz.android.model.bean.Details;
import com.e3s3.smarttourismfz.android.model.bean.OrderDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.SpotsVideo;
import com.e3s3.smarttourismfz.android.model.bean.response.BusinessBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CouponListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.FacilityBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.RoomBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TestBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The extra key strings are the only link between these helpers and the screens that read them.
 * Renaming a key here without changing the reading side leaves that extra absent on arrival, so
 * the reader gets null or its getter's default. Helpers that take a plain Context never add
 * FLAG_ACTIVITY_NEW_TASK, so they expect an Activity context; the platform may reject a start from
 * an application context.
 */
public class IntentHelp {

    /**
     * 跳转景区动态界面
     *
     * @param context
     */
    public static void toScenicDynamic(Context context, ArrayList<ScenicDynamicsListBean> dynamicsBeans) {
        Intent intent = new Intent(context, ScenicDynamicActivity.class);
        // ArrayList is Serializable, so this call resolves to the Serializable putExtra overload
        // and the whole list travels inside the extras. Every element must serialize as well, or
        // parceling the extras fails when the activity is started.
        intent.putExtra("ScenicDynamics", dynamicsBeans);
        context.startActivity(intent);
    }

    /**
     * 跳转商铺详情
     *
     * @param context
     */
    public static void toSellerDetail(Context context, String sellerId) {
        Intent intent = new Intent(context, SellerDetailActivity.class);
        intent.putExtra("SellerId", sellerId);
        context.startActivity(intent);
    }

    /**
     * 登录界面
     *
     * @param context
     */
    public static void toLogin(Context context) {
        // Starts the login screen without asking for a result. Use the toLogin(Activity, int)
        // overload when the caller must resume its own action after the user logs in.
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * 活动参加
     *
     * @param context
     * @param newsListBean
     */
    public static void toJoinActivity(Context context, NewsListBean newsListBean) {
        Intent intent = new Intent(context, JoinActivity.class);
        // The bean is attached whole, not as an id, so the join screen receives a copy of it
        // rather than looking the activity up again.
        intent.putExtra("ActivityDetail", newsListBean);
        context.startActivity(intent);
    }

    /**
     * 活动相册
     *
     * @param context
     * @param newsId
     */
    public static void toNewsImgList(Context context, String newsId) {
        Intent intent = new Intent(context, NewsImgListActivity.class);
        intent.putExtra("NewsId", newsId);
        context.startActivity(intent);
    }

    /**
     * 美食商家详情
     *
     * @param context
     * @param businessBean
     */
    public static void toFGBusinessDetail(Context context, BusinessBean businessBean) {
        Intent intent = new Intent(context, FoodBusinessDetailActivity.class);
        intent.putExtra("Business", businessBean);
        context.startActivity(intent);
    }

    /**
     * 跳转城市交通
     *
     * @param context
     */
    public static void toCityTraffic(Context context) {
        Intent intent = new Intent(context, CityTrafficActivity.class);
        context.startActivity(intent);
    }

    /**
     * 新闻资讯
     *
     * @param context
     * @param newsId
     */
    public static void toInfoDetail(Context context, String newsId) {
        Intent intent = new Intent(context, InfosDetailActivity.class);
        // The argument named newsId is stored under the key "InfoUrl", so the detail screen must
        // read it under that key and not under an id key.
        intent.putExtra("InfoUrl", newsId);
        context.startActivity(intent);
    }

    /**
     * 活动详情
     *
     * @param context
     * @param activityId
     */
    public static void toActivityDetail(Context context, String activityId) {
        Intent intent = new Intent(context, ActivitysDetailActivity.class);
        intent.putExtra("ActivityId", activityId);
        context.startActivity(intent);
    }

    /**
     * 附近景区详情
     *
     * @param context
     * @param fromMyNear
     * @param id
     */
    public static void toScenicAreaNearDetail(Context context, boolean fromMyNear, String id, String name) {
        Intent intent = new Intent(context, ScenicAreaDetailNearActivity.class);
        // These are the same three extras that toScenicAreaDetail sends; only the target class
        // differs. isFromMyNear is a boolean extra, so a reader that finds it missing gets false
        // by default.
        intent.putExtra("isFromMyNear", fromMyNear);
        intent.putExtra("Id", id);
        intent.putExtra("Name", name);
        context.startActivity(intent);
    }

    /**
     * 景区详情
     *
     * @param context
     * @param fromMyNear
     * @param id
     */
    public static void toScenicAreaDetail(Context context, boolean fromMyNear, String id, String name) {
        Intent intent = new Intent(context, ScenicAreaDetailActivity.class);
        intent.putExtra("isFromMyNear", fromMyNear);
        intent.putExtra("Id", id);
        intent.putExtra("Name", name);
        context.startActivity(intent);
    }

    public static void toScenicAreaDetailTicket(Context context, boolean fromMyNear, String id, String name,ScenicAreaBean scenicAreaBean) {
        // Opens the same ScenicAreaDetailActivity as toScenicAreaDetail, but attaches the whole
        // ScenicAreaBean under "scenicArea" in place of the "Name" extra.
        Intent intent = new Intent(context, ScenicAreaDetailActivity.class);
        intent.putExtra("isFromMyNear", fromMyNear);
        intent.putExtra("Id", id);
        intent.putExtra("scenicArea", scenicAreaBean);
        context.startActivity(intent);
    }

    /**
     * 景点导览列表
     *
     * @param context
     * @param parentId
     * @param spotsBeans
     */
    public static void toScenicSpotsList(Context context, String parentId, ArrayList<ScenicAreaBean> spotsBeans, String scenicName,String[] names, String[] urls, List<SpotsVideo> spotsVideoList) {
        Intent intent = new Intent(context, ScenicSpotsListActivity.class);
        intent.putExtra("ParentId", parentId);
        intent.putExtra("ScenicSpots", spotsBeans);
        intent.putExtra("scenicName", scenicName);
        intent.putExtra("names", names);
        intent.putExtra("urls", urls);
        // List is an interface that does not extend Serializable, so the cast is needed to pick
        // the Serializable overload. A null list passes the cast unchanged. A runtime list that is
        // not Serializable throws ClassCastException here, before anything is started.
        intent.putExtra("spotsVideoList",(Serializable) spotsVideoList);
        context.startActivity(intent);
    }

    /**
     * 获取景点详情
     *
     * @param context
     * @param spotId
     */
    public static void toScenicSpotDetail(Context context, String spotId, String spotName, String[] names, String[] urls, String number, List<SpotsVideo> spotsVideoList) {
        Intent intent = new Intent(context, ScenicSpotsDetailActivity.class);
        intent.putExtra("ScenicSpotId", spotId);
        intent.putExtra("ScenicSpotName", spotName);
        intent.putExtra("names", names);
        intent.putExtra("urls", urls);
        intent.putExtra("spotsVideoList",(Serializable) spotsVideoList);
        // The argument called number is stored under the singular key "url", which is separate
        // from the "urls" array set just above; the two must not be confused on the reading side.
        intent.putExtra("url",number);
        context.startActivity(intent);
    }

    /**
     * 获取美食详情
     *
     * @param context
     * @param foodId
     */
    public static void toFoodDetail(Context context, String foodId, String foodName) {
        Intent intent = new Intent(context, FoodDetailActivity.class);
        intent.putExtra("Id", foodId);
        intent.putExtra("Name", foodName);
        context.startActivity(intent);
    }

    public static void toFoodDetail(Context context, ItemBean itemBean) {
        // This overload fills only "Food", while the id-based overload fills only "Id" and "Name".
        // From these helpers the screen therefore receives either a full bean or an id and name
        // pair, never both at once.
        Intent intent = new Intent(context, FoodDetailActivity.class);
        intent.putExtra("Food", itemBean);
        context.startActivity(intent);
    }

    /**
     * 美食商家列表
     *
     * @param context
     * @param foodId
     * @param businessBeans
     */
    public static void toFoodBusinessesList(Context context, String foodId, ArrayList<BusinessBean> businessBeans) {
        Intent intent = new Intent(context, FoodBusinessListActivity.class);
        intent.putExtra("FoodId", foodId);
        intent.putExtra("FoodBusinessesList", businessBeans);
        context.startActivity(intent);
    }

    /**
     * 酒店详情
     *
     * @param context
     */
    public static void toHotelDetail(Context context, boolean isFromMyNear, String hotelId, String hotelName) {
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("isFromMyNear", isFromMyNear);
        intent.putExtra("Id", hotelId);
        intent.putExtra("Name", hotelName);
        context.startActivity(intent);
    }

    public static void toHotelDetail(Context context, HotelBean bean) {
        // Carries the whole HotelBean under "Hotel". The id-based overload above sends
        // "isFromMyNear", "Id" and "Name" instead, so the two overloads never overlap in keys.
        Intent intent = new Intent(context, HotelDetailActivity.class);
        intent.putExtra("Hotel", bean);
        context.startActivity(intent);
    }

    /**
     * 酒店房间列表
     *
     * @param context
     * @param hotelId
     * @param roomBeans
     */
    public static void toHotelRoomsList(Context context, String hotelId, ArrayList<RoomBean> roomBeans) {
        Intent intent = new Intent(context, HotelRoomsListActivity.class);
        intent.putExtra("HotelId", hotelId);
        // The room list is serialized into the Intent in the same way as the other ArrayList
        // extras, so a very large list enlarges the transaction that starts the screen.
        intent.putExtra("HotelRoomsList", roomBeans);
        context.startActivity(intent);
    }

    /**
     * 跳转特产详情
     *
     * @param context
     * @param goodId
     * @param goodName
     */
    public static void toGoodDetail(Context context, String goodId, String goodName) {
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra("Id", goodId);
        intent.putExtra("Name", goodName);
        context.startActivity(intent);
    }

    public static void toGoodDetail(Context context, ItemBean good) {
        // This is the bean-based counterpart of the id-based toGoodDetail above, and it sets only
        // the "Good" key.
        Intent intent = new Intent(context, GoodDetailActivity.class);
        intent.putExtra("Good", good);
        context.startActivity(intent);
    }

    /**
     * 特色商家列表
     *
     * @param context
     * @param goodId
     * @param businessBeans
     */
    public static void toGoodBusinessesList(Context context, String goodId, ArrayList<BusinessBean> businessBeans) {
        Intent intent = new Intent(context, GoodBusinessListActivity.class);
        intent.putExtra("GoodId", goodId);
        intent.putExtra("GoodBusinessesList", businessBeans);
        context.startActivity(intent);
    }

    /**
     * 娱乐详情
     *
     * @param context
     * @param isFromMyNear
     * @param entertainmentId
     * @param entertainmentName
     */
    public static void toEntertainmentDetail(Context context, boolean isFromMyNear, String entertainmentId, String entertainmentName) {
        Intent intent = new Intent(context, EntertainmentDetailActivity.class);
        intent.putExtra("isFromMyNear", isFromMyNear);
        intent.putExtra("Id", entertainmentId);
        intent.putExtra("Name", entertainmentName);
        context.startActivity(intent);
    }

    public static void toEntertainmentDetail(Context context, YuleBean entertainment) {
        // This is the bean-based counterpart of the id-based toEntertainmentDetail, and it sets
        // only the "Entertainment" key.
        Intent intent = new Intent(context, EntertainmentDetailActivity.class);
        intent.putExtra("Entertainment", entertainment);
        context.startActivity(intent);
    }

    /**
     * 娱乐门店列表
     *
     * @param context
     * @param entertainmentId
     * @param facilityBeans
     */
    public static void toEntertainmentFacilitysList(Context context, String entertainmentId, ArrayList<FacilityBean> facilityBeans) {
        Intent intent = new Intent(context, EntertainmentBusinessListActivity.class);
        intent.putExtra("EntertainmentId", entertainmentId);
        intent.putExtra("EntertainmentFacilitysList", facilityBeans);
        context.startActivity(intent);
    }

    //添加评论
    public static void toAddComment(Context context, String id, int type, String name) {
        // Adding a comment is fire-and-forget; the caller is not told whether a comment was
        // posted.
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    //评论列表
    public static void toComments(Activity context, String id, int type, String name) {
        Intent intent = new Intent(context, CommentsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        // The request code is fixed at 0, so a caller that starts other screens for results with
        // code 0 cannot tell those results apart from this one in onActivityResult.
        context.startActivityForResult(intent, 0);
    }

    /**
     * 附近
     *
     * @param context
     */
    public static void toMyNear(Context context, String address, String pLon, String pLat, int type) {
        Intent intent = new Intent(context, MyNearNewActivity.class);
        // The coordinates travel here as Strings, unlike toLocationMapActivity, which sends
        // doubles. Each reader must use the getter that matches the type put here, or it gets null
        // or 0.
        intent.putExtra("keyword", address);
        intent.putExtra("longitude", pLon);
        intent.putExtra("latitude", pLat);
        intent.putExtra("typeId", type);
        context.startActivity(intent);
    }

    //旅游线路详情
    public static void toLineDetail(Context context, String id, String name) {
        // Although this shares its name with the LineInfoBean overload below, it opens
        // TopicGuideLineActivity. The bean overload opens LineDetailActivity.
        Intent intent = new Intent(context, TopicGuideLineActivity.class);
        intent.putExtra("line_id", id);
        intent.putExtra("line_title", name);
        context.startActivity(intent);
    }

    /**
     * 旅游线路详情
     * @param context
     */
    public static void toLineDetail(Context context,LineInfoBean lineInfoBean) {
        Intent intent = new Intent(context, LineDetailActivity.class);
        // The travel style is always sent as 0 from this helper; the caller cannot choose it.
        intent.putExtra("travel_style", 0);
        intent.putExtra("info_bean", lineInfoBean);
        context.startActivity(intent);
    }

    /**
     * 旅游攻略--详情
     * @param context
     */
    public static void toTravelDetail(Context context, String id, String line_title) {
        Intent intent = new Intent(context, StrategyDetailActivity.class);
        intent.putExtra("travel_id", id);
        intent.putExtra("travel_title", line_title);
        context.startActivity(intent);
    }

    /**
     * 预览图集
     */
    public static void toAlbums(Context context, String title, ArrayList<AlbumImgBean> albumImgBeans, int currentIndex) {

        Intent intent = new Intent(context, AlbumsActivity.class);
        intent.putExtra("album_title",title);
        intent.putExtra("album_beans",albumImgBeans);
        // currentIndex is passed as given, with no check against the list size. For example, 5
        // with a three-image list arrives unchanged, so the album screen must handle an index that
        // is out of range.
        intent.putExtra("album_index",currentIndex);
        context.startActivity(intent);
    }

    /**
    * 打开景区三维导航
    * */
    public static void callFlash3D(Context context , String guideId) {

        String url = "tosmarttour://sceneID="+guideId+"&requestID=http://www.tourism.example";

        // Starting the matching app, and handling its absence, is left entirely to
        // AppUtils.callAppByUrl.
        AppUtils.callAppByUrl(context, url);
    }

    /**
     * 启动天地图导航
     *
     * @param context
     * @param pLon1   起点经度
     * @param pLat1   起点纬度
     * @param pLon2   终点经度
     * @param pLat2   终点纬度
     */
    public static void startTiandituNavigation(Context context, double pLon1, double pLat1, double pLon2, double pLat2) {
        try {
            Intent intent = new Intent();
            // The explicit ComponentName names another app's package and activity class. No in-app
            // screen is involved, and the platform does not resolve the Intent by action.
            ComponentName comp = new ComponentName(
                    "com.tianditu.tdnavi",
                    "com.tianditu.tdnavi.TdNavi");

            intent.putExtra("xStart", pLon1);
            intent.putExtra("yStart", pLat1);
            intent.putExtra("xEnd", pLon2);
            intent.putExtra("yEnd", pLat2);
            intent.setComponent(comp);
            context.startActivity(intent);

        } catch (Exception e) {
            // If the navigation app is not installed, or the start is refused, the exception is
            // only printed. The user sees nothing and the method returns normally.
            e.printStackTrace();
        }
    }

    public static void toOrderEnsure(Context context, TestBean testBean,int type) {
        Intent intent = new Intent(context, EnsureOrderActivity.class);
        // type is an int extra that travels alongside the bean, so the order screen receives both
        // together.
        intent.putExtra("object", testBean);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public static void toOrderDetail(Context context, OrderDetailBean orderDetailBean) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        // The key "info_bean" is reused from toLineDetail, but it goes to a different screen here
        // and carries an OrderDetailBean.
        intent.putExtra("info_bean", orderDetailBean);
        context.startActivity(intent);
    }

    public static void toTravelUpload(Context context, String travel_id) {
        Intent intent = new Intent(context, StrategyUploadViewActivity.class);
        // Only the id is sent, so the upload screen must load the travel record itself.
        intent.putExtra("travel_id", travel_id);
        context.startActivity(intent);
    }

    /**
     * Uses the same three album keys as toAlbums, but opens a different screen and carries
     * TravelDetailBean items. The argument order also differs: the index comes before the list.
     */
    public static void toTravelDetailImg(Context context, String title, int currentIndex, ArrayList<TravelDetailBean> albumImgBeans) {
        Intent intent = new Intent(context, StrategyPicActivity.class);
        intent.putExtra("album_title", title);
        intent.putExtra("album_index", currentIndex);
        intent.putExtra("album_beans", albumImgBeans);
        context.startActivity(intent);
    }

    public static void toAddStep(Activity context, String travelId, Details details, String pic, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("travelId", travelId); //旅游攻略id
        intent.putExtra("details", details); //旅游攻略步骤
        intent.putExtra("pic", pic); //旅游攻略封面
        // Setting the target class after the extras makes no difference, because the extras are
        // already stored on the same Intent object. The caller's requestCode is passed straight
        // through, so its onActivityResult must check that code.
        intent.setClass(context, StrategyAddStepActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns true when no login info is stored, after showing a toast and starting LoginActivity
     * for a result; returns false when a user is logged in. Callers should stop their own action
     * on true and resume it from onActivityResult with the same requestCode.
     */
    public static boolean toLogin(Activity context,int requestCode) {
        //未登录提示登录
        boolean loginStarted = false;
        // Login state is read from LoginInfoDP on every call and is not cached, so a login
        // completed elsewhere counts straight away.
        if (LoginInfoDP.getLoginInfoBean() == null){
            ToastUtil.showToast(context,"请先登录");
            // The caller's requestCode is reused as given, which lets onActivityResult resume the
            // action that was blocked.
            context.startActivityForResult(new Intent(context, LoginActivity.class) ,requestCode);
            loginStarted = true;
        }
        return loginStarted;
    }

    public static void toLocationMapActivity(Context context,double longitude,double latitude,int type) {
            // putExtra returns the same Intent, so the chain builds it in one expression. The
            // coordinates are double extras and the mode is an int under "traffic_type".
            context.startActivity(new Intent(context, LocationMapActivity.class)
                    .putExtra("longitude",longitude)
                    .putExtra("latitude",latitude)
                    .putExtra("traffic_type",type) );
    }

    public static void toCouponDetail(Context context, CouponListBean couponListBean) {
        Intent intent = new Intent(context, CouponDetailActivity.class);
        // The coupon bean is attached whole under "CouponListBean", so the detail screen gets it
        // without another lookup.
        intent.putExtra("CouponListBean", couponListBean);
        context.startActivity(intent);
    }

    public static void toJsPubActivity(Context context, String title, String url) {
        Intent intent = new Intent(context, JsPubActivity.class);
        intent.putExtra("title", title);
        // The title and the page address pass through as plain strings, with no check that the url
        // is present or well formed.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    public static void toTicketDetail(Activity context, String scenic_name, String imgUrl, String orderNo) {
        // Although this takes an Activity, it uses startActivity, so no result comes back to the
        // caller.
        Intent intent = new Intent(context, TicketDetailActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        intent.putExtra("scenic_name", scenic_name);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }


    public static void toMyTicketDetail(Activity context, String scenic_name,String orderNo,int REQUEST_TICKET_ORDER) {
        Intent intent = new Intent(context, MyTicketDetailActivity.class);
        // The scenic name is stored under "sellerName", the key the ticket detail screen must
        // read.
        intent.putExtra("sellerName", scenic_name);
        intent.putExtra("orderNo", orderNo);
        // The caller's code is passed through, so it must match the branch in that caller's
        // onActivityResult that handles the ticket screen.
        context.startActivityForResult(intent,REQUEST_TICKET_ORDER);
    }
}
