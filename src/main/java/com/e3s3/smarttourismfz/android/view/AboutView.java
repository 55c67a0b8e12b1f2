package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.sdk.upgrade.bean.AppUpgradeBean;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.HelpActivity;
import com.e3s3.smarttourismfz.common.upgrade.AppCheckUtil;
import com.e3s3.smarttourismfz.common.util.UpdateManager;

import net.tsz.afinal.annotation.view.ViewInject;

public class AboutView extends BaseMainView{

	@ViewInject(id=R.id.iv_newVersion)
	private ImageView mIvNewVersion;
	@ViewInject(id=R.id.iv_about)
	private ImageView mIvAbout;
	@ViewInject(id=R.id.tv_vertion)
	private TextView mTvVersion;
	@ViewInject(id=R.id.tv_appInfo)
	private TextView mTvAppInfo;
	@ViewInject(id=R.id.rlyt_func, click="OnClick")
	private RelativeLayout mRlytFunc;
	@ViewInject(id=R.id.rlyt_help, click="OnClick")
	private RelativeLayout mRlytHelp;
	@ViewInject(id=R.id.rlyt_appUpdate, click="OnClick")
	private RelativeLayout mRlytAppUpdate;
	
	private AppUpgradeBean mUpgradeBean;
	
	private final int IS_NEW_VERSION = 1;
	private final int NEW_VERSION = 2;
	
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			if (msg.what == IS_NEW_VERSION) {
				mTvAppInfo.setText("已是最新版本");
				mIvNewVersion.setVisibility(View.INVISIBLE);
			} else if (msg.what == NEW_VERSION) {
				Bundle mBundle = msg.getData();
				mTvAppInfo.setText(mBundle.getString("version"));
				mIvNewVersion.setVisibility(View.VISIBLE);
			}
		};
	};
	
	public AboutView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			Bitmap originImage = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.icon_launcher);
			Bitmap reflectedImage = createReflectedImage(originImage);
			mIvAbout.setImageBitmap(reflectedImage);
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
	}

	private void initView() {
		check();
		setTitleBarTitle("关于");
		mTvVersion.setText(getResources().getString(R.string.app_name) + UpdateManager.getUpdateManager().getVersionNum());
	}
    
    private void check() {	
    	new Thread(new Runnable() {
			@Override
			public void run() {
				mUpgradeBean = AppCheckUtil.getUpgradeInfoByServerXmlHttp(
						"http://www.fztour.gov.cn/Download/android/update.xml");
				checkAppInfo(mUpgradeBean);
			}
		}).start();
    }
    
    private void checkAppInfo(AppUpgradeBean appBean){
    	if (null != appBean) {
    		int _onlineVersionNum = appBean.getVersionNum();
			int _appVersionNum = UpdateManager.getUpdateManager().getVersion();
			if (_appVersionNum >= _onlineVersionNum) {
				mHandler.sendEmptyMessage(IS_NEW_VERSION);
			} else {
				Message msg = mHandler.obtainMessage();
				Bundle mBundle = new Bundle();
				mBundle.putString("version", appBean.version);
				msg.setData(mBundle);
				msg.what = NEW_VERSION;
				mHandler.sendMessage(msg);
			}
		}
    }
    
    public static Bitmap createReflectedImage(Bitmap originalImage) {
        // The gap we want between the reflection and the original image
        final int reflectionGap = 0;

        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        
        // This will not scale but will flip on the Y axis
        Matrix mx = new Matrix();
        mx.preScale(1, -1);
        
        // Create a Bitmap with the flip matrix applied to it.
        // We only want the bottom half of the image
        Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, 
                height/2, width, height/2, mx, false);
        
        // Create a new bitmap with same width but taller to fit reflection
        Bitmap bitmapWithReflection = Bitmap.createBitmap(width, (height + height/2), Bitmap.Config.ARGB_8888);
        
        //  Create a new Canvas with the bitmap that's big enough for
        // the image plus gap plus reflection
        Canvas canvas = new Canvas(bitmapWithReflection);
        // Draw in the original image
        canvas.drawBitmap(originalImage, 0, 0, null);
        // Draw in the gap
        Paint defaultPaint = new Paint();
        canvas.drawRect(0, height, width, height + reflectionGap, defaultPaint);
        // Draw in the reflection
        canvas.drawBitmap(reflectionImage,0, height + reflectionGap, null);
        
        //  Create a shader that is a linear gradient that covers the reflection
        Paint paint = new Paint(); 
        LinearGradient shader = new LinearGradient(0, originalImage.getHeight(),
                0, bitmapWithReflection.getHeight() + reflectionGap, 0x70ffffff,  
                0x00ffffff, Shader.TileMode.MIRROR); 
        // Set the paint to use this shader (linear gradient)
        paint.setShader(shader); 
        // Set the Transfer mode to be porter duff and destination in
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN)); 
        // Draw a rectangle using the paint with our linear gradient
        canvas.drawRect(0, height, width, 
        		bitmapWithReflection.getHeight() + reflectionGap, paint); 
        
     
        return bitmapWithReflection;
    }

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_about;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}
	
	public void OnClick(View v){
		switch (v.getId()) {
		case R.id.rlyt_appUpdate:
			UpdateManager
					.getUpdateManager()
					.setIsShowMsg(this.mActivity, true)
					.setUpdateUrl(
							"http://www.fztour.gov.cn/Download/android/update.xml")
					.check();
			break;
		case R.id.rlyt_func:
		case R.id.rlyt_help:
			mActivity.startActivity(new Intent(mActivity,HelpActivity.class));
			break;
		}
	}
}
