/*
 * An ImageView that draws normally into an offscreen layer, then erases everything outside a
 * centred circle whose diameter is the shorter side.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形图片(头像)，只显示以控件中心为圆心、短边为直径的圆内部分
 */
public class RoundImageView extends ImageView {

	private Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private Path mMaskPath = new Path();

	public RoundImageView(Context context) {
		super(context);
		init();
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// DST_OUT clears destination pixels wherever the paint covers them. The inverse fill type
		// makes the circle path cover everything outside the circle.
		mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		mMaskPath.setFillType(Path.FillType.INVERSE_WINDING);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// The offscreen layer limits the erase to this view's own pixels; without it, the mask
		// would also clear what lies behind the view.
		int saveCount = canvas.saveLayer(0, 0, width, height, null);
		super.onDraw(canvas);
		// 擦除圆外部分
		mMaskPath.reset();
		// For example, a 200x100 view gets centre (100, 50) and radius 50.
		mMaskPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
		canvas.drawPath(mMaskPath, mMaskPaint);
		// Restoring composites the masked layer back onto the canvas.
		canvas.restoreToCount(saveCount);
	}
}
