/*
 * Displays an album of TravelDetailBean pictures in a StrategyPicView, opening at a given
 * position. The title, list and start index arrive as intent extras. Action 48 is registered with
 * a ResponseBean<TravelNotesDetailBean> reply type, the same pairing the other strategy screens
 * use.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesDetailBean;
import com.e3s3.smarttourismfz.android.view.StrategyPicView;

import java.util.ArrayList;

import org.codehaus.jackson.type.TypeReference;

public class StrategyPicActivity extends AbsActivity {

    @Override
    protected void onBaseCreate(Bundle savedInstanceState) {
        initView(-10000);
    }

    @Override
    protected AbsView getBaseView() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("album_title");
        // This is an unchecked cast: the extra must have been put as a serializable ArrayList of
        // TravelDetailBean, otherwise a ClassCastException follows; a missing extra yields null.
        ArrayList<TravelDetailBean> beans = (ArrayList<TravelDetailBean>) intent.getSerializableExtra("album_beans");
        // Defaults to 0, the first picture, when album_index is absent.
        int currentIndex = intent.getIntExtra("album_index", 0);

        return new StrategyPicView(this, HomeActivity.class, title, beans, currentIndex);
    }

    @Override
    protected void setUpViewAction() {
        register(new ActionAsync<>(
                48, new TypeReference<ResponseBean<TravelNotesDetailBean>>() {
        }));
    }
}
