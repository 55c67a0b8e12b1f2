/*
 * Manages the scenic-area album records kept in the local greenDAO table. It reads all albums, one
 * album by mediaId, or the albums for a majorId; it inserts single records; it seeds the table
 * once from bundled asset JSON; and it fetches album lists from the server. The seed and the fetch
 * share one modify time stored in SharedPreferences: initScenicAlbumsData writes it after loading
 * the assets, and getScenicAreaAlbumsListFromServer sends it as create_time. The fetch writes
 * nothing itself, and insertOrUpdate is the write path for such lists.
 */
package com.e3s3.smarttourismfz.android.model.biz;

import android.content.Context;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.network.HttpClientHelp;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.Log;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicAreaAlbumsListBean;
import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.android.model.orm.ScenicAreaAlbumsDao;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaAlbumsBean;
import com.e3s3.smarttourismfz.android.model.request.UpdateScenicAreaAlbumsList;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.config.AssetConfig;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class ScenicAreaAlbumsBiz
{
	/**
	 * DAO taken from the DbHelp singleton's session; every query and write in this class goes
	 * through it.
	 */
	private ScenicAreaAlbumsDao mDao;

	public ScenicAreaAlbumsBiz(Context context)
	{
		// The DAO is reached through the application context from ProjectApp, not through the
		// context passed in.
		mDao = DbHelp.getInstance(ProjectApp.getInstance().getApplicationContext()).daoSession
				.getScenicAreaAlbumsDao();
	}

	/**
	 * <pre>
	 * 描述：获取所有专辑列表
	 * @return
	 * </pre>
	 */
	public List<ScenicAreaAlbumsBean> getAllAlbums()
	{
		List<ScenicAreaAlbumsBean> beans = mDao.queryBuilder().list();
		return beans;
	}

	/**
	 * <pre>
	 * 描述：根据id获取专辑信息
	 * @param id
	 * @return
	 * </pre>
	 */
	public ScenicAreaAlbumsBean getScenicAlbum(String id)
	{
		// greenDAO unique() returns null when no row has this mediaId and throws if more than one
		// row matches.
		return mDao
				.queryBuilder()
				.where(com.e3s3.smarttourismfz.android.model.orm.ScenicAreaAlbumsDao.Properties.mediaId
						.eq(id)).unique();
	}

	/**
	 * <pre>
	 * 描述：根据专辑分类id获取专辑列表
	 * @param majorId
	 * @return
	 * </pre>
	 */
	public List<ScenicAreaAlbumsBean> getAllAlbumsByMajorId(String majorId)
	{
		List<ScenicAreaAlbumsBean> beans = mDao
				.queryBuilder()
				.where(com.e3s3.smarttourismfz.android.model.orm.ScenicAreaAlbumsDao.Properties.majorId
						.eq(majorId)).list();
		return beans;
	}

	/**
	 * <pre>
	 * 描述：保存专辑信息
	 * @param bean
	 * @return
	 * </pre>
	 */
	public boolean insertDataDao(ScenicAreaAlbumsBean bean)
	{
		try
		{
			// Any exception from insert, such as a key clash, is printed and turned into false
			// instead of being thrown.
			mDao.insert(bean);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * <pre>
	 * 描述：初始化专辑数据
	 * @return
	 * </pre>
	 */
	public Boolean initScenicAlbumsData(Context context)
	{
		// 此行代码需要按照访问过的方法用来区分是否已经加载过assets中的初始化数据
		boolean isAlreadyWrited = !StringUtil
				.isEmpty(SharedPreferencesHelp.getScenicAlbumsModifyTime(context));
		// A non-empty stored modify time marks the assets as already loaded, so the table is not
		// seeded twice.
		if (isAlreadyWrited)
		{
			return true;
		}
		String json = AssetConfig.getScenicAreaAlbumData();
		if (StringUtil.isEmpty(json))
		{
			return false;
		}
		try
		{
			// The asset JSON is parsed with the same ResponseBean envelope type as the server
			// reply further down.
			ResponseBean<ScenicAreaAlbumsListBean> resBean = (ResponseBean<ScenicAreaAlbumsListBean>) JsonUtil.mapper
					.readValue(json,
							new TypeReference<ResponseBean<ScenicAreaAlbumsListBean>>()
							{
							});
			if (resBean != null)
			{

				ScenicAreaAlbumsListBean bean = resBean.getResult();
				if (bean != null)
				{
					List<ScenicAreaAlbumsBean> scenicAlbums = bean.getAlbumsList();
					// A missing or empty list skips the insert, but the modify time below is still
					// saved, so the seed counts as done.
					if (scenicAlbums != null && scenicAlbums.size() > 0)
					{
						mDao.insertInTx(scenicAlbums);
					}
					// Saving the time makes later calls return early at the check above, and the
					// server fetch sends this same value.
					SharedPreferencesHelp.setScenicAlbumsModifyTime(context, bean.getModifyTime());
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Reached on a parse failure, a null envelope or a null result; no time is saved, so the
		// next call tries the seed again.
		return false;
	}

	/**
	 * <pre>
	 * 描述：插入或更新数据
	 * @param scenicAreaAlbums
	 * </pre>
	 */
	public void insertOrUpdate(
			List<ScenicAreaAlbumsBean> scenicAreaAlbums)
	{
		if (scenicAreaAlbums != null)
		{
			// insertOrReplaceInTx writes the whole list in one transaction and replaces rows whose
			// key already exists; a null list does nothing.
			mDao.insertOrReplaceInTx(scenicAreaAlbums);
		}
	}

	/**
	 * <pre>
	 * 描述：获取景区专辑列表数据
	 * @param context
	 * @return
	 * </pre>
	 */
	public ScenicAreaAlbumsListBean getScenicAreaAlbumsListFromServer(Context context)
	{
		HttpClientHelp client = new HttpClientHelp(context);
		// The timeout is 60 * 1000 ms, one minute.
		client.setTimeOut(60 * 1000);
		UpdateScenicAreaAlbumsList param = new UpdateScenicAreaAlbumsList();
		param.setCreate_time(SharedPreferencesHelp.getScenicAlbumsModifyTime(context));
		// The request parameters, including the stored modify time, are appended as a query
		// string. client.get returns the body directly, so the call blocks until the reply arrives
		// or the timeout expires.
		String url = AsyncHttpClient.getUrlWithQueryString("http://www.tour-portal.example/ajax/Tour.ashx",
				param.getRequestParams());
		try
		{
			String get = client.get(url);
			Log.i("smarttourismfz", "getScenicAreaAlbumsListFromServer url:" + url);
			Log.i("smarttourismfz", "getScenicAreaAlbumsListFromServer:" + get);
			// An empty reply returns null, the same as a parse failure, so callers cannot tell the
			// two apart.
			if (StringUtil.isEmpty(get))
			{
				return null;
			}
			ResponseBean<ScenicAreaAlbumsListBean> resBean = (ResponseBean<ScenicAreaAlbumsListBean>) JsonUtil.mapper
					.readValue(get,
							new TypeReference<ResponseBean<ScenicAreaAlbumsListBean>>()
							{
							});
			if (resBean != null)
			{
				// Only the result payload is returned, and the envelope around it is dropped.
				return resBean.getResult();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
