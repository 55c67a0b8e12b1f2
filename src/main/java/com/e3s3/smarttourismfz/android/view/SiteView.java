/*
 * Lets the user pick a site from a searchable list and returns it to the calling activity. mType
 * chooses the source: 1 and any unlisted value use Tools.siteBeanListFeiji, while 2 and 3 use
 * Tools.siteBeanListHcQc. These static lists are loaded through Tools only while null, so later
 * instances reuse them. Typed text filters the chosen list, and clearing it restores the full
 * list. A tap sets RESULT_OK with the extra "site" and finishes.
 */
package com.e3s3.smarttourismfz.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.response.SiteBean;
import com.e3s3.smarttourismfz.android.view.adapter.SiteAdapter;
import com.e3s3.smarttourismfz.common.imp.OnRetryListener;
import com.e3s3.smarttourismfz.common.util.Tools;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 城市/站点选择
 */
public class SiteView extends BaseMainView implements OnRetryListener,
		AdapterView.OnItemClickListener {

	@ViewInject(id = R.id.activity_site_edt_search)
	private EditText mEdtSearch;
	@ViewInject(id = R.id.activity_site_listview)
	private ListView mListView;

	/**
	 * Reused for both the full list and the search results. initList clears it rather than
	 * replacing it.
	 */
	public List<SiteBean> mSiteBeanList;

	private SiteAdapter mSiteAdapter;

	/**
	 * The constructor always overwrites this default.
	 */
	private int mType = 1;
	private String mTitle = "";

	public SiteView(AbsActivity absActivityBase, Class<?> cls, int type) {
		super(absActivityBase, cls);
		mType = type;
	}

	@Override
	protected int getMiddleLayoutId() {
		return R.layout.activity_site;
	}

	@Override
	protected int getBottomBarRightId() {
		return 0;
	}

	@Override
	public void response(int what, ResponseBean responseBean) {
		switch (what) {

		case -10000:
			initView();
			break;

		default:
			break;
		}
	}

	private void initView() {

		// A load is needed only while the static list for this type is still null. A list that is
		// already loaded, even an empty one, is reused.
		boolean isRefresh = false;

		switch (mType) {
		case 1:
			mTitle = "城市选择";
			isRefresh = Tools.siteBeanListFeiji == null;
			break;
		case 2:
		case 3:
			mTitle = "站点选择";
			isRefresh = Tools.siteBeanListHcQc == null;
			break;

		default:
			mTitle = "飞机";
			isRefresh = Tools.siteBeanListFeiji == null;
			break;
		}

		setTitleBarTitle(mTitle);

		setOnRetryListener(this);
		// This failure state holds until setListData calls discallFailureAction.
		callFailureAction(65, "0000");

		if (isRefresh) {
			getSiteList();
		} else {
			setListData();
		}

		// mSiteAdapter is created only in setListData, so filtering depends on that method having
		// run first.
		mEdtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String content = s.toString().trim();
				if (content.length() >= 0) {
					// Text that is empty after trimming, such as only spaces, restores the full
					// list for the type.
					if (content.length() == 0) {
						mSiteAdapter.clearDatas();
						switch (mType) {
						case 1:
							mSiteAdapter.addDatas(Tools.siteBeanListFeiji); // 加载数据
							break;
						case 2:
							mSiteAdapter.addDatas(Tools.siteBeanListHcQc); // 加载数据
							break;
						case 3:
							mSiteAdapter.addDatas(Tools.siteBeanListHcQc); // 加载数据
							break;
						default:
							mSiteAdapter.addDatas(Tools.siteBeanListFeiji); // 加载数据
							break;
						}

						mSiteAdapter.notifyDataSetChanged();
					} else {
						// Non-empty text is matched as a case-sensitive substring through
						// String.contains.
						toSeach(content);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * 搜索功能
	 * 
	 * @param searchContent
	 */
	protected void toSeach(String searchContent) {
		// Empties mSiteBeanList so that only this search's matches are added.
		initList();
		switch (mType) {
		case 1:
			toSearchFeiji(searchContent);
			break;
		case 2:
			toSearchHcQc(searchContent);
			break;
		case 3:
			toSearchHcQc(searchContent);
			break;
		default:
			toSearchFeiji(searchContent);
			break;
		}

		mSiteAdapter.clearDatas();
		mSiteAdapter.addDatas(mSiteBeanList); // 加载数据

		mSiteAdapter.notifyDataSetChanged();
	}

	private void toSearchFeiji(String content) {
		SiteBean siteBean;
		for (int i = 0; i < Tools.siteBeanListFeiji.size(); i++) {
			siteBean = Tools.siteBeanListFeiji.get(i);
			// A site matches when any one of name, pinyin or short pinyin is non-empty and
			// contains the text. For example, "bj" matches a short pinyin of "bjs".
			if ((!StringUtil.isEmpty(siteBean.getName()) && siteBean.getName()
					.contains(content))
					|| (!StringUtil.isEmpty(siteBean.getPinyin()) && siteBean
							.getPinyin().contains(content))
					|| (!StringUtil.isEmpty(siteBean.getShort_pinyin()) && siteBean
							.getShort_pinyin().contains(content))) {
				mSiteBeanList.add(siteBean);
			}
		}
	}

	private void toSearchHcQc(String content) {
		SiteBean siteBean;
		for (int i = 0; i < Tools.siteBeanListHcQc.size(); i++) {
			siteBean = Tools.siteBeanListHcQc.get(i);
			if ((!StringUtil.isEmpty(siteBean.getName()) && siteBean.getName()
					.contains(content))
					|| (!StringUtil.isEmpty(siteBean.getPinyin()) && siteBean
							.getPinyin().contains(content))
					|| (!StringUtil.isEmpty(siteBean.getShort_pinyin()) && siteBean
							.getShort_pinyin().contains(content))) {
				mSiteBeanList.add(siteBean);
			}
		}
	}

	/**
	 * Copies the current static list into mSiteBeanList, wraps it in a new SiteAdapter, and clears
	 * the failure state set in initView.
	 */
	private void setListData() {
		initList();

		switch (mType) {
		case 1:
			// If the static list is null, the shown list stays empty.
			if (Tools.siteBeanListFeiji != null) {
				mSiteBeanList.addAll(Tools.siteBeanListFeiji);
			}
			break;
		case 2:
		case 3:
			if (Tools.siteBeanListHcQc != null) {
				mSiteBeanList.addAll(Tools.siteBeanListHcQc);
			}
			break;
		default:
			if (Tools.siteBeanListFeiji != null) {
				mSiteBeanList.addAll(Tools.siteBeanListFeiji);
			}
			break;
		}

		mSiteAdapter = new SiteAdapter(mActivity, mSiteBeanList);

		mListView.setAdapter(mSiteAdapter);
		mListView.setOnItemClickListener(this);

		discallFailureAction();
	}

	private void initList() {
		if (mSiteBeanList == null) {
			mSiteBeanList = new ArrayList<SiteBean>();
		} else {
			mSiteBeanList.clear();
		}
	}

	/**
	 * 获取站点信息
	 */
	private void getSiteList() {
		// new Handler() binds to the looper of the thread running initView, so the load runs later
		// as a posted task. setListData is then sent to the UI thread through runOnUiThread.
		new Handler().post(new Runnable() {

			@Override
			public void run() {
				switch (mType) {
				case 1:
					Tools.siteBeanListFeiji = Tools.getSiteList();
					break;
				case 2:
				case 3:
					Tools.siteBeanListHcQc = Tools.getStationList();
					break;
				default:
					Tools.siteBeanListFeiji = Tools.getSiteList();
					break;
				}

				mActivity.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						setListData();
					}
				});
			}
		});

	}

	@Override
	public void onRetry(int what) {
	}

	@Override
	public void responseErro(int what, ErrorBean errorBean) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The item at the tapped position is returned to the caller under the key "site" before
		// the activity closes.
		mActivity.setResult(Activity.RESULT_OK,
				new Intent().putExtra("site", mSiteAdapter.getItem(position)));
		mActivity.finish();
	}

}
