/*
 * A TextView that switches on each click between a collapsed form (mLines lines, ending in an
 * ellipsis) and an expanded multi-line form, as long as mIsHasFun is true. After every click, the
 * listener gets the current state, even when switching is turned off. Calling setOnClickListener
 * from outside replaces the internal listener that does the switching.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class ExtendedTextView extends TextView {
	private static final String TAG = "ExtendedTextView";
	public static final int MIN_LINES = 1;
	private boolean mIsExtended = false;
	private boolean mIsHasFun = true;
	/**
	 * Line count used by shrink(); setShowLines updates it and collapses the view at once.
	 */
	private int mLines = MIN_LINES;
	private OnTextStatusChangedListener mOnTextStatusChangedListener;
	
	public ExtendedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ExtendedTextView(Context context) {
		this(context, null);
	}
	
	public void setOnTextStatusChangedListener(OnTextStatusChangedListener l) {
		mOnTextStatusChangedListener = l;
	}
	
	private void init() {
		final OnClickListener clickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mIsHasFun){
					if(mIsExtended) {
						// The view starts with mIsExtended false without shrink() having run, so
						// the first click expands it whatever its initial layout.
						shrink();
					}
					else {
						extend();
					}
				}
				
				if(mOnTextStatusChangedListener != null) {
					mOnTextStatusChangedListener.onTextStatusChanged(mIsExtended);
				}
			}
		};
		
		setOnClickListener(clickListener);
	}
	
	public void setHasFun(boolean isHasFun) {
		mIsHasFun = isHasFun;
	}
	
	public void extend() {
		mIsExtended = true;
		// setSingleLine(false) undoes the single-line mode; this expands the view without reading
		// mLines.
		setSingleLine(false);
	}
	
	public void shrink() {
		mIsExtended = false;
		setLines(mLines);
		setEllipsize(TextUtils.TruncateAt.END);
	}
	
	public void setShowLines(int lines) {
		mLines = lines;
		shrink();
	}
	
	
	public boolean isExtended() {
		return mIsExtended;
	}
	
	public interface OnTextStatusChangedListener {
		/**
		 * 
		 * @param isExtending=true表示展开状态；isExtending=false表示当前为收缩状态；
		 */
		public void onTextStatusChanged(boolean isExtending);
	}

}
