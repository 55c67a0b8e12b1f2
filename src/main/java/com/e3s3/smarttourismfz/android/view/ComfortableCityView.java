/*
 * Start screen for touring the city: a weather panel plus six function tiles, each of which opens
 * a list or traffic activity. On action -10000 it sets the title, starts the 3D and video XML
 * loads, and sends weather request 11. The reply arrives back in response under the same id and is
 * drawn into weatherView. mCityId, which setCityId can change before that action, decides which
 * city's weather is requested.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.view.View;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.CityTrafficActivity;
import com.e3s3.smarttourismfz.android.controller.EntertainmentsListActivity;
import com.e3s3.smarttourismfz.android.controller.FoodsListActivity;
import com.e3s3.smarttourismfz.android.controller.GoodsListActivity;
import com.e3s3.smarttourismfz.android.controller.HotelsListActivity;
import com.e3s3.smarttourismfz.android.controller.ScenicAreasListActivity;
import com.e3s3.smarttourismfz.android.model.bean.SpotsVideo;
import com.e3s3.smarttourismfz.android.model.bean.response.CityWeatherBean;
import com.e3s3.smarttourismfz.android.model.request.GetCityWeather;
import com.e3s3.smarttourismfz.common.util.Load3DXmlUtil;
import com.e3s3.smarttourismfz.common.util.LoadVideoXmlUtil;
import com.e3s3.smarttourismfz.common.widget.CityWeatherView;
import com.e3s3.smarttourismfz.common.widget.FunctionWidget;

import io.vov.vitamio.Vitamio;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 舒适之城界面View
 */
public class ComfortableCityView extends BaseMainView {

	/**
	 * City id sent with the weather request; it stays 350100 unless setCityId changes it.
	 */
	private int mCityId = 350100;

	/*
	 * UI —————————————————————————————————————————
	 */

	// 天气
	@ViewInject(id = R.id.comfortable_weather_view)
	private CityWeatherView weatherView;

	// 景点
	@ViewInject(id = R.id.comfortable_function_widget_scenic_spot, click = "onClick")
	private FunctionWidget scenicSpot;

	// 美食
	@ViewInject(id = R.id.comfortable_function_widget_beauty_food, click = "onClick")
	private FunctionWidget beautyFood;

	// 住宿
	@ViewInject(id = R.id.comfortable_function_widget_accommodation, click = "onClick")
	private FunctionWidget accommodation;

	// 购物
	@ViewInject(id = R.id.comfortable_function_widget_shopping, click = "onClick")
	private FunctionWidget shopping;

	// 娱乐
	@ViewInject(id = R.id.comfortable_function_widget_entertainment, click = "onClick")
	private FunctionWidget entertainment;

	// 交通
	@ViewInject(id = R.id.comfortable_function_widget_traffic, click = "onClick")
	private FunctionWidget traffic;

	/*
	 * Init —————————————————————————————————————————
	 */

	public ComfortableCityView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_comfortable;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		// Setup and the weather request run once here, and the request's answer arrives later as
		// case 11 below.
		case -10000:
			initView();
			getCityWeather();
			break;
		case 11:
			// The cast expects a CityWeatherBean for action 11; a null result leaves the weather
			// panel as it was.
			CityWeatherBean weather = (CityWeatherBean) responseBean.getResult();
			if (weather != null) {
				weatherView.setCityWeather(weather);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	/**
	 * 
	 * @param cityId
	 *            城市ID
	 */
	public void setCityId(int cityId) {
		// Read only in getCityWeather, so it must be set before action -10000 to affect the
		// weather shown.
		this.mCityId = cityId;
	}

	/**
	 * 初始化View
	 */
	private void initView() {
		setTitleBarTitle("畅游福州");
		Vitamio.isInitialized(mActivity.getApplicationContext());
		getXmlNet();
	}

	/**
	 * 获取数据
	 */
	private void getXmlNet() {
		// Both loads are started one after the other, and each reports through its own listener
		// without waiting on the other.
		get3DXml();
		getVideoXml();
	}

	/**
	 * 获取三维列表数据
	 */
	private void get3DXml() {
		Load3DXmlUtil.getDownLoadUtil().loadXml(new Load3DXmlUtil.Get3dXmlListener()  {
			
			@Override
			public void get3dXmlSucessEvent(String filePath, String[] _Title,
					String[] _Url) {
				
			}
			
			@Override
			public void get3dXmlFailureEvent(String failureStr) {
				
			}
		});
	}

	/**
	 * 获取视频列表数据
	 */
	private void getVideoXml() {
		// 获取视频url列表
		LoadVideoXmlUtil.getDownLoadUtil().loadXml(new LoadVideoXmlUtil.GetXmlListener() {

			@Override
			public void getXmlSucessEvent(String filePath, List<SpotsVideo> _SpotsVideoList) {

			}

			@Override
			public void getXmlFailureEvent(String failureStr) {

			}
		});
	}

	/**
	 * 获取城市天气
	 */
	private void getCityWeather() {
		GetCityWeather request = new GetCityWeather();
		request.setCityId(mCityId);
		// Id 11 pairs this request with the case 11 branch in response.
		viewAction(11, request);
	}

	/*
	 * OnClick —————————————————————————————————————————
	 */

	public void onClick(View v) {
		// One intent is filled in for each tap and started after the switch; each case only picks
		// the target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.comfortable_function_widget_scenic_spot:
			intent.setClass(mActivity, ScenicAreasListActivity.class);
			// Only the scenic list receives a city id extra; the other targets are started with no
			// extras.
			intent.putExtra("CityId", 350100);
			break;
		case R.id.comfortable_function_widget_beauty_food:
			intent.setClass(mActivity, FoodsListActivity.class);
			break;
		case R.id.comfortable_function_widget_accommodation:
			intent.setClass(mActivity, HotelsListActivity.class);
			break;
		case R.id.comfortable_function_widget_shopping:
			intent.setClass(mActivity, GoodsListActivity.class);
			break;
		case R.id.comfortable_function_widget_entertainment:
			intent.setClass(mActivity, EntertainmentsListActivity.class);
			break;
		case R.id.comfortable_function_widget_traffic:
			intent.setClass(mActivity, CityTrafficActivity.class);
			break;
		default:
			break;
		}

		mActivity.startActivity(intent);
	}

}
