/*
 * Shows one ticket order, looked up by its order number, and lets the user pay for it, cancel it
 * or delete it. Every onResume sends action 59, and its response fills the top block, the status
 * texts, the description and a QR code built from "orderNo=" plus the number, then picks which
 * buttons show from the order status. The -10000 response runs initView, which creates the
 * title-bar delete button; that has to happen before any action 59 response reaches setBtnShow.
 * Cancel (9) and delete (-1) go through a confirm dialog that stores the target in mStatus, and
 * the action 60 response reads mStatus to decide whether to redraw or to finish. Pay sends action
 * 63 and opens PayUrlActivity with the returned URL.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.PayUrlActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.OrderDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.response.OrderDetailChildBean;
import com.e3s3.smarttourismfz.android.model.bean.response.UpdateOrderStatus;
import com.e3s3.smarttourismfz.android.model.request.GetOrderByNo;
import com.e3s3.smarttourismfz.android.model.request.OrderPayWap;
import com.e3s3.smarttourismfz.common.dataprovider.LoginInfoDP;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.MadeQRCode;
import com.e3s3.smarttourismfz.common.util.Tools;
import com.e3s3.smarttourismfz.common.widget.EsDialog;
import com.google.zxing.WriterException;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 我的门票详情
 */
public class MyTicketDetailView extends BaseMainView implements
		OnRetryListener {

	@ViewInject(id = R.id.activity_my_ticket_detail_tv_name)
	private TextView mTvName;
	@ViewInject(id = R.id.activity_my_ticket_detail_tv_no_top)
	private TextView mTvNoTop;
	@ViewInject(id = R.id.activity_my_ticket_detail_tv_data_top)
	private TextView mTvDataTop;
	@ViewInject(id = R.id.activity_my_ticket_detail_tv_price_top)
	private TextView mTvPriceTop;
	@ViewInject(id = R.id.activity_my_ticket_detail_tv_status_top)
	private TextView mTvStatusTop;
	@ViewInject(id = R.id.activity_my_ticket_detail_img_code)
	private ImageView mImgCode;
	@ViewInject(id = R.id.activity_my_ticket_detail_tv_no)
	private TextView mTvNo;
	@ViewInject(id = R.id.activity_my_ticket_detail_tv_status)
	private TextView mTvStatus;
	@ViewInject(id = R.id.activity_my_ticket_detail_tv_content)
	private TextView mTvContent;

	/*
	 * 底部支付 取消 按钮
	 */
	@ViewInject(id = R.id.btn_botRight2, click = "onClick")
	private Button mBtnPay;
	@ViewInject(id = R.id.btn_botRight1, click = "onClick")
	private Button mBtnCancel;
	// 顶部标题栏的删除按钮
	private Button mBtnRight;
	
	/*
	 * 商户名称
	 */
	private String mSellerName;
	/*
	 * 订单号
	 */
	private String mOrderNo;
	/*
	 * 订单实体
	 */
	private OrderDetailBean mOrderDetailBean;
	/*
	 * 子订单实体
	 */
	private List<OrderDetailChildBean> mOrderDetailChildBeanList;
	
	/**
	 * Status the user last confirmed in showDelDialog: 9 means cancel, -1 means delete.
	 * updateOrderStatus sends it, and the action 60 response branches on it.
	 */
	private int mStatus;

	/**
	 * 
	 * @param activity
	 *            详情页面
	 * @param sellerName
	 *            商户名称
	 * @param orderNo
	 *            订单号
	 */
	public MyTicketDetailView(AbsActivity activity, String sellerName,
			String orderNo, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);

		mSellerName = sellerName;
		mOrderNo = orderNo;
	}

	@Override
	protected int getMiddleLayoutId() {

		return R.layout.activity_my_ticket_detail;
	}

	@Override
	protected int getBottomBarRightId() {

		return R.layout.layout_botright_btn2;
	}

	@Override
	public void onResume() {

		super.onResume();

		// Refetches on every resume, so the screen also reloads after coming back from
		// PayUrlActivity.
		getOrderByNo();
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {

		switch (actionId) {
		case -10000:

			initView();
			break;
		case 59:

			mOrderDetailBean = (OrderDetailBean) responseBean.getResult();
			mOrderDetailChildBeanList = mOrderDetailBean
					.getOrderDetailChildBeanList();

			// Only the first child order feeds the title, name and description, so the result must
			// hold at least one child.
			setTitleBarTitle(mOrderDetailChildBeanList.get(0).getSellerName());
			mTvName.setText(mOrderDetailChildBeanList.get(0).getName());
			mTvNoTop.setText(mOrderNo);
			mTvDataTop.setText(mOrderDetailBean.getCreatedDt());
			mTvPriceTop
					.setText("¥"
							+ Tools.get2decimal(mOrderDetailBean.getAmount()));
			mTvStatusTop.setText(Tools.getStatus(mOrderDetailBean.getStatus()));

			mTvNo.setText(mOrderNo);

			mTvStatus.setText(Tools.getStatus(mOrderDetailBean.getStatus()));
			mTvContent.setText(mOrderDetailChildBeanList.get(0).getDesc());

			try {
				// The QR payload is the order number behind the fixed prefix "orderNo=". Without a
				// code the screen still loads, and the exception is only printed.
				mImgCode.setImageBitmap(MadeQRCode.Create2DCode("orderNo="
						+ mOrderNo));
			} catch (WriterException e) {
				e.printStackTrace();
			}

			setBtnShow();
			// Takes down the failure state that initView raised for action 59 with code "0000",
			// and that a failed fetch raises.
			discallFailureAction();
			break;
		case 60:
			closeLoadingDialog();
			// Set on both cancel and delete, so the list screen that opened this detail sees
			// RESULT_OK (-1) and reloads.
			mActivity.setResult(AbsActivity.RESULT_OK);
			if (mStatus == 9) {
				ToastUtil.showToast(mActivity, "取消订单成功");
				// Only the local bean changes; there is no refetch. Setting it to 9 makes
				// setBtnShow hide pay and cancel and show delete.
				mOrderDetailBean.setStatus(9);
				mTvStatusTop.setText(Tools.getStatus(mOrderDetailBean.getStatus()));
				mTvStatus.setText(Tools.getStatus(mOrderDetailBean.getStatus()));
				setBtnShow();
			} else if (mStatus == -1) {
				ToastUtil.showToast(mActivity, "删除订单成功");
				mActivity.finish();
			}
			break;
		case 63:
			closeLoadingDialog();
			mActivity.startActivity(new Intent(mActivity, PayUrlActivity.class).putExtra("url", (String)responseBean.getResult()));
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

		switch (actionId) {
		case 59:
			// A failed fetch shows the retry state; onRetry(59) then sends getOrderByNo again.
			callFailureAction(actionId, error.getCode());
			break;
		case 60:
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "提交失败："+error.getCause());
			break;
		case 63:
			closeLoadingDialog();
			ToastUtil.showToast(mActivity, "操作失败："+error.getCause());
			break;
		}
	}
	
	public void orderPayWap() {
		
		showLoadingDialog("正在付款...");
		
		OrderPayWap request = new OrderPayWap();
		request.setOrderNo(mOrderNo);
		// Sent as a constant on every pay request.
		request.setPartnersID(1);
		
		viewAction(63, request);
	}

	/**
	 * 根据状态值设置btn显示
	 */
	private void setBtnShow() {
		// Only status 1 shows pay and cancel, and only 5 and 9 show delete; the other listed
		// statuses hide all three. A status not listed here leaves the buttons as they were. For
		// example, a cancelled order (9) shows only the delete button.
		switch (mOrderDetailBean.getStatus()) {
		case -1:
			mBtnPay.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
			mBtnRight.setVisibility(Button.GONE);
			break;
		case 1:
			mBtnPay.setVisibility(View.VISIBLE);
			mBtnCancel.setVisibility(View.VISIBLE);
			mBtnRight.setVisibility(Button.GONE);
			break;
		case 3:
			mBtnPay.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
			mBtnRight.setVisibility(Button.GONE);
			break;
		case 4:
			mBtnPay.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
			mBtnRight.setVisibility(Button.GONE);
			break;
		case 5:
			mBtnPay.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
			mBtnRight.setVisibility(Button.VISIBLE);
			break;
		case 6:
			mBtnPay.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
			mBtnRight.setVisibility(Button.GONE);
			break;
		case 7:
			mBtnPay.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
			mBtnRight.setVisibility(Button.GONE);
			break;
		case 9:
			mBtnPay.setVisibility(View.GONE);
			mBtnCancel.setVisibility(View.GONE);
			mBtnRight.setVisibility(Button.VISIBLE);
			break;
		}
	}

	
	private void initView() {

		setTitleBarTitle(mSellerName);
		
		mBtnRight = showTitleRightBtn("删除", new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				showDelDialog(-1);
			}
		});

		// Stays hidden until the fetched status decides, in setBtnShow, whether deleting is
		// offered.
		mBtnRight.setVisibility(Button.GONE);

		mBtnPay.setText("付款");
		mBtnCancel.setText("取消");

		setOnRetryListener(this);
		// Raises the failure state for action 59 before the first fetch returns; the 59 response
		// clears it.
		callFailureAction(59, "0000");

	}

	/**
	 * 根据订单号获取详情
	 */
	protected void getOrderByNo() {
		GetOrderByNo request = new GetOrderByNo();
		request.setOrderNo(mOrderNo);

		viewAction(59, request);
	}
	
	/**
	 * 显示取消/删除确认对话框
	 */
	private void showDelDialog(int status) {
		// Must be stored before the dialog shows, because the positive button runs
		// updateOrderStatus, which reads the field and not a parameter.
		mStatus = status;
		
		EsDialog.Builder builder = new EsDialog.Builder(mActivity);
		builder.setTitle("温馨提示");
		String content = "";
		if (mStatus == 9) {
			content = "取消";
		} else if (mStatus == -1) {
			content = "删除";
		}
		builder.setMessage("是否确认"+content+"订单 ?");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						updateOrderStatus();
					}
				});
		builder.create().show();
	}
	
	/**
	 * 更新订单状态（取消/删除）
	 */
	protected void updateOrderStatus() {
		
		String content = "";
		if (mStatus == 9) {
			content = "取消";
		} else if (mStatus == -1) {
			content = "删除";
		}
		// A status other than 9 or -1 leaves the verb empty, giving the text "正在订单".
		showLoadingDialog("正在"+content+"订单");
		
		UpdateOrderStatus request = new UpdateOrderStatus();
		// The request is tied to the logged-in user's id, so login info must be present here.
		request.setCreateBy(String.valueOf(LoginInfoDP.getLoginInfoBean().getUserInfo().getUserId()));
		request.setOrderno(mOrderNo);
		request.setStatus(mStatus);
		
		viewAction(60, request);
	}


	@Override
	public void onRetry(int actionId) {

		switch (actionId) {
		case 59:
			getOrderByNo();
			break;
		}
	}

	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.btn_botRight1: // 取消
			showDelDialog(9);
			break;
		case R.id.btn_botRight2: // 支付
			orderPayWap();
			break;
		}
	}

}
