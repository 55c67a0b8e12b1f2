/*
 * Shows today's weather for a city: date, weekday, high and low temperature, a condition label,
 * PM2.5 and a picture. init inflates the layout and finds the views once, and setCityWeather then
 * fills them from a CityWeatherBean. The date and weekday come from the device clock, while
 * everything else comes from the bean.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.CityWeatherBean;

import java.util.Date;

public class CityWeatherView extends RelativeLayout {

	private static final String TAG = "CityWeatherView";
	private Context mContext;
	
	private Bitmap mLoadingBitmap;
	private Bitmap mLoadFailBitmap;
	
	private ImageView mIvPic;
	private TextView mTvDate;
	private TextView mTvWeek;
	
	private TextView mTvHigh;
	private TextView mTvLow;
	
	private TextView mTvTempSeparator;
	private TextView mTvWeather;
	private TextView mTvDirect;
	
	private TextView mTvPm;
	private TextView mTvOxygen;

	public CityWeatherView(Context context) {
		this(context, null);
	}
	
	public CityWeatherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	private void init() {
		
		View view = View.inflate(mContext, R.layout.layout_city_weather_view, this);
		
		mTvDate = (TextView) view.findViewById(R.id.city_weather_view_tv_date);
		mTvWeek = (TextView) view.findViewById(R.id.city_weather_view_tv_week);
		mTvHigh = (TextView) view.findViewById(R.id.city_weather_view_tv_temp_high);
		mTvLow = (TextView) view.findViewById(R.id.city_weather_view_tv_temp_low);
		
		mTvTempSeparator = (TextView) view.findViewById(R.id.tv_temp_separator);
		mTvWeather = (TextView) view.findViewById(R.id.city_weather_view_tv_weather);
		mTvDirect = (TextView) view.findViewById(R.id.city_weather_view_tv_flow);
		mTvPm = (TextView) view.findViewById(R.id.city_weather_view_tv_pm);
		mTvOxygen = (TextView) view.findViewById(R.id.city_weather_view_tv_oxygen);
		
		mIvPic = (ImageView) view.findViewById(R.id.city_weather_view_iv_pic);
		
		mLoadingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bg_weather_default);
		mLoadFailBitmap = mLoadingBitmap;
	}
	
	/**
	 * Relies on the views found by init, which both constructors run; the bean must not be null,
	 * since its getters are called directly.
	 */
	public void setCityWeather(CityWeatherBean cityWeatherBean) {

		// Date and weekday are taken from the current time rather than the bean, so they always
		// show today even if the bean is older.
		Date date = DateUtil.getNow();
		
		final String dateStr = DateUtil.getMmDd(date);
		final String weekStr = DateUtil.getNowWeek();

		mTvDate.setText(dateStr);
		mTvWeek.setText(weekStr);

		// The unit is appended as text, so a high of 28 shows as 28℃.
		mTvHigh.setText(cityWeatherBean.getHigh() + "℃");
		mTvLow.setText(cityWeatherBean.getLow() + "℃");

		// The separator between high and low is made visible together with the temperatures.
		mTvTempSeparator.setVisibility(View.VISIBLE);
		
		// The condition name is wrapped in square brackets, so a name X shows as [X].
		mTvWeather.setText("[" + cityWeatherBean.getCodeName() + "]");
		// The PM2.5 value gets a fixed prefix and a unit taken from string resources.
		mTvPm.setText("PM2.5:" + cityWeatherBean.getPm() + mContext.getString(R.string.pm25_unit));
		
		// Loads the picture from the URL returned by getRet and falls back to the default weather
		// background when loading fails.
		ImageLoaderHelper.displayImageAndSetFail(mIvPic, cityWeatherBean.getRet(), R.drawable.bg_weather_default);
	}
}
