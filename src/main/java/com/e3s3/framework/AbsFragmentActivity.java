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

	@Override
	public void setContentView(int layoutResID) {
		// Window features cannot be requested once content exists, so a second setContentView call
		// on this activity throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(layoutResID);
		initInjectedView();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(view, params);
		initInjectedView();
	}

	@Override
	public void setContentView(View view) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(view);
		initInjectedView();
	}

	public void initInjectedView() {
		// Injection scans the decor view, so it runs only after the content has been set.
		InjectedView.initInjectedView(this, getWindow().getDecorView());
	}

}
