/*
 * Shows news items as a title plus a post time. DateUtil turns the raw time string into either a
 * relative-day form or a full date.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.NewsListBean;

import java.util.Date;
import java.util.List;

/** 资讯列表适配器 */
public class InfosListAdapter extends BaseAdapter {

	private Context context;

	private List<NewsListBean> infos;

	public InfosListAdapter(Context context, List<NewsListBean> infos) {
		this.context = context;
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_news_list, null);
		}

		TextView titleTv = ViewHolder.get(convertView, R.id.tv_title);
		TextView timeTv = ViewHolder.get(convertView, R.id.tv_time);

		NewsListBean bean = infos.get(position);
		titleTv.setText(bean.getTitle());

		String createTime = bean.getPostTime();
		// If parsing yields null, the raw post-time string is shown unchanged.
		Date date = DateUtil.dateFormat(createTime, 1);

		if (date != null) {
			String strResult = DateUtil.getTimeSdf(date);
			// Today and yesterday rows show the label followed directly by hours and minutes, with
			// no space between them. Any other date gets year through minute.
			if ("今天".equals(strResult) || "昨天".equals(strResult)) {
				createTime = strResult + DateUtil.getHhMm(date);
			} else {
				createTime = DateUtil.getYyyyMmDdHhMm(date);
			}
		}
		timeTv.setText(createTime);

		return convertView;
	}

}
