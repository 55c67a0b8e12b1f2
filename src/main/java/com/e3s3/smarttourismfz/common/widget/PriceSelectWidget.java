/*
 * Shows one month as a calendar grid with a day number and a price in each cell. The constructors
 * only inflate the header and the grid. setDate writes the header and builds a DateGridAdapter for
 * that year and month, so the grid stays empty until setDate runs. The adapter pads the grid start
 * with blank cells for the weekday of the 1st. It greys days before today and every day of earlier
 * months, and labels today and the next two days.
 */
package com.e3s3.smarttourismfz.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e3s3.framework.util.DateUtil;
import com.e3s3.smarttourismfz.R;

import java.util.Calendar;

public class PriceSelectWidget extends LinearLayout {
    private Context mContext;
    private TextView tvDate;
    private NoScrollGridView noScrollGridView;
    private int year = 2014;
    private int month = 6;

    public PriceSelectWidget(Context context) {
        super(context, null);
        init();
    }

    public PriceSelectWidget(Context context, int year, int month) {
        super(context);
        mContext = context;
        this.year = year;
        this.month = month;
        init();
    }

    public PriceSelectWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_month, this);
        tvDate = (TextView) view.findViewById(R.id.tv_monthDate);
        noScrollGridView = (NoScrollGridView) view.findViewById(R.id.gv_date);
    }

    /**
     * The month is 1-based here, so setDate(2014, 6) shows June and the header reads "2014年  6月".
     */
    public void setDate(int year, int month) {
        this.year = year;
        this.month = month;
        tvDate.setText(year + "年" + "  " + month + "月");
        noScrollGridView.setAdapter(new DateGridAdapter(getContext(), year, month));
    }

    class DateGridAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private int mFirstDayOfWeek;
        private int count = 31;
        /**
         * When the shown month is neither the current nor the next one, -5 puts today's index at
         * mFirstDayOfWeek - 6. That is before every day cell, so nothing is greyed or labelled.
         */
        private int mCurDayNum = -5;
        private boolean isMonthOrYearBefore = false;

        private int colorOfDay;
        private int colorOfDayBefore;


        public DateGridAdapter(Context mContext, int year, int month) {
            mInflater = LayoutInflater.from(mContext);
            colorOfDay = mContext.getResources().getColor(R.color.day);
            colorOfDayBefore = mContext.getResources().getColor(R.color.daybefore);
            Calendar calendar = Calendar.getInstance();
            // Calendar months are 0-based, hence month - 1; day 1 is used to read the weekday of
            // the 1st.
            calendar.set(year, month - 1, 1);
            int mDayNums = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one gives the blank cells before the
            // 1st in a Sunday-first grid. A month starting on Wednesday (4) gets 3 blanks, and
            // with 30 days the count is 33.
            mFirstDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            count = mFirstDayOfWeek + mDayNums;
            // 判断小于当前年月
            int[] date = DateUtil.getDates();        //获取当前年月日
            // getDates is read as year, 1-based month and day. A shown month earlier than the
            // current one is greyed entirely in getView.
            if (date[0] > year || (date[0] == year && date[1] > month)) {
                isMonthOrYearBefore = true;
            }
            // 获取当前显示日期是今年还是明年
            if (date != null && (date[0] == year)) {    // 今年
                if (date[1] == month) {            // 本月
                    mCurDayNum = date[2];
                } else if ((date[1] + 1) == month) {    // 下个月
                    // month - 2 selects the current month, so its length can be subtracted from
                    // today's day.
                    calendar.set(year, month - 1 - 1, 1);
                    mDayNums = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                    // This gives zero or a negative number. Today being 30 June gives 0 for July,
                    // so in July day 1 is 明天, day 2 is 后天, and nothing is greyed.
                    mCurDayNum = date[2] - mDayNums;
                }
            } else if (date != null && (date[0] + 1) == year && month == 1 && date[1] == 12) {
                // December rolls into January: this uses the same subtraction with December (11,
                // 0-based) of the previous year.
                calendar.set(year - 1, 11, 1);
                mDayNums = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                mCurDayNum = date[2] - mDayNums;
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_date_price, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.mTvDay = (TextView) convertView.findViewById(R.id.tv_day);
                viewHolder.mTvMark = (TextView) convertView.findViewById(R.id.tv_mark);
                viewHolder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Cell position p shows day p - mFirstDayOfWeek + 1, so with 3 blanks position 3 is
            // day 1.
            if (position - mFirstDayOfWeek >= 0) {
                viewHolder.mTvDay.setText((position - mFirstDayOfWeek + 1) + "");
                if (!isMonthOrYearBefore) {
                    // Today's index is mCurDayNum + mFirstDayOfWeek - 1. With 3 blanks and today
                    // the 15th, that is position 17: cells before it are greyed, 17 shows 今天, 18
                    // shows 明天 and 19 shows 后天.
                    if (position < (mCurDayNum + mFirstDayOfWeek - 1)) {
                        viewHolder.mTvDay.setTextColor(colorOfDayBefore);
                    } else {
                        viewHolder.mTvDay.setTextColor(colorOfDay);
                        if (position == (mCurDayNum + mFirstDayOfWeek - 1)) {
                            viewHolder.mTvDay.setText("今天");
                        } else if (position == (mCurDayNum + mFirstDayOfWeek)) {
                            viewHolder.mTvDay.setText("明天");
                        } else if (position == (mCurDayNum + mFirstDayOfWeek + 1)) {
                            viewHolder.mTvDay.setText("后天");
                        }
                    }
                } else {
                    viewHolder.mTvDay.setTextColor(colorOfDayBefore);
                }
                // Every day cell gets the same fixed price and currency mark.
                viewHolder.mTvPrice.setText("188");
                viewHolder.mTvMark.setText("￥");
            }
            return convertView;
        }

        class ViewHolder {
            TextView mTvDay;
            TextView mTvPrice;
            TextView mTvMark;

        }
    }
}
