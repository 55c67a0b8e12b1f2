/*
 * Shows a list of FilterBean labels inside the inherited filter dialog and reports the one the
 * user taps. init builds a ListView backed by FiltersAdapter and adds a footer image that scrolls
 * the list back to the top. A row tap stores its position, closes the dialog and hands the
 * matching bean to mOnFilterListener. The stored position also decides which row getView paints
 * with the pressing color.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.e3s3.framework.widget.listview.ViewHolder;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.FilterBean;

import java.util.ArrayList;

public class ThreeColumnsFilterDialog extends FilterDialog {

    private Context mContext;

    private Resources mResources;

    private FiltersAdapter mFilterAdapter;

    /**
     * Index of the highlighted row; it starts at 0, so the first row is highlighted before any
     * tap.
     */
    private int mPosition;

    private int mItemPressingColor;

    private ArrayList<FilterBean> mItems;

    private ListView mListView;

    public ThreeColumnsFilterDialog(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * Replaces the list reference and asks the adapter to redraw; null shows an empty list because
     * getCount returns 0. mPosition is kept, so the row at the old index stays highlighted.
     */
    public void setItems(ArrayList<FilterBean> items) {
        mItems = items;
        mFilterAdapter.notifyDataSetChanged();
    }

    public ArrayList<FilterBean> getItems() {

        return mItems;
    }

    private void init() {
        mResources = mContext.getResources();
        mItemPressingColor = mResources.getColor(R.color.filters_pressing);
        mFilterAdapter = new FiltersAdapter();
        // Inflated against the dialog's filter parent without attaching, so layout params come
        // from that parent while setFilterView places the view.
        View view =
                getLayoutInflater().inflate(R.layout.layout_three_columns_filter_dialog,
                        getFilterViewParent(), false);

        ImageView ivToTop = new ImageView(mContext);
        ivToTop.setBackgroundResource(R.drawable.bg_filters_bottom);
        ivToTop.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Scrolls the list back to its first row.
                mListView.setSelection(0);
            }
        });
        mListView = (ListView) view.findViewById(R.id.three_columns_filter_dialog_lv);
        mListView.setSelector(mResources.getDrawable(R.drawable.selector_filters));
        mListView.addFooterView(ivToTop);
        mListView.setAdapter(mFilterAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPosition = position;
                // cancel runs before the callback, so the dialog is already closing when onFilter
                // receives the chosen bean.
                cancel();
                if (mOnFilterListener != null) {
                    mOnFilterListener.onFilter(ThreeColumnsFilterDialog.this,
                            mFilterAdapter.getItem(position));
                }
            }
        });
        setFilterView(view);
    }

    private class FiltersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
            return (null == mItems) ? 0 : mItems.size();
        }

        @Override
        public FilterBean getItem(int position) {
            // Throws if mItems is null or the position is past its end.
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A row is inflated only when no recycled view is passed; otherwise convertView is
            // reused.
            if (null == convertView) {
                convertView = View.inflate(mContext, R.layout.item_filters, null);
            }
            TextView tvText =
                    (TextView) ViewHolder.get(convertView, R.id.item_filters_tv_text);
            tvText.setText(mItems.get(position).getFilter());
            // Both branches set a background, so a recycled row that was highlighted loses the
            // color when it is shown at another position.
            if (position == mPosition) {
                convertView.setBackgroundColor(mItemPressingColor);
            } else {
                convertView.setBackgroundResource(R.drawable.selector_filters);
            }
            return convertView;
        }
    }
}
