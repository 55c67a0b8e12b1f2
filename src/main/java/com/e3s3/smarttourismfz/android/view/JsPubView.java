/*
 * Shows a web page inside the screen's middle layout: the title and url given to the constructor
 * are held until response receives action -10000, and only then does initView set the title bar,
 * turn on JavaScript and DOM storage, keep link clicks inside the same WebView and load the url.
 */
package com.e3s3.smarttourismfz.android.view;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 公共网页：标题栏显示title，WebView内打开url
 */
@SuppressLint("SetJavaScriptEnabled")
public class JsPubView extends BaseMainView {

	@ViewInject(id = R.id.wb_food)
	private WebView mWb;

	private String mTitle;
	private String mUrl;

	public JsPubView(AbsActivity activity, Class<?> indexActivityClass, String title, String url) {
		super(activity, indexActivityClass);
		mTitle = title;
		mUrl = url;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_js_pub;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		// -10000 is the only action that builds the page; any other action id is ignored.
		case -10000:
			initView();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	private void initView() {
		setTitleBarTitle(mTitle);
		WebSettings setting = mWb.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDomStorageEnabled(true);
		// UTF-8 is used only for pages that declare no encoding of their own.
		setting.setDefaultTextEncodingName("UTF-8");
		// Links open in this WebView instead of the system browser.
		mWb.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				// Returning true marks the link as handled here, after the load above was started
				// in this view.
				return true;
			}
		});
		mWb.loadUrl(mUrl);
	}

}
