/*
 * Fades a view out with an alpha animation and hides it when the fade ends.
 */
package com.e3s3.framework.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * 动画工具
 */
public class AnimationUtil {

	/**
	 * 在durationMillis内慢慢淡出，结束后隐藏view
	 */
	public static void startDisappearSlowly(final View view, long durationMillis) {
		AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
		animation.setDuration(durationMillis);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Setting GONE at the end keeps the view hidden; without it the view would return
				// to full opacity once the animation finishes, and GONE also frees its layout
				// space.
				view.setVisibility(View.GONE);
			}
		});
		view.startAnimation(animation);
	}
}
