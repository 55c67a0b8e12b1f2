/*
 * Menu item view that shows a Chinese name, an English name and an image. It is filled from XML
 * attributes when inflated, or from a Function bean through setFunction, which overwrites whatever
 * the attributes set.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.Function;

/**
 * 功能菜单控件
 */
public class FunctionWidget extends LinearLayout {
	private TextView mCnNameTv;
	private TextView mTvEnName;
	private ImageView mIvPic;
	
	public FunctionWidget(Context context) {
		this(context, null);
	}
	
	public FunctionWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}
	
	private void init(AttributeSet attrs) {
		// Inflating with this widget as root attaches the layout to it, so the lookups below
		// search the inflated children.
		View view = View.inflate(getContext(), R.layout.layout_function_menu_widget, this);
		mCnNameTv = (TextView) view.findViewById(R.id.function_menu_widget_text_view_name_cn);
		mTvEnName = (TextView) view.findViewById(R.id.function_menu_widget_text_view_name_en);
		mIvPic = (ImageView) view.findViewById(R.id.function_menu_widget_image_view_img);
		
		if(null != attrs) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FunctionWidget);
			// 0: 中文名, 1: 英文名, 2: 图片
			String cnName = typedArray.getString(0);
			String enName = typedArray.getString(1);
			// A missing attribute yields null, which leaves that text empty or the image cleared.
			Drawable image = typedArray.getDrawable(2);
			mCnNameTv.setText(cnName);
			mTvEnName.setText(enName);
			mIvPic.setImageDrawable(image);
			typedArray.recycle();
		}
	}
	
	/**
	 * 设置功能
	 * @param function
	 */
	public void setFunction(Function function) {
		mCnNameTv.setText(function.getCnName());
		mTvEnName.setText(function.getEnName());
		mIvPic.setImageDrawable(function.getImage());
	}
}
