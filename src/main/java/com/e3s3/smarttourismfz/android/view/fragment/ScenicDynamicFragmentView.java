/*
 * Builds a scenic area's live status screen: a header with photo, crowd level, update time, air
 * readings, weather and nearby road conditions, above a list of parking lots. Action -10000 sets
 * up the views and requests the city weather as action 11, and initView also requests the area
 * detail as action 43. The detail response fills the header through refreshDetail and attaches
 * header and parking adapter to the list, and a failed detail can be retried through onRetry.
 * Areas for which StUtil.isSfqxScenic returns true also get a road image that is reloaded on
 * resume and opens in an album when tapped.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.AlbumImgBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CityWeatherBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ParkingBean;
import com.e3s3.smarttourismfz.android.model.bean.response.RoadSituation;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TrafficBean;
import com.e3s3.smarttourismfz.android.model.request.GetCityWeather;
import com.e3s3.smarttourismfz.android.model.request.GetScenicDynamicDetail;
import com.e3s3.smarttourismfz.android.view.BaseFragmentView;
import com.e3s3.smarttourismfz.android.view.adapter.ParkingsListAdapter;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.DataChangeUtil;
import com.e3s3.smarttourismfz.common.util.StUtil;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.annotation.view.ViewInject;

public class ScenicDynamicFragmentView extends BaseFragmentView implements
		OnRetryListener {
	private View mHeaderView;
	@ViewInject(id = R.id.lv_scenic_dynamics_park)
	private ListView mLvParkings;
	private ImageView mIvPic, mIvCrowd, mIvWeather, mIvRoad;
	private TextView mTvCrowdDesc, mTvCrowdTip, mTvTime, mTvTemp, mTvAir,
			mTvOxygen, mTvPm, mTvRoad;
	private TextView mTvMaxFlow, mTvNowFlow, mTvParkingTitle;
	private FinalBitmap mFinalBitmap;
	private Resources mResources;
	private ScenicDynamicsDetailBean mDetail;
	private List<ParkingBean> mParkings = new ArrayList<ParkingBean>();
	private LinearLayout mLlytWeather, mLlytRoad;
	private int mPicWidth, mPicHeight;
	private String mScenicAreaId;
	private String mRoadUrl;
	/**
	 * Color for air, oxygen and PM text when the air reading passes StUtil.isAirNice, and side
	 * length of the square road image, both computed in initView.
	 */
	private int mNiceAirColor, mRoadIvWidth;

	/**
	 * 构造
	 * 
	 * @param absFragementBase
	 */
	public ScenicDynamicFragmentView(AbsFragment absFragementBase,
			String scenicAreaId) {
		super(absFragementBase);
		this.mScenicAreaId = scenicAreaId;
	}

	@Override
	protected int getRightLayoutId() {

		return R.layout.fragment_scenic_dynamic;
	}

	@Override
	public void onResume() {
		super.onResume();
		// mRoadUrl is null until initView runs, so a resume before setup skips the reload.
		if (StUtil.isSfqxScenic(mScenicAreaId) && mRoadUrl != null) {
			mFinalBitmap.display(mIvRoad, mRoadUrl, false, null);
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000: {
			initView();
			getCityWeather();
			break;
		}
		case 43: {
			// A null result shows the failure view with code "07", and onRetry can then request
			// the detail again.
			mDetail = (ScenicDynamicsDetailBean) responseBean.getResult();
			if (mDetail != null) {
				refreshDetail();
			} else {
				callFailureAction(actionId, "07");
			}

			break;
		}
		case 11: {
			CityWeatherBean data = (CityWeatherBean) responseBean.getResult();
			if (data != null) {
				// The weather block only becomes visible once weather data arrives; if it never
				// does, it stays as the layout has it.
				mLlytWeather.setVisibility(View.VISIBLE);
				mFinalBitmap.display(mIvWeather, data.getOret());

				// High and low are joined as "high/low ℃", e.g. high 28 and low 20 give "28/20 ℃".
				mTvTemp.setText(new StringBuilder(String.valueOf(data.getHigh()))
						.append("/").append(data.getLow()).append(" ℃")
						.toString());
			}
			break;
		}
		default:
			break;
		}

	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

		switch (actionId) {
		case 43: {
			callFailureAction(actionId, error.getCode());
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		case 43: {
			getScenicDynamicsDetail();
			break;
		}
		default:
			break;
		}
	}

	private void initView() {
		// Sizes and colors are read first because initHeaderView and refreshDetail use them.
		mResources = getResources();
		mDetail = null;
		mFinalBitmap = ProjectApp.getInstance().getFinalBitmap();
		mRoadUrl = "http://203.0.113.10:84/tmp/350100.png";
		// The photo is requested at full screen width and the header height from dimens, and
		// ImageHelp.getZCImgUrl builds the URL from those sizes.
		mPicWidth = AppUtils.getScreenWidth(mActivity);
		mPicHeight = (int) mResources
				.getDimension(R.dimen.header_detail_view_height);
		// Screen width minus padding on both sides, e.g. 1080 - 2 × 16 = 1048 px; it is used for
		// both sides of the square road image.
		mRoadIvWidth = (int) (AppUtils.getScreenWidth(mActivity) - 2 * getResources()
				.getDimension(R.dimen.padding));
		mNiceAirColor = mResources.getColor(R.color.air_nice);

		// 设置重试点击监听
		setOnRetryListener(this);
		callFailureAction(8888, "0000");
		// The header must exist before refreshDetail, which writes into its views and adds it to
		// the list.
		initHeaderView();
		if (mDetail != null) {
			refreshDetail();
		} else {
			getScenicDynamicsDetail();
		}
	}

	private void initHeaderView() {
		// Inflated with no parent; it is attached to the list only in refreshDetail.
		mHeaderView = View.inflate(mActivity,
				R.layout.layout_scenic_dynamic_headerview, null);
		mLlytWeather = (LinearLayout) mHeaderView
				.findViewById(R.id.scenic_dynamics_llyt_weather);
		mLlytRoad = (LinearLayout) mHeaderView
				.findViewById(R.id.scenic_dynamics_llyt_road_all);
		mIvPic = (ImageView) mHeaderView.findViewById(R.id.scenic_dynamics_iv_pic);
		mIvCrowd = (ImageView) mHeaderView
				.findViewById(R.id.scenic_dynamics_iv_crowd);
		mIvWeather = (ImageView) mHeaderView
				.findViewById(R.id.scenic_dynamics_iv_weather);
		mIvRoad = (ImageView) mHeaderView.findViewById(R.id.scenic_dynamics_iv_road);
		// Width and height are both mRoadIvWidth, so the road image is square and centered with
		// top padding.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(mRoadIvWidth, mRoadIvWidth);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.topMargin = (int) getResources().getDimension(R.dimen.padding);
		mIvRoad.setLayoutParams(lp);

		mTvCrowdDesc = (TextView) mHeaderView
				.findViewById(R.id.scenic_dynamics_tv_crowd_desc);

		mTvCrowdTip = (TextView) mHeaderView
				.findViewById(R.id.scenic_dynamics_tv_crowd_tip);

		mTvTime = (TextView) mHeaderView.findViewById(R.id.scenic_dynamics_tv_time);
		mTvTemp = (TextView) mHeaderView.findViewById(R.id.scenic_dynamics_tv_temp);
		mTvAir = (TextView) mHeaderView
				.findViewById(R.id.scenic_dynamics_tv_air);
		mTvOxygen = (TextView) mHeaderView
				.findViewById(R.id.scenic_dynamics_tv_oxygen);
		mTvPm = (TextView) mHeaderView.findViewById(R.id.scenic_dynamics_tv_pm);
		mTvRoad = (TextView) mHeaderView.findViewById(R.id.scenic_dynamics_tv_road);
		mTvMaxFlow = (TextView) mHeaderView
				.findViewById(R.id.scenic_dynamics_tv_flow_max);
		mTvNowFlow = (TextView) mHeaderView
				.findViewById(R.id.scenic_dynamics_tv_flow_now);
		mTvParkingTitle = (TextView) mHeaderView.findViewById(R.id.tv_parking_title);

	}

	private void refreshDetail() {
		String scenicThumbUrl = mDetail.getThumbUrl();
		if (!StringUtil.isEmpty(scenicThumbUrl)) {
			// The resized URL is used only when the detail has a thumbnail; otherwise the photo
			// view keeps its layout content.
			scenicThumbUrl = ImageHelp.getZCImgUrl(scenicThumbUrl, mPicWidth,
					mPicHeight);
			mFinalBitmap.display(mIvPic, scenicThumbUrl);
		}

		// 人流量
		int crowd = mDetail.getCrowdLevel();
		// The crowd level drives the icon, text, text color and tip together through
		// DataChangeUtil.
		mIvCrowd.setImageResource(DataChangeUtil.toCrowdPic(crowd));
		mTvCrowdDesc.setText(DataChangeUtil.toCrowdSituation(crowd));
		mTvCrowdDesc
				.setTextColor(DataChangeUtil.toCrowdTipColor(mResources, crowd));
		mTvCrowdTip.setText(DataChangeUtil.toCrowdTip(crowd));

		// 时间
		String postTime = mDetail.getPostTime();
		// An empty post time leaves just the "数据更新 " label with no time after it.
		String time = "";
		if (!StringUtil.isEmpty(postTime)) {
			time = DateUtil.getYyyyMmDdHhMm_En(postTime);
		}
		mTvTime.setText(new StringBuilder("数据更新 ").append(time).toString());

		// 氧气PM25,如果大气质量为优,变优
		String air = mDetail.getAir();
		// The same check colors air, oxygen and PM together; otherwise each keeps its current
		// color.
		if (StUtil.isAirNice(air)) {
			mTvAir.setTextColor(mNiceAirColor);
		}
		mTvAir.setText(air);
		if (StUtil.isAirNice(air)) {
			mTvOxygen.setTextColor(mNiceAirColor);
		}
		mTvOxygen.setText(mDetail.getOxygen());
		if (StUtil.isAirNice(air)) {
			mTvPm.setTextColor(mNiceAirColor);
		}
		// The PM value is followed by a space and the unit string.
		mTvPm.setText(new StringBuilder(String.valueOf(mDetail.getCurPm()))
				.append(" ").append(mResources.getString(R.string.pm25_unit))
				.toString());

		// 周边路况
		RoadSituation road = mDetail.getRoadSituation();
		// The road block is shown only when the forward or reverse list has at least one entry; a
		// null road object or two empty lists hide it.
		if (road != null) {
			List<TrafficBean> forward = road.getForward();
			List<TrafficBean> reverse = road.getReverse();
			if ((forward != null && forward.size() > 0)
					|| (reverse != null && reverse.size() > 0)) {
				mLlytRoad.setVisibility(View.VISIBLE);
				StringBuilder sb = new StringBuilder();
				TrafficBean tb;
				// 正向道路
				int i = 0;
				// Each forward line has a newline after it except the last, so forward lines have
				// no trailing newline.
				int size = forward != null ? forward.size() : 0;
				for (; i < size; i++) {
					tb = forward.get(i);
					if (size - 1 == i) {
						sb.append(new StringBuilder(String.valueOf(tb.getStartplace()))
								.append(" 到 ").append(tb.getEndplace())
								.append("：")
								.append(DataChangeUtil.toRoadSituation(tb
										.getStatus())).toString());
					} else {
						sb.append(new StringBuilder(String.valueOf(tb.getStartplace()))
								.append(" 到 ").append(tb.getEndplace())
								.append("：")
								.append(DataChangeUtil.toRoadSituation(tb
										.getStatus())).append("\n").toString());
					}
				}

				// 反向道路
				size = reverse != null ? reverse.size() : 0;
				// Each reverse line starts with a newline, so with forward [A→B] and reverse [C→D]
				// the text is "A 到 B：…\nC 到 D：…".
				for (i = 0; i < size; i++) {
					tb = reverse.get(i);

					sb.append("\n" + tb.getStartplace() + " 到 "
							+ tb.getEndplace() + "："
							+ DataChangeUtil.toRoadSituation(tb.getStatus()));
				}
				mTvRoad.setText(sb.toString());

				// 只有特定景区才显示路况图片
				if (StUtil.isSfqxScenic(mScenicAreaId)) {// 有图片
					// The album gets a one-image list opened at index 0, pointing at the same URL
					// shown in the header.
					final AlbumImgBean img = new AlbumImgBean();
					img.setPath(mRoadUrl);
					final ArrayList<AlbumImgBean> albumImgs = new ArrayList<AlbumImgBean>();
					albumImgs.add(img);
					mIvRoad.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Disk and memory caches for the road URL are cleared before opening,
							// so the album fetches the image again.
							mFinalBitmap.clearCache(mRoadUrl);
							mFinalBitmap.clearMemoryCache(mRoadUrl);
							IntentHelp.toAlbums(mActivity, "周边路况", albumImgs, 0);
						}
					});

					mIvRoad.setVisibility(View.VISIBLE);
				} else {
					mIvRoad.setVisibility(View.GONE);
				}
			} else {
				mLlytRoad.setVisibility(View.GONE);
			}
		} else {
			mLlytRoad.setVisibility(View.GONE);
		}

		// 停车场
		mParkings = mDetail.getParkings();

		// 为ListView设置适配器，放入数据列表
		ParkingsListAdapter adapter = new ParkingsListAdapter(mActivity,
				mParkings);
		// The adapter also gets the area id.
		adapter.setScenicAreaId(mScenicAreaId);

		// The header is added before setAdapter, which older Android list views require.
		mLvParkings.addHeaderView(mHeaderView);
		mLvParkings.setAdapter(adapter);

		// With no parking lots the title is hidden and dividers removed, so only the header shows.
		if (mParkings != null && mParkings.size() > 0) {
			mTvParkingTitle.setVisibility(View.VISIBLE);
		} else {
			mLvParkings.setDivider(null);
			mTvParkingTitle.setVisibility(View.GONE);
		}

		// 提示成功
		discallFailureAction();
	}

	private void getCityWeather() {

		GetCityWeather request = new GetCityWeather();
		// The weather request uses a fixed city id rather than one taken from the scenic area.
		request.setCityId(350100);

		viewAction(11, request);

	}

	private void getScenicDynamicsDetail() {

		GetScenicDynamicDetail request = new GetScenicDynamicDetail();
		// Retries go through here too, so each call sends a new detail request for the same area.
		request.setId(mScenicAreaId);
		viewAction(43, request);

	}
}
