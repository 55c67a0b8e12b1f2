/*
 * Shows a phone top-up screen. When the view receives action -10000, it sets the title and sizes
 * the top image from the screen width. Each of three tappable panels opens a carrier recharge web
 * page through IntentHelp.toJsPubActivity.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 话费充值
 *
 */
public class TelephoneRechargingView extends BaseMainView {
	//--------------UI----------------
	@ViewInject(id=R.id.activity_telephone_recharging_img)
	private ImageView mImg;//话费充值中上面的图片
	
	/**
	 * The click attribute sends taps on this panel, and on the two panels below, to onClick, which
	 * tells them apart by view id.
	 */
	@ViewInject(id=R.id.activity_telephone_recharging_ll_dx, click="onClick")
	private LinearLayout mLlDx;//中国电信充值
	
	@ViewInject(id=R.id.activity_telephone_recharging_ll_yd, click="onClick")
	private LinearLayout mLlYd;//中国移动充值
	
	@ViewInject(id=R.id.activity_telephone_recharging_ll_lt, click="onClick")
	private LinearLayout mLlLt;//中国联通充值
	//--------------Var----------------
	
	/** windowWidth */
	private int mWindowWidth;
	/**
	 * 构造方法
	 * @param aty activity
	 * @param indexActivity indexActivity
	 */
	public TelephoneRechargingView(AbsActivity aty, Class<?> indexActivity) {
		super(aty, indexActivity);
	}

	/**
	 * 中间数据
	 */
	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_telephone_recharging;
	}

	/**
	 * 中间正确数据返回
	 */
	@Override
	public void response(int action, ResponseBean response) {
		// Only action -10000 builds the screen; every other action is ignored.
		switch (action) {
		case -10000:
			initView();
			break;
		default:
			break;
		}
	}
	/**
	 * 中间错误数据返回
	 * @param action switch用的int值
	 * @param bean 抛出的异常
	 */
	@Override
	public void responseErro(int action, ErrorBean bean) {
		
	}

	/**
	 * initView
	 */
	private void initView() {
		setTitleBarTitle("话费充值");
		//获取窗口宽度
		mWindowWidth = AppUtils.getScreenWidth(mActivity);
		//图片高度为窗口宽度的一半，宽度为窗口宽度
		setLlParams(mImg, mWindowWidth*1/2, mWindowWidth);
		
		
	}

	/**
	 * 设置参数
	 * @param v v
	 * @param width 设置为高度的值
	 * @param height 设置为宽度的值
	 */
	private void setLlParams(View v, int width, int height ) {
		// The cast needs the view to sit in a LinearLayout, since only then are its layout params
		// of this class.
		LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) v.getLayoutParams();
		// A value of zero or less leaves that dimension as it is. The first int sets the height
		// and the second the width, so initView's arguments on a 1080-pixel-wide screen give an
		// image 540 high and 1080 wide.
		if(width > 0) {
			llParams.height = width;
		}
		if(height > 0) {
			llParams.width = height;
		}
		v.setLayoutParams(llParams);
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	/**
	 * Each branch passes a page title and a fixed URL. Any other id falls through the switch and
	 * nothing happens.
	 */
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.activity_telephone_recharging_ll_dx:
			//跳转到中国电信充值
			IntentHelp.toJsPubActivity(mActivity, "中国电信", "http://wapfj.189.cn/service/searchforwho.shtml");
			break;
		case R.id.activity_telephone_recharging_ll_yd:
			//跳转到中国移动充值
			IntentHelp.toJsPubActivity(mActivity, "中国移动", "http://wap.10086.cn/czjf/czjf.jsp");
			break;
		case R.id.activity_telephone_recharging_ll_lt:
			//跳转到中国联通充值
			IntentHelp.toJsPubActivity(mActivity, "中国联通", "http://upay.10010.com/npfwap/npfMobWap/bankcharge/index.html?version=null&desmobile=8E2104B024B5116C9EA24F8EE55A29A8#/bankcharge");
			break;
		}
	}

}
