/*
 * Shows a web page in a WebView, using a URL handed in beforehand through setInfoUrl. On action
 * -10000 it enables DOM storage, JavaScript and zoom, then loads the URL, or shows the failure
 * screen for action 101 if the URL is empty. The mIsError flag decides whether a finished page
 * clears that failure screen. onRetry resets the flag and reloads.
 */
package com.e3s3.smarttourismfz.android.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * TicketLinksDetailView
 *
 */
public class TicketLinksDetailView extends BaseMainView implements OnRetryListener {
	//--------------UI----------------
	@ViewInject(id=R.id.infos_detail_wb)
	private WebView mWb;
	//--------------var----------------
	private boolean mIsError = false; // 用于是否显示重试效果
	/**
	 * Must be set through setInfoUrl before action -10000 arrives; otherwise the empty-URL branch
	 * shows the failure screen.
	 */
	private String mInfoUrl; //资讯url
	private static final int GET_INFO_DETAIL = 101; // 资讯链接
	/**
	 * 构造方法
	 * @param aty aty
	 * @param indexActivityClass indexActivityClass
	 */
	public TicketLinksDetailView(AbsActivity aty, Class<?> indexActivityClass) {
		super(aty, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_infos_detail;
	}
	@Override
	protected int getBottomBarRightId() {
		return 0;
	}
	@Override
	public void response(int action, ResponseBean response) {
		switch (action) {
		case -10000:
			initView();
			break;
			default:
				break;
		}
		
	}
	@Override
	public void responseErro(int action, ErrorBean bean) {

	}
	/**
	 * initView
	 */
	private void initView() {
		setTitleBarTitle("购买预订");
		setOnRetryListener(this);
		// Raised for action 8888 before loading. onPageFinished clears it through
		// discallFailureAction unless an error was received.
		callFailureAction(8888, "0000");
		mWb.getSettings().setDomStorageEnabled(true); 
		mWb.getSettings().setJavaScriptEnabled(true);
		mWb.getSettings().setSupportZoom(true);
		mWb.getSettings().setBuiltInZoomControls(true);

		//地址为空时显示失败界面，否则加载页面
		if(StringUtil.isEmpty(mInfoUrl)) {
			callFailureAction(GET_INFO_DETAIL, "05");
		} else {
			mWb.loadUrl(mInfoUrl);
		}
		
		//控制在WebView里加载
		mWb.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				
				// Without this check, the onPageFinished call that follows onReceivedError would
				// hide the failure screen the error just raised.
				if(!mIsError){
					discallFailureAction();
				}
				
			}

			//控制加载页面跳转在WebView里执行，如没设置则跳转到系统浏览器
			@Override
			public boolean shouldOverrideUrlLoading(WebView view , String url){
				// Loading the URL here and returning true keeps link navigation inside this
				// WebView.
				view.loadUrl(url);
				return true;
			}
			
			
						
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				mIsError = true;
				callFailureAction(GET_INFO_DETAIL, "05");
				
			}

		});

	}

	/** 给url赋值 用于跳转 */
	public void setInfoUrl(String infoUrl) {
		mInfoUrl = infoUrl;
	}
	@Override
	public void onRetry(int action) {
		switch (action) {
		
			case GET_INFO_DETAIL:
			// Cleared before reloading so that a successful retry's onPageFinished can dismiss the
			// failure screen.
			mIsError = false;
			mWb.loadUrl(mInfoUrl);
			break;
			default:
				break;
		}
		
	}
	
	

}
