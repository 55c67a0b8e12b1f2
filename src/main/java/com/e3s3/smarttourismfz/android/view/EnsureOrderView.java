/*
 * Shows an order confirmation for one TestBean and lets the user pick a quantity from 1 to 5. Once
 * a payment option is ticked, it builds an OrderDetailBean and opens the order detail screen.
 * setOrderBean and setType must be called before the framework's -10000 response, since initView
 * reads mTestBean and mType to fill the texts and choose the layout: type 1 shows a scaled photo
 * of the first item and type 2 shows the item name. onClick keeps mTicketNum, the enabled state of
 * the minus and plus buttons, the displayed count and the total price in step.
 */
package com.e3s3.smarttourismfz.android.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.OrderDetailBean;
import com.e3s3.smarttourismfz.android.model.bean.OrderImgItemBean;
import com.e3s3.smarttourismfz.android.model.bean.response.TestBean;
import com.e3s3.smarttourismfz.android.model.bean.response.UploadResultInfo;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.pc.opencvutil.OpenCVUtil;

import java.math.BigDecimal;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 确认订单
 *
 */
public class EnsureOrderView extends BaseMainView {

	@ViewInject(id = R.id.tv_orderTitle)
	private TextView mTvOrderTitle;
	@ViewInject(id = R.id.tv_catagory)
	private TextView mTvCatagory;
	@ViewInject(id = R.id.tv_price)
	private TextView mTvPrice;

	@ViewInject(id = R.id.tv_item_name)
	private TextView mTvItemName;
	@ViewInject(id = R.id.iv_img)
	private ImageView mIvPhoto;
	@ViewInject(id = R.id.rlyt_photo)
	private RelativeLayout mRlytPhoto;
	@ViewInject(id = R.id.rlyt_ticket)
	private RelativeLayout mRlytTicket;

	@ViewInject(click = "onClick", id = R.id.ibtn_minus)
	private ImageButton mIbtnMinus;
	@ViewInject(click = "onClick", id = R.id.ibtn_plus)
	private ImageButton mIbtnPlus;
	@ViewInject(id = R.id.tv_ticketNum)
	private TextView mTvTicketNum;
	@ViewInject(id = R.id.tv_totalPrice)
	private TextView mTvTotalPrice;
	@ViewInject(id = R.id.chk_pay)
	private CheckBox mChkPay;

	@ViewInject(click = "onClick", id = R.id.btn_cancel)
	private Button mBtnCancel;
	@ViewInject(click = "onClick", id = R.id.btn_pay)
	private Button mBtnPay;

	/**
	 * The order source: title, category and unit price and, for type 1, its item list and upload
	 * result object.
	 */
	private TestBean mTestBean;
	/**
	 * The chosen quantity, kept between 1 and 5 by the minus and plus handlers.
	 */
	private int mTicketNum = 1;
	/**
	 * The unit price, copied from mTestBean in initView; it stays 0.0 when no bean was set.
	 */
	private double mTicketPrice = 0.0;

	/**
	 * initView and onClick handle only the values 1 and 2; any other value leaves the layout and
	 * the type-specific order fields untouched.
	 */
	private int mType;

	public EnsureOrderView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_ensure_older;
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
		default:
			break;
		}
		
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {
		
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		setTitleBarTitle("确认订单");
		hideBottomBar();
		
		// The quantity starts at 1, its lower bound, so the minus button starts disabled.
		mIbtnMinus.setEnabled(false);
		if (mTestBean != null) {
			mTvOrderTitle.setText(mTestBean.getTitle());
			mTvCatagory.setText(mTestBean.getCatagory());
			mTvPrice.setText("¥" + mTestBean.getPrice());
			try {
				mTicketPrice = mTestBean.getPrice();
				// mTicketNum is still 1 here, so the total shown equals the unit price.
				mTvTotalPrice.setText("¥" + mTicketPrice * mTicketNum);
			} catch (NumberFormatException e) {
			}
		}

		switch (mType) {
		case 1:
			mTvOrderTitle.setVisibility(View.GONE);
			mTvItemName.setVisibility(View.GONE);
			mIvPhoto.setVisibility(View.VISIBLE);
			// Type 1 requires a non-null mTestBean whose item list holds at least one entry; only
			// the first item's image is shown.
			OrderImgItemBean bean = mTestBean.getmItemBeanList().get(0);
			int width = (int) getResources().getDimension(R.dimen.order_ensure_item_img_width);
			Bitmap bitmap = OpenCVUtil.imageZoom(mActivity, bean.getPath(), width, width + 1, 100);
			mIvPhoto.setImageBitmap(bitmap);
			break;
		case 2:
			mTvItemName.setVisibility(View.VISIBLE);
			mIvPhoto.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	public void setOrderBean(TestBean testBean) {
		mTestBean = testBean;
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		// 取消
		case R.id.btn_cancel:
			mActivity.finish();
			break;
		// 支付
		case R.id.btn_pay:
			// With no payment option ticked, only a prompt is shown and no order is built.
			if (mChkPay.isChecked()) {
				// 支付成功
				ToastUtil.showToast(mActivity, "支付成功");
				OrderDetailBean orderDetailBean = new OrderDetailBean(mType);
				// One timestamp serves as the order number and the transaction time and, for type
				// 2, also as the exchange code, so these values match.
				long currentTime = System.currentTimeMillis();
				UploadResultInfo uploadResultInfoBean;
				switch (mType) {
				case 2: //旅游项目
					orderDetailBean.setTitle(mTvOrderTitle.getText().toString());
					orderDetailBean.setExchangeCode(String.valueOf(currentTime));
					orderDetailBean.setValid(true);
					break;
				case 1://写真广告
					uploadResultInfoBean = (UploadResultInfo) mTestBean.getObject();
					// The title string is formatted with the chosen quantity.
					orderDetailBean.setTitle(getResources()
							.getString(R.string.photo_prints_title, mTicketNum));
					orderDetailBean.setExchangeCode(uploadResultInfoBean.getIdCode());
					orderDetailBean.setQrcodeUrl(uploadResultInfoBean.getQrcode());
					orderDetailBean.setIconUrl(uploadResultInfoBean.getQrcodeUrl());
					orderDetailBean.setValid(true);
					break;
				}
				// The count is parsed back from the displayed text, which the minus and plus
				// handlers set from mTicketNum, so that text must remain a plain integer.
				orderDetailBean.setCount(Integer.valueOf(mTvTicketNum
						.getText().toString()));
				orderDetailBean.setOrderNum(String.valueOf(currentTime));
				// This stores the unit price from the bean, not the total for the chosen quantity.
				orderDetailBean.setPrice(mTestBean.getPrice());
				orderDetailBean.setTransactionTime(DateUtil.long2DateString(currentTime));
				IntentHelp.toOrderDetail(mActivity, orderDetailBean);
				mActivity.finish();
				
			} else {
				ToastUtil.showToast(mActivity, "请选择支付方式");
			}
			break;
		// 减
		case R.id.ibtn_minus:
			mTicketNum--;

			// Stepping down from 2 lands on 1, which disables minus; the clamp holds the count at
			// 1 if the click still arrives.
			if (mTicketNum <= 1) {
				mTicketNum = 1;
				mIbtnMinus.setEnabled(false);
			}
			// A count of 4 is reached here only by stepping down from 5, where plus had been
			// disabled, so plus is turned back on.
			if (mTicketNum == 4) {
				mIbtnPlus.setEnabled(true);
			}
			// BigDecimal keeps decimal digits exact: a unit price of 0.1 times 3 prints 0.3
			// instead of the double product 0.30000000000000004.
			mTvTotalPrice.setText("¥" + BigDecimal.valueOf(mTicketPrice).multiply(BigDecimal.valueOf(mTicketNum)).toPlainString());
			mTvTicketNum.setText(String.valueOf(mTicketNum));
			break;
		// 加
		case R.id.ibtn_plus:
			mTicketNum++;
			mTvTotalPrice.setText("¥" + BigDecimal.valueOf(mTicketPrice).multiply(BigDecimal.valueOf(mTicketNum)).toPlainString());
			// A count of 2 is the first value above the floor, so minus is enabled again; a count
			// of 5 is the ceiling, so plus is disabled.
			if (mTicketNum == 2) {
				mIbtnMinus.setEnabled(true);
			}
			if (mTicketNum == 5) {
				mIbtnPlus.setEnabled(false);
			}
			mTvTicketNum.setText(String.valueOf(mTicketNum));
			break;
		default:
			break;
		}
	}

	public void setType(int type) {
		this.mType = type;
	}
}
