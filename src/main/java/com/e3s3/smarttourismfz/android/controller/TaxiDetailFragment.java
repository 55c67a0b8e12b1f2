/*
 * Fragment that supplies a TaxiDetailFragmentView and builds it with initView(-10002), a different
 * argument from the -10000 the activities pass; it registers no async actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.AbsFragmentView;
import com.e3s3.smarttourismfz.android.view.fragment.TaxiDetailFragmentView;

public class TaxiDetailFragment extends AbsFragment {


    @Override
    protected AbsFragmentView getBaseView() {
        return new TaxiDetailFragmentView(this);
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10002);
    }
}
