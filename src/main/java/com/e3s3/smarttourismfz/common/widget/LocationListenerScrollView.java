/*
 * Reports where a ScrollView comes to rest after the finger lifts. On ACTION_UP the touch listener
 * records the scroll offset and schedules scrollCheckTask. The task reposts itself every 100 ms
 * until two readings match, then tells the listener whether the view stopped at the top, at the
 * bottom or in between. The touch listener returns false, so normal scrolling and flinging still
 * run.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class LocationListenerScrollView extends ScrollView {

    private static final long DELAY = 100;

    private int mCurrentStopY;

    private OnScrollListener mListener;

    public interface OnScrollListener {
        void onScrollStop();

        void onScrollStopTop();

        void onScrollStopBottom();
    }

    /**
     * A fling keeps moving after the finger lifts, so two readings taken 100 ms apart are
     * compared. For example, 400 then 520 reschedules the task, and 520 then 520 reports the stop.
     */
    Runnable scrollCheckTask = new Runnable() {
        @Override
        public void run() {
            int newScroll = getScrollY();
            if (mCurrentStopY == newScroll) {
                if (mListener != null) {
                    // Top is tested first, so content that cannot scroll, resting at 0, reports
                    // top rather than bottom.
                    if (isAtTop()) {
                        mListener.onScrollStopTop();
                    } else if (isAtBottom()) {
                        mListener.onScrollStopBottom();
                    } else {
                        mListener.onScrollStop();
                    }
                }
            } else {
                mCurrentStopY = getScrollY();
                postDelayed(scrollCheckTask, DELAY);
            }
        }
    };

    public LocationListenerScrollView(Context context) {
        super(context);
        init();
    }

    public LocationListenerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LocationListenerScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.mListener = listener;
    }

    private void init() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == (MotionEvent.ACTION_UP)) {
                    mCurrentStopY = getScrollY();
                    postDelayed(scrollCheckTask, DELAY);
                }
                return false;
            }
        });
    }

    public boolean isAtTop() {
        return getScrollY() <= 0;
    }

    /**
     * Bottom means scrollY equals the last child's bottom plus bottom padding minus the view
     * height: a child bottom of 2000, padding 0 and height 800 give 1200. The test is exact
     * equality and needs at least one child.
     */
    public boolean isAtBottom() {
        int scrollY = getScrollY();
        int bottom = getChildAt(getChildCount() - 1).getBottom()
                + getPaddingBottom();
        int screenHeight = getHeight();
        return scrollY == bottom - screenHeight;
    }
}
