/*
 * Step fragment that builds a TravelLineFragmentView from the data inherited from BaseStepFragment
 * and an array of Bundles given to its constructor. Action 29 is registered with a
 * ResponseBean<List<LineInfoBean>> reply type.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.android.view.TravelLineFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 出游新玩法 - 线路详情
 */
@SuppressLint("ValidFragment")
public class TravelLineFragment extends BaseStepFragment {
	/**
	 * Stays null when the no-argument constructor is used, which is the case onBaseCreate checks
	 * for.
	 */
	private Bundle[] bundles;
	
	/**
	 * Android lint's ValidFragment check flags a constructor with arguments, hence the suppression
	 * on the class. A fragment re-created by the system goes through the no-argument constructor
	 * and so loses these bundles.
	 */
	public TravelLineFragment(Bundle[] datas) {
		bundles = datas;
	}
	
	public TravelLineFragment() {
		super();
	}
	
	@Override
	protected AbsFragmentView getBaseView() {
		return new TravelLineFragmentView(this,data,bundles);
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		super.onBaseCreate(savedInstanceState);
		// the view is only built when the fragment was created with bundles
		if(null != bundles){
			initView(-10000);
		}
	}

	@Override
	protected void setUpViewAction() {
		register(new ActionAsync<>(29,
                new TypeReference<ResponseBean<List<LineInfoBean>>>() {
                }));
	}

}
