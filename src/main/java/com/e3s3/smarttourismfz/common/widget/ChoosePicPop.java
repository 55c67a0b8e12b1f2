/*
 * Full-screen popup offering up to two options plus cancel, built from the pop_choose_pic layout.
 * Each option button is shown with its label only when that label is non-empty and is hidden
 * otherwise, so the constructors that take no labels show only cancel. Option buttons call the
 * matching ChooseItemClick method, if one was given, and then dismiss; cancel and the backdrop
 * only dismiss.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;

public class ChoosePicPop extends PopupWindow implements View.OnClickListener {

    private Context mContext;
    private String mStringBtn1, mStringBtn2;

    /**
     * @param context
     */
    public ChoosePicPop(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * @param context
     */
    public ChoosePicPop(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * @param context
     */
    public ChoosePicPop(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * @param contentView
     * @param width
     * @param height
     */
    public ChoosePicPop(View contentView, int width, int height) {
        super(contentView, width, height);
        mContext = contentView.getContext();
        init();
    }

    public ChoosePicPop(Context context, int type) {
        super(context);
        mContext = context;
        init();
    }

    public ChoosePicPop(Context context, ChooseItemClick chooseItemClick) {
        super(context);
        mContext = context;
        mChooseItemClick = chooseItemClick;
        init();
    }


    public ChoosePicPop(Context context, String stringBtn1, String stringbtn2,
                        ChooseItemClick chooseItemClick) {
        super(context);
        mContext = context;
        mChooseItemClick = chooseItemClick;
        // Labels must be stored before init, which reads them once to set the button text and
        // visibility.
        mStringBtn1 = stringBtn1;
        mStringBtn2 = stringbtn2;
        init();
    }

    public ChoosePicPop(Context context, String stringBtn1, String stringBtn2,
                        String stringBtn3, ChooseItemClick chooseItemClick) {
        super(context);
        mContext = context;
        mChooseItemClick = chooseItemClick;
        mStringBtn1 = stringBtn1;
        mStringBtn2 = stringBtn2;
        init();
    }

    /**
     * 初始化PopupWindow
     */
    private void init() {
        View content = LayoutInflater.from(mContext).inflate(
                R.layout.pop_choose_pic, null);
        content.findViewById(R.id.v_bg).setOnClickListener(this);

        Button btn_choose_photo = (Button) content
                .findViewById(R.id.btn_choose_photo);
        Button btn_take_photo = (Button) content
                .findViewById(R.id.btn_take_photo);
        Button btn_cancel = (Button) content.findViewById(R.id.btn_cancel);
        btn_choose_photo.setOnClickListener(this);
        btn_take_photo.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // An empty or null label hides its button entirely; e.g. passing only a first label leaves
        // one option plus cancel.
        if (!StringUtil.isEmpty(mStringBtn1)) {
            btn_choose_photo.setVisibility(View.VISIBLE);
            btn_choose_photo.setText(mStringBtn1);
        } else {
            btn_choose_photo.setVisibility(View.GONE);
        }
        if (!StringUtil.isEmpty(mStringBtn2)) {
            btn_take_photo.setVisibility(View.VISIBLE);
            btn_take_photo.setText(mStringBtn2);
        } else {
            btn_take_photo.setVisibility(View.GONE);
        }

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setContentView(content);
        // Slides in with the upward popup animation, and is focusable so the popup takes key
        // input, including back.
        setAnimationStyle(R.style.PopupAnimation_up);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so outside touches and the back key can dismiss the popup; colour 0
        // keeps it fully transparent.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_bg:
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_choose_photo:
                // The callback runs before dismiss, and is skipped when the popup was built
                // without one.
                if (null != mChooseItemClick) {
                    mChooseItemClick.onChoosePhotoClick();
                }
                dismiss();
                break;
            case R.id.btn_take_photo:
                if (null != mChooseItemClick) {
                    mChooseItemClick.onTakePhoteClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Null for the constructors without a ChooseItemClick; the option buttons then only dismiss.
     */
    private ChooseItemClick mChooseItemClick;

    public static interface ChooseItemClick {
        public abstract void onChoosePhotoClick();

        public abstract void onTakePhoteClick();
    }
}
