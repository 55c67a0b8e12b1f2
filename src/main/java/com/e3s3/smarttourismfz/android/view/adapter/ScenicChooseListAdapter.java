/*
 * Lists ScenicsClass names one per row, on top of BaseListViewAdapter, whose arrays and context
 * fields it uses. initData replaces the whole content and refreshes the view.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScenicChooseListAdapter extends BaseListViewAdapter<ScenicsClass> {
    public ArrayList<Boolean> checks = new ArrayList<>();

    public ScenicChooseListAdapter(Context context, List<ScenicsClass> arrays) {
        super(context, arrays);
    }

    /**
     * Clears the inherited list, adds the new items through addDatas, then refreshes the view.
     */
    public void initData(List<ScenicsClass> lists) {
        arrays.clear();
        addDatas(lists);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScenicsClass item = arrays.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_scenic_list, null);
        }

        TextView tv_name = (TextView) ViewHolder.get(convertView, R.id.tv_name);
        // Only the name is bound; each row is a single text view.
        tv_name.setText(item.getName());
        return convertView;
    }
}
