/*
 * Shows a list filled with two locally built TestBean entries instead of fetched data. On action
 * -10000 it sets the title, turns pull-to-refresh off, takes the inner ListView from the
 * pull-to-refresh wrapper and gives it a TicketListAdapter over those entries. Error callbacks are
 * ignored.
 */
package com.e3s3.smarttourismfz.android.view;

import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TestBean;
import com.e3s3.smarttourismfz.android.view.adapter.TicketListAdapter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.tsz.afinal.annotation.view.ViewInject;

public class TicketBuyingView extends BaseMainTopSuspendView{
	//--------------UI----------------
	@ViewInject(id=R.id.prlv_tickets)
	private PullToRefreshListView mPrlvTickets;// 可以通过此控制刷新操作
	/**
	 * Taken from the wrapper in initView. It stays null until action -10000 arrives, so initDatas
	 * can only run after that assignment.
	 */
	private ListView mLvTickets;
	//--------------Var----------------
	private TicketListAdapter mAdapter;// 适配器
	//--------------Var----------------
	/**
	 * 构造方法
	 * @param aty activity
	 * @param mIndexActivityClass mIndexActivityClass
	 */
	public TicketBuyingView(AbsActivity aty, Class<?> mIndexActivityClass) {
		super(aty, mIndexActivityClass);
	}
	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_ticketbuying;
	}
	@Override
	protected int getBottomBarRightId() {
		return 0;
	}
	
	@Override
	public void response(int action, ResponseBean response) {
		switch(action) {
		case -10000:
			initView();
			break;
		default:
			break;
		}
		
	}
	
	/** initView */
	private void initView() {
		setTitleBarTitle("购物车");
		//这里PTR控制无下啦刷新
		mPrlvTickets.setMode(PullToRefreshBase.Mode.DISABLED);// 不允许刷新
		// 拿到真正的ListView
		mLvTickets = mPrlvTickets.getRefreshableView();
		// 获取数据源
		initDatas();
	}
	
	private void initDatas() {
		ArrayList<TestBean> mTempList = new ArrayList<TestBean>();
		// Two passes: i = 0 takes the even branch and i = 1 the odd one. The list therefore holds
		// one entry of each kind, both priced 96.
		for(int i=0; i < 2 ;i++ ) {
			TestBean mTestBean = new TestBean();
			if(i%2 == 0) {
				mTestBean.setCatagory("必胜客");
				mTestBean.setTitle("周三套餐周三套餐...");
				mTestBean.setPrice(96);
			} else {
				mTestBean.setCatagory("麦当劳");
				mTestBean.setTitle("周二套餐周二套餐...");
				mTestBean.setPrice(96);
			}
			mTempList.add(mTestBean);
		}
			mAdapter = new TicketListAdapter(mActivity, mTempList ); 
			mLvTickets.setAdapter(mAdapter);
	}
	
	@Override
	public void responseErro(int action, ErrorBean bean) {
		
	}

}
