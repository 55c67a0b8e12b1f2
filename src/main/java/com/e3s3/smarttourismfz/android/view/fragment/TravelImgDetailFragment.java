/*
 * Shows the picture of one travel-guide step: newInstance stores the first media's litimg url in
 * the fragment arguments, and onCreateView builds a fit-centred ImageView and passes that url to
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
import com.e3s3.smarttourismfz.android.model.bean.response.ShowTravelImg;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

/**
 * 攻略步骤的一张图片（取该步骤的第一个媒体）
 */
public class TravelImgDetailFragment extends Fragment {

	private static final String IMG_URL = "img_url";

	public static Fragment newInstance(ShowTravelImg bean) {
		Fragment fragment = new TravelImgDetailFragment();
		Bundle args = new Bundle();
		// Steps without media get no url and show the default picture.
		if (bean.getMedias() != null && !bean.getMedias().isEmpty()) {
			// Only the first media item is used; any others in the step are ignored.
			args.putString(IMG_URL, bean.getMedias().get(0).getLitimg());
		}
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// When no url was stored, getString returns null and that null goes to the loader as it
		// is.
		ImageLoaderHelper.displayImageAndSetFail(imageView, getArguments().getString(IMG_URL), R.drawable.bg_load_default);
		return imageView;
	}
}
