/*
 * Lists the HotelLinks handed to the constructor. The -10000 action builds a HotelLinksListAdapter
 * from that list, attaches it to the ListView and sets the list's height from its children. The
 * screen sends no requests, so errors and item clicks are ignored.
 */
package com.e3s3.smarttourismfz.android.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.HotelLinks;
import com.e3s3.smarttourismfz.android.view.adapter.HotelLinksListAdapter;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class HotelLinkListView extends BaseMainView implements OnItemClickListener {


	@ViewInject(id = R.id.list_hotellinks)
	private ListView mListTicketLinks;
	
	private HotelLinksListAdapter mHotelLinksListAdapter;
	private List<HotelLinks> hotelLinksList;


	/**
	 * Keeps the caller's list reference; it is read only when initView runs.
	 */
	public HotelLinkListView(AbsActivity activity, List<HotelLinks> ticketLinksList,
			Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		this.hotelLinksList = ticketLinksList;
	}


	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_hotel_link_list;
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


	private void initView() {
		setTitleBarTitle("门票购买");
		
		mHotelLinksListAdapter = new HotelLinksListAdapter(mActivity);
		mHotelLinksListAdapter.initData(hotelLinksList);
		mListTicketLinks.setAdapter(mHotelLinksListAdapter);
		// A cache color hint of 0 (transparent) keeps the list from drawing an opaque background
		// while scrolling.
		mListTicketLinks.setCacheColorHint(0);
		// Runs after setAdapter, since the height is measured from the adapter's rows.
		mHotelLinksListAdapter.setListViewHeightBasedOnChildren(mListTicketLinks);
		
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}


}
