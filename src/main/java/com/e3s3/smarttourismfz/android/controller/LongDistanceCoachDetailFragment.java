/*
 * Coach ticket fragment that builds a LongDistanceCoachDetailFragmentView from itself and calls
 * initView(-10002) on creation. It reads no arguments and overrides no setUpViewAction in the
 * shown code.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.view.fragment.LongDistanceCoachDetailFragmentView;

/**
 * @Description   汽车票Fragment
 * @Package       com.e3s3.smarttourismfz.android.controller
 */
public class LongDistanceCoachDetailFragment extends AbsFragment {


    @Override
    protected AbsFragmentView getBaseView() {
        return new LongDistanceCoachDetailFragmentView(this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10002);
    }

}
