/*
 * A vertical LinearLayout wrapping one TextView whose line limit switches between mMinLines and
 * unlimited on each toggle. The expanded flag is kept here, not in the TextView.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可收起/展开的文本，收起时只显示mMinLines行
 */
public class ExpandableTextView extends LinearLayout {

	/** 收起时显示的行数 */
	private static final int DEFAULT_MIN_LINES = 3;

	private TextView mTextView;

	private int mMinLines = DEFAULT_MIN_LINES;

	private boolean mIsExpanded;

	public ExpandableTextView(Context context) {
		this(context, null);
	}

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTextView = new TextView(context);
		addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setText(String text) {
		mTextView.setText(text);
	}

	/** 文本当前排版的行数，未排版前为0 */
	public int getLineCount() {
		return mTextView.getLineCount();
	}

	public int getmMinLines() {
		return mMinLines;
	}

	public void setMaxLines(int maxLines) {
		mTextView.setMaxLines(maxLines);
	}

	public boolean isExpanded() {
		return mIsExpanded;
	}

	/** 在收起(mMinLines行)与展开(全部行)之间切换 */
	public void toggle() {
		mIsExpanded = !mIsExpanded;
		// mIsExpanded starts false even though the TextView starts with no line limit, so the
		// first toggle sets unlimited lines. To show the text collapsed at first, call
		// setMaxLines(getmMinLines()), which does not change the flag.
		mTextView.setMaxLines(mIsExpanded ? Integer.MAX_VALUE : mMinLines);
	}
}
