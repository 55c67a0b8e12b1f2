/*
 * Special hotel list fragment: it builds a SpecialHotelsListFragmentView, initializes it with
 * -10002, and registers action 5, whose response is typed as a list of HotelBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.view.fragment.SpecialHotelsListFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 特色酒店
 */
public class SpecialHotelsListFragment extends AbsFragment {
    @Override
    protected AbsFragmentView getBaseView() {
        return new SpecialHotelsListFragmentView(this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10002);
    }

    @Override
    protected void setUpViewAction() {
        // The nested List<HotelBean> inside ResponseBean is kept at runtime only through this
        // anonymous subclass.
        TypeReference<ResponseBean<List<HotelBean>>> typeReference = new TypeReference<ResponseBean<List<HotelBean>>>() {
        };
        register(new ActionAsync<>(5, typeReference));
    }
}
