/*
 * Special entertainment list fragment: it builds its view, initializes it, then registers action
 * 23, typed as a list of YuleBean.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;
import com.e3s3.smarttourismfz.android.view.fragment.SpecialEntertainmentsListFragmentView;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

/**
 * 特色娱乐
 */
public class SpecialEntertainmentsListFragment extends AbsFragment{
    @Override
    protected AbsFragmentView getBaseView() {
        return new SpecialEntertainmentsListFragmentView(this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        // Unlike SpecialHotelsListFragment, the action is registered here in onBaseCreate after
        // initView, not in setUpViewAction, which this class does not override.
        initView(-10002);
        TypeReference<ResponseBean<List<YuleBean>>> specialTypeReference = new TypeReference<ResponseBean<List<YuleBean>>>() {
        };
        register(new ActionAsync<>(23, specialTypeReference));

    }
}
