/*
 * Drives the scenic-area detail screen. Once the -10000 response arrives, it either builds the
 * view from a ScenicAreaBean passed in or fetches the area by id. It then fills the header,
 * contact, ticket, hours and overview rows and fires requests for child spots, albums and the live
 * dynamic. Each request goes through viewAction with an integer action id, and response and
 * responseErro switch on that same id, so ids 4, 30, 38 and 43 must stay paired between sender and
 * handler. Action 4 serves both the area lookup and the spot list, told apart by mIsGetSpots.
 * Header tags, the 3D button and the travel-mode popup route to other screens using the id, name
 * and end coordinates held in fields.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.download.sdk.FileDownloadManager;
import com.download.sdk.upgrade.bean.AppUpgradeBean;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.FeijiActivity;
import com.e3s3.smarttourismfz.android.controller.TicketListActivity;
import com.e3s3.smarttourismfz.android.model.bean.ModeBean;
import com.e3s3.smarttourismfz.android.model.bean.SpotsVideo;
import com.e3s3.smarttourismfz.android.model.bean.TicketLinks;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsListBean;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.model.request.AddPraise;
import com.e3s3.smarttourismfz.android.model.request.GetAlbumsList;
import com.e3s3.smarttourismfz.android.model.request.GetScenicAreasList;
import com.e3s3.smarttourismfz.android.model.request.GetScenicDynamicDetail;
import com.e3s3.smarttourismfz.android.model.request.GetScenicSpotDetail;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.ScenicInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnPraiseAddListener;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.DataChangeUtil;
import com.e3s3.smarttourismfz.common.util.Load3DXmlUtil;
import com.e3s3.smarttourismfz.common.util.LoadVideoXmlUtil;
import com.e3s3.smarttourismfz.common.util.LocationManager;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.DetailHeaderView;
import com.e3s3.smarttourismfz.common.widget.EsDialog;
import com.e3s3.smarttourismfz.common.widget.ExtendedTextWidget;
import com.e3s3.smarttourismfz.common.widget.SelectModePop;
import com.e3s3.smarttourismfz.common.widget.TipView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 景区详情
 */
public class ScenicAreaDetailView extends BaseMainTopSuspendView implements
        View.OnClickListener, DetailHeaderView.OnHeaderTagSelectedListener, OnPraiseAddListener,
        OnRetryListener, AdapterView.OnItemClickListener {

    /**
     * Header widget holding the picture, rating, likes, album entry and tag strip; tag taps come
     * back through onHeaderTagSelected and like taps through onPraiseAdd.
     */
    @ViewInject(id = R.id.scenic_area_detail_header)
    private DetailHeaderView mHeaderDetailView;

    /**
     * Made visible by refreshScenicArea together with the buy-ticket row once area data is
     * present.
     */
    @ViewInject(id = R.id.scenic_area_detail_llyt_detail)
    private LinearLayout mLlytDetail;
    @ViewInject(click = "onClick", id = R.id.scenic_area_detail_content_llyt_address)
    private LinearLayout mLlytAddress;
    @ViewInject(click = "onClick", id = R.id.scenic_area_detail_content_llyt_tel)
    private LinearLayout mLlytTel;
    @ViewInject(id = R.id.scenic_area_detail_content_llyt_ticket)
    private LinearLayout mLlytTicket;
    @ViewInject(id = R.id.scenic_area_detail_content_llyt_open_time)
    private LinearLayout mLlytOpenTime;
    @ViewInject(id = R.id.scenic_area_detail_content_llyt_overview)
    private LinearLayout mLlytOverView;

    @ViewInject(id = R.id.scenic_area_detail_content_tv_address)
    private TextView mTvAddress;
    @ViewInject(id = R.id.scenic_area_detail_content_tv_tel)
    private TextView mTvTel;
    @ViewInject(id = R.id.scenic_area_detail_content_extended_text_widget_ticket)
    private ExtendedTextWidget mTvTicket;
    @ViewInject(id = R.id.scenic_area_detail_content_tv_open_time)
    private TextView mTvOpenTime;
    @ViewInject(id = R.id.scenic_area_detail_content_extended_text_widget_overview)
    private ExtendedTextWidget mTvOverView;
    /**
     * Shows the loading or error tip and offers a retry for action 4; refreshScenicArea hides it
     * after the area is drawn.
     */
    @ViewInject(id = R.id.scenic_area_detail_tip_view)
    private TipView mTipView;

    @ViewInject(click = "onClick", id = R.id.scenic_area_detail_content_llyt_tour)
    private LinearLayout mLlytTour;
    @ViewInject(id = R.id.scenic_area_detail_content_tv_tour)
    private TextView mTvTour;
    @ViewInject(click = "onClick", id = R.id.btn_insOrView3D)
    private Button mBtnInsOrView3D;

    @ViewInject(click = "onClick", id = R.id.scenic_area_detail_content_btn_guide_road)
    private Button mBtnGuideRoad;

    // 实时动态
    @ViewInject(click = "onClick", id = R.id.scenic_area_detail_content_llyt_scenic_dynamic)
    private LinearLayout mLlytDynamic;
    @ViewInject(id = R.id.scenic_area_detail_content_tv_crowd_tip)
    private TextView mTvCrowdTip;// 实时动态
    @ViewInject(id = R.id.scenic_area_detail_content_tv_crowd)
    private TextView mTvCrowd;

    @ViewInject(click = "onClick", id = R.id.scenic_area_detail_content_ll_bug_ticket)
    private LinearLayout mLlBuyTicket;

    /**
     * Area being displayed, set by setScenicArea or taken from the first result of action 4; most
     * handlers dereference it, so it must be loaded before they run.
     */
    private ScenicAreaBean mScenicArea;

    private List<ModeBean> mModeBeanList;

    private SelectModePop mSelectModePop;
    private Resources mResources;

    /**
     * Child spots of this area, appended from the local store or replaced by the server list;
     * whether it is empty decides if the 景点 tag survives REFRESH_TAGS.
     */
    private ArrayList<ScenicAreaBean> mScenicSpots = new ArrayList<ScenicAreaBean>();
    /**
     * Accumulates every album page returned by action 30; the album viewer is built from the whole
     * list.
     */
    private ArrayList<AlbumsListBean> mAlbums = new ArrayList<AlbumsListBean>();
    /**
     * Parallel to mTagResIds: both arrays must keep the same length and order, since the header
     * pairs them by index. The titles are also matched by text in onHeaderTagSelected.
     */
    private String[] mTagTitles = new String[] { "景点", "点评", "周边" };
    private int[] mTagResIds = new int[] { R.drawable.icon_scenic,
            R.drawable.icon_comment, R.drawable.icon_location_blue };

    /**
     * Message code that rebuilds the header tags after the spot lookup finishes, whichever way it
     * ends.
     */
    private final static int REFRESH_TAGS = 1;

    private ScenicAreaBiz mScenicAreaBiz;
    /** 地图起始点 */
    private double mStartLongitude = ScenicInfoDP.SDefaultStartLongitude;
    /**
     * Navigation start; replaced by the device location in clickTianditu when one is known.
     */
    private double mStartLatitude = ScenicInfoDP.SDefaultStartLatitude;
    /** 地图结束点 */
    private double mEndLongitude = ScenicInfoDP.SDefaultEndLongitude;
    /**
     * End point, replaced by the area's own coordinates in refreshScenicArea and used for the map,
     * nearby search and navigation.
     */
    private double mEndLatitude = ScenicInfoDP.SDefaultEndLatitude;

    private String mScenicAreaId = "";
    private String mScenicAreaName = "";

    /**
     * Set through setInfo; when true the 周边 tag is never offered.
     */
    private boolean mIsFromMyNear = false;

    private ScenicDynamicsDetailBean mDynamic;

    private boolean mIs3DAppInstalled = false;
    private boolean mIsTiandituAppInstalled = false;
    /**
     * False while action 4 is fetching the area itself, true once it is fetching child spots;
     * response and responseErro branch on it.
     */
    private boolean mIsGetSpots;

    private AppUpgradeBean m3DUpgradeBean;

    private AppUpgradeBean mTianDiTuUpgradeBean;

    /**
     * Names from the 3D guide XML, index-matched with mUrls; both stay null unless getXmlNet's
     * load succeeds.
     */
    private String[] mNames;

    private String[] mUrls;

    /**
     * Spot videos from the video XML; stays null unless a non-empty list arrives.
     */
    private List<SpotsVideo> mSpotsVideoList;
    /**
     * Copied from the area in refreshScenicArea and forwarded to the ticket list screen.
     */
    private List<TicketLinks> ticketLinksList;

    /**
     * Handler on the thread that creates this view; both the spot lookup runnables and
     * REFRESH_TAGS messages run through it.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case REFRESH_TAGS:
                // No spots means the 景点 tag is dropped. From the nearby screen only 点评 remains;
                // otherwise 点评 and 周边 stay. When spots exist, the tags already set are shown
                // unchanged.
                if (mScenicSpots.size() == 0) {
                    if (mIsFromMyNear) {
                        mTagTitles = new String[] { "点评" };
                        mTagResIds = new int[] { R.drawable.icon_comment };
                    } else {
                        mTagTitles = new String[] { "点评", "周边" };
                        mTagResIds = new int[] { R.drawable.icon_comment,
                                R.drawable.icon_location_blue };
                    }
                }
                refreshTags();
                break;
            }
        }

    };

    public ScenicAreaDetailView(AbsActivity absActivity,
                                Class<?> indexActivityClass) {
        super(absActivity, indexActivityClass);
    }

    @Override
    protected int getMiddleLayoutId() {
        return R.layout.activity_scenic_area_detail;
    }

    @Override
    protected int getBottomBarRightId() {
        return 0;
    }

    /**
     * Rechecks the 3D guide on every resume, so returning from its installer flips the button from
     * install to view.
     */
    @Override
    public void onResume() {
        check3dInstalled();// 检测3D导览是否安装
        checkTiandituInstalled();// 检测天地图导览是否安装
        super.onResume();
    }

    private void getscenicSpotDetail() {
        GetScenicSpotDetail reqyest = new GetScenicSpotDetail();
        reqyest.setScenicSpotId(mScenicAreaId);
        viewAction(10, reqyest);
    }

    /**
     * Dispatches results by action id; each id matches the viewAction call that produced it.
     */
    @Override
    public void response(int actionId, ResponseBean responseBean) {
        switch (actionId) {
            // Start signal: builds the view first, then loads the guide XMLs, which need
            // mScenicAreaName that initView settles.
            case -10000:
                initView();
                getXmlNet();
                break;
            case 4: {
                ArrayList<ScenicAreaBean> ss = (ArrayList<ScenicAreaBean>) responseBean.getResult();
                // Empty result: for the area lookup, shows the tip with retry on action 4; for the
                // spot lookup, just rebuilds the tags, which drops 景点.
                if (ss == null || ss.size() <= 0) {
                    if (!mIsGetSpots) {
                        mTipView.setOnRetryAction(actionId);
                        mTipView.setTip("07");
                    } else {
                        mHandler.sendEmptyMessage(REFRESH_TAGS);
                    }
                } else {
                    if (!mIsGetSpots) {
                        // The lookup filters by scenic id, so only the first match is used; it is
                        // stored locally before the screen is drawn.
                        mScenicArea = ss.get(0);
                        mScenicAreaBiz.insertOrUpdate(mScenicArea);
                        refresh();
                    } else {
                        // Spots are cached in the local store so the next visit finds them in
                        // getScenicSpotsFromLocal, and the list replaces mScenicSpots.
                        mScenicAreaBiz.insertDataDao(ss);
                        mScenicSpots = ss;
                        mHandler.sendEmptyMessage(REFRESH_TAGS);
                    }
                }
            }
                break;
            case 38: {
                // Counts the like locally, e.g. 5 becomes 6, then saves the bean and stores "6" in
                // the app-wide likes map so refreshScenicArea shows it on later visits.
                int likes = mScenicArea.getLikes();
                mScenicArea.setLikes(++likes);
                mScenicAreaBiz.updateDataDao(mScenicArea);
                ProjectApp.getInstance().getLikesMap().put(mScenicAreaId, String.valueOf(likes));
                mHeaderDetailView.addPraise();
                mHeaderDetailView.setLikes(mScenicAreaId,
                        String.valueOf(mScenicArea.getLikes()));
            }
                break;
            case 43:
                // The dynamic row is shown only when a result with a non-empty name arrives;
                // otherwise the row is left as it is.
                mDynamic = (ScenicDynamicsDetailBean) responseBean.getResult();
                if (mDynamic != null
                        && !StringUtil.isEmpty(mDynamic.getName())) {
                    refreshDynamic();
                }
                break;
            case 30:

                // Null or empty album pages change nothing; any others are appended and the
                // header's album entry is enabled.
                List<AlbumsListBean> as = (List<AlbumsListBean>) responseBean.getResult();
                if (as != null && as.size() > 0) {
                    mAlbums.addAll(as);
                    refreshAlbums();
                }
                break;
        }
    }

    /**
     * Loads the 3D guide XML and the video XML keyed by area name. Results are only stored for
     * onHeaderTagSelected, and failures are ignored, leaving the fields null.
     */
    private void getXmlNet() {
        Load3DXmlUtil.getDownLoadUtil().setScenicName(mScenicAreaName)
                .loadXml(new Load3DXmlUtil.Get3dXmlListener() {

                    @Override
                    public void get3dXmlSucessEvent(String url,
                                                    String[] names, String[] urls) {
                        mNames = names;
                        mUrls = urls;
                    }

                    @Override
                    public void get3dXmlFailureEvent(String msg) {
                    }
                });

        LoadVideoXmlUtil.getDownLoadUtil().setScenicName(mScenicAreaName)
                .loadXml(new LoadVideoXmlUtil.GetXmlListener() {

                    @Override
                    public void getXmlSucessEvent(String url,
                                                  List<SpotsVideo> spotsVideos) {
                        // An empty video list keeps any earlier value instead of overwriting it.
                        if (spotsVideos != null && !spotsVideos.isEmpty()) {
                            mSpotsVideoList = spotsVideos;
                        }
                    }

                    @Override
                    public void getXmlFailureEvent(String msg) {
                    }
                });
    }

    /**
     * Failure paths per action id; action 30 has no case, so a failed album load changes nothing.
     */
    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 4:

                if (!mIsGetSpots) {
                    mTipView.setOnRetryAction(actionId);
                    mTipView.setTip(error.getCode());

                } else {

                    // A toast is shown only when the network is up; either way the tags are
                    // rebuilt with the still-empty spot list.
                    if (NetworkUtil.isNetworkConnected(mActivity)) {
                        ToastUtil.showToast(mActivity, "获取景点列表失败");
                    }
                    mHandler.sendEmptyMessage(REFRESH_TAGS);
                }

                break;
            case 38:

                ToastUtil.showToast(mActivity, "添加点赞失败");
                break;
            case 43:

                // Hides the dynamic row so a failed lookup leaves no blank section.
                mLlytDynamic.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Only action 4 registers for retry, and only from the area-lookup branch, so a retry always
     * refetches the area.
     */
    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
            case 4:
                getScenicArea();
                break;
        }
    }

    /**
     * Optional; when set before initView runs, the area fetch is skipped and its id and name
     * replace those from setInfo.
     */
    public void setScenicArea(ScenicAreaBean scenicArea) {
        this.mScenicArea = scenicArea;
    }

    /**
     * 传递id和name
     */
    public void setInfo(boolean isFromMyNear, String id, String name) {
        // Used when no bean is passed: initView then fetches the area by this id and titles the
        // bar with this name.
        this.mIsFromMyNear = isFromMyNear;
        this.mScenicAreaId = id;
        this.mScenicAreaName = name;
    }

    /**
     * Needs mScenicArea loaded; updates the bean and the header stars together.
     */
    public void setRating(float star) {
        mScenicArea.setHitsStar(star);
        mHeaderDetailView.setRating(star);
    }

    /**
     * Runs once on the -10000 response. It creates the biz object and resources that the later
     * handlers use, sets the initial tags, then draws from the bean or fetches the area.
     */
    private void initView() {
        mScenicAreaBiz = new ScenicAreaBiz();
        mResources = getResources();
        // From the nearby screen, tags start as 景点 and 点评 and are drawn at once; REFRESH_TAGS may
        // trim them further.
        if (mIsFromMyNear) {
            mTagTitles = new String[] { "景点", "点评" };
            mTagResIds = new int[] { R.drawable.icon_scenic,
                    R.drawable.icon_comment };
            refreshTags();
        }

        if (mScenicArea == null) {
            getScenicArea();
        } else {
            mScenicAreaId = mScenicArea.getScenicId();
            mScenicAreaName = mScenicArea.getName();
            refresh();
        }

        // With no bean, this is the name given to setInfo; with one, it is the bean's name.
        setTitleBarTitle(mScenicAreaName);
        mTipView.setOnRetryListener(this);
        // The tip stays up while the area fetch runs and is hidden by refreshScenicArea.
        mTipView.setTip("0000");
    }

    /**
     * refreshScenicArea must run first because it reads mScenicArea; the spot, album and dynamic
     * requests then use mScenicAreaId.
     */
    private void refresh() {
        refreshScenicArea();
        getScenicSpotsFromLocal();
        check3dInstalled();// 检测3D导览是否安装
        checkTiandituInstalled();// 检测天地图导览是否安装
        getAlbums();
        getScenicDynamicsDetail();
    }

    /**
     * Fetches the area after a 500 ms delay as page 1 with size 16, filtered by this scenic id;
     * the result returns as action 4 with mIsGetSpots still false.
     */
    private void getScenicArea() {
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                GetScenicAreasList reqyest = new GetScenicAreasList();
                reqyest.setCityID(350100);
                reqyest.setPageIndex(1);
                reqyest.setPageSize(16);
                reqyest.setScenicId(mScenicAreaId);
                viewAction(4, reqyest);
            }
        }, 500);
    }

    /**
     * Shows the detail rows and hides the tip. Each optional row is hidden when its field is
     * empty, and the end coordinates are parsed for the map features.
     */
    private void refreshScenicArea() {
        mLlBuyTicket.setVisibility(View.VISIBLE);
        mLlytDetail.setVisibility(View.VISIBLE);
        mTipView.setVisibility(View.GONE);
        mHeaderDetailView.setPic(R.drawable.bg_scenic_area,
                mScenicArea.getLitImg());
        // Values already in the app-wide maps win over the bean's, so likes added in this session
        // survive re-entry. On a first visit, the bean's value seeds the map.
        Float hitsStar = ProjectApp.getInstance().getCommentStarsMap().get(mScenicAreaId);
        if (hitsStar == null) {
            hitsStar = mScenicArea.getHitsStar();
            ProjectApp.getInstance().getCommentStarsMap().put(mScenicAreaId,
                    hitsStar);
        }
        mHeaderDetailView.setRating(hitsStar);
        String likes = ProjectApp.getInstance().getLikesMap().get(mScenicAreaId);
        if (StringUtil.isEmpty(likes)) {
            likes = String.valueOf(mScenicArea.getLikes());
            ProjectApp.getInstance().getLikesMap().put(mScenicAreaId, likes);
        }
        mHeaderDetailView.setLikes(mScenicAreaId, likes);
        mHeaderDetailView.setOnPraiseAddListener(this);

        // The panorama tour row stays hidden here; its click still routes to click3D.
        mLlytTour.setVisibility(View.GONE);// 先将全景导览隐藏

        String address = mScenicArea.getAddress();
        if (StringUtil.isEmpty(address)) {
            mLlytAddress.setVisibility(View.GONE);
        } else {
            // Only a non-empty address gets a click listener, so tapping it opens the travel-mode
            // popup.
            mLlytAddress.setOnClickListener(this);
            mTvAddress.setText(address);
        }

        String tel = mScenicArea.getTel();
        if (StringUtil.isEmpty(tel)) {
            mLlytTel.setVisibility(View.GONE);
        } else {
            mTvTel.setText("电话：" + tel);
        }

        String ticket = mScenicArea.getTiket();
        if (StringUtil.isEmpty(ticket)) {
            mLlytTicket.setVisibility(View.GONE);
        } else {
            mTvTicket.setText(StringUtil.toDBC(ticket));
            mTvTicket.setShowLines(3);
        }

        String openTime = mScenicArea.getOpenTime();
        if (StringUtil.isEmpty(openTime)) {
            mLlytOpenTime.setVisibility(View.GONE);
        } else {
            mTvOpenTime.setText(openTime);
        }

        String overView = mScenicArea.getOverView();
        if (StringUtil.isEmpty(overView)) {
            mLlytOverView.setVisibility(View.GONE);
        } else {
            mTvOverView.setText(StringUtil.toDBC(overView));
            mTvOverView.setShowLines(3);
        }

        // Both coordinates must be non-empty to be used. They are parsed one by one, so with
        // longitude "119.3" and latitude "abc" mEndLongitude becomes 119.3 while mEndLatitude
        // keeps its default.
        String longtitude = mScenicArea.getLongitude();
        String latitude = mScenicArea.getLatitude();
        if (!StringUtil.isEmpty(longtitude) && !StringUtil.isEmpty(latitude)) {
            try {
                mEndLongitude = Double.parseDouble(longtitude);
                mEndLatitude = Double.parseDouble(latitude);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        ticketLinksList = mScenicArea.getTicketLinksList();
    }

    /**
     * Enables the header album entry; a tap opens the viewer on the full mAlbums list at index 0.
     */
    private void refreshAlbums() {
        mHeaderDetailView.showAlbum();
        mHeaderDetailView.setAlbumOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IntentHelp.toAlbums(mActivity, mScenicAreaName,
                        ConvertHelp.toAlbumImgBean(mAlbums), 0);
            }
        });
    }

    /**
     * Hands the current parallel arrays to the header and re-registers this view for tag taps each
     * time the tags are rebuilt.
     */
    private void refreshTags() {
        mHeaderDetailView.setTags(mTagTitles, mTagResIds);
        mHeaderDetailView.setOnHeaderTagSelectedListener(this);
    }

    /**
     * A nonzero crowd level sets the crowd text and its colour through DataChangeUtil. Level 0
     * leaves the crowd text untouched and only sets the tip label.
     */
    private void refreshDynamic() {
        mLlytDynamic.setVisibility(View.VISIBLE);
        int crowd = mDynamic.getCrowdLevel();
        if (crowd != 0) {
            mTvCrowd.setText(DataChangeUtil.toCrowdSituation(crowd));
            mTvCrowd.setTextColor(DataChangeUtil.toCrowdTipColor(mResources,
                    crowd));
        } else {
            mTvCrowdTip.setText("实时动态");
        }
        // The dynamic's id is overwritten with the area id, which the dynamic-row click then
        // passes on.
        mDynamic.setId(mScenicAreaId);
    }

    /**
     * 检测3D导览是否安装
     */
    private void check3dInstalled() {
        // Checks whether the 3D guide package is installed. If it is, the button shows 查看 with no
        // icon; if not, it shows the install label with a download icon.
        if (AppUtils.checkApkIsInstalled(mActivity, "air.PanoramaForMobile")) {
            mBtnInsOrView3D.setCompoundDrawables(null, null, null, null);
            mBtnInsOrView3D.setText("查看");
            mIs3DAppInstalled = true;
        } else {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.icon_download2);
            // setCompoundDrawables draws only within the drawable's bounds, so they are set to its
            // minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mBtnInsOrView3D.setCompoundDrawables(drawable, null, null, null);
            mBtnInsOrView3D.setText("安装3D导览");
            mIs3DAppInstalled = false;
        }
        // Re-set on every check, and it replaces the listener that ViewInject attached.
        mBtnInsOrView3D.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                click3D();
            }
        });
    }

    /**
     * Opens the install prompt when the guide is missing; otherwise launches it for this area's
     * id, which needs mScenicArea loaded.
     */
    private void click3D() {
        if (!mIs3DAppInstalled) {
            showRemindDialog();
        } else {
            IntentHelp.callFlash3D(mActivity, mScenicArea.getScenicId());
        }
    }

    /**
     * Confirmation dialog: cancel just closes it, and confirm starts the download task through
     * FileDownloadManager's dialog flow.
     */
    private void showRemindDialog() {
        // 温馨提示
        EsDialog.Builder builder = new EsDialog.Builder(mActivity);
        builder.setTitle("温馨提示");
        builder.setMessage("是否立即下载并安装3D导览");
        builder.setNegativeButton("取消", null);
        // 点击确定按钮后下载安装
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FileDownloadManager.getInstance().startTaskOnDialog("",
                                mActivity);
                    }
                });

        builder.create().show();
    }

    /**
     * 隐藏天地图导航按钮
     */
    private void checkTiandituInstalled() {
        // Only hides the navigation button; no install check is made here.
        mBtnGuideRoad.setVisibility(View.GONE);
    }

    /**
     * Acts only when mIsTiandituAppInstalled is true. It uses the latest located position as the
     * start, falling back to the stored start point, and the area coordinates as the end.
     */
    private void clickTianditu() {
        if (mIsTiandituAppInstalled) {
            BDLocation location = LocationManager.getMyBDLocation(-1);
            if (location != null) {
                mStartLongitude = location.getLongitude();
                mStartLatitude = location.getLatitude();
            }
            IntentHelp.startTiandituNavigation(mActivity, mStartLongitude,
                    mStartLatitude, mEndLongitude, mEndLatitude);
        }
    }

    // 从本地数据库中获取景区的景点，如果本地数据库中不存在则从服务器中获取
    private void getScenicSpotsFromLocal() {
        // Posted to the handler, so it runs after initView and refresh return. Local spots are
        // appended and trigger a tag refresh; with none, the flag is set before the server call so
        // its action 4 result goes to the spot branch.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                List<ScenicAreaBean> spots = mScenicAreaBiz
                        .getScenicsByParentId(mScenicAreaId, 0, 16);
                if (spots != null && spots.size() > 0) {
                    mScenicSpots.addAll(spots);
                    mHandler.sendEmptyMessage(REFRESH_TAGS);
                } else {
                    mIsGetSpots = true;
                    getScenicSpotsFromServer();
                }
            }

        });
    }

    // 从服务器中获取景区的景点
    private void getScenicSpotsFromServer() {
        // Requests every child of this area as one page of up to 1000 items, with the same city id
        // as the area lookup; the reply lands in response case 4 with mIsGetSpots true.
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                GetScenicAreasList request = new GetScenicAreasList();
                request.setPageIndex(1);
                request.setPageSize(1000);
                request.setCityID(350100);
                request.setParentId(mScenicAreaId);
                viewAction(4, request);
            }
        });
    }

    /**
     * The reply is handled as action 43: shown when it has a name, hidden on error.
     */
    private void getScenicDynamicsDetail() {
        GetScenicDynamicDetail request = new GetScenicDynamicDetail();
        request.setId(mScenicAreaId);
        viewAction(43, request);
    }

    /**
     * Album request for this area, answered as action 30.
     */
    private void getAlbums() {
        GetAlbumsList request = new GetAlbumsList();
        request.setID(mScenicAreaId);
        request.setType("");
        viewAction(30, request);
    }

    /**
     * Like request answered as action 38, which raises the count on success or shows a toast on
     * failure.
     */
    private void addPraise() {
        AddPraise request = new AddPraise();
        request.setId(mScenicAreaId);
        request.setType(4);
        viewAction(38, request);
    }

    /**
     * The tour row and the 3D button share click3D.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scenic_area_detail_content_llyt_tour:
                click3D();// 查看3D导览
                break;
            case R.id.btn_insOrView3D:
                click3D();
                break;
            case R.id.scenic_area_detail_content_llyt_address:
                showSelectModePop();
                break;
            case R.id.scenic_area_detail_content_btn_guide_road:
                clickTianditu();
                break;
            case R.id.scenic_area_detail_content_llyt_scenic_dynamic:
                // Wraps the current dynamic as a one-item list for the dynamic screen; it relies
                // on mDynamic having arrived via action 43.
                ArrayList<ScenicDynamicsListBean> dynamics = new ArrayList<ScenicDynamicsListBean>();
                ScenicDynamicsListBean scenicDynamicsListBean = new ScenicDynamicsListBean();
                scenicDynamicsListBean.setId(mDynamic.getId());
                scenicDynamicsListBean.setName(mDynamic.getName());
                dynamics.add(scenicDynamicsListBean);
                IntentHelp.toScenicDynamic(mActivity, dynamics);
                break;
            case R.id.scenic_area_detail_content_llyt_tel:
                // The phone row can be tapped before the area loads, so the call is guarded.
                if (mScenicArea != null) {
                    AppUtils.turn2Call(mActivity, mScenicArea.getTel());
                }
                break;
            case R.id.scenic_area_detail_content_ll_bug_ticket:
                toTicketListActivity();
                break;
        }
    }

    /**
     * Opens the ticket list with the area name, image, id and ticket links.
     */
    private void toTicketListActivity() {
        Intent intent = new Intent();
        intent.setClass(mActivity, TicketListActivity.class);
        intent.putExtra("scenic_name", mScenicAreaName);
        intent.putExtra("imgUrl", mScenicArea.getLitImg());
        intent.putExtra("scenicAreaId", mScenicAreaId);
        // A List is not Serializable as a static type, so it is cast to pick the Serializable
        // putExtra overload; null stays null.
        intent.putExtra("ticketLinksList",
                (ticketLinksList == null ? null : (Serializable) ticketLinksList));
        mActivity.startActivity(intent);
    }

    /**
     * Builds the mode list and popup only once and reuses them; this view is passed to the popup
     * alongside the list.
     */
    private void showSelectModePop() {
        if (mSelectModePop == null) {
            if (mModeBeanList == null) {
                initModeData();

            }
            mSelectModePop = new SelectModePop(mActivity, mModeBeanList, this);
        }
        mSelectModePop.showAtLocation(Tools.getRootView(mActivity),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Six modes in a fixed order: bus, walk, drive, plane, train, coach. Index n here lines up
     * with case n in onItemClick.
     */
    private void initModeData() {
        mModeBeanList = new ArrayList<ModeBean>();

        ModeBean modeBean = new ModeBean();
        modeBean.setName("公交车");
        modeBean.setResId(R.drawable.selector_iv_mode_gjc);
        mModeBeanList.add(modeBean);

        modeBean = new ModeBean();
        modeBean.setName("步行");
        modeBean.setResId(R.drawable.selector_iv_mode_bx);
        mModeBeanList.add(modeBean);

        modeBean = new ModeBean();
        modeBean.setName("自驾");
        modeBean.setResId(R.drawable.selector_iv_mode_zj);
        mModeBeanList.add(modeBean);

        modeBean = new ModeBean();
        modeBean.setName("飞机");
        modeBean.setResId(R.drawable.selector_iv_mode_fj);
        mModeBeanList.add(modeBean);

        modeBean = new ModeBean();
        modeBean.setName("火车");
        modeBean.setResId(R.drawable.selector_iv_mode_hc);
        mModeBeanList.add(modeBean);

        modeBean = new ModeBean();
        modeBean.setName("汽车");
        modeBean.setResId(R.drawable.selector_iv_mode_qc);
        mModeBeanList.add(modeBean);

    }

    /**
     * The header reports whether this item was already liked: if so, a toast is shown; otherwise
     * one like request is sent.
     */
    @Override
    public void onPraiseAdd(String id, boolean isPraiseAdd) {
        if (isPraiseAdd) {
            ToastUtil.showToast(mActivity, "已添加过点赞");
        } else {
            addPraise();
        }
    }

    /**
     * Tags are matched by text, not position, because REFRESH_TAGS and initView can drop tags and
     * shift positions.
     */
    @Override
    public void onHeaderTagSelected(int position, String text) {
        if ("景点".equals(text)) {
            IntentHelp.toScenicSpotsList(mActivity, mScenicAreaId,
                    mScenicSpots, mScenicAreaName, mNames, mUrls,
                    mSpotsVideoList);

        } else if ("点评".equals(text)) {
            IntentHelp.toComments(mActivity, mScenicAreaId,
                    4, mScenicAreaName);

        } else if ("周边".equals(text)) {
            IntentHelp.toMyNear(mActivity, "", String.valueOf(mEndLongitude),
                    String.valueOf(mEndLatitude),
                    4);
        }
    }

    /**
     * Positions 0 to 2 open the location map for the area with mode codes 3, 1 and 2. Positions 3
     * to 5 open FeijiActivity with feiji 1, 2 and 3. Any other position does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent;
        switch (position) {
            case 0:
                IntentHelp.toLocationMapActivity(mActivity, mEndLongitude, mEndLatitude, 3);
                break;
            case 1:

                IntentHelp.toLocationMapActivity(mActivity, mEndLongitude, mEndLatitude, 1);
                break;
            case 2:

                IntentHelp.toLocationMapActivity(mActivity, mEndLongitude, mEndLatitude, 2);
                break;
            case 3:
                intent = new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 1);
                mActivity.startActivity(intent);
                break;
            case 4:
                intent = new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 2);
                mActivity.startActivity(intent);
                break;
            case 5:
                intent = new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 3);
                mActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }

}
