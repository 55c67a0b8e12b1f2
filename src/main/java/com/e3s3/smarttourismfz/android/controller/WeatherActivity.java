/*
 * Weather screen controller: getBaseView builds a WeatherView from this activity and
 * HomeActivity.class, onBaseCreate calls initView(-10000), and setUpViewAction registers one
 * asynchronous action with id 11.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CityWeatherBean;
import com.e3s3.smarttourismfz.android.view.WeatherView;

import org.codehaus.jackson.type.TypeReference;

public class WeatherActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		return new WeatherView(this, HomeActivity.class);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}

	@Override
	protected void setUpViewAction() {
		// The empty anonymous TypeReference subclass keeps the full generic type at runtime, so
		// Jackson can read the reply into ResponseBean<CityWeatherBean> rather than a raw map.
		register(new ActionAsync<>(
				11, new TypeReference<ResponseBean<CityWeatherBean>>() {}));
	}

}
