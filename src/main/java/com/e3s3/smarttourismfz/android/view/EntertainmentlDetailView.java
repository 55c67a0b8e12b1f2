/*
 * Shows the detail screen for one entertainment venue: a header with picture, rating, likes, album
 * and tags, then the description, opening hours, address and phone. The hosting framework drives
 * it through response with action ids: -10000 builds the view and starts loading, 30 delivers
 * albums, 24 delivers the venue's full record and facilities, and 38 confirms a like. Remote
 * requests go out via viewAction, and their results come back to response or responseErro under
 * the same id. The tag arrays, coordinates and facility list are shared state, rewritten by
 * results and read by the tag, address and navigation handlers.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.CouponListActivity;
import com.e3s3.smarttourismfz.android.controller.FeijiActivity;
import com.e3s3.smarttourismfz.android.model.bean.ModeBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.EntertainmentBusinessListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.FacilityBean;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;
import com.e3s3.smarttourismfz.android.model.request.AddPraise;
import com.e3s3.smarttourismfz.android.model.request.GetAlbumsList;
import com.e3s3.smarttourismfz.android.model.request.GetEntertainmentBusinessList;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.ScenicInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnPraiseAddListener;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.DetailHeaderView;
import com.e3s3.smarttourismfz.common.widget.SelectModePop;
import com.e3s3.smarttourismfz.common.widget.TipView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**娱乐项目详情页*/
public class EntertainmentlDetailView extends BaseMainTopSuspendView implements View.OnClickListener, DetailHeaderView.OnHeaderTagSelectedListener,
		OnPraiseAddListener, OnRetryListener, AdapterView.OnItemClickListener{
	
	@ViewInject(id = R.id.entertainment_detail_header)
	private DetailHeaderView mHeaderDetailView;//头部控件
	@ViewInject(id = R.id.entertainment_detail_tv_content)
	private TextView mTvContent;
	@ViewInject(id = R.id.entertainment_detail_tv_open_time)
	private TextView mTvOpenTime;
	@ViewInject(id = R.id.entertainment_detail_ll_address, click = "onClick")
	private LinearLayout mLlAddress;
	@ViewInject(id = R.id.entertainment_detail_tv_address)
	private TextView mTvAddress;
	@ViewInject(id = R.id.entertainment_detail_ll_tel, click = "onClick")
	private LinearLayout mLlTel;
	@ViewInject(id = R.id.entertainment_detail_tv_tel)
	private TextView mTvTel;
	@ViewInject(id = R.id.entertainment_detail_ll_open_time)
	private LinearLayout mLlOpenTime;
	@ViewInject(id = R.id.entertainment_detail_tip_view)
	private TipView mTipView;
	@ViewInject(id = R.id.entertainment_detail_ll_coupon, click = "onClick")
	private LinearLayout mLlCoupon;
	
	/**
	 * Albums are appended on each action 30 result and handed to the album viewer when the
	 * header's album is clicked.
	 */
	private ArrayList<AlbumsListBean> mAlbums = new ArrayList<AlbumsListBean>();//相册列表
	/**
	 * Filled from the action 24 result; when non-empty it decides whether the "项目" tag is offered
	 * and is passed on when that tag opens.
	 */
	private ArrayList<FacilityBean> mFacilitys = new ArrayList<FacilityBean>();//综合服务项目列表
	/**
	 * mTagTitles and mTagResIds are parallel arrays: the title at index i is drawn with the icon
	 * at index i, so both are always replaced together and keep the same length (one to three
	 * entries).
	 */
	private String[] mTagTitles = {"项目","点评","周边"};//默认标签标题
	private int[] mTagResIds = new int[]{R.drawable.icon_business,R.drawable.icon_comment,R.drawable.icon_location_blue};//默认标签图标
	/**
	 * Holds the default destination until refresh parses the venue's own coordinates; read by the
	 * "周边" tag and the navigation popup.
	 */
	private double mEndLongitude = ScenicInfoDP.SDefaultEndLongitude;//目的地经度
	
	private double mEndLatitude = ScenicInfoDP.SDefaultEndLatitude;//目的地纬度
	private SelectModePop mSelectModePop;//选择导航模式弹窗
	private List<ModeBean> mModeBeanList;
	private String mEntertainmentId = "";//娱乐项目Id
	private String mEntertainmentName = "";//娱乐项目名称
	/**
	 * Either passed in by setEntertainment before loading or replaced by the action 24 result;
	 * most handlers read it without a null check, so it must be set before they run.
	 */
	private YuleBean mEntertainment;//娱乐项目
	/**
	 * When true the "周边" tag is left out in every tag set chosen below.
	 */
	private boolean mIsFromMyNear;//是否从个人周边界面来
	private EntertainmentBusinessListBean mEntertainmentBusiness;
	/**
	 * Created in initView; getAlbums and getEntertainmentBusinessesList post to it, so initView
	 * must run before either of them.
	 */
	private Handler mHandler;

	public EntertainmentlDetailView(AbsActivity activity,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_entertainment_detail;
	}
	
	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean response) {
		switch (actionId) {
		// Initial load: initView must come first because it creates mHandler, which getAlbums
		// posts to.
		case -10000:
			this.initView();
			this.getAlbums();
			break;
			
		// An empty or null album list leaves the header's album hidden.
		case 30:
			List<AlbumsListBean> as = (List<AlbumsListBean>) response.getResult();
			if(as != null && as.size() > 0){
				mAlbums.addAll(as);
				this.refreshAlbum();
			}
			break;
			
		// A successful result replaces the venue and rebuilds the content; a null result keeps the
		// current content, shows a retryable tip and offers only comment and nearby tags, since
		// there are no facilities.
		case 24:
			mEntertainmentBusiness = (EntertainmentBusinessListBean) response.getResult();
			if(mEntertainmentBusiness != null){
				// The business bean is assigned to a YuleBean field, so it is a YuleBean subtype
				// and carries the same fields refresh reads.
				mEntertainment = mEntertainmentBusiness;
				this.refreshContent();	
			}else{
				if(mIsFromMyNear){
					mTagTitles = new String[]{"点评"};
					mTagResIds =  new int[]{R.drawable.icon_comment};
				}else{
					mTagTitles = new String[]{"点评","周边"};
					mTagResIds =  new int[]{R.drawable.icon_comment,R.drawable.icon_location_blue};
				}
				mTipView.setOnRetryAction(actionId);
				mTipView.setTip("07");
			}
			// Runs on both branches so the header shows the tag set chosen above, including the
			// one picked inside refreshContent.
			this.refreshTags();
			break;
			
		// The server reply is not inspected; the like count is raised by one locally and pushed to
		// the header, e.g. 12 likes become 13.
		case 38:
			String praiseResult = (String) response.getResult();
			int likes = mEntertainment.getLikes();
			likes++;
			mEntertainment.setLikes(likes);
			mHeaderDetailView.addPraise();
			mHeaderDetailView.setLikes(mEntertainmentId,String.valueOf(mEntertainment.getLikes()));
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		switch (actionId) {
		case 38:
			ToastUtil.showToast(mActivity, "添加点赞失败");
			break;
			
		case 24:
			// If a venue is already shown (passed in or loaded earlier), a failed reload keeps it
			// on screen instead of replacing it with the error tip.
			if(mEntertainment == null){
				mTipView.setOnRetryAction(actionId);
				mTipView.setTip(error.getCode());
			}
			break;
		}
	}
	
	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		// Reached from the tip view's retry, which hands back the action id stored by
		// setOnRetryAction.
		case 24:
			this.getEntertainmentBusinessesList();
			break;
		}
	}
	
	/**
	 * Optional; when set before the -10000 load, the screen fills immediately and the full record
	 * is still fetched afterwards.
	 */
	public void setEntertainment(YuleBean yule) {
		mEntertainment = yule;
	}
	
	/**
	 * Used when no YuleBean is passed in: the id drives every request and the name becomes the
	 * title until a loaded record replaces it.
	 */
	public void setInfo(boolean isFromMyNear,String entertainmentId,String etertainmentName) {
		mIsFromMyNear = isFromMyNear;
		mEntertainmentId = entertainmentId;
		mEntertainmentName = etertainmentName;
	}
	
	/**
	 * Requires mEntertainment to be set, since the bean is updated before the header.
	 */
	public void setRating(float rating) {
		mEntertainment.setStar(rating);
		mHeaderDetailView.setRating(rating);
	}
	
	/**初始化界面*/
	private void initView() {
		mHandler = new Handler();
//		如果是从周边过来，只显示项目，点评
		if(mIsFromMyNear){
			// Venues reached from the nearby screen start with only project and comment tags; the
			// action 24 result may narrow this further.
			mTagTitles = new String[]{"项目", "点评" };
			mTagResIds =  new int[]{R.drawable.icon_business,R.drawable.icon_comment};
			this.refreshTags();
		}
		
		if (mEntertainment == null) {
//			未传入娱乐项目时，先获取其详情
			this.getEntertainmentBusinessesList();
		} else {
			// A passed-in venue overrides any id and name given through setInfo.
			mEntertainmentId = mEntertainment.getId();
			mEntertainmentName = mEntertainment.getName();
			this.refresh();
			this.getEntertainmentBusinessesList();
		}
		// With no passed-in venue this shows the name from setInfo, since the record has not
		// loaded yet.
		this.setTitleBarTitle(mEntertainmentName);
		
		mTipView.setOnRetryListener(this);
		// The tip view is put into its loading state here; refresh hides it once content is
		// available.
		mTipView.setTip("0000");
	}
	
	/**刷新数据*/
	private void refresh() {
		mTvContent.setVisibility(View.VISIBLE);
		mTipView.setVisibility(View.GONE);
		mHeaderDetailView.setPic(R.drawable.bg_entertainment,
				mEntertainment.getImg());
		mHeaderDetailView.setRating(mEntertainment.getStar());
		mHeaderDetailView.setLikes(mEntertainmentId,String.valueOf(mEntertainment.getLikes()));
		mHeaderDetailView.setOnPraiseAddListener(this);

		String overView = mEntertainment.getOverView();
		if(!TextUtils.isEmpty(overView)){
			// Two tabs are prefixed to indent the first line of the HTML-rendered description; an
			// empty description leaves the text view unchanged.
			mTvContent.setText(TextUtils.concat("\t\t", Html.fromHtml(overView)));
		}
		
		String openTime = mEntertainment.getOpenTime();// 营业时间
		if (StringUtil.isEmpty(openTime)){
			mLlOpenTime.setVisibility(View.GONE);
		}else{
			mLlOpenTime.setVisibility(View.VISIBLE);
			mTvOpenTime.setText(openTime);
		}
		
		String address = mEntertainment.getAddress();// 地址
		if (StringUtil.isEmpty(address)){
			mLlAddress.setVisibility(View.GONE);
		}else{
			mLlAddress.setVisibility(View.VISIBLE);
			mTvAddress.setText(address);
		}
		
		String tel = mEntertainment.getTel();// 电话
		if (StringUtil.isEmpty(tel)){
			mLlTel.setVisibility(View.GONE);
		}else{
			mLlTel.setVisibility(View.VISIBLE);
			mTvTel.setText("电话："+ tel);
		}
		
		String longtitude = mEntertainment.getLongtitude();
		String latitude = mEntertainment.getLatitude();
		if (!TextUtils.isEmpty(longtitude)
				&& !TextUtils.isEmpty(latitude)) {
			// Each value is assigned as soon as it parses, so if only the latitude fails, the new
			// longitude is kept with the previous latitude.
			try {
				mEndLongitude = Double.parseDouble(longtitude);
				mEndLatitude = Double.parseDouble(latitude);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**刷新相册*/
	private void refreshAlbum(){
    	mHeaderDetailView.showAlbum();
    	mHeaderDetailView.setAlbumOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The album viewer always opens at the first image.
				IntentHelp.toAlbums(mActivity, mEntertainmentName,ConvertHelp.toAlbumImgBean(mAlbums), 0);
			}
		});
    }
	
	/**刷新标签*/
	private void refreshTags(){
		mHeaderDetailView.setTags(mTagTitles, mTagResIds);
		mHeaderDetailView.setOnHeaderTagSelectedListener(this);
	}
	
	/**刷新内容*/
	private void refreshContent(){
		this.refresh();
		// Called only after a non-null action 24 result, so mEntertainmentBusiness is set;
		// refreshTags is left to the caller.
		ArrayList<FacilityBean> fs = mEntertainmentBusiness.getFacilitys();
		if(fs != null && fs.size() > 0){
			// Facilities are appended, not replaced, so each successful result adds to the list.
			mFacilitys.addAll(fs);
			if(mIsFromMyNear){
				mTagTitles = new String[]{"项目","点评",};
				mTagResIds = new int[]{R.drawable.icon_business,R.drawable.icon_comment};
			}else{
				mTagTitles = new String[]{"项目","点评","周边"};
				mTagResIds = new int[]{R.drawable.icon_business,R.drawable.icon_comment,R.drawable.icon_location_blue};
			}
		}else{
			if(mIsFromMyNear){
				mTagTitles = new String[]{"点评"};
				mTagResIds = new int[]{R.drawable.icon_comment};
			}else{
				mTagTitles = new String[]{"点评","周边"};
				mTagResIds = new int[]{R.drawable.icon_comment,R.drawable.icon_location_blue};
			}
		}
	}
	
	/**获取相册列表*/
	private void getAlbums(){
		// Posted rather than run directly so the request goes out through the handler's thread
		// after initView returns.
		mHandler.post(new Runnable() {
			
			@Override
			public void run() {
				GetAlbumsList request = new GetAlbumsList();
				request.setID(mEntertainmentId);
				request.setType("");
				// The id is read when the runnable runs, so it reflects any value initView
				// assigned.
				viewAction(30, request);
			}
		});
	}
	
	/**获取综合服务项目列表*/
	private void getEntertainmentBusinessesList(){
		// Sent 500 ms later, only the first page of up to 16 facilities is requested; retries and
		// the initial load share this path.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				GetEntertainmentBusinessList request = new GetEntertainmentBusinessList();
				request.setPageIndex(1);
				request.setPageSize(16);
				request.setPlayId(mEntertainmentId);
				viewAction(24, request);
				
			}
		}, 500);
	}
	
	/**添加点赞*/
	private void addPraise(){
		AddPraise request = new AddPraise();
		request.setId(mEntertainmentId);
		// Type 7 is the same value the comment and nearby screens receive, tying these requests to
		// this venue kind.
		request.setType(7);
		viewAction(38, request);
	}

	/**标签选择监听*/
	@Override
	public void onHeaderTagSelected(int index, String tagText) {
		// Tags are matched by text, not index, because the tag set varies: index 0 can be "项目" or
		// "点评" depending on which set was chosen.
		if("项目".equals(tagText)){
			IntentHelp.toEntertainmentFacilitysList(mActivity, mEntertainmentId,mFacilitys);
		}else if("点评".equals(tagText)){
			IntentHelp.toComments(mActivity, mEntertainmentId,7,mEntertainmentName);
		}else if("周边".equals(tagText)){
			IntentHelp.toMyNear(mActivity, "", String.valueOf(mEndLongitude), String.valueOf(mEndLatitude), 7);
		}
	};
	
	/**导航弹窗item点击监听*/
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions follow the order of mModeBeanList in initModeData: 0 bus, 1 walking, 2
		// self-drive go to the map with modes 3, 1 and 2; 3 plane, 4 train, 5 coach open the same
		// screen with extras 1, 2 and 3.
		switch (position) {
		case 0:
			IntentHelp.toLocationMapActivity(mActivity, mEndLongitude,mEndLatitude, 3);
			break;
			
		case 1:
			IntentHelp.toLocationMapActivity(mActivity, mEndLongitude,mEndLatitude, 1);
			break;
			
		case 2:
			IntentHelp.toLocationMapActivity(mActivity, mEndLongitude,mEndLatitude, 2);
			break;
			
		case 3:
			mActivity.startActivity(new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 1));
			break;
			
		case 4:
			mActivity.startActivity(new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 2));
			break;
		case 5:
			mActivity.startActivity(new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 3));
			break;
		}
	}

	@Override
	public void onPraiseAdd(String id,boolean isPariseAdd) {
//		如果已添加过点赞了
		if(isPariseAdd){
			// The header reports whether this venue was already liked; only a first like sends the
			// request.
			ToastUtil.showToast(mActivity, "已添加过点赞");
		}else{
			this.addPraise();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.entertainment_detail_ll_address:
			// The raw coordinate strings are checked for presence only; navigation then uses the
			// parsed mEndLongitude and mEndLatitude.
			if (!StringUtil.isEmpty(mEntertainment.getLongtitude())
					&& !StringUtil.isEmpty(mEntertainment.getLatitude())) {
				this.showSelectModePop();
			}
			break;
			
		case R.id.entertainment_detail_ll_tel:
			AppUtils.turn2Call(mActivity, mEntertainment.getTel());
			break;
			
		case R.id.entertainment_detail_ll_coupon:
			mActivity.startActivity(new Intent(mActivity,CouponListActivity.class).putExtra("entertainmentId", mEntertainmentId));
			break;
		}
	}
	
	/**显示选择导航模式弹窗*/
	private void showSelectModePop(){
		// The popup and its mode list are built once on first use and reused for later taps.
		if (mSelectModePop == null) {
			if (mModeBeanList == null)
				this.initModeData();
			mSelectModePop = new SelectModePop(mActivity, mModeBeanList, this);
		}
		// This view is passed as the item listener, so a choice in the popup arrives at
		// onItemClick.
		mSelectModePop.showAtLocation(Tools.getRootView(mActivity), Gravity.CENTER, 0, 0);
	}
	
	/**初始化模式数据*/
	private void initModeData(){
		// The insertion order here is the position contract that onItemClick relies on.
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
}
