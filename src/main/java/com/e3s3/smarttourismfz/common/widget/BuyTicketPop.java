/*
 * Full-screen popup that asks for a mobile number before a ticket purchase. The optional title and
 * prefilled number are stored before init, so init can put them into the inflated views. Tapping
 * the backdrop or the cancel button dismisses it. The OK button checks the trimmed number with
 * Tools.isMobileNO and then either shows a toast and keeps the popup open, or passes the number to
 * BuyTicketClick and dismisses.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.common.util.Tools;

public class BuyTicketPop extends PopupWindow implements View.OnClickListener {

	private TextView mTvTitle;
	private EditText mPhoneEdt;
	
	private String mTitle;
	private String mPhone;
	
	private Context mContext;
	
	/**
	 * 
	 * @param context
	 */
	public BuyTicketPop(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		init();
	}

	/**
	 * 
	 * @param context
	 */
	public BuyTicketPop(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}

	/**
	 * 
	 * @param context
	 */
	public BuyTicketPop(Context context) {
		super(context);
		mContext = context;
		init();
	}

	/**
	 * 
	 * @param contentView
	 * @param width
	 * @param height
	 */
	public BuyTicketPop(View contentView, int width, int height) {
		super(contentView, width, height);
		mContext = contentView.getContext();
		init();
	}

	public BuyTicketPop(Context context, String title, String phone, BuyTicketClick buyTicketClick) {
		super(context);
		mContext = context;
		mBuyTicketClick = buyTicketClick;
		// Title and phone must be set before init, which reads them once; changing them later
		// would not reach the shown views.
		mTitle = title;
		mPhone = phone;
		init();
	}
	
	/**
	 * 
	 * @param context
	 * @param buyTicketClick
	 */
	public BuyTicketPop(Context context, BuyTicketClick buyTicketClick) {
		super(context);
		mContext = context;
		mBuyTicketClick = buyTicketClick;
		init();
	}

	public BuyTicketPop(Context context,String phone, BuyTicketClick buyTicketClick) {
		super(context);
		mContext = context;
		mBuyTicketClick = buyTicketClick;
		mPhone = phone;
		init();
	}
	

	/**
	 * 初始化PopupWindow
	 */
	private void init() {
		View content = LayoutInflater.from(mContext).inflate(R.layout.pop_buy_ticket, null);
		mTvTitle = (TextView) content.findViewById(R.id.message);
		mPhoneEdt = (EditText)content.findViewById(R.id.pop_buy_ticket_edt);
		
		// Empty or null values leave the layout's own text in place.
		if (!StringUtil.isEmpty(mTitle)) {
			mTvTitle.setText(mTitle);
		}
		if (!StringUtil.isEmpty(mPhone)) {
			mPhoneEdt.setText(mPhone);
		}
		
		content.findViewById(R.id.v_bg).setOnClickListener(this);
		content.findViewById(R.id.pop_buy_ticket_btn_ok).setOnClickListener(this);
		content.findViewById(R.id.pop_buy_ticket_btn_no).setOnClickListener(this);
		
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(content);
		setAnimationStyle(R.style.PopupAnimation_up);
		setFocusable(true);
		setOutsideTouchable(true);
		// A background is set so outside touches and the back key can dismiss the popup; colour 0
		// keeps it fully transparent.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.v_bg:
			case R.id.pop_buy_ticket_btn_no:
				dismiss();
				break;
			case R.id.pop_buy_ticket_btn_ok:
				// The number is trimmed before checking, so surrounding spaces do not make a valid
				// number fail, and the trimmed form is what the callback gets.
				String phone = mPhoneEdt.getText().toString().trim();
				if(!Tools.isMobileNO(phone)){
					ToastUtil.showToast(mContext, "请输入正确的手机号码");
					// On an invalid number the popup stays open and focus returns to the input so
					// the user can correct it.
					mPhoneEdt.requestFocus();
				}else{
					// The listener may be null, in which case OK with a valid number just
					// dismisses.
					if (null != mBuyTicketClick) {
						mBuyTicketClick.onOkClick(phone);
					}
					dismiss();
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Set only by the constructors that take a BuyTicketClick; the others leave it null.
	 */
	private BuyTicketClick mBuyTicketClick;
	public static interface BuyTicketClick {
		public abstract void onOkClick(String phone);
	}
}
