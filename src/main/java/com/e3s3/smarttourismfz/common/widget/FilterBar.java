/*
 * Abstract horizontal bar that subclasses fill through the addTag overloads. Each tag gets width 0
 * and weight 1, so all tags split the bar width equally. A 1dp divider can follow a tag, inset top
 * and bottom by the tag space in dp. Subclasses fire mOnTagSelectedListener themselves.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.DensityUtil;
import com.e3s3.smarttourismfz.R;

/**
 * Comment: 筛选条
 */

public abstract class FilterBar extends LinearLayout {

	private static final String TAG = "FilterBar";
	private static final int TAG_MIN_SPACE = 10;
	
	private Context mContext;
	private int mTagSpace = TAG_MIN_SPACE;
	protected OnTagSelectedListener mOnTagSelectedListener;
	
	public FilterBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	public FilterBar(Context context) {
		this(context, null);
	}
	
	/**
	 * Counts every child view, so divider views added by addTag are included in the total.
	 */
	public int getTagCount() {
		return getChildCount();
	}
	
	public int getTagSpace() {
		return mTagSpace;
	}
	
	/**
	 * The value is in dp and only affects dividers added after this call.
	 */
	public void setTagSpace(int space) {
		this.mTagSpace = space;
	}
	
	public void setOnTagSelectedListener(OnTagSelectedListener listener) {
		mOnTagSelectedListener = listener;
	}
	
	/**
	 * The flag is passed on as the divider switch. Inflating with a null root drops the layout
	 * root's own layout params, and addTag replaces them with the weighted ones.
	 */
	protected void addTag(int resource, boolean isNeedAddRightMargin) {
		View view = LayoutInflater.from(mContext).inflate(resource, null);
		addTag(view, isNeedAddRightMargin);
	}
	
	protected void addTag(View tag, boolean isNeedAddLine) {
		LayoutParams tagParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		tagParams.weight = 1.0f;
		addTag(tag, tagParams);
		
		if(isNeedAddLine) {
			LayoutParams lineParams = new LayoutParams(DensityUtil.dip2px(mContext, 1.0f), LayoutParams.MATCH_PARENT);
			lineParams.topMargin = DensityUtil.dip2px(mContext, mTagSpace);
			lineParams.bottomMargin = DensityUtil.dip2px(mContext, mTagSpace);
			TextView lineTv = new TextView(mContext);
			lineTv.setLayoutParams(lineParams);
			lineTv.setBackgroundColor(mContext.getResources().getColor(R.color.filters_text));
			addView(lineTv);
		}
	}
	
	protected void addTag(View tag, LayoutParams params) {
		addView(tag, params);
	}
	
	private void init() {
		setOrientation(HORIZONTAL);
	}
	
	public interface OnTagSelectedListener {
		
		/**
		 * 标签选中后的回调
		 * @param view 触发的View
		 * @param position 选中的位置
		 */
		void onTagSelected(View view, int position);
	}
}
