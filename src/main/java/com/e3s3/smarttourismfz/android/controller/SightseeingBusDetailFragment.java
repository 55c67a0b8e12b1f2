/*
 * Sightseeing bus detail fragment: it builds a SightseeingBusDetailFragmentView and initializes it
 * with -10002, where the activities here pass -10000. It registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.view.fragment.SightseeingBusDetailFragmentView;

/**
 * 观光车详情
 */
public class SightseeingBusDetailFragment extends AbsFragment {
    @Override
    protected AbsFragmentView getBaseView() {
        return new SightseeingBusDetailFragmentView(this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10002);
    }
}
