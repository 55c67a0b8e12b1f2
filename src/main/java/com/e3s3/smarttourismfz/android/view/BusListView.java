/*
 * Lists buses given by the caller and returns the tapped one to the calling activity. The list is
 * bound only when response gets action id -10000. A tap sets RESULT_OK with the position as
 * bus_index and the item's content as bus_content, then finishes.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.BusBean;
import com.e3s3.smarttourismfz.android.view.adapter.BusListAdapter;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 公交列表界面
 */
public class BusListView extends BaseMainView implements AdapterView.OnItemClickListener {

	// 界面元素
	@ViewInject(id = R.id.activity_bus_list_listview)
	private ListView mListView;

	private BusListAdapter mAdapter;

	private List<BusBean> mBusBeanList;

	public BusListView(AbsActivity activity, List<BusBean> mBusBeanList, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		// The list is kept as passed and handed to the adapter later, in initView.
		this.mBusBeanList = mBusBeanList;

	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_bus_list;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		case -10000:
			initView();
			break;
		}
	}

	private void initView() {
		setTitleBarTitle("公交车列表");
		
		mAdapter = new BusListAdapter(mBusBeanList, mActivity);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	@Override
	public void responseErro(int actionId, ErrorBean errorBean) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The calling activity receives both the tapped position and that item's content, read
		// through the adapter at the same position.
		mActivity.setResult(
				Activity.RESULT_OK, 
				new Intent().putExtra("bus_index", position).putExtra("bus_content", mAdapter.getItem(position).getContent()));
		mActivity.finish();
	}

	@Override
	protected int getBottomBarRightId() {
		// 0 leaves the bottom bar's custom slot empty.
		return 0;
	}
}
