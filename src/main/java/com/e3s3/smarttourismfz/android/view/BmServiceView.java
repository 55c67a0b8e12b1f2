/*
 * Shows a convenience-services screen: a banner sized from the screen width, a grid of five fixed
 * service entries, and a message-push check box. Setup runs only when response receives action id
 * -10000, not in the constructor. Tapping an entry dispatches on its type to open an activity,
 * call IntentHelp.toJsPubActivity, or open the POI list with a keyword. Toggling the box writes
 * the MsgPush flag.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.AppUtils;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.MyNearNewActivity;
import com.e3s3.smarttourismfz.android.controller.ParkListActivity;
import com.e3s3.smarttourismfz.android.controller.PoiListActivity;
import com.e3s3.smarttourismfz.android.controller.WeatherActivity;
import com.e3s3.smarttourismfz.android.model.bean.BmBean;
import com.e3s3.smarttourismfz.android.view.adapter.BmServiceAdapter;
import com.e3s3.smarttourismfz.app.AppConfig;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 便民服务页面
 */
public class BmServiceView extends BaseMainView implements AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

	// 界面元素
	@ViewInject(id = R.id.activity_bm_service_img)
	private ImageView mImg;

	@ViewInject(id = R.id.activity_bm_service_gridview)
	private GridView mGridView;

	@ViewInject(id = R.id.layout_msg_push_cb)
	private CheckBox mCheckBox;

	private BmServiceAdapter mAdapter;

	// 数据资源
	private List<BmBean> mBmBeanList;

	/**
	 * Screen width read in initView, from which the banner's size is derived.
	 */
	private int mWindowWidth;

	public BmServiceView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_bm_service;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		// Only -10000 runs setup; any other action id is ignored, and responseErro does nothing.
		switch (actionId) {
		case -10000:
			initView();
			break;
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		setTitleBarTitle("便民服务");
		mWindowWidth = AppUtils.getScreenWidth(mActivity);
		// Sets the banner to full screen width and half as tall, e.g. width 1080 gives 1080 wide
		// by 540 high; the arguments are height then width.
		setLlParams(mImg, mWindowWidth * 1 / 2, mWindowWidth);

		// initData must run before the adapter is built, since the adapter receives the list it
		// creates.
		initData();

		mAdapter = new BmServiceAdapter(mActivity, mBmBeanList);
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(this);

		// 接收消息开关设置
		mCheckBox.setChecked(AppConfig.getBoolean("MsgPush", true));
		mCheckBox.setOnCheckedChangeListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Type 1 entries carry an activity class and type 3 entries carry a POI keyword instead,
		// matching the cases in onItemClick.
		mBmBeanList = new ArrayList<BmBean>();
		BmBean bean = new BmBean();
		bean.setName("天气");
		bean.setContent("告诉您福州的天气");
		bean.setType(1);
		bean.setCls(WeatherActivity.class);
		bean.setResId(R.drawable.bm_tq);
		mBmBeanList.add(bean);
		
		bean = new BmBean();
		bean.setName("自行车租赁点");
		bean.setContent("租赁自行车的地方");
		bean.setType(3);
		bean.setResId(R.drawable.bm_zxc);
		bean.setPoi("自行车租赁点");
		mBmBeanList.add(bean);

		bean = new BmBean();
		bean.setName("停车场");
		bean.setContent("查询附近停车场");
		bean.setResId(R.drawable.bm_tcc);
		bean.setType(1);
		bean.setCls(ParkListActivity.class);
		mBmBeanList.add(bean);

		bean = new BmBean();
		bean.setName("洗手间");
		bean.setContent("查询附近洗手间");
		bean.setType(3);
		bean.setResId(R.drawable.bm_wc);
		bean.setPoi("洗手间");
		mBmBeanList.add(bean);

		bean = new BmBean();
		bean.setName("我的附近");
		bean.setContent("发现周边景区与美食");
		bean.setType(1);
		bean.setCls(MyNearNewActivity.class);
		bean.setResId(R.drawable.my_ne);
		mBmBeanList.add(bean);
	}

	private void setLlParams(View v, int height, int width) {
		// The cast requires the view's params to be LinearLayout params; a value of 0 or less
		// keeps that dimension as it was.
		LinearLayout.LayoutParams ll_params = (LinearLayout.LayoutParams) v.getLayoutParams();
		if (height > 0)
			ll_params.height = height;
		if (width > 0)
			ll_params.width = width;
		v.setLayoutParams(ll_params);
	}

	@Override
	public void responseErro(int actionId, ErrorBean errorBean) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BmBean bean = mAdapter.getItem(position);
		// Type 1 starts the bean's class, 2 passes name and URL to IntentHelp, and 3 opens
		// PoiListActivity with the keyword as poi_content; other types do nothing.
		switch (bean.getType()) {
		case 1:
			toActivity(bean.getCls());
			break;
		case 2:
			IntentHelp.toJsPubActivity(mActivity, bean.getName(), bean.getUrl());
			break;
		case 3:
			mActivity.startActivity(new Intent(mActivity, PoiListActivity.class).putExtra("poi_content", bean.getPoi()));
			break;
		}
	}

	@Override
	protected int getBottomBarRightId() {
		// Inflated into the base bottom bar's custom slot by initViews.
		return R.layout.layout_msg_push;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Every toggle is stored at once under the MsgPush key.
		AppConfig.commitBoolean("MsgPush", isChecked);
	}
}
