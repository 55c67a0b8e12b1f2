/*
 * A ViewPager whose touch interception catches IllegalArgumentException from the superclass and
 * prints it instead of letting it propagate.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大图片用的ViewPager，多点缩放时ViewPager抛出的IllegalArgumentException不再使程序崩溃
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// Returning false leaves the event with the child view, such as a zoomable image, for
			// this step of the gesture.
			return false;
		}
	}
}
