/*
 * A horizontal row of five ImageViews that acts as a star rating. refresh sets each star to the
 * normal or selected drawable by comparing its index with the rounded rating. When the view is
 * enabled and clickable, a touch sets a whole-number rating from the touched star; otherwise
 * touches go to LinearLayout.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.e3s3.smarttourismfz.R;

/**
 * 用图片显示的评分条，共STAR_COUNT颗星；clickable时可点击/滑动打分
 */
public class PicSetRatingBar extends LinearLayout {

	private static final int STAR_COUNT = 5;

	private ImageView[] mStars = new ImageView[STAR_COUNT];

	private int mNormalId = R.drawable.icon_star_normal;

	private int mSelectedId = R.drawable.icon_star_pressing;

	private float mRating;

	public PicSetRatingBar(Context context) {
		this(context, null);
	}

	public PicSetRatingBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		for (int i = 0; i < STAR_COUNT; i++) {
			mStars[i] = new ImageView(context);
			addView(mStars[i], new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		}
		refresh();
	}

	/** 替换未选中与选中的星星图片 */
	public void setRedifineDrawableId(int normalId, int selectedId) {
		mNormalId = normalId;
		mSelectedId = selectedId;
		refresh();
	}

	/** 设置评分，四舍五入到整颗星显示 */
	public void setRating(float rating) {
		mRating = rating;
		refresh();
	}

	public float getRating() {
		return mRating;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || !isClickable()) {
			return super.onTouchEvent(event);
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
			// 触点所在的星及其左边的星被选中
			int count = STAR_COUNT;
			// For example, a touch past the right edge of star 2 but before that of star 3 gives
			// count 3. A touch past the last star keeps 5, and any touch gives at least 1, so a
			// touch never sets 0.
			for (int i = 0; i < STAR_COUNT; i++) {
				if (event.getX() < mStars[i].getRight()) {
					count = i + 1;
					break;
				}
			}
			setRating(count);
		}
		// Returning true for every action claims the gesture, so MOVE and UP events keep arriving.
		return true;
	}

	private void refresh() {
		// The rating is rounded half up, so 2.5 selects 3 stars and 2.4 selects 2.
		int selected = Math.round(mRating);
		for (int i = 0; i < STAR_COUNT; i++) {
			mStars[i].setImageResource(i < selected ? mSelectedId : mNormalId);
		}
	}
}
