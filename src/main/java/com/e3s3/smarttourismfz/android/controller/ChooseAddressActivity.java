/*
 * Shows an address chooser whose mode comes from the intent flag "is_search", and passes activity
 * destruction on to the view.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.view.ChooseAddressView;

public class ChooseAddressActivity extends AbsActivity {
    @Override
    protected AbsView getBaseView() {
        // A missing "is_search" extra reads as false.
        return new ChooseAddressView(this, getIntent().getBooleanExtra("is_search", false),HomeActivity.class);
    }

    @Override
    protected void setUpViewAction() {
    }

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected void onDestroy() {
        ((ChooseAddressView) mBaseView).onDestroy();
        // The view's own onDestroy runs first, while the activity is still intact; the cast relies
        // on mBaseView holding the ChooseAddressView built in getBaseView.
        super.onDestroy();
    }
}
