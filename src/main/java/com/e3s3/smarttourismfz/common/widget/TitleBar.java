/*
 * Provides a reusable title bar by inflating a fixed layout into this LinearLayout and exposing
 * its parts. Callers set the title and configure the left and right buttons through the getters.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;

public class TitleBar extends LinearLayout {

    private RelativeLayout mRlytTitleBar;

    private Button mBtnLeft;

    private TextView mTvTitle;

    private ImageButton mImgBtnRight;

    private Button mBtnRight;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * 只要在XML里使用View都必须要有上下文和结构属性、在Activity内动态创建View则必须要有上下文构造器。
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout and returns this bar, so the lookups
        // below search the bar's own children.
        View viewTitle =
                ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                        R.layout.layout_title_bar, this);
        mRlytTitleBar =
                (RelativeLayout) viewTitle.findViewById(R.id.title_bar_layout);
        mBtnLeft =
                (Button) viewTitle.findViewById(R.id.title_bar_relative_btn_left);
        mTvTitle =
                (TextView) viewTitle.findViewById(R.id.title_bar_text_view_title);
        mBtnRight =
                (Button) viewTitle.findViewById(R.id.title_bar_relative_btn_right);
        mImgBtnRight =
                (ImageButton) viewTitle.findViewById(R.id.title_bar_relative_img_btn_right);
    }

    /**
     * The getters return the inflated child views themselves, so text, visibility or listeners set
     * on them appear in the bar; the fields are set once in init and never replaced.
     */
    public RelativeLayout getTitleBar() {
        return mRlytTitleBar;
    }

    public Button getLeftButton() {
        return mBtnLeft;
    }

    public TextView getTitle() {
        return mTvTitle;
    }

    public ImageButton getRightImageButton() {
        return mImgBtnRight;
    }

    public Button getRightButton() {
        return mBtnRight;
    }
}
