/*
 * Shows ScenicsClass items as a checkbox list. checks is a list of flags that runs in step with
 * arrays, one per item at the same index. initData rebuilds both and checks every item whose id
 * equals the id of some item in selItems. Each checkbox change writes its flag back by position,
 * and getChecked collects the items whose flag is true. clearDatas also empties checks so the two
 * lists stay aligned.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicsClass;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScenicListAdapter extends BaseListViewAdapter<ScenicsClass> implements CompoundButton.OnCheckedChangeListener {
    public ArrayList<Boolean> checks = new ArrayList<>();

    public ScenicListAdapter(Context context, List<ScenicsClass> arrays) {
        super(context, arrays);
    }

    public void initData(List<ScenicsClass> lists, List<ScenicsClass> selItems) {
        arrays.clear();
        // checks is cleared together with arrays so that index i of each refers to the same item.
        checks.clear();
        addDatas(lists);

        if (arrays != null && arrays.size() > 0) {
            for (int i = 0; i < arrays.size(); i++) {
                // With a null or empty selection, every item starts unchecked.
                if(selItems==null || selItems.isEmpty()){
                    checks.add(false);
                    continue;
                }
                boolean isEqual = false;
                for (int j = 0; j < selItems.size(); j++) {
                    // Items are matched by getId equality; for example, ids A, B, C with B
                    // selected give false, true, false.
                    if (arrays.get(i).getId().equals(selItems.get(j).getId())) {
                        isEqual = true;
                        break;
                    } else {
                        isEqual = false;
                    }
                }
                checks.add(isEqual);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ScenicsClass item = arrays.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_scenic_lv, null);
        }

        CheckBox cb_item = (CheckBox) ViewHolder.get(convertView, R.id.cb_item);
        // The tag and listener are set before setChecked, so the callback this triggers on a
        // recycled row writes to the current position, and the value it writes matches the stored
        // flag.
        cb_item.setTag(position);
        cb_item.setOnCheckedChangeListener(this);

        if (arrays != null && arrays.size() > 0 && arrays.get(position) != null) {
            cb_item.setText(item.getName());
            Boolean isChecked = checks.get(position);
            // A null flag is treated as unchecked.
            cb_item.setChecked(isChecked == null ? false : isChecked);
        }
        return convertView;
    }

    @Override
    public void clearDatas() {
        // Clearing checks along with the data keeps the two lists the same length.
        super.clearDatas();
        checks.clear();
    }

    public ArrayList<ScenicsClass> getChecked() {
        ArrayList<ScenicsClass> lists = new ArrayList<>();
        if (null == arrays || arrays.size() <= 0) {
            return lists;
        }
        for (int i = 0; i < arrays.size(); i++) {
            // Relies on checks having a flag for every index of arrays, as initData builds it.
            if (checks.get(i)) {
                lists.add(arrays.get(i));
            }
        }
        return lists;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int position = (int) buttonView.getTag();
        // Uses set rather than add, so a flag for this position must already exist.
        checks.set(position, isChecked);
    }
}
