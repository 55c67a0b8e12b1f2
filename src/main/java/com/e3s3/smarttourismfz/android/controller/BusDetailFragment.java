/*
 * Supplies the fragment's screen as a BusDetailFragmentView bound to this fragment. On creation it
 * calls initView with -10002, not the -10000 that the activities pass.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.view.fragment.BusDetailFragmentView;

public class BusDetailFragment extends AbsFragment{
    @Override
    protected AbsFragmentView getBaseView() {
        return new BusDetailFragmentView(this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10002);
    }
}
