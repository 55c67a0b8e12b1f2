/*
 * Lists tickets for one scenic area in two sections. Links passed to the constructor fill the
 * second section at once. The first section is filled from request 57, which asks for page 1 with
 * up to 100 items for the area id. If both sections end up hidden, after a reply or an error, a
 * toast is shown and the activity finishes. Tapping an item in the first section opens its detail
 * screen.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.TicketLinks;
import com.e3s3.smarttourismfz.android.model.bean.response.GoodsBean;
import com.e3s3.smarttourismfz.android.model.request.GetTemplateByParam;
import com.e3s3.smarttourismfz.android.view.adapter.TicketAdapter;
import com.e3s3.smarttourismfz.android.view.adapter.TicketLinksListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.widget.CustomListview;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 门票列表
 *
 */
public class TicketListView extends BaseMainView implements AdapterView.OnItemClickListener{
	//--------------UI----------------
	@ViewInject(id=R.id.activity_ticket_list_ll_my_ticket)
	private LinearLayout mLlMyTicket;//自己的门票
	@ViewInject(id=R.id.activity_ticket_list_ll_other_ticket)
	private LinearLayout mLlOtherTicket;//其他门票的LL

	@ViewInject(id=R.id.activity_ticket_list_ll_my_ticket_listview)
	private CustomListview mMyTicketListView;//自己的门票列表
	@ViewInject(id=R.id.activity_ticket_list_other_ticket_listview)
	private CustomListview mOtherTicketListView;//其他门票的列表
	//--------------Adapter---------
	private TicketAdapter mTicketAdapter;
	private TicketLinksListAdapter mTicketLinksListAdapter;
	//--------------Var----------------
	/** 景区id */
	private String mScenicAreaId;
	/** 景区名称 */
	private String mScenicAreaName;
	/** 景区图片url */
	private String mImgUrl;
	/** 其他门票 TicketLinksList */
	private List<TicketLinks> mTicketLinksList;
	/** GoodsBeanList */
	private List<GoodsBean> mGoodsBeanList;
	/**
	 * 构造方法
	 * @param aty activity
	 * @param mScenicAreaId mScenicAreaId
	 * @param mScenicAreaName mScenicAreaName
	 * @param mImgUrl mImgUrl
	 * @param mTicketLinksList mTicketLinksList
	 * @param mClass mClass
	 */
	public TicketListView(AbsActivity aty, String mScenicAreaId, String mScenicAreaName, String mImgUrl, List<TicketLinks> mTicketLinksList, Class<?> mClass ) {
		super(aty, mClass);
		this.mScenicAreaId = mScenicAreaId;
		this.mScenicAreaName = mScenicAreaName;
		this.mImgUrl = mImgUrl;
		this.mTicketLinksList = mTicketLinksList;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_ticket_list;
	}
	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int action, ResponseBean response) {
		switch (action) {
		case -10000:
			initView();// 界面处理
			// initView runs before the request so the second section's visibility is already set
			// when the reply checks it.
			getTemplateByParam();
			break;
		case 57:
			// A null or empty list hides the first section; only a non-empty one gets an adapter
			// and the item click listener.
			mGoodsBeanList = (List<GoodsBean>) response.getResult();
			if(mGoodsBeanList != null && mGoodsBeanList.size() > 0) {
				mTicketAdapter = new TicketAdapter(mActivity, mGoodsBeanList);
				mMyTicketListView.setAdapter(mTicketAdapter);
				mMyTicketListView.setOnItemClickListener(this);
				mLlMyTicket.setVisibility(View.VISIBLE);
			} else {
				mLlMyTicket.setVisibility(View.GONE);
			}
			// For example, if no links were given and the reply list is empty, both sections are
			// GONE, so a toast is shown and the screen closes.
			if (mLlMyTicket.getVisibility() == View.GONE && mLlOtherTicket.getVisibility() == View.GONE) {
				ToastUtil.showToast(mActivity, "暂时没有可购买的门票");
				mActivity.finish();
			}
			break;
		default:
			
			break;
		}
		

	}

	@Override
	public void responseErro(int action, ErrorBean bean) {
		// A failed request 57 is handled like an empty reply: the first section hides, and the
		// screen closes if the second is hidden too.
		if (action == 57) {
			mLlMyTicket.setVisibility(View.GONE);
			if (mLlOtherTicket.getVisibility() == View.GONE) {
				ToastUtil.showToast(mActivity, "暂时没有可购买的门票");
				mActivity.finish();
			}
		}
		
	}
	
	/**
	 * initView
	 */
	private void initView() {
		setTitleBarTitle("门票购买");
		
		//如果不为空，填数据，否则隐藏
		if(mTicketLinksList != null && !mTicketLinksList.isEmpty()) {
			mTicketLinksListAdapter = new TicketLinksListAdapter(mActivity);
			mTicketLinksListAdapter.initData(mTicketLinksList);
			mOtherTicketListView.setAdapter(mTicketLinksListAdapter);
			mLlOtherTicket.setVisibility(View.VISIBLE);
		}else {
			mLlOtherTicket.setVisibility(View.GONE);
		}
			
	}
	
	/** 获取门票列表数据 */
	protected void getTemplateByParam() {
		GetTemplateByParam mGetTemplateByParam = new GetTemplateByParam();
		mGetTemplateByParam.setPageIndex(1);
		// One page of 100 is all that is fetched; no further pages are requested.
		mGetTemplateByParam.setPageSize(100);
		mGetTemplateByParam.setTourID(mScenicAreaId);
		viewAction(57, mGetTemplateByParam);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Only the first section's list has this listener, so position indexes mTicketAdapter's
		// goods. The detail opens with the area name and image URL given to the constructor, plus
		// the item's template id.
		if (position > -1) {
			GoodsBean mGoodsBean = mTicketAdapter.getItem(position);
			IntentHelp.toTicketDetail(mActivity, mScenicAreaName, mImgUrl, mGoodsBean.getTemplateId());
		}
		
	}

}
