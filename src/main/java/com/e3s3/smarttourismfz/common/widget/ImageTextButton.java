/*
 * A centred horizontal LinearLayout with an ImageView followed by a TextView. The image starts
 * GONE, so only the text shows until setImgResource supplies a positive resource id.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 左图右文的按钮
 */
public class ImageTextButton extends LinearLayout {

	private ImageView mImageView;

	private TextView mTextView;

	public ImageTextButton(Context context) {
		this(context, null);
	}

	public ImageTextButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		mImageView = new ImageView(context);
		mImageView.setVisibility(GONE);
		mTextView = new TextView(context);
		addView(mImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		addView(mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/** 设置图标，resId小于等于0时不显示图标 */
	public void setImgResource(int resId) {
		// Passing 0, which is never a valid resource id, hides the icon. GONE also removes the
		// icon's space from the layout.
		if (resId > 0) {
			mImageView.setImageResource(resId);
			mImageView.setVisibility(VISIBLE);
		} else {
			mImageView.setVisibility(GONE);
		}
	}

	public void setText(String text) {
		mTextView.setText(text);
	}
}
