/*
 * Labelled input field: a tip label and a ClearEditText inside a box. The box background switches
 * between a normal and a focus drawable as the edit text reports focus through onInputFocus.
 * Tapping anywhere on the box moves focus into the edit text. The background drawables come from
 * XML attributes, falling back to gray and blue selectors, or from the setters.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;

public class InputBox extends RelativeLayout implements ClearEditText.OnInputFocusListener {
	
	private Context mContext;
	private RelativeLayout mRlytInputBox;
	private TextView mTvText;
	private ClearEditText mInputEt;
	private Drawable mNormalBackground;
	private Drawable mFocusBackground;

	public InputBox(Context context) {
		this(context, null);
	}
	
	public InputBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init(attrs);
	}

	private void init(AttributeSet attrs) {
		// With this as root, inflate returns the widget itself. mRlytInputBox is therefore this
		// InputBox, and the click listener and backgrounds apply to the whole widget.
		mRlytInputBox = (RelativeLayout) View.inflate(mContext, R.layout.layout_input_box, this);
		mRlytInputBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mInputEt.requestFocus();
			}
		});
		mTvText = (TextView) mRlytInputBox.findViewById(R.id.input_box_tv_text);
		mInputEt = (ClearEditText) mRlytInputBox.findViewById(R.id.input_box_et_input);
		mInputEt.setOnInputFocusListener(this);
		
		if(null != attrs) {
			TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.InputBox);
			// 0: 提示文本, 1: hint, 2: 普通背景, 3: 焦点背景
			String tipText = typedArray.getString(0);
			String hinText = typedArray.getString(1);
			mTvText.setText(tipText);
			mInputEt.setHint(hinText);
			// When the attribute is absent, the default selector is loaded instead.
			if(null != typedArray.getDrawable(2)) {
				mNormalBackground = typedArray.getDrawable(2);
			} else {
				mNormalBackground = mContext.getResources().getDrawable(R.drawable.selector_input_box_gray);
			}
			if(null != typedArray.getDrawable(3)) {
				mFocusBackground = typedArray.getDrawable(3);
			} else {
				mFocusBackground = mContext.getResources().getDrawable(R.drawable.selector_input_box_blue);
			}
			typedArray.recycle();
		}
		// Without attrs both drawables are still null here, so the box starts with no background
		// until the setters are called and focus changes.
		mRlytInputBox.setBackgroundDrawable(mNormalBackground);
	}
	
	/**
	 * Takes effect at the next focus change; the background currently shown is not replaced.
	 */
	public void setNormalBackground(Drawable background) {
		mNormalBackground = background;
	}
	
	public void setFocusBackground(Drawable background) {
		mFocusBackground = background;
	}
	
	/**
	 * 得到mTvText(提示用文本控件)
	 * @return
	 */
	public TextView getTipTextView() {
		return mTvText;
	}
	
	/**
	 * 得到mInputEt
	 * @return
	 */
	public ClearEditText getInputEt() {
		return mInputEt;
	}
	
	/**
	 * 设置提示文本
	 * @param text
	 */
	public void setTipText(String text) {
		mTvText.setText(text);
	}
	
	/**
	 * 设置内容字体颜色
	 * @param color
	 */
	public void setContentColor(int color) {
		mInputEt.setTextColor(color);
	}
	
	/**
	 * 设置输入文本
	 * @param text
	 */
	public void setInputText(String text) {
		mInputEt.setText(text);
	}
	
	/**
	 * 抖动
	 */
	public void shake() {
		mInputEt.shake();
	}
	
	/**
	 * 得到输入文本
	 * @return
	 */
	public String getInputText() {
		return mInputEt.getText().toString();
	}
	
	@Override
	public void onInputFocus(boolean isFocused, String input) {
		if(isFocused) {
			mRlytInputBox.setBackgroundDrawable(mFocusBackground);
		} else {
			mRlytInputBox.setBackgroundDrawable(mNormalBackground);
		}
	}
	
	public void setLeftDrawable(int resourceId) {
		Drawable[] drawables = mInputEt.getCompoundDrawables();
		Drawable leftDrawable = getResources().getDrawable(resourceId);
		// setCompoundDrawables needs bounds set beforehand, so the intrinsic size is used here.
		// The other three compound drawables are kept as they were.
		leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
		mInputEt.setCompoundDrawables(leftDrawable, drawables[1], drawables[2], drawables[3]);
	}
}
