/*
 * An EditText that shows a clear icon in the right compound-drawable slot only while it has focus
 * and holds text. Tapping the icon area clears the text. Focus and text callbacks keep the icon in
 * step with the content, and an optional listener is told of each focus change along with the
 * current text. shake plays a horizontal jitter animation.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点击清空内容
 */
public class ClearEditText extends EditText {

	/**
	 * 输入框焦点变化监听
	 */
	public interface OnInputFocusListener {
		void onInputFocus(boolean isFocused, String input);
	}

	private Drawable mClearDrawable;

	private OnInputFocusListener mOnInputFocusListener;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 没有设置drawableRight时使用默认的清除图标
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
		}
		// Bounds must be set explicitly because setCompoundDrawables, unlike its intrinsic-bounds
		// variant, draws using the drawable's own bounds.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
		// The icon starts hidden and appears only once focus arrives with text present.
		setClearIconVisible(false);
	}

	public void setOnInputFocusListener(OnInputFocusListener listener) {
		mOnInputFocusListener = listener;
	}

	/** 点击清除图标时清空内容 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The tap is only checked on release, and only while the icon is shown.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
			// The hit area is the strip between the start of the total right padding, which
			// includes the drawable, and the plain padding, which is the icon itself. The event
			// still goes to super, so normal cursor handling continues.
			if (event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
				setText("");
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);
		setClearIconVisible(focused && getText().length() > 0);
		if (mOnInputFocusListener != null) {
			mOnInputFocusListener.onInputFocus(focused, getText().toString());
		}
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		// Text set while the field is unfocused, for example from code, does not show the icon.
		if (hasFocus()) {
			setClearIconVisible(text.length() > 0);
		}
	}

	private void setClearIconVisible(boolean visible) {
		Drawable[] drawables = getCompoundDrawables();
		// The left, top and bottom drawables are passed back unchanged.
		setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
	}

	/** 左右抖动，用于提示输入有误 */
	public void shake() {
		// The view moves from 0 to 10 px along x, and CycleInterpolator(5) makes the offset swing
		// back and forth five times within the 1000 ms.
		TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
		animation.setInterpolator(new CycleInterpolator(5));
		animation.setDuration(1000);
		startAnimation(animation);
	}
}
