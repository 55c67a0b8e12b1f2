/*
 * Adapter for global search results. Each row shows its title with the first occurrence of the
 * current keyword colored blue, its content rendered from HTML, and a bracketed category label.
 * Tapping a row opens a detail screen picked by the same numeric type string. setKeyWord supplies
 * the keyword that findString searches for during each bind.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e3s3.framework.util.StringUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.GeneralSearchListBean;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.util.TextViewUtil;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

/**
 * 全局搜索适配器
 * 
 */
public class AutoSearchMsgAdapter  extends BaseListViewAdapter<GeneralSearchListBean> {
	private GeneralSearchListBean mInfo;
	private Context mContext;
	private TextViewUtil mTextViewUtil;
	private int mBlueColor;
	/**
	 * Keyword to highlight. While it is null or empty, titles are shown uncolored.
	 */
	private String mKeyWord;

	public AutoSearchMsgAdapter(Context context,
			List<GeneralSearchListBean> scenicInfos) {
		super(context, scenicInfos);
		mContext = context;
		mTextViewUtil = new TextViewUtil(mContext);
		mBlueColor = mContext.getResources().getColor(R.color.blue_all);
	}


	/**
	 * Returns the start and exclusive end of the first match. For example, "West Lake Park" with
	 * "Lake" gives [5, 9]. A null or empty argument, or no match, gives [-1, -1].
	 */
	public int[] findString(String str, String target) {
		int[] start_end = {-1, -1};
		if(!StringUtil.isEmpty(str) && !StringUtil.isEmpty(target)){
			int start = str.indexOf(target);
			if(-1 != start){
				start_end[0] = start;
				start_end[1] = target.length() + start;
			}
		}
		
		Log.i("findString", "str = " + str + ", target = " + target);
		Log.i("findString", "start = " + start_end[0] + ", end = " + start_end[1]);
		
		return start_end;
		
	}

	public void setKeyWord(String keyWord) {
		this.mKeyWord = keyWord;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// mInfo is a field overwritten on every bind and holds the same item as bean below.
		mInfo = arrays.get(position);
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.item_search_lv, null);
			convertView
					.setBackgroundResource(R.drawable.selector_search_item);
		}
		
		// Captured as a final local so the click listener opens this row's item; mInfo would
		// already point at a later row when the tap happens.
		final GeneralSearchListBean bean = arrays.get(position);
		// A new listener replaces the old one on every bind, so a reused view never opens its
		// previous item.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Types without a case here, such as 11 to 13 and 99, do nothing on tap.
				switch (Integer.parseInt(bean.getType())) {
				case 1:
					IntentHelp.toFoodDetail(mContext, bean.getId(), bean.getTitle());
					break;

				case 2:
					IntentHelp.toHotelDetail(mContext, false, bean.getId(), bean.getTitle());
					break;

				case 3:
					IntentHelp.toCityTraffic(mContext);
					break;

				case 4:
					IntentHelp.toScenicAreaDetail(mContext, false, bean.getId(), bean.getTitle());
					break;

				case 5:
					IntentHelp.toLineDetail(mContext, bean.getId(), bean.getTitle());
					break;

				case 6:
					IntentHelp.toGoodDetail(mContext, bean.getId(), bean.getTitle());
					break;

				case 7:
					IntentHelp.toEntertainmentDetail(mContext, false, bean.getId(), bean.getTitle());
					break;

				case 8:
					// News items open a web page whose address is built from the item id.
					IntentHelp.toInfoDetail(mContext, "http://www.tour.example/WapNews.aspx?id="+bean.getId());
					break;

				case 9:
					IntentHelp.toActivityDetail(mContext, bean.getId());
					break;

				case 10:
					IntentHelp.toSellerDetail(mContext, bean.getId());
					break;

					//景点
				case 14:
					// The last four arguments are passed as null.
					IntentHelp.toScenicSpotDetail(mContext, bean.getId(), bean.getTitle(), null, null,null,null);
					break;
				}
			}
		});
		
		TextView mTvtitle = ViewHolder.get(convertView, R.id.titleTV);
		TextView mTvcontent = ViewHolder.get(convertView, R.id.contentTV);
		TextView mTvCatagory = ViewHolder.get(convertView, R.id.tv_catagory);

		String title = mInfo.getTitle();
		// With no match, start and end are both -1 and the title is set plainly.
		int[] start_end = findString(title, mKeyWord);
		int start = start_end[0];
		int end = start_end[1];
		if(-1 != start && -1 != end){
			mTextViewUtil.setTextColor(mTvtitle, title, mBlueColor, start, end);
		}else{
			mTvtitle.setText(title);
		}
		mTvcontent.setText(Html.fromHtml(mInfo.getContent()));
		// Maps type 1 to 14 and 99 to bracketed labels; the type is parsed from a string again,
		// separately from the click handler.
		switch (Integer.parseInt(mInfo.getType())) {
		case 1:
			mTvCatagory.setText("[美食]");
			break;

		case 2:
			mTvCatagory.setText("[住宿]");
			break;

		case 3:
			mTvCatagory.setText("[交通]");
			break;

		case 4:
			mTvCatagory.setText("[景区]");
			break;
			
		case 5:
			mTvCatagory.setText("[线路]");
			break;
			
		case 6:
			mTvCatagory.setText("[购物]");
			break;

		case 7:
			mTvCatagory.setText("[娱乐]");
			break;
			
		case 8:
			mTvCatagory.setText("[资讯]");
			break;

		case 9:
			mTvCatagory.setText("[活动]");
			break;

		case 10:
			mTvCatagory.setText("[商家]");
			break;

		case 11:
			mTvCatagory.setText("[多媒体]");
			break;
			
		case 12:
			mTvCatagory.setText("[游记]");
			break;

		case 13:
			mTvCatagory.setText("[反馈]");
			break;

			//景点
		case 14:
			mTvCatagory.setText("[景点]");
			break;
			
		case 99:
			mTvCatagory.setText("[其他]");
			break;
		}
		

		return convertView;
	}
}
