/*
 * Input row made of a label and a ClearEditText inside a background that changes with focus. Label
 * text, hint and the two backgrounds come from the InputBox attributes, and the backgrounds fall
 * back to the gray and blue selectors when not given. The widget registers itself as the edit
 * field's focus listener. On focus the text is left-aligned and the focus background applied; on
 * losing focus the text goes right-aligned and the normal background returns.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;

public class ChangedInputBox extends RelativeLayout implements
        ClearEditText.OnInputFocusListener {
    private RelativeLayout inputBox;
    private TextView mTextTv;
    private ClearEditText mInputEt;
    private Drawable mNormalBackground, mFocusBackground;

    public ChangedInputBox(Context context) {
        this(context, null);
    }

    public ChangedInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With this as root the inflater attaches the layout and returns this widget itself, so
        // inputBox is this view and the backgrounds below are set on the widget.
        inputBox = (RelativeLayout) inflater.inflate(R.layout.layout_input_box,
                this);
        mTextTv = (TextView) inputBox.findViewById(R.id.input_box_tv_text);
        mInputEt = (ClearEditText) inputBox
                .findViewById(R.id.input_box_et_input);

        // Registered before any focus change can occur, so the background swap follows every
        // change from the start.
        mInputEt.setOnInputFocusListener(this);
        if (null != attrs) {
            TypedArray attrsArray = getContext().obtainStyledAttributes(attrs,
                    R.styleable.InputBox);
            // 索引依次为：提示文字、输入提示、普通背景、焦点背景
            String tipText = attrsArray.getString(0);
            String hinText = attrsArray
                    .getString(1);
            mTextTv.setText(tipText);
            mInputEt.setHint(hinText);
            if (null != attrsArray
                    .getDrawable(2)) {
                mNormalBackground = attrsArray
                        .getDrawable(2);
            } else {
                mNormalBackground = getContext().getResources().getDrawable(
                        R.drawable.selector_input_box_gray);
            }
            if (null != attrsArray
                    .getDrawable(3)) {
                mFocusBackground = attrsArray
                        .getDrawable(3);
            } else {
                mFocusBackground = getContext().getResources().getDrawable(
                        R.drawable.selector_input_box_blue);
            }
            attrsArray.recycle();
        }
        // When built without attributes both backgrounds are still null here, so no background
        // shows until a setter and a focus change supply one.
        inputBox.setBackgroundDrawable(mNormalBackground);

    }

    /**
     * Stored only; the new drawable shows on the next focus change, not at once, and the same
     * holds for setFocusBackground.
     */
    public void setNormalBackground(Drawable background) {
        mNormalBackground = background;
    }

    public void setFocusBackground(Drawable background) {
        mFocusBackground = background;
    }

    public TextView getTipTextView() {
        return mTextTv;
    }

    public ClearEditText getInputEt() {
        return mInputEt;
    }

    public void setTipText(String text) {
        mTextTv.setText(text);
    }

    public void setContentColor(int color) {
        mInputEt.setTextColor(color);
    }

    public void setInputText(String text) {
        mInputEt.setText(text);
    }

    /**
     * 抖动
     */
    public void shake() {
        mInputEt.shake();
    }

    public String getInputText() {
        // Returns the text as typed, without trimming.
        return mInputEt.getText().toString();
    }

    @Override
    public void onInputFocus(boolean hasFocus, String input) {
        if (hasFocus) {
            mInputEt.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            inputBox.setBackgroundDrawable(mFocusBackground);
        } else {
            mInputEt.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            inputBox.setBackgroundDrawable(mNormalBackground);
        }
    }

}
