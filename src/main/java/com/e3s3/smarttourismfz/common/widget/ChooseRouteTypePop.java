/*
 * Shows a small popup with three text labels for picking a route type and reports the pick through
 * a callback. Every constructor stores the context and runs init, which inflates the layout, wires
 * the three labels to this listener and sets wrap-content size, focus, outside-touch dismissal and
 * an animation. A tap on the left, middle or right label maps to type 1, 3 or 2. The callback
 * fires only when a listener was given and the tapped type differs from the one passed in, and the
 * popup closes after any tap.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.e3s3.smarttourismfz.R;

/**
 * 选择路线（交通方式）显示
 */

public class ChooseRouteTypePop extends PopupWindow implements View.OnClickListener {

    private Context mContext;

    private TextView mTvLeft;
    private TextView mTvMid;
    private TextView mTvRight;

    private ChooseRouteTypePopClick mChooseRouteTypePopClick;

    /**
     * Type the caller already has selected; only the three-argument constructor sets it, so the
     * others leave it at 0 and every tap then reaches the callback.
     */
    private int mType;

    public ChooseRouteTypePop(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ChooseRouteTypePop(Context context, AttributeSet attrs){
        super(context, attrs);
        mContext = context;
        init();
    }

    public ChooseRouteTypePop(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public ChooseRouteTypePop(View contentView, int width, int height) {
        super(contentView, width, height);
        mContext = contentView.getContext();
        init();
    }

    public ChooseRouteTypePop(Context context, int type, ChooseRouteTypePopClick chooseRouteTypePopClick) {
        super(context);
        mContext = context;
        mType = type;
        mChooseRouteTypePopClick = chooseRouteTypePopClick;

        init();
    }

    private void init() {

        View contentView =LayoutInflater.from(mContext).inflate(R.layout.pop_choose_route_type, null);

        mTvLeft = (TextView) contentView.findViewById(R.id.pop_choose_route_type_tv_left);
        mTvMid = (TextView) contentView.findViewById(R.id.pop_choose_route_type_tv_mid);
        mTvRight = (TextView) contentView.findViewById(R.id.pop_choose_route_type_tv_right);

        mTvLeft.setOnClickListener(this);
        mTvMid.setOnClickListener(this);
        mTvRight.setOnClickListener(this);

        //设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.PopupAnimation_up);
        this.setOutsideTouchable(true);
        // PopupWindow only closes on outside touches reliably when a background is set, so a fully
        // transparent drawable is used to get that behaviour without a visible fill.
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.pop_choose_route_type_tv_left:

                // Skips the callback when type 1 is already current: with mType 1, tapping the
                // left label just closes the popup.
                if (mChooseRouteTypePopClick != null && mType != 1) {

                    mChooseRouteTypePopClick.onChooseRouteTypeClick(1);
                }

                break;
            case R.id.pop_choose_route_type_tv_mid:
                // The middle label stands for type 3, not 2, so screen order and numeric order
                // differ.
                if (mChooseRouteTypePopClick != null && mType != 3) {

                    mChooseRouteTypePopClick.onChooseRouteTypeClick(3);
                }
                break;
            case R.id.pop_choose_route_type_tv_right:
                if (mChooseRouteTypePopClick != null && mType != 2) {

                    mChooseRouteTypePopClick.onChooseRouteTypeClick(2);
                }
                break;
        }

        // Runs after every branch, including a click from an unmatched id, so any tap closes the
        // popup.
        dismiss();
    }


    /**
     * Receives 1, 3 or 2 for the left, middle or right label.
     */
    public interface ChooseRouteTypePopClick {

        void onChooseRouteTypeClick(int type);
    }

}
