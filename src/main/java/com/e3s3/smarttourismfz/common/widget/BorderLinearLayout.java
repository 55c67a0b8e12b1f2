/*
 * Draws solid grey bars along the inside of each edge of a LinearLayout, with a separate thickness
 * in pixels for each edge. All widths start at 0, so nothing shows until setBorderSize stores the
 * widths and requests a redraw.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可分别设置四条边框宽度(px)的LinearLayout
 */
public class BorderLinearLayout extends LinearLayout {

	/** 边框颜色 */
	private static final int BORDER_COLOR = 0xFFDDDDDD;

	private Paint mPaint = new Paint();

	private int mLeft, mTop, mRight, mBottom;

	public BorderLinearLayout(Context context) {
		super(context);
		mPaint.setColor(BORDER_COLOR);
	}

	public BorderLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaint.setColor(BORDER_COLOR);
	}

	/** 设置左、上、右、下边框宽度，单位px */
	public void setBorderSize(int left, int top, int right, int bottom) {
		mLeft = left;
		mTop = top;
		mRight = right;
		mBottom = bottom;
		invalidate();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// Drawing after super.dispatchDraw puts the borders on top of the children, so children
		// that reach the edges are covered.
		super.dispatchDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		// Each bar spans the full opposite dimension. For example, mLeft = 2 on a 100x40 view
		// fills x 0 to 2 over all 40 rows, and the corners where bars meet are painted twice in
		// the same colour.
		canvas.drawRect(0, 0, mLeft, h, mPaint);
		canvas.drawRect(0, 0, w, mTop, mPaint);
		canvas.drawRect(w - mRight, 0, w, h, mPaint);
		canvas.drawRect(0, h - mBottom, w, h, mPaint);
	}
}
