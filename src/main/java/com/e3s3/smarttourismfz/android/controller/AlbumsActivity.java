/*
 * Image album screen that builds AlbumsView from the launching intent's title, its serializable
 * list of AlbumImgBean and a starting index, with HomeActivity's class held as backTarget; it
 * registers no actions.
 */
package com.e3s3.smarttourismfz.android.controller;

import android.content.Intent;
import android.os.Bundle;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.AbsView;
import com.e3s3.smarttourismfz.android.model.bean.AlbumImgBean;
import com.e3s3.smarttourismfz.android.view.AlbumsView;

import java.util.ArrayList;

public class AlbumsActivity extends AbsActivity {

	@Override
	protected AbsView getBaseView() {
		Class<HomeActivity> backTarget = HomeActivity.class;
		Intent intent = getIntent();
		String title = intent.getStringExtra("album_title");
		@SuppressWarnings("unchecked")
		ArrayList<AlbumImgBean> beanList = (ArrayList<AlbumImgBean>) intent
				.getSerializableExtra("album_beans");
		// A missing index defaults to 0, and a missing "album_beans" extra leaves beanList null.
		int currentIndex = intent.getIntExtra("album_index", 0);

		return new AlbumsView(this, backTarget, title, beanList, currentIndex);
	}

	@Override
	protected void setUpViewAction() {
		
	}

	@Override
	protected void onBaseCreate(Bundle savedInstanceState) {
		initView(-10000);
	}
}
