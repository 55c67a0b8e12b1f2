/*
 * Shows four travel-mode tiles and opens a different activity for each tile tapped: the group line
 * list, the self-help handbook, the travel-agency list and the time-based travel wizard. findViews
 * gives each tile its background, name and introduction, and the tiles are wired to customClick
 * through injection. A response with action -10000 only sets the title bar text.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.MeetCityTravelTimeActivity;
import com.e3s3.smarttourismfz.android.controller.TravelAgencyListActivity;
import com.e3s3.smarttourismfz.android.controller.TravelHandBookActivity;
import com.e3s3.smarttourismfz.android.controller.TravelLineActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class MeetCityView extends BaseMainView {

	/**
	 * All four tiles send their clicks to customClick, which tells them apart by view id.
	 */
	@ViewInject(id = R.id.rlyt_with_group, click = "customClick")
	private RelativeLayout mRlytWithGroup;

	@ViewInject(id = R.id.rlyt_self_help, click = "customClick")
	private RelativeLayout mRlytSelfHelp;

	@ViewInject(id = R.id.rlyt_travel_agency, click = "customClick")
	private RelativeLayout mRlytTravelAgency;

	@ViewInject(id = R.id.rlyt_buffet_line, click = "customClick")
	private RelativeLayout mRlytBuffetLine;

	public MeetCityView(AbsActivity activity, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_meet_city;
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
		setTitleBarTitle("旅行方式");
	}

	/**
	 * Each branch only starts the matching activity from mActivity; an id not listed here is
	 * ignored.
	 */
	public void customClick(View v) {
		switch (v.getId()) {
		case R.id.rlyt_with_group:
			mActivity.startActivity(new Intent(mActivity, TravelLineActivity.class));
			break;
		case R.id.rlyt_self_help:
			mActivity.startActivity(new Intent(mActivity, TravelHandBookActivity.class));
			break;
		case R.id.rlyt_travel_agency:
			mActivity.startActivity(new Intent(mActivity, TravelAgencyListActivity.class));
			break;
		case R.id.rlyt_buffet_line:
			mActivity.startActivity(new Intent(mActivity, MeetCityTravelTimeActivity.class));
			break;
		}
	}

	@Override
	protected void findViews() {
		L.e("findViews");

		super.findViews();
		// Every tile contains the same two child ids, so calling findViewById on a tile reaches
		// that tile's own tv_travel_style_name and tv_travel_style_introduce rather than another
		// tile's.
		mRlytWithGroup.setBackgroundResource(R.drawable.bg_item_with_group);
		mRlytSelfHelp.setBackgroundResource(R.drawable.tour_obligate);
		mRlytTravelAgency.setBackgroundResource(R.drawable.travel_agency);
		mRlytBuffetLine.setBackgroundResource(R.drawable.buffet_line);

		// 名字
		((TextView) mRlytWithGroup.findViewById(R.id.tv_travel_style_name)).setText(R.string.line_recommend);
		((TextView) mRlytWithGroup.findViewById(R.id.tv_travel_style_introduce))
				.setText(R.string.line_recommend_introduce);

		// 名字
		((TextView) mRlytSelfHelp.findViewById(R.id.tv_travel_style_name)).setText(R.string.tour_obligate);
		((TextView) mRlytSelfHelp.findViewById(R.id.tv_travel_style_introduce))
				.setText(R.string.tour_obligate_introduce);

		// 名字
		((TextView) mRlytTravelAgency.findViewById(R.id.tv_travel_style_name)).setText(R.string.travel_agency);
		((TextView) mRlytTravelAgency.findViewById(R.id.tv_travel_style_introduce))
				.setText(R.string.travel_agency_introduce);

		// 名字
		((TextView) mRlytBuffetLine.findViewById(R.id.tv_travel_style_name)).setText(R.string.buffet_line);
		((TextView) mRlytBuffetLine.findViewById(R.id.tv_travel_style_introduce))
				.setText(R.string.self_help_introduce);
	}
}
