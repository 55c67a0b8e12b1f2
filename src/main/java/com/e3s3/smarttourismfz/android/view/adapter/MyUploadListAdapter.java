/*
 * Lists travel notes the user uploaded as picture rows with a title, an optional review status and
 * an optional delete button. getView sizes the picture once per inflated row and then loads the
 * thumbnail or shows a default background. The status appears only when the adapter was built with
 * isStatus set and the status is between 0 and 5. Whether the delete button shows follows the
 * static MineStrategyActivity.SHOW_DEL_BTN at bind time. A tap opens a confirmation dialog, and
 * its confirm button asks the hosting MyUploadFragment to delete the note by id.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.e3s3.framework.util.AppUtils;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.MineStrategyActivity;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelNotesListBean;
import com.e3s3.smarttourismfz.android.view.fragment.MyUploadFragment;
import com.e3s3.smarttourismfz.common.business.help.ImageHelp;
import com.e3s3.smarttourismfz.common.widget.EsDialog;
import com.e3s3.smarttourismfz.common.widget.ImageLoaderHelper;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

/**
 * :我的---->我的上传
 */
public class MyUploadListAdapter extends BaseListViewAdapter<TravelNotesListBean> implements View.OnClickListener {

	/**
	 * Holds only the item of the row currently being bound in getView.
	 */
	private TravelNotesListBean mItem;
	private Fragment mFragment;
	private Context mContext;

	private int ivWidth = 0;
	private int ivHeight = 0;
	/**
	 * Set only in the constructor: whether rows show the review status.
	 */
	private boolean mIsStatus = false;
	private boolean mIsDel = false;
	
	public MyUploadListAdapter(Context context, Fragment fragment, List<TravelNotesListBean> arrays, boolean isStatus) {
		super(context, arrays);
		this.mContext = context;
		this.mFragment = fragment;
		this.mIsStatus = isStatus;

		ivWidth = AppUtils.getScreenWidth(mContext);
		ivHeight = (int) mContext.getResources().getDimension(R.dimen.allhotel_item_height);
	}
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		mItem = arrays.get(position);
		ImageView bitMap = null;
		// The picture's layout params are set only on a newly inflated row; reused rows already
		// carry the screen-width by allhotel_item_height size.
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_myupload_lv, null);
			bitMap = (ImageView) ViewHolder.get(convertView, R.id.img_strategy);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ivWidth, ivHeight);
			bitMap.setLayoutParams(params);
		} else {
			bitMap = (ImageView) ViewHolder.get(convertView, R.id.img_strategy);
		}
		TextView introduceTv = (TextView) ViewHolder.get(convertView, R.id.tv_travel_handbook_introduce); //介绍
		TextView tv_status = (TextView) ViewHolder.get(convertView, R.id.tv_status); //状态
		ImageView btn_del = (ImageView) ViewHolder.get(convertView, R.id.btn_del); //删除
		
		
		String strImgUrl = mItem.getThumbUrl();
		// The drawable is cleared before the default background is set, so a reused row does not
		// keep the previous picture drawn over the background.
		if (StringUtil.isEmpty(strImgUrl)) {
			bitMap.setImageDrawable(null);
			bitMap.setBackgroundResource(R.drawable.bg_load_default);
		} else {
			ImageLoaderHelper.displayImage(bitMap, ImageHelp.getZCImgUrl(strImgUrl, ivWidth, ivHeight));
		}
		introduceTv.setText(mItem.getTitle());
		// Status 0 gives an empty label from getStatus, so only the trip_status prefix shows.
		// Statuses 1 to 5 append draft, pending review, approved, rejected or deleted.
		if (mIsStatus) {
			if (mItem.getStatus() >= 0 && mItem.getStatus() <= 5) {
				tv_status.setText(mContext.getResources().getString(R.string.trip_status) + getStatus(mItem.getStatus()));
				tv_status.setVisibility(View.VISIBLE);
			}
		} 
		// The static flag is read on every bind, so a change takes effect once the list redraws.
		if (MineStrategyActivity.SHOW_DEL_BTN) {
			btn_del.setVisibility(View.VISIBLE);
			// The tag carries the row position to onClick and, through the dialog, to delStrategy.
			btn_del.setTag(position);
			btn_del.setOnClickListener(this);
		} else {
			btn_del.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	
	/**
	 * Maps 1 to 5 to their Chinese labels; any other value, including 0, returns an empty string.
	 */
	private String getStatus(int n) {
		String state = "";
		switch (n) {
		case 1:
			state = "草稿";
			break;
		case 2:
			state = "待审核";
			break;
		case 3:
			state = "审核通过";
			break;
		case 4:
			state = "审核不通过";
			break;
		case 5:
			state = "已删除";
			break;
		}
		return state;
	}
	
	
	/**
	 * Does nothing unless the adapter was given a MyUploadFragment. The position indexes arrays
	 * when the user confirms, so it refers to whichever item sits there at that moment.
	 */
	private void delStrategy(int tab) {
		if(mFragment != null && mFragment instanceof MyUploadFragment) {
			((MyUploadFragment) mFragment).delStrategy(arrays.get(tab).getId());
		} 
	}


	/**
	 * Cancel has no listener; only the confirm button calls delStrategy, using the position
	 * captured here.
	 */
	private void showDelDialog(final int tab) {
		EsDialog.Builder builder = new EsDialog.Builder(mContext);
		builder.setTitle("温馨提示");
		builder.setMessage("是否确认删除攻略？");
		builder.setNegativeButton("取消", null);
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				delStrategy(tab);
			}
		});
		builder.create().show();
	}



	@Override
	public void onClick(View v) {
		// Only btn_del is handled; its tag holds the position set in getView.
		int tab = (Integer) v.getTag();
		switch (v.getId()) {
		case R.id.btn_del:
			showDelDialog(tab);
			break;
		}
	}
	
}
