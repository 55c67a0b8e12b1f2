/*
 * Shows today's date in Gregorian and lunar form and the current weather for a fixed city. The
 * setup action -10000 sets the title, registers the retry listener and a failure state for action
 * 11, fills in the dates, and then requests the weather as action 11. A successful response fills
 * the images and text fields and clears the failure state. A retry of action 11 sends the request
 * again.
 */
package com.e3s3.smarttourismfz.android.view;

import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.CityWeatherBean;
import com.e3s3.smarttourismfz.android.model.request.GetCityWeather;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.LunarCalendar;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import java.util.Calendar;

import net.tsz.afinal.annotation.view.ViewInject;

public class WeatherView extends BaseMainTopSuspendView implements OnRetryListener{

	@ViewInject(id = R.id.activity_weather_tv_date_top)
	private TextView mTvDateTop;
	@ViewInject(id = R.id.activity_weather_tv_date_bom)
	private TextView mTvDateBom;
	@ViewInject(id = R.id.activity_weather_img_pic)
	private ImageView mImgPic;
	@ViewInject(id = R.id.activity_weather_img_weather)
	private ImageView mImgWeather;
	@ViewInject(id = R.id.activity_weather_tv_temp)
	private TextView mTvTemp;
	@ViewInject(id = R.id.activity_weather_tv_codeName)
	private TextView mTvCodeName;
	@ViewInject(id = R.id.activity_weather_tv_air)
	private TextView mTvAir;
	@ViewInject(id = R.id.activity_weather_tv_pm25)
	private TextView mTvPm25;
	public WeatherView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_weather;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			getCityWeather();
			break;
		case 11:
			CityWeatherBean weather = (CityWeatherBean) responseBean.getResult();
			// The two image URLs from the bean are loaded into the picture and the weather icon.
			ImageLoaderHelper.displayImage(mImgPic, weather.getRet());
			ImageLoaderHelper.displayImage(mImgWeather, weather.getOret());
			// For a high of 25 and a low of 18 this reads "25/18 ℃".
			mTvTemp.setText(weather.getHigh()+"/"+weather.getLow()+" ℃");
			mTvCodeName.setText("天气："+weather.getCodeName());
			mTvAir.setText("空气质量："+weather.getAqi());
			mTvPm25.setText("PM2.5："+weather.getPm() + " "+getResources().getString(R.string.pm25_unit));
			// Undoes the failure state registered in initView, once the data has been displayed.
			this.discallFailureAction();
			break;
		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}
	private void initView() {
		setTitleBarTitle("天气");
		setOnRetryListener(this);
		// Registered before the request, so action 11 is tied to the failure state until a
		// successful response clears it.
		callFailureAction(11, "0000");
		Calendar ca = Calendar.getInstance();
		int year = ca.get(Calendar.YEAR);
		// Calendar months start at 0, so 1 is added to get the displayed month.
		int month = ca.get(Calendar.MONTH)+1;
		int day = ca.get(Calendar.DAY_OF_MONTH);
		mTvDateTop.setText(year+"年"+month+"月"+day+"日");
		// The second date line is the lunar calendar's text for a newly created LunarCalendar.
		mTvDateBom.setText(new LunarCalendar().toString());
	}
	
	/**
	 * @功能：获取实时天气信息
	 */
	private void getCityWeather(){
		GetCityWeather request = new GetCityWeather();
		// The city id is fixed, so this view always shows the same city's weather.
		request.setCityId(350100);
		viewAction(11, request);
	}
	@Override
	public void onRetry(int actionId) {
		// Only action 11 is retried; any other id is ignored.
		switch (actionId) {
		case 11:
			getCityWeather();
			break;
		default:
			break;
		}
	}

}
