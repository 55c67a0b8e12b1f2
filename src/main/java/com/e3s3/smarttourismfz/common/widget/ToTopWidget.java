/*
 * An image view that, each time it is shown, runs an effect chosen by type:
 * AnimationUtil.startDisappearSlowly over 5000 ms by default, or no effect.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.e3s3.framework.util.AnimationUtil;

public class ToTopWidget extends ImageView {

    //不设置
    public static final int TYPE_NONE = 0;

    //缓慢消失
    public static final int TYPE_DISAPPEAR_SLOWLY = 1;

    public static final long DURATION_MILLIS_DEFAULT = 5000;

    private int mType = TYPE_DISAPPEAR_SLOWLY;

    private long mDurationMillis = DURATION_MILLIS_DEFAULT;

    public ToTopWidget(Context context) {
        this(context, null);
    }

    public ToTopWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Makes the view visible before starting the effect; the type and duration are read here, so a
     * change takes effect at the next show.
     */
    public void show() {
        setVisibility(VISIBLE);
        showType();
    }

    public void hide() {
        // Only hides the view; an animation that is already running is not cleared here.
        setVisibility(GONE);
    }

    public void setDurationMillis(long durationMillis) {
        mDurationMillis = durationMillis;
    }

    private void showType() {
        // A type other than the two constants leaves any current animation untouched.
        switch (mType) {
            case TYPE_NONE:
                clearAnimation();
                break;
            case TYPE_DISAPPEAR_SLOWLY:
                AnimationUtil.startDisappearSlowly(this, mDurationMillis);
                break;
        }
    }
}
