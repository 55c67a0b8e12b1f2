/*
 * Shows a status image with a line of text for the loading, no-network, empty and failed states,
 * and turns a tap into a retry request. setTip maps a result code to one of four text and drawable
 * pairs. A tap on the view switches back to the loading state and passes the stored action id to
 * the OnRetryListener. The initial text and image can come from XML attributes.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

public class TipView extends LinearLayout {

    public static final int INIT_ACTION_ID = 8888;

    /**
     * Code that setTip treats as the loading state; a tap also applies it before calling onRetry.
     */
    public static final String INIT_CODE = "0000";

    private Context mContext;

    private Drawable mInit;

    private Drawable mNetworkDisconnected;

    private Drawable mResultEmpty;

    private Drawable mResultError;

    private ImageView mIvPic;

    private TextView mTvDesc;

    /**
     * Id passed to onRetry; it stays 0 unless setOnRetryAction has been called.
     */
    private int mActionId;

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        Resources resources = getResources();
        mInit =
                resources.getDrawable(R.drawable.icon_load_ing);
        mNetworkDisconnected =
                resources.getDrawable(R.drawable.icon_load_fail);
        mResultEmpty =
                resources.getDrawable(R.drawable.icon_load_empty);
        mResultError =
                resources.getDrawable(R.drawable.icon_load_fail);
        View view =
                View.inflate(mContext, R.layout.layout_tip_view, this);
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps do nothing while the text is empty; any non-empty text, including the
                // loading text, lets a tap show loading again and call onRetry.
                if (!TextUtils.isEmpty(mTvDesc.getText().toString())) {
                    setTip(INIT_CODE);
                    if (mOnRetryListener != null) {
                        mOnRetryListener.onRetry(mActionId);
                    }
                }
            }
        });
        mIvPic = (ImageView) view.findViewById(R.id.tip_view_iv_image);
        mTvDesc = (TextView) view.findViewById(R.id.tip_view_tv_desc);
        if (null != attrs) {
            TypedArray array =
                    mContext.obtainStyledAttributes(attrs, R.styleable.TipView);
            // Index 0 of the TipView styleable is the text and index 1 the image; an attribute
            // left out of the XML gives null text or no image.
            String strText = array.getString(0);
            Drawable drawable = array.getDrawable(1);
            mTvDesc.setText(strText);
            mIvPic.setImageDrawable(drawable);
            // The TypedArray must be recycled once its values have been read.
            array.recycle();
        }
    }

    public void setOnRetryAction(int actionId) {
        mActionId = actionId;
    }

    private OnRetryListener mOnRetryListener;

    public void setOnRetryListener(OnRetryListener l) {
        mOnRetryListener = l;
    }

    /**
     * 提示类型：初始化0000、无网络连接04、数据为空07、其他为加载失败
     */
    public void setTip(String code) {
        // Codes are compared as exact strings, so "4" or null falls to the last branch:
        // setTip("04") shows the no-network text, while setTip("500") shows the tap-to-reload
        // text.
        if (INIT_CODE.equals(code)) {
            setTipText("加载中...");
            setTipPic(mInit);
        } else if ("04".equals(code)) {
            setTipText("无网络连接");
            setTipPic(mNetworkDisconnected);
        } else if ("07".equals(code)) {
            setTipText("暂无数据");
            setTipPic(mResultEmpty);
        } else {
            setTipText("点击屏幕，重新加载");
            setTipPic(mResultError);
        }
    }

    public void setTipText(String strText) {
        mTvDesc.setText(strText);
    }

    public void setTipPic(Drawable drawable) {
        mIvPic.setImageDrawable(drawable);
    }

    public void setTipPic(int resId) {
        mIvPic.setImageResource(resId);
    }

    public void setTipPic(String url) {
        // When StringUtil.isEmpty reports the url as empty, the current image is kept; otherwise
        // ImageLoaderHelper loads the url into mIvPic.
        if (!StringUtil.isEmpty(url)) {
            ImageLoaderHelper.displayImage(mIvPic, url);
        }
    }
}
