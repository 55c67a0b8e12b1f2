/*
 * Activity base that hides the title bar and runs InjectedView over the window's decor view after
 * each setContentView overload.
 */
package com.e3s3.framework;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Activity基类
 * 
 */
public abstract class AbsFragmentActivity extends FragmentActivity {

	private boolean mNoTitleRequested;

	@Override
	public void setContentView(int layoutResID) {
		// Window features cannot be requested once content exists, so the feature is requested only
		// on the first setContentView call.
		if (!mNoTitleRequested) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			mNoTitleRequested = true;
		}
		super.setContentView(layoutResID);
		// Injection runs after content is set, so the decor view already contains the new layout.
		initInjectedView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		if (!mNoTitleRequested) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			mNoTitleRequested = true;
		}
		super.setContentView(view, params);
		initInjectedView();
	}

	@Override
	public void setContentView(View view) {
		if (!mNoTitleRequested) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			mNoTitleRequested = true;
		}
		super.setContentView(view);
		initInjectedView();
	}

	public void initInjectedView() {
		// The scan starts at the window's top-level decor view rather than at the content layout.
		InjectedView.initInjectedView(this, getWindow().getDecorView());
	}

}
