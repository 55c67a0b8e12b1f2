/*
 * Fragment for a line's join details, built like the introduction fragment: getBaseView passes the
 * travel_style id to a LineJoinFragmentView, onBaseCreate loads the info_bean from the arguments,
 * and dataComplete replaces it with later data.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.model.bean.response.LineDetailInfoBean;
import com.e3s3.smarttourismfz.android.view.LineJoinFragmentView;

/**
 * @Package       com.e3s3.smarttourismfz.android.controller
 */
public class LineJoinFragment extends BaseLineFragment {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        ((LineJoinFragmentView) mBaseView).setContent((LineDetailInfoBean) bundle.getSerializable("info_bean"));
        initView(-10002);
    }

    @Override
    public void dataComplete(final LineDetailInfoBean infoBean) {
        ((LineJoinFragmentView) mBaseView).setContent(infoBean);
    }

    @Override
    protected AbsFragmentView getBaseView() {
        // Bundle.getInt returns 0 when travel_style is absent.
        int typeId = getArguments().getInt("travel_style");
        return new LineJoinFragmentView(this, typeId);
    }
}
