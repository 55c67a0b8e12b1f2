/*
 * Renders ModeBean items as a name beside a drawable resource, one row per list entry.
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
import com.e3s3.smarttourismfz.android.model.bean.ModeBean;

import java.util.List;

public class ModelAdapter extends BaseAdapter {
	private Context mContext;
	private List<ModeBean> mModeBeanList;
	
	public ModelAdapter(Context context,List<ModeBean> mModeBeanList){
		this.mContext = context;
		this.mModeBeanList = mModeBeanList;
	}
	
	@Override
	public int getCount() {

		return mModeBeanList == null ? 0 : mModeBeanList.size();
	}

	/**
	 * The return type is narrowed to ModeBean so getView reads the bean without a cast.
	 */
	@Override
	public ModeBean getItem(int position) {

		return mModeBeanList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView == null){
			convertView = View.inflate(mContext,R.layout.item_model, null);
		}
		
		TextView tvName = (TextView) ViewHolder.get(convertView, R.id.item_model_tv_name);
		ImageView iv = (ImageView) ViewHolder.get(convertView,R.id.item_model_iv);
		
		ModeBean modeBean = getItem(position);
		tvName.setText(modeBean.getName());
		// getResId must return a valid drawable resource id, since it is passed straight to
		// setImageResource.
		iv.setImageResource(modeBean.getResId());
		return convertView;
	}
	

}
