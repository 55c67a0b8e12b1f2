/*
 * Shows one cell per trip day, labeled with its 1-based number plus "天", and highlights the day
 * whose index is held in mCheck. initData, addOneDay and removeOneDay each edit the inherited
 * arrays list, move mCheck so it still points at a day, and refresh the view. setShowDel toggles
 * the delete button on every cell at once.
 */
package com.e3s3.smarttourismfz.android.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.TravelDetailBean;
import com.e3s3.smarttourismfz.common.widget.paging.BaseListViewAdapter;

import java.util.List;

/**
 * 添加行程 上面显示天数适配器
 */
public class StrategyDayAdapter extends BaseListViewAdapter<TravelDetailBean>{
    /**
     * Index into arrays of the highlighted day; it starts at 0 and getView compares each position
     * against it.
     */
    private int mCheck;//默认选中第一项
    private boolean mIsDel = false;//是否显示删除按钮

    public void initData(List<TravelDetailBean> lists){
        arrays.clear();
        addDatas(lists);
        mCheck = 0;
        notifyDataSetChanged();
    }

    public StrategyDayAdapter(Context context, List<TravelDetailBean> arrays) {
        super(context, arrays);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
        {
            convertView=View.inflate(context, R.layout.item_travel_detail_lv, null);
        }
        TextView tv = ViewHolder.get(convertView, R.id.tv_day_name);
        TextView tvDelDay = ViewHolder.get(convertView, R.id.tv_del_day);
        // The label is 1-based: position 0 shows "1天", position 2 shows "3天".
        tv.setText(position + 1 + "天");//第几天
        tv.setBackgroundColor(context.getResources().getColor(
                position == mCheck ?

                        R.color.strategy_add_day_p : R.color.strategy_add_day_n));
        tvDelDay.setVisibility(mIsDel ? View.VISIBLE : View.GONE);
        return convertView;
    }

    //更新选中项position
    public void setCheckIndex(int position){
        mCheck = position;
        notifyDataSetChanged();
    }

    public void setCheckNumber(int num)
    {
        // Unlike setCheckIndex, this does not refresh the list, so the new highlight appears only
        // after a later notifyDataSetChanged, for example through noti.
        mCheck=num;
    }

    //添加一天
    public void addOneDay(TravelDetailBean b){
        arrays.add(b);
        // The day just appended becomes the selected one; with three days already present, the new
        // one sits at index 3 and mCheck becomes 3.
        mCheck = arrays.size()-1;
        notifyDataSetChanged();
    }

    public int getCheckIndex() {
        return mCheck;
    }

    //是否显示删除按钮
    public void setShowDel(boolean b){
        this.mIsDel = b;
        notifyDataSetChanged();
    }

    public boolean isShowDel() {
        return mIsDel;
    }

    //删除指定一天
    public void removeOneDay(int selectPosition) {
    	arrays.remove(selectPosition);
        // Only removing the selected day resets the selection to the first day. Removing an earlier
        // day shifts mCheck down by one so it stays on the same day.
        if (mCheck == selectPosition)
        {
            mCheck = 0;
        }
        else if (selectPosition < mCheck)
        {
            mCheck--;
        }
        // The list is never left empty: removing the last day puts back a placeholder day numbered
        // 1 with null days, so the strip still shows one cell.
        if (arrays.isEmpty()){
            TravelDetailBean bean = new TravelDetailBean();
            bean.setNum(1);
            bean.setDays(null);
            arrays.add(bean);
        }
        notifyDataSetChanged();
    }

    public void noti(){
        this.notifyDataSetChanged();
    }
}
