/*
 * Lets the user type an address, shows live place-name suggestions from the map SDK's suggestion
 * search, and returns a chosen entry to the calling activity. Each keystroke sends a suggestion
 * request for the configured city. onGetSuggestionResult refills mList and refreshes the adapter.
 * A tap then either returns the suggestion text at once (when mIsSearch is true) or starts a city
 * POI search, whose first hit comes back through onGetPoiResult as a PoiInfoBean. initView must
 * run on action -10000 before any typing or tapping, because it creates both search objects, the
 * adapter and every listener; onDestroy releases the searches.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.ToastUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.PoiInfoBean;
import com.e3s3.smarttourismfz.android.view.adapter.AddressAdapter;
import com.e3s3.smarttourismfz.app.AppConfig;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 输入地址界面View
 */
public class ChooseAddressView extends BaseMainView implements AdapterView.OnItemClickListener, OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {

	/**
	 * Built in initView over mList, so the rows always show whatever mList holds after
	 * notifyDataSetChanged.
	 */
	private AddressAdapter mAdapter;
	private PoiSearch mPoiSearch = null;
	private SuggestionSearch mSuggestionSearch = null;
	/**
	 * initView clears it and onDestroy sets it, and onGetPoiResult drops results while it is true.
	 */
	private boolean mIsStop = false;
	/**
	 * Suggestion keys shared by the adapter and onItemClick; a row's position is used directly as
	 * an index into this list.
	 */
	private List<String> mList = new ArrayList<String>();
	/**
	 * Decides what a tapped row does: true returns its text under "search_content", false runs a
	 * POI search first.
	 */
	private boolean mIsSearch = false;

	/*
	 * UI ---------------------------------------------------
	 */

	// list
	@ViewInject(id = R.id.activity_choose_address_listview)
	private ListView mListView;

	// edit
	@ViewInject(id = R.id.activity_choose_address_edt_address)
	private EditText mEdtAddress;

	// imbtn
	@ViewInject(id = R.id.activity_choose_address_img_btn_left, click = "onClick")
	private ImageButton mImgBtnLeft;

	/*
	 * Init --------------------------------------------------
	 */

	/**
	 * 
	 * @param activity
	 *            上下文
	 * @param isSearch
	 *            是否直接返回选中的搜索内容
	 */
	public ChooseAddressView(AbsActivity activity, boolean isSearch, Class<?> indexActivityClass) {
		super(activity, indexActivityClass);
		mIsSearch = isSearch;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_choose_address;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean) {
		switch (actionId) {
		// The only action handled; all searches, the adapter and the listeners are wired up here.
		case -10000:
			initView();
			break;

		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error) {

	}

	/**
	 * 初始化View
	 */
	private void initView() {

		// Reset so POI results are accepted again after an earlier onDestroy.
		mIsStop = false;
		hideTitleBar();
		// 初始化搜索模块，注册事件监听
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 初始化建议搜索模块，注册建议搜索事件监听
		mSuggestionSearch = SuggestionSearch.newInstance();
		mSuggestionSearch.setOnGetSuggestionResultListener(this);

		mEdtAddress.requestFocus();
		mEdtAddress.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field sends no request, so the rows from the last suggestion result
				// stay on screen after the text is cleared.
				if (s.length() > 0) {
					// 使用建议搜索服务获取建议列表，结果在onGetSuggestionResult()中更新Adapter
					mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
							.keyword(s.toString()).city(AppConfig.getString("city_name", "福州市")));
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// The adapter works on mList itself, so later clear/add calls followed by
		// notifyDataSetChanged update the rows without building a new adapter.
		mAdapter = new AddressAdapter(mList, mActivity);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(this);
	}

	public void onDestroy() {
		mIsStop = true;
		// The null checks cover onDestroy running before initView has created the searches.
		if (mPoiSearch != null) {
			mPoiSearch.destroy();
		}
		if (mSuggestionSearch != null) {
			mSuggestionSearch.destroy();
		}
	}

	/*
	 * ListViewItemClick ---------------------------------------------------
	 */

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Guards the lookup into mList; with no suggestions, a tap does nothing.
		if (!mList.isEmpty()) {
			String searchContent = mList.get(position);
			// True ends the screen right away with the raw text; false only starts the search, and
			// the activity finishes later in onGetPoiResult if a POI is found.
			if (mIsSearch) {
				mActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("search_content",
						searchContent));
				mActivity.finish();
			} else {
				// 获取数据，请求POI检索。
				mPoiSearch.searchInCity((new PoiCitySearchOption()).city(
						AppConfig.getString("city_name", "福州市")).keyword(searchContent).pageNum(0));// 关键字
			}

		}
	}

	/*
	 * ListViewAdressResponse ---------------------------------------------------
	 */

	/**
	 * 联想内容
	 */
	@Override
	public void onGetSuggestionResult(SuggestionResult res) {
		// A null result or a null suggestion list leaves the current rows unchanged rather than
		// clearing them.
		if (res == null || res.getAllSuggestions() == null) {
			return;
		}
		// The list is replaced rather than appended to, and entries with a null key are skipped:
		// five suggestions with one null key give four rows.
		mList.clear();
		for (SuggestionResult.SuggestionInfo info : res.getAllSuggestions()) {
			if (info.key != null) {
				mList.add(info.key);
			}
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * ListView点击后响应
	 */
	@Override
	public void onGetPoiResult(PoiResult result) {
		// Drops results that arrive after onDestroy, so no toast or finish runs on a closed
		// screen.
		if (mIsStop) {
			return;
		}
		if (result == null) {
			ToastUtil.showToast(mActivity, "抱歉，未找到结果");
		} else {
			boolean isOk = false;
			// Only an error-free result with at least one POI counts. Only the first POI is used,
			// and only its name and city are copied into the returned bean.
			if (result.error == SearchResult.ERRORNO.NO_ERROR && !result.getAllPoi().isEmpty()) {
				isOk = true;
				PoiInfo mkinfo = result.getAllPoi().get(0);
				PoiInfoBean poiInfoBean = new PoiInfoBean();
				poiInfoBean.setName(mkinfo.name);
				poiInfoBean.setCityName(mkinfo.city);
				mActivity.setResult(Activity.RESULT_OK,
						new Intent().putExtra("poiInfoBean", poiInfoBean));
				mActivity.finish();
			}
			// A search error and an empty POI list get the same message as a null result.
			if (!isOk) {
				ToastUtil.showToast(mActivity, "抱歉，未找到结果");
			}
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
	}

	/*
	 * OnClick ---------------------------------------------------
	 */

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_choose_address_img_btn_left:
			mActivity.finish();
			break;

		default:
			break;
		}

	}

}
