package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.CityWeatherBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicDynamicsDetailBean;
import com.e3s3.smarttourismfz.android.view.fragment.ScenicDynamicFragmentView;

import org.codehaus.jackson.type.TypeReference;

/**
 * Shows dynamics for one scenic area. The id given to the constructor is kept in the arguments, so
 * a fragment the system re-creates hands the same id on to the view.
 */
public class ScenicDynamicFragment extends AbsFragment {

	public ScenicDynamicFragment() {
	}

	public ScenicDynamicFragment(String scenicAreaId) {
		Bundle args = new Bundle();
		args.putString("scenicAreaId", scenicAreaId);
		setArguments(args);
	}
    @Override
    protected AbsFragmentView getBaseView() {
        return new ScenicDynamicFragmentView(this, getArguments().getString("scenicAreaId"));
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void setUpViewAction() {
        // Registers a CityWeatherBean action (11) alongside the dynamics detail action (43), which
        // ScenicAreaDetailActivity also registers.
        TypeReference<ResponseBean<CityWeatherBean>> typeReference = new TypeReference<ResponseBean<CityWeatherBean>>(){};
        register(new ActionAsync<>(11, typeReference));

        TypeReference<ResponseBean<ScenicDynamicsDetailBean>> dynamicsTypeReference = new TypeReference<ResponseBean<ScenicDynamicsDetailBean>>(){
        };
        register(new ActionAsync<>(43, dynamicsTypeReference));
    }
}
