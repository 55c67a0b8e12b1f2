/*
 * Shows one album picture full-page: newInstance stores the bean's path in the fragment arguments,
 * and onCreateView builds a plain ImageView scaled to fit and hands that path to
 * ImageLoaderHelper, with bg_load_default as the image on failure.
 */
package com.e3s3.smarttourismfz.android.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.AlbumImgBean;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

/**
 * 图集中的一张图片
 */
public class AlbumImgDetailFragment extends Fragment {

	private static final String IMG_URL = "img_url";

	public static Fragment newInstance(AlbumImgBean bean) {
		Fragment fragment = new AlbumImgDetailFragment();
		Bundle args = new Bundle();
		// Kept in the arguments rather than a field so the path survives the system recreating the
		// fragment.
		args.putString(IMG_URL, bean.getPath());
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		// FIT_CENTER shows the whole picture, keeping its aspect ratio, without cropping.
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ImageLoaderHelper.displayImageAndSetFail(imageView, getArguments().getString(IMG_URL), R.drawable.bg_load_default);
		return imageView;
	}
}
