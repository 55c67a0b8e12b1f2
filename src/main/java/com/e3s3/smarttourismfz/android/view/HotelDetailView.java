/*
 * Shows one hotel's detail screen and drives its server requests. The -10000 action runs initView
 * and then requests albums. initView uses a HotelBean given through setHotel, or, when none was
 * given, only requests the room list. Requests go through viewAction with ids 20 (room list,
 * posted 500 ms later on mHandler), 30 (albums) and 38 (praise). response, responseErro and
 * onRetry branch on the same ids to fill rows, pick header tags and report errors. setHotel and
 * setInfo must run before the -10000 action, since initView reads the fields they set.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.NetworkUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.FeijiActivity;
import com.e3s3.smarttourismfz.android.controller.HotelLinkListActivity;
import com.e3s3.smarttourismfz.android.model.bean.HotelLinks;
import com.e3s3.smarttourismfz.android.model.bean.ModeBean;
import com.e3s3.smarttourismfz.android.model.bean.response.AlbumsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelRoomsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.RoomBean;
import com.e3s3.smarttourismfz.android.model.request.AddPraise;
import com.e3s3.smarttourismfz.android.model.request.GetAlbumsList;
import com.e3s3.smarttourismfz.android.model.request.GetHotelRoomsList;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.ScenicInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnPraiseAddListener;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.DataChangeUtil;
import com.e3s3.smarttourismfz.common.util.LocationManager;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.ChangeableButton;
import com.e3s3.smarttourismfz.common.widget.DetailHeaderView;
import com.e3s3.smarttourismfz.common.widget.DetailHeaderView.OnHeaderTagSelectedListener;
import com.e3s3.smarttourismfz.common.widget.SelectModePop;
import com.e3s3.smarttourismfz.common.widget.TipView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Receives clicks on its rows, header tag selections, praise clicks, tip-view retries and
 * travel-mode popup items; each callback dispatches by view id, tag text or popup position.
 */
public class HotelDetailView extends BaseMainTopSuspendView implements
		OnClickListener, OnHeaderTagSelectedListener, OnPraiseAddListener,
		OnRetryListener, OnItemClickListener {


	@ViewInject(id = R.id.hotel_detail_llyt_content)
	private LinearLayout mLlytContent;
	@ViewInject(id = R.id.hotel_detail_header)
	private DetailHeaderView mHeaderDetailView;

	/**
	 * 酒店概述
	 */
	@ViewInject(id = R.id.hotel_detail_content_llyt_overview)
	private LinearLayout mLlytOverView;
	@ViewInject(id = R.id.hotel_detail_content_tv_overview)
	private TextView mTvOverView;

	
	/**
	 * 酒店设施
	 */
	@ViewInject(id = R.id.hotel_detail_content_llyt_facility)
	private LinearLayout mLlytFacility;
	@ViewInject(id = R.id.hotel_detail_content_tv_facility)
	private TextView mTvFacility;

	/**
	 * 酒店规定
	 */
	@ViewInject(id = R.id.hotel_detail_content_llyt_policy_time, click = "onClick")
	private LinearLayout mLlytPolicyTime;
	@ViewInject(id = R.id.scenic_area_detail_content_tv_policy_time)
	private TextView mTvPolicyTime;

	/**
	 * refreshHotel shows this row only when the hotel's link list is non-empty and hides it
	 * otherwise, so a click passes that list on.
	 */
	@ViewInject(id = R.id.hotel_detail_content_llyt_policy, click = "onClick")
	private LinearLayout mLlytPolicy;

	
	/**
	 * Tapping the address opens the same travel-mode popup as the guide button.
	 */
	@ViewInject(id = R.id.hotel_detail_content_llyt_address, click = "onClick")
	private LinearLayout mLlytAddress;
	@ViewInject(id = R.id.hotel_detail_content_tv_address)
	private TextView mTvAddress;

	/**
	 * A tap dials mHotel's number rather than reading mTvTel, and does nothing while mHotel is
	 * null.
	 */
	@ViewInject(id = R.id.hotel_detail_content_llyt_tel, click = "onClick")
	private LinearLayout mLlytTel;
	@ViewInject(id = R.id.hotel_detail_content_tv_tel)
	private TextView mTvTel;

	@ViewInject(id = R.id.hotel_detail_content_llyt_tip)
	private LinearLayout mLlytTip;
	@ViewInject(id = R.id.hotel_detail_content_tv_tip)
	private TextView mTvTip;


	@ViewInject(id = R.id.hotel_detail_content_llyt_star)
	private LinearLayout mLlytStar;
	@ViewInject(id = R.id.hotel_detail_content_tv_star)
	private TextView mTvStar;

	/**
	 * bottom
	 */
	@ViewInject(id = R.id.long_search_button)
	private ChangeableButton mBtnShare;
	/**
	 * 指路Button
	 */
	@ViewInject(id = R.id.hotel_detail_content_btn_guide_road, click = "onClick")
	private Button mBtnGuideRoad;

	/**
	 * Stands in for mLlytContent until refreshHotel or the offline branch of initView hides it;
	 * its retry callbacks come back to onRetry with the stored action id.
	 */
	@ViewInject(id = R.id.hotel_detail_tip_view)
	private TipView mTipView;

	/**
	 * 专辑
	 */
	private ArrayList<AlbumsListBean> mAlbums = new ArrayList<AlbumsListBean>();
	/**
	 * Rooms from each successful room-list response are appended here and passed on by the "房型"
	 * tag.
	 */
	private ArrayList<RoomBean> mRooms = new ArrayList<RoomBean>();

	/**
	 * Parallel arrays: title i is shown with icon mTagResIds[i], and every reassignment below
	 * replaces both with arrays of equal length.
	 */
	private String[] mTagTitles = { "房型", "点评", "周边" };
	private int[] mTagResIds = { R.drawable.icon_room, R.drawable.icon_comment,
			R.drawable.icon_location_blue };
	
	
	/**
	 * 起点
	 */
	private double mStartLongitude = ScenicInfoDP.SDefaultStartLongitude;
	private double mStartLatitude = ScenicInfoDP.SDefaultStartLatitude;
	/**
	 * 终点
	 */
	private double mEndLongitude = ScenicInfoDP.SDefaultEndLongitude;
	/**
	 * Destination for the map and "周边" screens; refresh overwrites it from the hotel's
	 * coordinates.
	 */
	private double mEndLatitude = ScenicInfoDP.SDefaultEndLatitude;

	
	/**
	 * Created in initView, so getHotelRoomsList cannot run before initView.
	 */
	private Handler mHandler;

	public HotelDetailView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_hotel_detail;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_like_long_search_button;
	}

	/**
	 * Dispatches results by action id: -10000 starts the screen, 20 delivers the room list, 30 the
	 * albums and 38 a confirmed praise.
	 */
	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			getAlbums();
			break;
		// A null room-list result is handled like a failure: the tags drop "房型" and the tip view
		// offers a retry of action 20. A non-null result replaces mHotel with the response. Either
		// way, refreshTags shows the arrays chosen here or in refreshHotel.
		case 20:
			mHotelRoom = (HotelRoomsListBean) responseBean.getResult();
			if(mHotelRoom != null){
				mHotel = mHotelRoom;
				refreshHotel();
			}else{
				if (mIsFromMyNear) {
					mTagTitles = new String[] { "点评" };
					mTagResIds = new int[] { R.drawable.icon_comment };
				} else {
					mTagTitles = new String[] { "点评", "周边" };
					mTagResIds = new int[] { R.drawable.icon_comment,
							R.drawable.icon_location_blue };
				}
				mTipView.setOnRetryAction(actionId);
				mTipView.setTip("07");
			}
			refreshTags();
			break;
		case 30:
			// Null or empty album lists leave the header's album entry untouched; results are
			// appended to mAlbums.
			List<AlbumsListBean> as = (List<AlbumsListBean>) responseBean
					.getResult();
			if (as != null && as.size() > 0) {
				mAlbums.addAll(as);
				refreshAlbum();
			}
			break;
		// The count is raised locally without reloading it, e.g. 12 likes become 13 and the header
		// shows "13".
		case 38:
			int likes = mHotel.getLikes();
			likes++;
			mHotel.setLikes(likes);
			mHeaderDetailView.addPraise();
			mHeaderDetailView.setLikes(mHotelId, mHotel.getLikes()
							+ "");
			break;
		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		// Only the room-list and praise requests report errors; a room-list error shows the
		// server's code with action 20 stored for retry.
		switch (actionId) {
		case 20:
			mTipView.setOnRetryAction(actionId);
			mTipView.setTip(error.getCode());
			break;
		case 38:
			ToastUtil.showToast(mActivity, "添加点赞失败");
			break;
		default:
			break;
		}
	}

	@Override
	public void onRetry(int actionId) {
		// Only the room-list request can be retried, and it goes through the same 500 ms delay.
		switch (actionId) {
		case 20:
			getHotelRoomsList();
			break;
		default:
			break;
		}
	}

	/**
	 * Hotel being shown; set by setHotel, then replaced by the room-list response of action 20.
	 */
	private HotelBean mHotel;
	
	/**
	 * Id sent with every request; comes from setInfo or, when a hotel was given, from mHotel in
	 * initView.
	 */
	private String mHotelId = "";
	
	private String mHotelName = "";
	
	/**
	 * When called before the -10000 action, initView fills the header from this hotel at once and
	 * requests the room list only if the network is connected.
	 */
	public void setHotel(HotelBean hotel) {
		mHotel = hotel;
	}

	private boolean mIsFromMyNear = false;
	
	/**
	 * Sets the entry mode plus the id and name used when no HotelBean is given; tag sets built
	 * while isFromMyNear is true omit "周边".
	 */
	public void setInfo(boolean isFromMyNear, String id, String name) {
		mIsFromMyNear = isFromMyNear;
		mHotelId = id;
		mHotelName = name;
	}

	/**
	 * Requires a non-null mHotel; updates both the stored star value and the header.
	 */
	public void setRating(float rating) {
		mHotel.setStar(rating);
		mHeaderDetailView.setRating(rating);
	}

	/**
	 * With a given hotel and no network, the content is shown from mHotel alone and no room-list
	 * request is sent.
	 */
	private void initView() {
		
		mHandler = new Handler();
		
		// From the nearby entry the tags are shown at once, before any response, without "周边".
		if (mIsFromMyNear) {
			mTagTitles = new String[] { "房型", "点评" };
			mTagResIds = new int[] { R.drawable.icon_room,R.drawable.icon_comment };
			refreshTags();
		} 
		
		if (mHotel == null) {
			getHotelRoomsList();
		} else {
			mHotelId = mHotel.getId();
			mHotelName = mHotel.getName();
			refresh();
			if(NetworkUtil.isNetworkConnected(mActivity)){
				getHotelRoomsList();
			} else {
				mLlytContent.setVisibility(View.VISIBLE);
				mTipView.setVisibility(View.GONE);
			}
		}
		// 设置标题
		setTitleBarTitle(mHotelName);
		mTipView.setOnRetryListener(this);
		mTipView.setTip("0000");
		// bottom
		mBtnShare.setVisibility(View.GONE);
		checkTianditu();
	}

	/**
	 * Fills the header and star row from mHotel and takes the destination from its coordinates. If
	 * either string is empty, nothing changes. If parsing fails partway, e.g. longitude "119.3"
	 * parses but latitude "abc" throws, mEndLongitude is already 119.3 while mEndLatitude keeps
	 * its previous value.
	 */
	private void refresh() {
		mHeaderDetailView.setPic(
				R.drawable.bg_hotel, mHotel.getImg());
		mHeaderDetailView.setRating(mHotel.getStar());
		mHeaderDetailView.setLikes(mHotelId,
				mHotel.getLikes() + "");
		mHeaderDetailView.setOnPraiseAddListener(this);

		mTvStar.setText(DataChangeUtil.toHotelStar(mHotel.getHotelStar()));

		String longtitude = mHotel.getLongtitude();
		String latitude = mHotel.getLatitude();
		if (!TextUtils.isEmpty(longtitude) && !TextUtils.isEmpty(latitude)) {
			try {
				mEndLongitude = Double.parseDouble(longtitude);
				mEndLatitude = Double.parseDouble(latitude);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The listener reads mAlbums only when tapped, so later additions are included; the album
	 * viewer opens at index 0.
	 */
	private void refreshAlbum() {
		mHeaderDetailView.showAlbum();
		mHeaderDetailView.setAlbumOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				IntentHelp.toAlbums(mActivity, mHotelName, ConvertHelp.toAlbumImgBean(mAlbums), 0);
			}
		});
	}

	/**
	 * The listener is set again after each new tag set, so selections reach onHeaderTagSelected.
	 */
	private void refreshTags() {
		mHeaderDetailView.setTags(mTagTitles, mTagResIds);
		mHeaderDetailView.setOnHeaderTagSelectedListener(this);
	}

	private HotelRoomsListBean mHotelRoom;
	
	private List<HotelLinks> hotelLinksList;
	
	/**
	 * Runs only for a non-null room-list response after mHotel was set to it, so refresh and
	 * getHotelLinksList read that response. An empty text hides its row. A non-empty text is set
	 * and keeps the row's current visibility, except the policy-time row, which is made visible.
	 * Whether rooms exist decides if "房型" leads the tags; response then calls refreshTags.
	 */
	private void refreshHotel() {
		
		mLlytContent.setVisibility(View.VISIBLE);
		mTipView.setVisibility(View.GONE);
		
		refresh();
		
		String facility = mHotelRoom.getFacility();
		String policy = mHotelRoom.getPolicy();
		String address = mHotelRoom.getAddress();
		String tel = mHotelRoom.getTel();
		String tip = mHotelRoom.getHint();
		String overView = mHotelRoom.getFilterOverView();
		
		if (TextUtils.isEmpty(facility)) {
			mLlytFacility.setVisibility(View.GONE);
		} else {
			mTvFacility.setText(facility);
		}
		
		if (StringUtil.isEmpty(policy)) {
			mLlytPolicyTime.setVisibility(View.GONE);
		} else {
			mTvPolicyTime.setText(policy);
			mLlytPolicyTime.setVisibility(View.VISIBLE);
		}
		if (TextUtils.isEmpty(address)) {
			mLlytAddress.setVisibility(View.GONE);
		} else {
			mTvAddress.setText(address);
		}
		if (TextUtils.isEmpty(tel)) {
			mLlytTel.setVisibility(View.GONE);
		} else {
			mTvTel.setText(tel);
		}
		if (TextUtils.isEmpty(tip)) {
			
			mLlytTip.setVisibility(View.GONE);
		} else {
			
			mTvTip.setText(tip);
			
		}
		if (TextUtils.isEmpty(overView)) {
			mLlytOverView.setVisibility(View.GONE);
		} else {
			mTvOverView.setText(overView);
		}
		
		hotelLinksList = mHotel.getHotelLinksList();
		if(hotelLinksList != null && hotelLinksList.size() > 0){
			mLlytPolicy.setVisibility(View.VISIBLE);
		} else {
			mLlytPolicy.setVisibility(View.GONE);
		}
		
		// Rooms are appended rather than replaced, so mRooms grows with each successful response.
		ArrayList<RoomBean> rs = mHotelRoom.getRooms();
		if (rs != null && rs.size() > 0) {
			mRooms.addAll(rs);
			if (mIsFromMyNear) {
				mTagTitles = new String[] { "房型", "点评" };
				mTagResIds = new int[] { R.drawable.icon_room,R.drawable.icon_comment };
			} else {
				mTagTitles = new String[] { "房型", "点评", "周边" };
				mTagResIds = new int[] { R.drawable.icon_room,R.drawable.icon_comment,R.drawable.icon_location_blue };
			}
		} else {
			if(mIsFromMyNear){
				mTagTitles = new String[] { "点评" };
				mTagResIds = new int[] {R.drawable.icon_comment };
			}else {
				mTagTitles = new String[] { "点评", "周边" };
				mTagResIds = new int[] {R.drawable.icon_comment,R.drawable.icon_location_blue};
			}
				
		}
	}

	/**
	 * Requests this hotel's albums with an empty type; the result arrives as action 30.
	 */
	private void getAlbums() {
		GetAlbumsList request = new GetAlbumsList();
		request.setID(mHotelId);
		request.setType("");
		viewAction(30, request);
	}

	/**
	 * Waits 500 ms on mHandler, then asks for page 1 with up to 16 rooms; the result comes back as
	 * action 20.
	 */
	private void getHotelRoomsList() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				GetHotelRoomsList request = new GetHotelRoomsList();
				request.setPageIndex(1);
				request.setPageSize(16);
				request.setHotelId(mHotelId);
				viewAction(20, request);
			}
		}, 500);
	}

	/**
	 * Sends a type-2 praise for this hotel; success arrives as action 38, failure shows a toast.
	 */
	private void addPraise() {
		AddPraise request = new AddPraise();
		request.setId(mHotelId);
		request.setType(2);
		viewAction(38, request);
	}

	/**
	 * 隐藏指路按钮
	 */
	private void checkTianditu() {
		// Runs at the end of initView, so the guide button is hidden once setup finishes.
		mBtnGuideRoad.setVisibility(View.GONE);
	}

	private void clickTianditu() {
		if ("指路".equals(mBtnGuideRoad.getText().toString())) {
			BDLocation location = LocationManager
					.getMyBDLocation(-1);
			if (location != null) {
				mStartLongitude = location.getLongitude();
				mStartLatitude = location.getLatitude();
			}
			IntentHelp.startTiandituNavigation(mActivity, mStartLongitude,
					mStartLatitude, mEndLongitude, mEndLatitude);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hotel_detail_content_llyt_policy:
			Intent intent = new Intent();
			intent.setClass(mActivity, HotelLinkListActivity.class);
			intent.putExtra("hotelLinksList", (Serializable) hotelLinksList);
			mActivity.startActivity(intent);
			break;
		case R.id.hotel_detail_content_llyt_address:
			showSelectModePop();
			break;
		case R.id.hotel_detail_content_btn_guide_road:
			showSelectModePop();
			break;
		case R.id.hotel_detail_content_llyt_tel:
			if (mHotel != null) {
				AppUtils.turn2Call(mActivity, mHotel.getTel());
			}
			break;
		default:
			break;
		}
	}

	private SelectModePop mSelectModePop;
	private List<ModeBean> mModeBeanList;
	/**
	 * The popup is built once, with this view as its item listener, and is reused and centered on
	 * the root view for later taps.
	 */
	private void showSelectModePop() {
		if (mSelectModePop == null) {
			initModeData();
			mSelectModePop = new SelectModePop(mActivity, mModeBeanList, this);
		}
		mSelectModePop.showAtLocation(Tools.getRootView(mActivity), Gravity.CENTER, 0, 0);
	}

	/**
	 * The order is the order of the positions onItemClick handles.
	 */
	private void initModeData() {
		// names and resIds pair up by index, so both must keep the same length and order.
		String[] names = { "公交车", "步行", "自驾", "飞机", "火车", "汽车" };
		int[] resIds = { R.drawable.selector_iv_mode_gjc, R.drawable.selector_iv_mode_bx, R.drawable.selector_iv_mode_zj,
				R.drawable.selector_iv_mode_fj, R.drawable.selector_iv_mode_hc, R.drawable.selector_iv_mode_qc };
		mModeBeanList = new ArrayList<ModeBean>();
		for (int i = 0; i < names.length; i++) {
			ModeBean modeBean = new ModeBean();
			modeBean.setName(names[i]);
			modeBean.setResId(resIds[i]);
			mModeBeanList.add(modeBean);
		}
	}

	@Override
	public void onPraiseAdd(String id, boolean isPraiseAdd) {
		if (isPraiseAdd) {
			ToastUtil.showToast(mActivity, "已添加过点赞");
		} else {
			addPraise();
		}
	}

	@Override
	public void onHeaderTagSelected(int position, String text) {
		if ("房型".equals(text)) {
			IntentHelp.toHotelRoomsList(mActivity, mHotelId, mRooms);
		} else if ("点评".equals(text)) {
			IntentHelp.toComments(mActivity, mHotelId, 2, mHotelName);
		} else if ("周边".equals(text)) {
			IntentHelp.toMyNear(mActivity, "", String.valueOf(mEndLongitude), String.valueOf(mEndLatitude), 2);
		} 
	}
	
	/**
	 * Positions follow initModeData: 0 to 2 open the map with modes 3, 1 and 2, and 3 to 5 open
	 * FeijiActivity with "feiji" set to 1, 2 and 3; any other position does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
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
			mActivity.startActivity(new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 1));
			break;
		case 4:
			mActivity.startActivity(new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 2));
			break;
		case 5:
			mActivity.startActivity(new Intent(mActivity, FeijiActivity.class).putExtra("feiji", 3));
			break;
		default:
			break;
		}
		
	}
}
