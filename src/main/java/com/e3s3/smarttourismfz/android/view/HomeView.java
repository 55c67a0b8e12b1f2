/*
 * Drives the home screen. When response receives action -10000 it builds the widgets and starts
 * two fetches, news (action 3) and scenic dynamics (action 42), whose results fill two auto-moving
 * strips. Each server call goes through viewAction with an id, and that same id selects the branch
 * in response or responseErro: 6 for keyword search, 40 for the SOS message. A title-bar button
 * toggles a side menu whose positions launch screens, some behind a login step that returns
 * through onActivityResult. mKeyWord and mDynamics carry state from a request or response to later
 * clicks.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.cache.CacheHelp;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.AboutActivity;
import com.e3s3.smarttourismfz.android.controller.BmServiceActivity;
import com.e3s3.smarttourismfz.android.controller.ComfortableCityActivity;
import com.e3s3.smarttourismfz.android.controller.FeedBackActivity;
import com.e3s3.smarttourismfz.android.controller.KnownCityActivity;
import com.e3s3.smarttourismfz.android.controller.MeetCityActivity;
import com.e3s3.smarttourismfz.android.controller.MineStrategyActivity;
import com.e3s3.smarttourismfz.android.controller.MyTicketListActivity;
import com.e3s3.smarttourismfz.android.controller.NewsListActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreasListActivity;
import com.e3s3.smarttourismfz.android.controller.SelfCenterActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.GeneralSearchListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LoginInfoBean;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsListBean;
import com.e3s3.smarttourismfz.android.model.request.GetNewsList;
import com.e3s3.smarttourismfz.android.model.request.GetScenicDynamicsList;
import com.e3s3.smarttourismfz.android.model.request.GetSearchResult;
import com.e3s3.smarttourismfz.android.model.request.SendSOS;
import com.e3s3.smarttourismfz.android.view.adapter.AutoSearchMsgAdapter;
import com.e3s3.smarttourismfz.android.view.adapter.HomeMenuLVAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.config.QRCodeConfig;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.util.LocationManager;
import com.e3s3.smarttourismfz.common.widget.AutoMoveScrollView;
import com.e3s3.smarttourismfz.common.widget.DynamicInfoWidget;
import com.e3s3.smarttourismfz.common.widget.EsDialog;
import com.e3s3.smarttourismfz.common.widget.FunctionWidget;
import com.e3s3.smarttourismfz.common.widget.InfoNewsWidget;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 首页：资讯与景区实时动态滚动条、全局搜索、功能入口、侧滑菜单、紧急求助
 */
public class HomeView extends BaseMainView {

	/**
	 * Request codes passed to toActivity2Login and startActivityForResult; onActivityResult
	 * switches on them, so each must stay distinct.
	 */
	private static final int REQUEST_SELF_CENTER = 1;
	private static final int REQUEST_MY_TICKET = 2;
	private static final int REQUEST_SCAN = 3;

	@ViewInject(id = R.id.home_edt_search)
	private EditText mEdtSearch;

	@ViewInject(id = R.id.home_btn_search, click = "onClick")
	private Button mBtnSearch;

	@ViewInject(id = R.id.home_lv_search)
	private ListView mLvSearch;

	@ViewInject(id = R.id.autoMoveSV_info)
	private AutoMoveScrollView mAmsvInfo;

	@ViewInject(id = R.id.autoMoveSV_realTimeInfo)
	private AutoMoveScrollView mAmsvRealTimeInfo;

	@ViewInject(id = R.id.home_fw_comfortable_city, click = "onClick")
	private FunctionWidget mFwComfortableCity;

	@ViewInject(id = R.id.home_fw_meet_city, click = "onClick")
	private FunctionWidget mFwMeetCity;

	@ViewInject(id = R.id.home_fw_news, click = "onClick")
	private FunctionWidget mFwNews;

	@ViewInject(id = R.id.home_fw_scenic_areas, click = "onClick")
	private FunctionWidget mFwScenicAreas;

	@ViewInject(id = R.id.home_ibtn_sos, click = "onClick")
	private ImageButton mIbtnSos;

	/** 侧滑菜单 */
	@ViewInject(id = R.id.home_lv_menu)
	private ListView mLvMenu;

	/**
	 * Keyword of the search in flight, saved before the request so that the action 6 result list
	 * gets the text that produced it, even if the box has changed since.
	 */
	private String mKeyWord;

	/**
	 * Copy of the latest non-empty dynamics list; a click on the real-time strip hands it to
	 * IntentHelp.toScenicDynamic. It is empty until the first action 42 result arrives.
	 */
	private ArrayList<ScenicDynamicsListBean> mDynamics = new ArrayList<ScenicDynamicsListBean>();

	public HomeView(AbsActivity activity) {
		super(activity, null);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		// Setup runs here rather than in the constructor, and the fetches start only after
		// initView, so their results find the strips and listeners ready.
		case -10000:
			initView();
			getNewsList();
			getScenicDynamicsList();
			break;
		case 3:
			// Unchecked cast: the result for action 3 is taken to be a list of news beans, and any
			// other element type fails later with ClassCastException.
			showNews((List<NewsListBean>) responseBean.getResult());
			break;
		case 42:
			showDynamics((List<ScenicDynamicsListBean>) responseBean.getResult());
			break;
		case 6:
			// Closes the dialog that search opened; a null or empty list hides any old results and
			// shows a toast instead.
			closeLoadingDialog();
			List<GeneralSearchListBean> results = (List<GeneralSearchListBean>) responseBean.getResult();
			if (results == null || results.isEmpty()) {
				mLvSearch.setVisibility(View.GONE);
				ToastUtil.showToast(mActivity, "没有找到相关内容");
			} else {
				AutoSearchMsgAdapter adapter = new AutoSearchMsgAdapter(mActivity, results);
				// The keyword goes to the adapter before it is attached, so the first draw already
				// has it.
				adapter.setKeyWord(mKeyWord);
				mLvSearch.setAdapter(adapter);
				mLvSearch.setVisibility(View.VISIBLE);
			}
			break;
		case 40:
			// Action 40 pairs with sendSos, which opened the loading dialog.
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "求助信息已发送");
			break;
		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		// Only search and SOS failures are handled, each closing its loading dialog; failures of
		// the news or dynamics fetch are ignored, leaving the strips as they were.
		switch (actionId) {
		case 6:
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "搜索失败，" + error.getCause());
			break;
		case 40:
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "求助信息发送失败，" + error.getCause());
			break;
		default:
			break;
		}
	}

	private void initView() {
		setTitleBarTitle(getResources().getString(R.string.app_name));
		hideBottomBar();

		Button btnMenu = getTtitleBarLeft();
		btnMenu.setText("菜单");
		btnMenu.setVisibility(View.VISIBLE);
		btnMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLvMenu.setVisibility(mLvMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		mLvMenu.setAdapter(new HomeMenuLVAdapter(mActivity));
		mLvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The menu is closed before navigating, so it is hidden when the user comes back.
				closeSlidingMenu();
				onMenuItemClick(position);
			}
		});

		// Clearing the keyword hides the last search results.
		mEdtSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Only a fully empty box hides the list; editing to other text leaves the old
				// results shown until a new search.
				if (s.length() == 0) {
					mLvSearch.setVisibility(View.GONE);
				}
			}
		});

		mAmsvInfo.setOnItemClickListener(new AutoMoveScrollView.OnItemClickListener() {
			@Override
			public void onItemClick(View v) {
				toActivity(NewsListActivity.class);
			}
		});
		mAmsvRealTimeInfo.setOnItemClickListener(new AutoMoveScrollView.OnItemClickListener() {
			@Override
			public void onItemClick(View v) {
				// Passes mDynamics, so the detail screen gets the list from the last action 42
				// result.
				IntentHelp.toScenicDynamic(mActivity, mDynamics);
			}
		});

		setLoginStatus();
	}

	/** 离开首页时停止滚动条，回来后继续 */
	@Override
	public void onPause() {
		mAmsvInfo.stopMove();
		mAmsvRealTimeInfo.stopMove();
	}

	@Override
	public void onResume() {
		mAmsvInfo.startMove();
		mAmsvRealTimeInfo.startMove();
	}

	/**
	 * 标题栏右侧按钮显示登录状态：已登录显示用户名，未登录显示“登录”；点击进入个人中心（未登录先登录）
	 */
	public void setLoginStatus() {
		LoginInfoBean loginInfoBean = LoginInfoDP.getLoginInfoBean();
		// A null login bean or missing user info both fall back to the 登录 label.
		String text = loginInfoBean != null && loginInfoBean.getUserInfo() != null
				? loginInfoBean.getUserInfo().getUserName() : "登录";
		showTitleRightBtn(text, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// On RESULT_OK, onActivityResult opens SelfCenterActivity under
				// REQUEST_SELF_CENTER.
				toActivity2Login(SelfCenterActivity.class, REQUEST_SELF_CENTER);
			}
		});
	}

	/**
	 * 关闭侧滑菜单
	 * 
	 * @return 菜单原先是打开的
	 */
	public boolean closeSlidingMenu() {
		if (mLvMenu.getVisibility() == View.VISIBLE) {
			mLvMenu.setVisibility(View.GONE);
			return true;
		}
		return false;
	}

	/** 菜单项顺序与HomeMenuLVAdapter一致 */
	private void onMenuItemClick(int position) {
		// Position 1 needs login, 4 opens the camera for a QR photo handled under REQUEST_SCAN, 5
		// clears the cache without leaving the screen, and any position above 7 does nothing.
		switch (position) {
		case 0:
			toActivity(KnownCityActivity.class);
			break;
		case 1:
			toActivity2Login(MyTicketListActivity.class, REQUEST_MY_TICKET);
			break;
		case 2:
			toActivity(MineStrategyActivity.class);
			break;
		case 3:
			toActivity(BmServiceActivity.class);
			break;
		case 4:
			// The capture intent names no output file, so the camera returns only a small
			// thumbnail bitmap in the data extra, which onScanResult decodes.
			mActivity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_SCAN);
			break;
		case 5:
			CacheHelp.clearCache();
			ToastUtil.showToast(mActivity, "缓存已清理");
			break;
		case 6:
			toActivity(FeedBackActivity.class);
			break;
		case 7:
			toActivity(AboutActivity.class);
			break;
		default:
			break;
		}
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_btn_search:
			search();
			break;
		case R.id.home_fw_comfortable_city:
			toActivity(ComfortableCityActivity.class);
			break;
		case R.id.home_fw_meet_city:
			toActivity(MeetCityActivity.class);
			break;
		case R.id.home_fw_news:
			toActivity(NewsListActivity.class);
			break;
		case R.id.home_fw_scenic_areas:
			// Passes the city id as an int extra named CityId; the news and dynamics requests use
			// the same 350100.
			mActivity.startActivity(new Intent(mActivity, ScenicAreasListActivity.class).putExtra("CityId", 350100));
			break;
		case R.id.home_ibtn_sos:
			showSosDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled login or camera, is dropped without
		// a message.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_SELF_CENTER:
			// The login step succeeded, so the screen it guarded is opened now.
			toActivity(SelfCenterActivity.class);
			break;
		case REQUEST_MY_TICKET:
			toActivity(MyTicketListActivity.class);
			break;
		case REQUEST_SCAN:
			// Relies on the camera's data extra holding a Bitmap.
			onScanResult((Bitmap) data.getExtras().get("data"));
			break;
		default:
			break;
		}
	}

	/**
	 * 解析拍到的二维码，含scenicSpotId时打开该景点
	 */
	private void onScanResult(Bitmap bitmap) {
		// Copies the bitmap into an ARGB int array of width times height, which RGBLuminanceSource
		// turns into grey levels for the hybrid binarizer and the QR reader.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		String text;
		try {
			text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))))
					.getText();
		} catch (ReaderException e) {
			// ReaderException covers a missing code as well as checksum and format errors, so
			// every decode failure ends in this toast.
			ToastUtil.showToast(mActivity, "未识别到二维码");
			return;
		}
		// The spot id is the text after the first KEY= and before the next &, where KEY is
		// QRCodeConfig.SCENICSPOTID; for the text a?KEY=15&b=2 this gives 15, and a?KEY=15 also
		// gives 15.
		String key = QRCodeConfig.SCENICSPOTID + "=";
		int start = text.indexOf(key);
		if (start == -1) {
			// A code without the key is shown raw as a toast rather than opened.
			ToastUtil.showToast(mActivity, text);
			return;
		}
		String spotId = text.substring(start + key.length());
		if (spotId.indexOf('&') != -1) {
			spotId = spotId.substring(0, spotId.indexOf('&'));
		}
		// Only the spot id is known from the code, so the other arguments are passed as null.
		IntentHelp.toScenicSpotDetail(mActivity, spotId, null, null, null, null, null);
	}

	private void search() {
		// The keyword is trimmed, so a box holding only spaces counts as empty; the first page of
		// 20 results is requested under action 6.
		String keyWord = mEdtSearch.getText().toString().trim();
		if (StringUtil.isEmpty(keyWord)) {
			ToastUtil.showToast(mActivity, "请输入搜索内容");
			return;
		}
		mKeyWord = keyWord;
		GetSearchResult request = new GetSearchResult();
		request.setKEY(keyWord);
		request.setPageIndex(1);
		request.setPageSize(20);
		showLoadingDialog("正在搜索...");
		viewAction(6, request);
	}

	private void showSosDialog() {
		EsDialog.Builder builder = new EsDialog.Builder(mActivity);
		builder.setTitle("紧急求助");
		builder.setMessage("是否发送您的位置请求紧急救援？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				sendSos();
			}
		});
		builder.create().show();
	}

	private void sendSos() {
		// A null location means none is known yet; the user is told to retry and nothing is sent.
		BDLocation location = LocationManager.getMyBDLocation(-1);
		if (location == null) {
			ToastUtil.showToast(mActivity, "暂未获取到您的位置，请稍后再试");
			return;
		}
		SendSOS request = new SendSOS();
		request.setLongitude(location.getLongitude());
		request.setLatitude(location.getLatitude());
		LoginInfoBean loginInfoBean = LoginInfoDP.getLoginInfoBean();
		// Users who are not logged in send an empty user name instead of null.
		request.setUserName(loginInfoBean != null && loginInfoBean.getUserInfo() != null
				? loginInfoBean.getUserInfo().getUserName() : "");
		showLoadingDialog("正在发送...");
		viewAction(40, request);
	}

	private void getNewsList() {
		GetNewsList request = new GetNewsList();
		// Asks for the first 10 news items; the fixed city, news type and platform values are sent
		// as given.
		request.setCityId(350100);
		request.setPageIndex(1);
		request.setPageSize(10);
		request.setNewsType(1);
		request.setPlatformType(2);
		viewAction(3, request);
	}

	private void getScenicDynamicsList() {
		GetScenicDynamicsList request = new GetScenicDynamicsList();
		request.setCityId(350100);
		request.setPageIndex(1);
		// Asks for the first 16 dynamics entries for the same city.
		request.setPageSize(16);
		viewAction(42, request);
	}

	private void showNews(List<NewsListBean> news) {
		// A null or empty result returns early, so the strip keeps whatever views it had.
		if (news == null || news.isEmpty()) {
			return;
		}
		List<View> views = new ArrayList<View>();
		for (NewsListBean bean : news) {
			InfoNewsWidget widget = new InfoNewsWidget(mActivity);
			widget.setTitle(bean.getTitle());
			widget.setTime(bean.getPostTime());
			views.add(widget);
		}
		// One InfoNewsWidget per item, showing its title and post time, replaces the strip's view
		// list.
		mAmsvInfo.setMoveViewList(views, AutoMoveScrollView.S_INFOVIEW);
	}

	private void showDynamics(List<ScenicDynamicsListBean> dynamics) {
		if (dynamics == null || dynamics.isEmpty()) {
			return;
		}
		// Clearing before addAll makes mDynamics mirror the latest list instead of growing with
		// each response.
		mDynamics.clear();
		mDynamics.addAll(dynamics);
		List<View> views = new ArrayList<View>();
		for (ScenicDynamicsListBean bean : dynamics) {
			DynamicInfoWidget widget = new DynamicInfoWidget(mActivity);
			widget.setTitle(bean.getName());
			widget.setTraffic(bean.getTraffic());
			// Parking is converted to text with String.valueOf; the other values go to the widget
			// as returned.
			widget.setParking(String.valueOf(bean.getParking()));
			// setAir first: oxygen and PM colours follow the air reading.
			widget.setAir(bean.getAir());
			widget.setOxgen(bean.getOxygen());
			widget.setPM(bean.getPm());
			widget.setCrowd(bean.getCrowdLevel());
			views.add(widget);
		}
		mAmsvRealTimeInfo.setMoveViewList(views, AutoMoveScrollView.S_DYNAMICINFOVIEW);
	}

}
