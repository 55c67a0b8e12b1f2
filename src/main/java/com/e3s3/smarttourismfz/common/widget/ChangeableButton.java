/*
 * Button whose text colour switches to a pressed colour on touch down and back to a normal colour
 * on up or cancel. Both colours come from the ChangeableButton attributes and default to gray_all.
 * The touch event is still passed on to Button afterwards, so clicks work as usual.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.e3s3.smarttourismfz.R;

public class ChangeableButton extends Button {
	/**
	 * 初始颜色
	 */
	private int mNormalColor;
	/**
	 * 按下颜色
	 */
	private int mPressColor;

	public ChangeableButton(Context context) {
		this(context, null);
	}

	public ChangeableButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		if (null != attrs) {
			TypedArray attrsArray = getContext().obtainStyledAttributes(attrs,
					R.styleable.ChangeableButton);
			// 索引0为初始颜色，索引1为按下颜色
			mNormalColor = attrsArray.getColor(
					0, getResources().getColor(R.color.gray_all));
			mPressColor = attrsArray.getColor(
					1, getResources().getColor(R.color.gray_all));
			setTextColor(mNormalColor);
			attrsArray.recycle();
		} else {
			// Without attributes the press colour stays 0, so touching changes nothing until
			// setPressColor is called.
			mNormalColor = getCurrentTextColor();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (MotionEvent.ACTION_UP == event.getAction()
				|| MotionEvent.ACTION_CANCEL == event.getAction()) {
			// 0 is treated as no colour set, so a fully transparent colour (0x00000000) cannot be
			// used here.
			if (0 != mNormalColor) {
				setTextColor(mNormalColor);
			}
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (0 != mPressColor) {
				setTextColor(mPressColor);
			}
		}
		return super.onTouchEvent(event);
	}

	public void setNormalColor(int normalColor) {
		mNormalColor = normalColor;
		super.setTextColor(normalColor);
	}

	public void setPressColor(int pressColor) {
		// Only stored; it shows on the next touch down.
		mPressColor = pressColor;
	}
}
