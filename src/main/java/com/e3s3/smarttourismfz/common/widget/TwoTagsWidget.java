/*
 * Two side-by-side tag buttons: tapping one shows it pressed and the other normal, then tells an
 * OnTagSelectedListener which side was picked. selectLeft and selectRight switch each button
 * between a pressed and a normal background image and between blue and white text. Labels come
 * from XML attributes or from the setters. Neither tag looks selected until a select method runs
 * or a tap happens.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.e3s3.smarttourismfz.R;

public class TwoTagsWidget extends LinearLayout {

    private Context mContext;

    private ChangeableButton mBtnLeft;

    private ChangeableButton mBtnRight;

    private int mBlueColor;

    private int mWhiteColor;

    /**
     * Background drawable ids for each button's normal and pressed looks, applied with
     * setBackgroundResource.
     */
    private int mLeftBtnNormalPic;

    private int mLeftBtnPressingPic;

    private int mRightBtnNormalPic;

    private int mRightBtnPressingPic;

    private OnTagSelectedListener onTagSelectedListener;

    public TwoTagsWidget(Context context) {
        this(context, null);
    }

    public TwoTagsWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        Resources resources = getResources();
        mWhiteColor = resources.getColor(R.color.white);
        mBlueColor = resources.getColor(R.color.blue_all);
        mLeftBtnNormalPic =
                R.drawable.fz_food_special_normal;
        mLeftBtnPressingPic =
                R.drawable.fz_food_special_pressing;
        mRightBtnNormalPic =
                R.drawable.fz_food_channel_normal;
        mRightBtnPressingPic =
                R.drawable.fz_food_channel_pressing;
        View view = View.inflate(mContext, R.layout.layout_two_tags_widget, this);
        mBtnLeft =
                (ChangeableButton) view.findViewById(R.id.two_tags_widget_btn_left);
        mBtnLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Styling runs before the callback, so the listener sees the left tag already
                // selected; the right button follows the same order.
                selectLeft();
                if (onTagSelectedListener != null) {
                    onTagSelectedListener.onLeftSelected();
                }
            }
        });
        mBtnRight =
                (ChangeableButton) view.findViewById(R.id.two_tags_widget_btn_right);
        mBtnRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                selectRight();
                if (onTagSelectedListener != null) {
                    onTagSelectedListener.onRightSelected();
                }
            }
        });

        if (null != attrs) {
            TypedArray array =
                    mContext.obtainStyledAttributes(attrs, R.styleable.TwoTagsWidget);
            // Index 0 of the TwoTagsWidget styleable is the left label and index 1 the right one;
            // an attribute left out of the XML gives null and leaves that button blank.
            String strLeft =
                    array.getString(0);
            String strRight =
                    array.getString(1);
            mBtnLeft.setText(strLeft);
            mBtnRight.setText(strRight);
            array.recycle();
        }
    }

    /**
     * Holds a single listener; a later call replaces it, and null stops the callbacks.
     */
    public void setOnTagSelectedListener(OnTagSelectedListener l) {
        onTagSelectedListener = l;
    }

    /**
     * 左标签被选中
     */
    public void selectLeft() {
        // 左按钮按下，右按钮未按下
        mBtnLeft.setBackgroundResource(mLeftBtnPressingPic);
        // Called from code, this only restyles the buttons; onLeftSelected is sent only from a
        // tap. The left text color is set directly, the right one through
        // ChangeableButton.setNormalColor.
        mBtnLeft.setTextColor(mBlueColor);
        mBtnRight.setBackgroundResource(mRightBtnNormalPic);
        mBtnRight.setNormalColor(mWhiteColor);
    }

    /**
     * 右标签被选中
     */
    public void selectRight() {
        // 左按钮未按下，右按钮按下
        mBtnLeft.setBackgroundResource(mLeftBtnNormalPic);
        // Mirror of selectLeft: the left button returns to normal with white text and the right
        // one shows pressed with blue text.
        mBtnLeft.setTextColor(mWhiteColor);
        mBtnRight.setBackgroundResource(mRightBtnPressingPic);
        mBtnRight.setNormalColor(mBlueColor);
    }

    public ChangeableButton getLeftTag() {
        return mBtnLeft;
    }

    public ChangeableButton getRightTag() {
        return mBtnRight;
    }

    public void setLeftTagText(String strText) {
        mBtnLeft.setText(strText);
    }

    public void setRightTagText(String strText) {
        mBtnRight.setText(strText);
    }

    public interface OnTagSelectedListener {

        public void onLeftSelected();

        public void onRightSelected();
    }
}
