/*
 * Lists service entries, each showing a name, a description and an icon whose drawable resource id
 * comes from the bean. getView inflates a row only when no reusable view is given, then fills it
 * from getItem.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.BmBean;

import java.util.List;

public class BmServiceAdapter extends BaseAdapter {
	private Context mContext;
	private List<BmBean> mBmBeanList;
	
	public BmServiceAdapter(Context context, List<BmBean> bmBeanList) {
		mContext = context;
		mBmBeanList = bmBeanList;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is never called on it.
		return null==mBmBeanList?0:mBmBeanList.size();
	}

	@Override
	public BmBean getItem(int position) {
		return mBmBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = View.inflate(mContext, R.layout.item_bm_service, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.item_bm_service_tv_name);
		TextView tvContent = ViewHolder.get(convertView, R.id.item_bm_service_tv_content);
		ImageView img = ViewHolder.get(convertView, R.id.item_bm_service_img);
		BmBean bmBean = getItem(position);
		tvName.setText(bmBean.getName());
		tvContent.setText(bmBean.getContent());
		// The bean holds a drawable resource id, which is resolved through the context's resources
		// on every bind.
		img.setImageDrawable(mContext.getResources().getDrawable(bmBean.getResId()));
		return convertView;
	}

}
