/*
 * Builds a ticket search for plane, train or bus travel, chosen by the type passed to the
 * constructor. The type decides the title and hints in initView, is forwarded to SiteActivity when
 * the user picks a start or end site, and selects the query page and parameters in toSearch.
 * Picked sites come back through onActivityResult under request codes 1112 and 1113, and the
 * travel date lives in three fields that start at tomorrow and follow the date picker. initView
 * must run, via the -10000 response, before a search, since it sets the title that toSearch passes
 * on with the URL.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.SiteActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.SiteBean;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.util.MyDatePickerDialog;
import com.e3s3.smarttourismfz.common.util.Tools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.tsz.afinal.annotation.view.ViewInject;

public class FeijiView extends BaseMainView {

	@ViewInject(id = R.id.activity_feiji_tv_start,click="onClick")
	private TextView mTvStart;
	@ViewInject(id = R.id.activity_feiji_tv_end,click="onClick")
	private TextView mTvEnd;
	@ViewInject(id = R.id.activity_feiji_tv_date,click="onClick")
	private TextView mTvDate;
	@ViewInject(id = R.id.activity_feiji_btn_search,click="onClick")
	private Button mBtnSearch;

	/**
	 * Stay null until SiteActivity returns a site, and toSearch refuses to run while either is
	 * null.
	 */
	private SiteBean siteBeanStart;
	private SiteBean siteBeanEnd;

	/**
	 * mMonth holds a 1-based month, unlike Calendar and DatePicker, which count from 0.
	 */
	private int mYear;
	private int mMonth;
	private int mDay;

	// 1 飞机, 2 火车, 3 汽车
	private int mType = 1;
	public FeijiView(AbsActivity context, Class<?> indexActivityClass,int type) {
		super(context, indexActivityClass);
		mType = type;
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
	protected int getMiddleLayoutId() {
		return R.layout.activity_feiji;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}
	/**
	 * Set in initView and reused as the title of the page opened by toSearch.
	 */
	private String mTitle ="";
	private void initView() {
		switch (mType) {
		case 1:
			mTitle = "飞机";
			mTvStart.setHint("出发城市");
			mTvEnd.setHint("终点城市");
			break;
		case 2:
			mTitle = "火车";
			mTvStart.setHint("出发站点");
			mTvEnd.setHint("终点站点");
			break;
		case 3:
			mTitle = "汽车";
			mTvStart.setHint("出发站点");
			mTvEnd.setHint("终点站点");
			break;

		default:
			mTitle = "飞机";
			mTvStart.setHint("出发城市");
			mTvEnd.setHint("终点城市");
			break;
		}
		setTitleBarTitle(mTitle);
		
		initTime();
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}
	

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.activity_feiji_tv_start:
			mActivity.startActivityForResult(
					new Intent(mActivity, SiteActivity.class).putExtra("feiji", mType),
					1112);
			break;
		case R.id.activity_feiji_tv_end:
			mActivity.startActivityForResult(
					new Intent(mActivity, SiteActivity.class).putExtra("feiji", mType),
					1113);
			break;
		case R.id.activity_feiji_tv_date:
			showTimeDialog();
			break;
		case R.id.activity_feiji_btn_search:
			toSearch();
			break;
		}
	}

	// 初始化日期
	private void initTime() {
		Calendar calendar = Calendar.getInstance();
		// Adding one day rolls the month and year over when needed, so the last day of a month
		// gives the first of the next.
		calendar.add(Calendar.DAY_OF_MONTH, 1);
		mYear = calendar.get(Calendar.YEAR);
		mMonth = calendar.get(Calendar.MONTH) + 1;
		// The default travel day is tomorrow, taken from the calendar after adding one day to
		// today.
		mDay = calendar.get(Calendar.DAY_OF_MONTH);
		mTvDate.setText("出行时间：" + mYear + "年" + mMonth + "月" + mDay + "日");
	}

	// 设置时间
	private void showTimeDialog() {
		DatePickerDialog.OnDateSetListener myDateSetListener = new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				mYear = year;
				// DatePicker reports months from 0, so its 0 becomes month 1 to match the stored
				// form.
				mMonth = monthOfYear + 1;
				mDay = dayOfMonth;
				mTvDate.setText("出行时间：" + mYear + "年" + mMonth + "月" + mDay + "日");
			}
		};

		MyDatePickerDialog dateDialog = new MyDatePickerDialog(mActivity, myDateSetListener, mYear, mMonth, mDay, true, true, true);
		dateDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// -1 is Activity.RESULT_OK; a cancelled pick leaves the earlier site and text unchanged.
		if (resultCode == -1) {
			switch (requestCode) {
			case 1112:
				if (data != null)
					if (data.getSerializableExtra("site") != null) {
						siteBeanStart = (SiteBean) data.getSerializableExtra("site");
						mTvStart.setText(siteBeanStart.getName());
					}
				break;
			case 1113:
				if (data != null)
					if (data.getSerializableExtra("site") != null) {
						siteBeanEnd = (SiteBean) data.getSerializableExtra("site");
						mTvEnd.setText(siteBeanEnd.getName());
					}
				break;			

			}

		}
	}

	// 开始查询
	private void toSearch() {
		if (siteBeanStart == null) {
			ToastUtil.showToast(mActivity, "您还未选择起点");
			return;
		}
		if (siteBeanEnd == null) {
			ToastUtil.showToast(mActivity, "您还未选择终点");
			return;
		}

		String url  ="";
		// Plane queries send the sites' bianma values, train queries their pinyin under form and
		// to, and bus queries their names under from and to.
		switch (mType) {
		case 1:
			// The deprecated Date constructor wants years since 1900 and a 0-based month, hence
			// the two subtractions, the second undoing the 1-based month kept in mMonth; the
			// result is formatted as yyyy-MM-dd.
			url ="http://203.0.113.10:808/ticketSearch/search/Untitled-3.php?date=" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(
					mYear - 1900, mMonth - 1, mDay)) + "&offPort=" + Tools.getContent(siteBeanStart.getBianma()) + "&arrPort=" + Tools.getContent(siteBeanEnd.getBianma());
			break;
		case 2:
			url ="http://203.0.113.10:808/ticketSearch/search/Untitled-1.php?date=" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(
					mYear - 1900, mMonth - 1, mDay)) + "&form=" + Tools.getContent(siteBeanStart.getPinyin()) + "&to="+Tools.getContent(siteBeanEnd.getPinyin());
			break;
		case 3:
			url = "http://203.0.113.10:808/ticketSearch/search/Untitled-2.php?date=" + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(new Date(
					mYear - 1900, mMonth - 1, mDay)) + "&from=" + Tools.getContent(siteBeanStart.getName()) + "&to="+Tools.getContent(siteBeanEnd.getName());
			break;

		}
		
		IntentHelp.toJsPubActivity(mActivity, mTitle, url);
		
	}
}
