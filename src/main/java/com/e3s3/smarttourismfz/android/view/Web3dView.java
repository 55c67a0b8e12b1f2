/*
 * Builds a 3D tour screen: a WebView showing a scene page, a name label, and left/right buttons
 * that cycle through paired arrays of scene names and URLs. Nothing is shown until response
 * receives action -10000, which calls initView. initView sets the label, gets the arrays from the
 * constructor or from an asynchronous XML load, picks the starting index, then configures the
 * WebView and loads mUrl. A WebView error sets mIsError and shows a failure view; onRetry clears
 * the flag and reloads mUrl. mIndex and the two arrays are shared by selectIndex, onClick and
 * showNew3d, so the arrays must be filled before a button is pressed.
 */
package com.e3s3.smarttourismfz.android.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.Load3DXmlUtil;
import com.e3s3.smarttourismfz.common.util.Tools;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 3D导览界面 ，构建带功能按键的Webview
 */
@SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
public class Web3dView extends BaseMainView implements OnRetryListener {
	// Id passed to callFailureAction; onRetry reloads only when it gets this same id back.
	private static final int LOAD_3D = 1; // error界面编号
	/** 景点名称 */
	private String mName;
	/** 3D地址 */
	private String mUrl;
	/** 网页*/
	@ViewInject(id = R.id.wb_food)
	public WebView mWbFood;
	/** 景点名称 */
	@ViewInject(id = R.id.js_tv_name)
	public TextView mTvName;
	/** 景区的名称数组	 */
	private String[] mNames;
	/** 景区的地址数组	 */
	private String[] mUrls;
	/** 是否请求异常的标记	 */
	private boolean mIsError = false;
	/** 景点的位置标记	 */
	private int mIndex = 0;
	/**向左按钮*/
	@ViewInject(id = R.id.btn_botRight_left, click = "onClick")
	public ImageButton mBtnLeft;
	/** 向右按钮*/
	@ViewInject(id = R.id.btn_botRight_right, click = "onClick")
	public ImageButton mBtnRight;

	// Only stores the arguments. names and urls may be null or of unequal length, in which case
	// initView loads replacements from XML.
	public Web3dView(AbsActivity absActivity, Class<?> main,String name, String url,String[] names,String[] urls) {
		super(absActivity, main);
		this.mName = name;
		this.mUrl = url;
		this.mNames = names;
		this.mUrls = urls;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_js_pub;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		// Only action -10000 builds the view; any other id is ignored.
		case -10000:
			initView();
			break;
		}
	}

	@JavascriptInterface
	private void initView() {
		setTitleBarTitle("3D导览");
		// 显示或者隐藏景点名称
		if(!StringUtil.isEmpty(mName)){
			mTvName.setText(mName);
			mTvName.setVisibility(View.VISIBLE);
		}else{
			mTvName.setVisibility(View.GONE);
		}
		// Reset first so that, when no name matches in selectIndex, the first entry is the
		// starting one.
		mIndex = 0;
		// The given arrays are used only if both are non-empty and pair up one to one. For
		// example, 3 names with 2 urls fall through to the XML load for mName.
		if(mNames == null || mNames.length == 0 || mUrls == null || mUrls.length == 0 || mNames.length != mUrls.length){
			Load3DXmlUtil.Get3dXmlListener listen = new Load3DXmlUtil.Get3dXmlListener() {
				@Override
				public void get3dXmlSucessEvent(String spotName, String[] names, String[] urls) {
					// Applies the same check to the loaded data. An invalid result leaves the
					// arrays and the button visibility untouched, because selectIndex is not
					// reached.
					if(names == null || names.length == 0 || urls == null || urls.length == 0 || names.length != urls.length){
						return;
					}
					mNames = names;
					mUrls = urls;
					selectIndex();
				}
				@Override
				public void get3dXmlFailureEvent(String errInfo) {
				}
			};
			// The listener fires later, while initWebView below runs at once, so mUrl starts
			// loading whether or not the XML load has finished.
			Load3DXmlUtil.getDownLoadUtil().setIsNeedAllUrl(true).setSpotName(mName).loadXml(listen);
		}else{
			selectIndex();
		}

		// 基础设置
		initWebView();
	}
	
	/**
	 * 查找景点的位置
	 */
	private void selectIndex(){
		//根据景点名称，获取开始显示的是第几个3D
		for(int i = 0; i < mNames.length; i++){
			// The first name equal to Tools.getContent(mName) wins; if none matches, mIndex keeps
			// the 0 set in initView.
			if(Tools.getContent(mName).equals(mNames[i])){
				mIndex = i;
				break;
			}
		}
		showBtn();
	}
	
	/**
	 * 显示或者隐藏底层的两个按钮
	 */
	private void showBtn(){
		// Visibility depends only on whether mName is non-empty, not on how many entries the
		// arrays hold.
		if(mName != null && mName.length() > 0){
			mBtnLeft.setVisibility(View.VISIBLE);
			mBtnRight.setVisibility(View.VISIBLE);
		}else{
			mBtnLeft.setVisibility(View.GONE);
			mBtnRight.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 初始化WebView
	 */
	private void initWebView() {
		// 设置网页里的JS能用
		WebSettings webSettings = mWbFood.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDefaultTextEncodingName("UTF-8"); // 设置网页的初始编码
		// The alert override only defers to the default handling, so page alerts behave as with a
		// plain WebChromeClient.
		mWbFood.setWebChromeClient(new WebChromeClient() {
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}
		});
		// 加载web站点
		mWbFood.loadUrl(mUrl);

		// webview的内部处理
		mWbFood.setWebViewClient(new WebViewClient() {
			// An error page still finishes loading; the flag keeps that finish from dismissing the
			// failure view shown by onReceivedError.
			@Override
			public void onPageFinished(WebView view, String url) {
				if(!mIsError){
					discallFailureAction();
				}
			}

			/*
			 * 链接在当前WebView内打开
			 */
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loads the link here and returns true, so navigation stays inside this WebView
				// instead of being handed elsewhere.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// The flag stays true until onRetry clears it, which suppresses
				// discallFailureAction for every page finish in between.
				mIsError = true;
				callFailureAction(LOAD_3D, "05");
			}
		});
	}
	
	/**
	 * 刷新3d界面等内容
	 */
	private void showNew3d(){
		// Switches the label and page to the entry at mIndex. mUrl is not changed, so a retry
		// reloads the original page, not the current entry.
		mTvName.setText(mNames[mIndex]);
		mWbFood.loadUrl(mUrls[mIndex]);
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn_3d;
	}

	@Override
	public void responseErro(int actionId, ErrorBean errorBean) {
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		// Clears the error flag before reloading, so a successful finish can hide the failure view
		// again.
		case LOAD_3D:
			mIsError = false;
			mWbFood.loadUrl(mUrl);
			break;
		}
	}

	/**
	 * 3D导览界面的点击处理
	 */
    public void onClick(View v){
    	switch (v.getId()) {
		case R.id.btn_botRight_left:
			// Left wraps around: with 3 names, index 0 goes to 2.
			if(mIndex > 0){
				mIndex--;
				showNew3d();
			}else if(mIndex == 0){
				mIndex = mNames.length - 1;
				showNew3d();
			}
			break;
		case R.id.btn_botRight_right:
			// Right wraps around: with 3 names, index 2 goes to 0.
			if(mIndex < mNames.length - 1){
				mIndex++;
				showNew3d();
			}else if(mIndex == mNames.length - 1){
				mIndex = 0;
				showNew3d();
			}
			break;

		default:
			break;
		}
    }
}
