/*
 * Shows one ticket template and runs its purchase as a chain of numbered actions. Action -10000
 * prepares the screen and, after 500 ms, requests the template as action 61, whose result fills
 * the name, prices and text. The buy button makes sure the user is logged in, then shows a
 * phone-number popup. Confirming it submits an order as action 62, whose order number is paid
 * through action 63, and that result opens PayUrlActivity. A failed 61 goes to the retry screen,
 * while failures of 62 and 63 close the loading dialog and show a toast.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.PayUrlActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.BuyTicketBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TicketDetailBean;
import com.e3s3.smarttourismfz.android.model.request.AddOrderTour;
import com.e3s3.smarttourismfz.android.model.request.GetTemplateByID;
import com.e3s3.smarttourismfz.android.model.request.OrderPayWap;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.BuyTicketPop;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 门票详情
 *
 */
public class TicketDetailView extends BaseMainTopSuspendView implements OnRetryListener{
	//--------------UI----------------
	@ViewInject(id=R.id.activity_ticket_detail_img_top)
	private ImageView mImgTop;			//顶部图片
	@ViewInject(id=R.id.activity_ticket_detail_tv_name)
	private TextView mTvName;//门票名称
	@ViewInject(id=R.id.activity_ticket_detail_tv_markit_price)
	private TextView mTvMarkitPrice;	//市场价  门票价格
	@ViewInject(id=R.id.activity_ticket_detail_tv_price)
	private TextView mTvPrice;			//折扣价 门票价格
	@ViewInject(id=R.id.activity_ticket_detail_tv_txt)
	private TextView mTvTxt;			// 门票详情
	@ViewInject(id=R.id.btn_botRight, click="onClick")
	private Button mBtnBuy;				// 购买门票
	
	//--------------Other Var----------------
	/** 景区名称 */
	private String mScenicName;
	/** 顶部图片Url */
	private String mImgUrl;
	/** 门票模板id */
	private String mOrderNo;
	/** 门票详情Bean */
	private TicketDetailBean mTicketDetailBean;
	/** Handler */
	private Handler mHandler ;
	/** BuyTicketPop */
	private BuyTicketPop mBuyTicketPop ;
	//--------------Other Var----------------
	/**
	 * 构造方法
	 * @param aty aty
	 * @param scenicName scenicName
	 * @param imgUrl imgUrl
	 * @param orderNo orderNo
	 * @param mClass mClass
	 */
	public TicketDetailView(AbsActivity aty, String scenicName, String imgUrl, String orderNo, Class<?> mClass ) {
		super(aty, mClass);
		mScenicName = scenicName;
		mImgUrl = imgUrl;
		// orderNo holds the template id; it is sent as TemplateID in both the detail request and
		// the order request.
		mOrderNo = orderNo;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_ticket_detail_jq;
	}

	@Override
	protected int getBottomBarRightId() {
		return R.layout.layout_botright_btn;
	}

	@Override
	public void response(int action, ResponseBean response) {
		switch (action) {
		case -10000:
			initView();
			// initView has to run first because it creates mHandler, which getTemplateByID posts
			// to.
			getTemplateByID();
			break;
		case 61:// 获取门票详情数据
			mTicketDetailBean = (TicketDetailBean) response.getResult();
			setData();// 给控件赋值
			// Once the details are shown, this clears the failure state that initView raised for
			// action 61.
			discallFailureAction();
			break;
		case 62:// 提交订单接口
			closeLoadingDialog();
			BuyTicketBean mBuyTicketBean = (BuyTicketBean) response.getResult();
			// The order number comes from the submit result, not from mOrderNo. Closing the dialog
			// first lets orderPayWap open its own "paying" dialog.
			orderPayWap(mBuyTicketBean.getOrderNo());
			break;
		case 63:// 支付
			closeLoadingDialog();
			// The result of action 63 is cast to String and passed on as the "url" extra.
			mActivity.startActivity(new Intent(mActivity, PayUrlActivity.class).putExtra("url", (String)response.getResult()));
			break;
		default:
			break;
		}
	}
	
	/** 设置数据 */
	private void setData() {
		mTvName.setText(mTicketDetailBean.getName());
		// Both prices go through Tools.get2decimal. The discount line adds its own label in front
		// of the ¥ sign.
		mTvMarkitPrice.setText("¥"+Tools.get2decimal(mTicketDetailBean.getMarketPrice()));
		mTvPrice.setText("折扣价：¥"+Tools.get2decimal(mTicketDetailBean.getPrice()));//门票折扣价
		mTvTxt.setText(mTicketDetailBean.getAbstractTxt());
	}
	
	/** 获取门票详情列表数据 */
	private void getTemplateByID() {
		// The request is delayed 500 ms on mHandler. A retry comes back through this same method
		// and so gets the same delay.
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				GetTemplateByID mGetTemplateByID = new GetTemplateByID();
				mGetTemplateByID.setTemplateID(mOrderNo);
				viewAction(61, mGetTemplateByID);
			}
		}, 500);
	}
	/** 购买景区门票 */ 
	private void addOrderTour(String cellPhoneNo) {
		showLoadingDialog("正在提交...");
		AddOrderTour mAddOrderTour = new AddOrderTour();
		// The user id is read from the stored login info, which this flow only reaches after the
		// login check in onClick or a successful login result.
		mAddOrderTour.setCreateBy(String.valueOf(LoginInfoDP.getLoginInfoBean().getUserInfo().getUserId()));
		mAddOrderTour.setPhone(cellPhoneNo);
		mAddOrderTour.setTemplateID(mOrderNo);
		viewAction(62, mAddOrderTour);
	}
	
	/** 销售发起支付接口 */
	public void orderPayWap(String orderNo) {
		showLoadingDialog("正在付款...");
		OrderPayWap mOrderPayWap = new OrderPayWap();
		mOrderPayWap.setOrderNo(orderNo);
		mOrderPayWap.setPartnersID(1);
		viewAction(63, mOrderPayWap);
	}
	
	/**
	 * initView
	 */
	private void initView() {
		mHandler = new Handler();
		setTitleBarTitle(mScenicName+"门票购买");
		//判断图片的URL是否为空
		if(TextUtils.isEmpty(mImgUrl)) {
			mImgTop.setImageResource(R.drawable.bg_scenic_area);
		}else {
			//不为空
			mImgUrl = ImageHelp.getZCImgUrl(mImgUrl, AppUtils.getScreenWidth(mActivity),
					(int)getResources().getDimension(R.dimen.header_detail_view_height));
			ImageLoaderHelper.displayImage(mImgTop, mImgUrl);
		}
		mBtnBuy.setText("购买");
		setOnRetryListener(this);
		// Puts the screen into the failure-action state for action 61 with code "0000" before any
		// data arrives. A successful reply clears it; an error replaces it with the real code.
		callFailureAction(61, "0000");
	}
	
	@Override
	public void responseErro(int action, ErrorBean bean) {
		switch (action) {
		case 61:// 获取门票详情数据
			// The error code goes to the failure screen. Because this view is the retry listener,
			// a retry calls onRetry(61), which repeats the delayed request.
			callFailureAction(action, bean.getCode());
			break;
		case 62:// 提交订单接口
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "操作失败："+bean.getCause());
			break;
		case 63:// 支付
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "操作失败："+bean.getCause());
			break;
		default:
			break;
		}
		
	}

	@Override
	public void onRetry(int action) {
		switch (action) {
		case 61:// 获取门票详情数据
			getTemplateByID();
			break;

		default:
			break;
		}
	}
	/** 显示买门票输入框 */
	private void showBuyTicketPop() {
		// The popup is built once and reused, so its prefilled mobile number is the one read on
		// first display.
		if (mBuyTicketPop == null) {
			mBuyTicketPop = new BuyTicketPop(mActivity, LoginInfoDP.getLoginInfoBean().getUserInfo().getMobile(), new BuyTicketPop.BuyTicketClick() {
				
				@Override
				public void onOkClick(String cellPhoneNo) {
					addOrderTour(cellPhoneNo);
				}
			});
		}
		mBuyTicketPop.showAtLocation(Tools.getRootView(mActivity), Gravity.CENTER, 0, 0);
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_botRight:// 购买
			// When toLogin returns false the popup shows at once. When it returns true, the popup
			// waits for onActivityResult with request code 1106.
			if (!IntentHelp.toLogin(mActivity, 1106)) {
				showBuyTicketPop();
			}
			break;

		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for request 1106, with login info stored, opens the popup; any other
		// result does nothing.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1106:// 登录
				if (LoginInfoDP.getLoginInfoBean() != null) {
					showBuyTicketPop();
				}
				break;

			default:
				break;
			}
		}
	}

}
