/*
 * Shows a paged, sortable list of LineInfoBean items fetched through action 29 with 16 items per
 * page, under a header that holds a result count and a checkbox that opens a sort dialog. Action
 * -10000 builds the pull list, the header and the sort dialog, then requests page 1. Results and
 * errors for action 29 go to getSuccess and getFail. currentIndex and sortType drive every
 * request: pulling from the end raises currentIndex, choosing a different sort resets it to 1, and
 * an empty or failed later page rolls it back. Tapping a data row opens LineDetailActivity with
 * the travel style taken from the first step bundle.
 */
package com.e3s3.smarttourismfz.android.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.download.sdk.util.L;
import com.e3s3.framework.AbsFragment;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.controller.LineDetailActivity;
import com.e3s3.smarttourismfz.android.model.bean.FilterBean;
import com.e3s3.smarttourismfz.android.model.bean.response.LineInfoBean;
import com.e3s3.smarttourismfz.android.model.request.GetLineList;
import com.e3s3.smarttourismfz.android.view.adapter.LineListAdapter;
import com.e3s3.smarttourismfz.common.business.help.ConvertHelp;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.widget.FilterDialog;
import com.e3s3.smarttourismfz.common.widget.ThreeColumnsFilterDialog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

public class TravelLineFragmentView extends BaseStepFragmentView implements AdapterView.OnItemClickListener, FilterDialog.OnFilterListener, OnRetryListener {

    @ViewInject(id = R.id.ptrlv_line)
    private PullToRefreshListView mPtrlvLine;
    private ListView mLvLine;
    private View mVSort;
    private RelativeLayout mRlytFilter;
    private TextView mTvSize;
    private CheckBox mCbFilter;// 筛选框

    private ThreeColumnsFilterDialog mFilterDialog;
    private LineListAdapter mAdapter;

    /**
     * Sent as Order_By in every request. It stays empty until initFilter sets it to the first sort
     * id.
     */
    private String sortType = "";
    private int currentIndex = 1;// 当前请求页

    /**
     * Bound to the looper of the thread that constructs this view. It is used only to post
     * onRefreshComplete.
     */
    private Handler handler = new Handler();

    /**
     * Data from the flow's steps. onItemClick reads "travel_style" from element 0, so the array
     * must have at least one bundle.
     */
    private Bundle[] mBundles;
    private List<LineInfoBean> mLineInfoBeans;

    public TravelLineFragmentView(AbsFragment activity, Bundle data, Bundle[] datas) {
        super(activity, data);
        mBundles = datas;
        mLineInfoBeans = new ArrayList<LineInfoBean>();
    }


    @Override
    public Bundle saveData() {
        // Returns null, so this step passes no data on.
        return null;
    }

    private void initHeadView() {
        mVSort = inflater.inflate(R.layout.layout_line_head_view, null);
        mRlytFilter = (RelativeLayout) mVSort.findViewById(R.id.rlyt_sort);
        mTvSize = (TextView) mVSort.findViewById(R.id.tv_size);
        mCbFilter = (CheckBox) mVSort.findViewById(R.id.cb_sort);
        // Checking the box opens the sort dialog and unchecking closes it. The dialog's cancel
        // listener unchecks the box, which keeps the two in step.
        mCbFilter.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                toggleRg(isChecked);
            }
        });
        mLvLine.addHeaderView(mVSort);
    }

    private void initFilter() {
        if (mFilterDialog == null){
            mFilterDialog = new ThreeColumnsFilterDialog(mActivity);
        }

        String[] filterIds = getResources().getStringArray(R.array.line_sort_ids);
        String[] filterNames = getResources().getStringArray(R.array.line_sort_names);

        // The default sort is the first id. The label shows only the first two characters of the
        // name, so every name in line_sort_names needs at least two characters or subSequence
        // throws.
        sortType = filterIds[0];
        mCbFilter.setText(filterNames[0].subSequence(0, 2));

        mFilterDialog.setItems(ConvertHelp.toFilterBeans(filterIds, filterNames));
        mFilterDialog.setOnFilterListener(this);
        mFilterDialog.setOnFilterCancelListener(new FilterDialog.OnFilterCancelListener() {

            @Override
            public void onFilterCancel() {
                if (mCbFilter.isChecked()) {
                    mCbFilter.setChecked(false);
                }
            }
        });
    }


    private void initListView() {
        // The filter row becomes visible once any data has arrived.
        if (mRlytFilter.getVisibility() == View.GONE) {
            mRlytFilter.setVisibility(View.VISIBLE);
        }
        if (mAdapter == null) {
            mAdapter = new LineListAdapter(mActivity, mLineInfoBeans);
            mLvLine.setAdapter(mAdapter);
            mLvLine.setOnItemClickListener(this);
        } else {
            mAdapter.initData(mLineInfoBeans);
        }
        // The count shown is the size of the accumulated list, not the server total. After two
        // full pages it reads 32.
        mTvSize.setText(String.format(getResources().getString(R.string.match_condition_size), mLineInfoBeans.size()));
    }

    @Override
    protected int getRightLayoutId() {
        return R.layout.fragment_travel_line_list;
    }

    @Override
    public <T> void response(int actionId, ResponseBean<T> responseBean) {
        switch (actionId) {
            case -10000:
                initView();
                // initView runs first, because initFilter inside it sets sortType and the first
                // request sends it.
                getLineList();
                break;
            case 29:
                getSuccess(responseBean);
                break;
            default:
                break;
        }
    }

    @Override
    public void responseErro(int actionId, ErrorBean error) {
        switch (actionId) {
            case 29:
                getFail(error.getCause());
                callFailureAction(actionId, error.getCode());
                break;
            default:
                break;
        }
    }

    private void getSuccess(ResponseBean responseBean) {
        // The server total is handed to the widget, which uses it for paging.
        mPtrlvLine.setmTotalNum(responseBean.getTotalNum());
        List<LineInfoBean> lineInfoBeans = (List<LineInfoBean>) responseBean.getResult();
        if (lineInfoBeans != null && lineInfoBeans.size() > 0) {
            // Page 1 replaces the list and later pages append. A sort change resets to page 1, so
            // results from the old sort are dropped.
            if (currentIndex == 1) mLineInfoBeans.clear();
            mLineInfoBeans.addAll(lineInfoBeans);
            initListView();
        } else {
            // An empty page 1 raises failure code "07" and skips refresh(). An empty later page
            // undoes the increment and shows a "no more data" toast.
            if (currentIndex == 1) {
                callFailureAction(29, "07");
                return;
            }
            --currentIndex;
            mPtrlvLine.setmCurPage(currentIndex);
            ToastUtil.showQuickToast(mActivity, getResources().getString(R.string.none_more_data));
        }
        refresh();
    }


    private void getFail(String msg) {
        ToastUtil.showQuickToast(mActivity, msg);
        refresh();
        // A failed later page rolls back, so the next pull asks for it again. A failure on page 1
        // leaves the index at 1.
        if (currentIndex != 1) {
            --currentIndex;
            mPtrlvLine.setmCurPage(currentIndex);
        }
    }

    private void refresh() {
        discallFailureAction();
        if (mPtrlvLine.isRefreshing()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    mPtrlvLine.onRefreshComplete();
                }
            });
        }
    }

    private void initView() {
        setOnRetryListener(this);
        // This failure action is raised before the first request and cleared in refresh() by
        // discallFailureAction once a reply arrives.
        callFailureAction(29, "0000");
        mPtrlvLine.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPtrlvLine.setmCurPage(currentIndex);
        // Must match setPageSize(16) in getLineList.
        mPtrlvLine.setmPageSize(16);
        mPtrlvLine.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean isend) {
                if (!isend) {
                    L.i("onRefresh");
                    ++currentIndex;
                    mPtrlvLine.setmCurPage(currentIndex);
                    getLineList();
                }
            }
        });
        // The header must be added to this inner ListView. Adapter positions are therefore offset
        // in onItemClick.
        mLvLine = mPtrlvLine.getRefreshableView();
        initHeadView();
        // Must come after initHeadView, because it writes the label of mCbFilter, which
        // initHeadView creates.
        initFilter();
    }

    /**
     * 获取线路
     */
    private void getLineList() {
        GetLineList getLineList = new GetLineList();
        // Only the sort and the page vary. Type is fixed at 1, and the date and class filters are
        // sent empty.
        getLineList.setType_Id(1);
        getLineList.setDate_Start("");
        getLineList.setDate_End("");
        getLineList.setClass_Id("");
        getLineList.setOrder_By(sortType);
        getLineList.setPageIndex(currentIndex);
        getLineList.setPageSize(16);
        L.i("筛选条件：type=" + getLineList.getType_Id() + ", goOffTime=" + getLineList.getDate_Start() + ",cutOffTime=" + getLineList.getDate_End() + ", theme=" + getLineList.getClass_Id() + ", index=" + getLineList.getPageIndex() + ", size=" + getLineList.getPageSize());
        viewAction(29, getLineList);
    }


    /**
     * 改变显示层状态
     */
    private void toggleRg(boolean isShow) {
        if (isShow) {
            // The checks keep the dialog from being shown twice or dismissed when it is already
            // closed.
            if (!mFilterDialog.isShowing()) {
                mFilterDialog.showAt(mVSort);
            }
        } else {
            if (mFilterDialog.isShowing()) {
                mFilterDialog.dismiss();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        L.i("onItemClick position=" + position);

        // Positions 0 and 1 are not data rows, and one of them is the mVSort header. Position 2
        // maps to adapter item 0.
        if (position < 2) return;
        LineInfoBean lineInfoBean = (LineInfoBean) mAdapter.getItem(position - 2);
        Intent intent = new Intent(mActivity, LineDetailActivity.class);

        // Bundle.getInt returns 0 if the key is missing.
        intent.putExtra("travel_style", mBundles[0].getInt("travel_style"));// 旅行方式

        intent.putExtra("info_bean", lineInfoBean);// 选择的线路
        mActivity.startActivity(intent);
    }

    @Override
    public void onFilter(FilterDialog filterDialog, Object filterData) {
        FilterBean filterBean = (FilterBean) filterData;
        // Choosing the sort that is already active does nothing. A new sort resets to page 1 and
        // refetches, and getSuccess then clears the old rows.
        if (!filterBean.getId().equals(sortType)) {
            sortType = filterBean.getId();
            mCbFilter.setText(filterBean.getFilter().subSequence(0, 2));

            currentIndex = 1;
            mPtrlvLine.setmCurPage(currentIndex);
            getLineList();
        }
    }


    @Override
    public void onRetry(int actionId) {
        switch (actionId) {
            case 29:
                getLineList();
                break;
            default:
                break;
        }
    }
}
