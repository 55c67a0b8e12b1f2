/*
 * Mirrors TaxiDetailFragment with a TrainDetailFragmentView: getBaseView supplies the view and
 * onBaseCreate calls initView(-10002). No async actions are registered.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.view.fragment.TrainDetailFragmentView;

public class TrainDetailFragment extends AbsFragment {


    @Override
    protected AbsFragmentView getBaseView() {
        return new TrainDetailFragmentView(this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10002);
    }
}
