/*
 * Displays a news item's page in a WebView from the URL given by setInfoUrl. It shows failure code
 * "05" when the URL is empty or loading fails, and reloads the page on retry. Links tapped inside
 * the page open outside this WebView through AppUtils.browse.
 */
package com.e3s3.smarttourismfz.android.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 资讯详情
 * 
 *
 */
public class InfosDetailView  extends BaseMainView implements OnRetryListener{
	
	private static final int GET_INFO_DETAIL = 101;
	
	@ViewInject(id=R.id.infos_detail_wb)
	private WebView mWb;
	
	/**
	 * Set by onReceivedError so that the later onPageFinished call does not clear the failure
	 * display. onRetry resets it before reloading.
	 */
	private boolean mIsError = false;
	
	private String mInfoUrl;
	
	public InfosDetailView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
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
	public void response(int actionId, ResponseBean response) {
		switch (actionId){
		case -10000:
			initView();
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	private void initView(){
		setTitleBarTitle("资讯详情");
		setOnRetryListener(this);
		callFailureAction(0x22b8, "0000");
		
		// setInfoUrl must be called before action -10000 runs initView; otherwise the failure
		// display is shown instead of a page.
		if(StringUtil.isEmpty(mInfoUrl)){
			callFailureAction(GET_INFO_DETAIL, "05");
		}else{
			mWb.loadUrl(mInfoUrl);
		}
		
        mWb.setWebViewClient(new WebViewClient(){

			@Override
			public void onPageFinished(WebView view, String url) {
				if(!mIsError){
					discallFailureAction();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				AppUtils.browse(mActivity, url);
		        // Returning true tells the WebView not to load the URL itself.
		        return true;  
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, 
					String description, String failingUrl) {  
				mIsError = true;
				callFailureAction(GET_INFO_DETAIL, "05");
            }  
			
        });        
	}

	public void setInfoUrl(String infoUrl) {
		this.mInfoUrl = infoUrl;
	}

	@Override
	public void onRetry(int actionId) {
		switch (actionId) {
		// Retry clears the error flag first, so a successful reload can clear the failure display
		// in onPageFinished.
		case GET_INFO_DETAIL:
			mIsError = false;
			mWb.loadUrl(mInfoUrl);
			break;

		}
	}
}
