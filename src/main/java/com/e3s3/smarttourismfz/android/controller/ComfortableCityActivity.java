/*
 * Shows ComfortableCityView and registers one async action, keyed 11, whose response is read as a
 * ResponseBean wrapping a CityWeatherBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CityWeatherBean;
import com.e3s3.smarttourismfz.android.view.ComfortableCityView;

import org.codehaus.jackson.type.TypeReference;

public class ComfortableCityActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        return new ComfortableCityView(this,HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so Jackson
        // can deserialize the nested CityWeatherBean despite erasure.
        register(new ActionAsync(11, new TypeReference<ResponseBean<CityWeatherBean>>() {}));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }
}
