/*
 * Renders its text bold by turning on fake bold on the paint, so no bold font is needed; only the
 * attribute-set constructor exists, so it is meant to be built from layouts.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BoldTextView extends TextView {
	private TextPaint paint;

	public BoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = super.getPaint();
		paint.setFakeBoldText(true);
	}
}
