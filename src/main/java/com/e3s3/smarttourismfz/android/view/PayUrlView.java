/*
 * Shows a payment page in a WebView with JavaScript on, keeps every link inside that WebView, and
 * checks each finished page for a result URL. The URL given to the constructor is loaded only when
 * the first response callback runs initView. A result page whose code equals "0000" shows success,
 * any other code shows failure, and both close the activity.
 */
package com.e3s3.smarttourismfz.android.view;

import android.annotation.SuppressLint;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.util.Tools;

import net.tsz.afinal.annotation.view.ViewInject;

@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
public class PayUrlView extends BaseMainView {

	@ViewInject(id = R.id.wb_food)
	public WebView mWbFood;

	private String mUrl;

	@JavascriptInterface
	private void initView() {
		setTitleBarTitle("支付");
		WebSettings setting = mWbFood.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setDefaultTextEncodingName("UTF-8");
		mWbFood.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		mWbFood.loadUrl(mUrl);

		mWbFood.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps the payment flow in this WebView
				// instead of handing it to a browser.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if (url.contains("payResult.aspx") && url.contains("code")) {
					// Tools.getLenth gives an offset into the URL, and the text after it must be
					// exactly "0000" to count as success. The activity closes only when the URL is
					// longer than that offset, so a result page with nothing after the marker
					// stays open.
					int webUrlLenth = Tools.getLenth(url, "code");
					if (url.length() > webUrlLenth) {
						if ("0000".equals(url.substring(webUrlLenth))) {
							ToastUtil.showToast(mActivity, "支付成功");
						} else {
							ToastUtil.showToast(mActivity, "支付失败");
						}
						mActivity.finish();
					}
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
			}
		});
	}

	public PayUrlView(AbsActivity activity, String url,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		this.mUrl = url;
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
		case -10000:
			initView();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

}
