/*
 * Shows a paged, pull-to-refresh list of the scenic spots under one parent spot, and each row
 * opens a detail screen. The setters have to be called before the framework delivers action
 * -10000, because initView builds the adapter at that point from mScenicSpots, mParentId and
 * mNames. initView also starts loads keyed on the scenic name whose success callbacks overwrite
 * mNames, mUrls and mSpotsVideoList, and item clicks read those fields when they happen. Pull-down
 * reloads from the first page and pull-up appends the next one; both go through getScenicSpots,
 * which queries ScenicAreaBiz after a 500 ms delay and ends in refresh.
 */
package com.e3s3.smarttourismfz.android.view;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.e3s3.framework.AbsActivity;
import com.e3s3.framework.bean.ErrorBean;
import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.smarttourismfz.R;
import com.e3s3.smarttourismfz.android.model.bean.SpotsVideo;
import com.e3s3.smarttourismfz.android.model.biz.ScenicAreaBiz;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.service.MediaService;
import com.e3s3.smarttourismfz.android.view.adapter.ScenicSpotsListAdapter;
import com.e3s3.smarttourismfz.common.business.help.IntentHelp;
import com.e3s3.smarttourismfz.common.util.Load3DXmlUtil;
import com.e3s3.smarttourismfz.common.util.LoadVideoXmlUtil;
import com.e3s3.smarttourismfz.common.util.LocationManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * @Description
 *              <p>
 *              景点列表View
 *              </p>
 */
public class ScenicSpotsListView extends BaseMainTopSuspendView implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	@ViewInject(id = R.id.scenic_spots_list_pull_list_view)
	private PullToRefreshListView mPullToRefreshListView;
	private ListView mListView;
	private ScenicSpotsListAdapter mAdapter;
	/**
	 * getScenicSpots changes this list in place with clear and addAll instead of assigning a new
	 * one.
	 */
	private ArrayList<ScenicAreaBean> mScenicSpots = new ArrayList<ScenicAreaBean>();
	private ScenicAreaBiz mScenicAreaBiz;
	private String mParentId;
	/**
	 * This counter is shared with the pull-to-refresh widget, and queries use mCurPage - 1 as the
	 * page index. Pull-down sets it to 1 and asks for index 0; the first pull-up from the starting
	 * 2 makes it 3 and asks for index 2.
	 */
	private int mCurPage = 2;
	/**
	 * True when the pending load replaces the list (pull-down) and false when it appends to it
	 * (pull-up).
	 */
	private boolean mIsRefresh = true;

	private String mScenicName;
	private String[] mNames;
	private String[] mUrls;
	private List<SpotsVideo> mSpotsVideoList;
	private MediaService mMediaService = null;

	public ScenicSpotsListView(AbsActivity activity, Class<?> mIndexActivityClass)
	{
		super(activity, mIndexActivityClass);
	}

	@Override
	protected int getMiddleLayoutId()
	{
		return R.layout.activity_scenic_spots_list;
	}

	@Override
	protected int getBottomBarRightId()
	{
		return 0;
	}

	@Override
	public void response(int actionId, ResponseBean responseBean)
	{
		switch (actionId)
		{
		// Action -10000 runs initView; every other action is ignored.
		case -10000:
			initView();
			break;

		default:
			break;
		}
	}

	@Override
	public void responseErro(int actionId, ErrorBean error)
	{

	}

	/**
	 * @Info 设置上级景点id
	 * @param parentId
	 */
	public void setParentId(String parentId)
	{
		mParentId = parentId;
	}

	/**
	 * @Info 设置景点列表
	 * @param scenicSpots
	 */
	public void setScenicSpots(ArrayList<ScenicAreaBean> scenicSpots)
	{
		mScenicSpots = scenicSpots;
	}

	/**
	 * @Info 设置景区名
	 * @param scenicName
	 */
	public void setScenicName(String scenicName)
	{
		mScenicName = scenicName;
	}

	/**
	 * @Info 设置名称列表
	 * @param names
	 */
	public void setNames(String[] names)
	{
		mNames = names;
	}

	/**
	 * @Info 设置地址列表
	 * @param urls
	 */
	public void setUrls(String[] urls)
	{
		mUrls = urls;
	}

	public void setSpotsVideoList(List<SpotsVideo> spotsVideoList)
	{
		mSpotsVideoList = spotsVideoList;
	}

	/**
	 * @Info 初始化View
	 */
	private void initView()
	{
		// Paired with discallFailureAction at the end of this method.
		callFailureAction(8888, "0000");
		LocationManager.regetMyLocationOfAndroid(null, mActivity);
		Load3DXmlUtil.getDownLoadUtil()
				.setScenicName(mScenicName)
				.loadXml(new Load3DXmlUtil.Get3dXmlListener()
				{

					@Override
					public void get3dXmlSucessEvent(String result, String[] names, String[] urls)
					{
						mNames = names;
						mUrls = urls;

					}

					// On failure the names and urls set earlier stay in place.
					@Override
					public void get3dXmlFailureEvent(String errMsg)
					{

					}
				});
		
		LoadVideoXmlUtil.getDownLoadUtil()
		.setScenicName(mScenicName)
		.loadXml(new com.e3s3.smarttourismfz.common.util.LoadVideoXmlUtil.GetXmlListener()
		{
			
			@Override
			public void getXmlSucessEvent(String result, List<SpotsVideo> SpotsVideoList)
			{
				// A null or empty result keeps any list already given through setSpotsVideoList.
				if (SpotsVideoList != null && !SpotsVideoList.isEmpty())
				{
					mSpotsVideoList = SpotsVideoList;
				}
			}
			
			@Override
			public void getXmlFailureEvent(String errMsg)
			{
				
			}
		});
		
		mScenicAreaBiz = new ScenicAreaBiz();
		// The adapter gets mNames as it stands when this line runs, while the click handler reads
		// mNames and mUrls each time a row is clicked.
		mAdapter = new ScenicSpotsListAdapter(mActivity, mScenicSpots, mParentId, mNames);
		setTitleBarTitle("景点");

		// BOTH turns on pull-down and pull-up. The page size of 16 matches the size passed to the
		// query in getScenicSpots.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mPullToRefreshListView.setOnRefreshListener(this);
		mPullToRefreshListView.setmCurPage(mCurPage);
		mPullToRefreshListView.setmPageSize(16);
		mPullToRefreshListView.setmTotalNum(mScenicSpots.size());
		mListView = mPullToRefreshListView.getRefreshableView();
		mListView.setDividerHeight(10);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Position is shifted down by one before indexing mScenicSpots, so position 1 maps
				// to the first spot.
				ScenicAreaBean spot = mScenicSpots.get(position - 1);
				IntentHelp.toScenicSpotDetail(mActivity, spot.getScenicId(), spot.getName(), mNames, mUrls, null,
						mSpotsVideoList);
			}
		});
		discallFailureAction();
	}

	/**
	 * @Info 获取景点列表
	 */
	private void getScenicSpots()
	{
		// new Handler() binds to the calling thread's looper, so 500 ms later the query and the
		// widget and adapter updates run on that thread.
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				List<ScenicAreaBean> sas = mScenicAreaBiz.getScenicsByParentId(mParentId, mCurPage - 1,
						16);

				if (sas != null && sas.size() > 0)
				{
					if (mIsRefresh)
					{
						mScenicSpots.clear();
						mScenicSpots.addAll(sas);
					} else
					{
						mScenicSpots.addAll(sas);
						// Only appended rows are passed to addVoiceStatus; a replacing load skips
						// this call.
						mAdapter.addVoiceStatus(sas);
					}
					// Total is set to the size of the last batch, not of the whole list. For
					// example, appending 5 rows to 32 sets it to 5.
					mPullToRefreshListView.setmTotalNum(sas.size());
				} else
				{
					if (!mIsRefresh)
					{
						// An empty pull-up puts the counter back so the same page is retried next
						// time, e.g. 3→4, nothing found, back to 3. An empty pull-down resets it
						// to 2.
						--mCurPage;
						mPullToRefreshListView.setmCurPage(mCurPage);
					} else
					{
						mCurPage = 2;
						mPullToRefreshListView.setmCurPage(mCurPage);
					}
					mPullToRefreshListView.onRefreshComplete();
					if (mIsRefresh)
					{
						// The failure action is raised only for an empty pull-down.
						callFailureAction(8888, "07");
					}
				}
				// Runs in both branches, so on empty input onRefreshComplete is called twice.
				refresh();
			}
		}, 500);
	}

	/**
	 * mAdapter exists only after initView, so this must be called after action -10000.
	 */
	public void setMediaService(MediaService service)
	{
		this.mMediaService = service;
		mAdapter.setMediaService(mMediaService);
	}

	/**
	 * Requires setMediaService to have been called first.
	 */
	public void stopMediaPlayer()
	{
		mMediaService.stopPlaying();
	}

	/**
	 * @Info 刷新
	 */
	private void refresh()
	{
		discallFailureAction();
		mAdapter.notifyDataSetChanged();
		mPullToRefreshListView.onRefreshComplete();
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		mIsRefresh = true;
		mCurPage = 1;
		mPullToRefreshListView.setmCurPage(mCurPage);
		getScenicSpots();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView, boolean isLastPageNumTooLest)
	{
		// When the widget sets this flag, no page is requested and mIsRefresh and mCurPage stay
		// unchanged.
		if (!isLastPageNumTooLest)
		{
			mIsRefresh = false;
			mCurPage += 1;
			mPullToRefreshListView.setmCurPage(mCurPage);
			getScenicSpots();
		}
	}
}
