/*
 * Stores entertainment listings locally: a one-time seed from asset JSON, batch insert-or-replace,
 * a server fetch of updated lists, and a paged query by city. The seed and the fetch share the
 * entertainment modify time kept in SharedPreferences. The seed writes it once its data is stored,
 * and the fetch sends it as the Modify_Time parameter. The fetch writes nothing to the table, and
 * insertOrUpdate is the write path for such lists.
 */
package com.e3s3.smarttourismfz.android.model.biz;

import android.content.Context;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.network.HttpClientHelp;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.Log;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleListBean;
import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.android.model.orm.YuleBeanDao;
import com.e3s3.smarttourismfz.android.model.request.UpdateYuleList;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.config.AssetConfig;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;
import com.loopj.android.http.AsyncHttpClient;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class YuleBiz
{
	/**
	 * DAO from the DbHelp singleton's session, used by every method.
	 */
	private YuleBeanDao mDao;

	public YuleBiz()
	{
		mDao = DbHelp.getInstance(ProjectApp.getInstance().getApplicationContext()).daoSession
				.getYuleBeanDao();
	}

	public void insertOrUpdate(List<YuleBean> beans)
	{
		// Null or empty lists are ignored; otherwise rows with existing keys are replaced, all in
		// one transaction.
		if (beans != null && beans.size() != 0)
		{
			mDao.insertOrReplaceInTx(beans);
		}
	}

	/**
	 * <pre>
	 * 方法描述：初始化娱乐数据
	 * @param context
	 * @return  Boolean
	 * </pre>
	 */
	public Boolean initYuleData(Context context)
	{
		// 此行代码需要按照访问过的方法用来区分是否已经加载过assets中的初始化数据
		boolean isAlreadyWrited = !StringUtil
				.isEmpty(SharedPreferencesHelp.getYuleModifyTime(context));
		// A saved modify time means the assets were already written, so the seed runs at most once
		// while that value is kept.
		if (isAlreadyWrited)
		{
			return true;
		}
		String json = AssetConfig.getYuleListData();
		if (StringUtil.isEmpty(json))
		{
			return false;
		}
		try
		{
			ResponseBean<YuleListBean> resBean = (ResponseBean<YuleListBean>) JsonUtil.mapper
					.readValue(json,
							new TypeReference<ResponseBean<YuleListBean>>()
							{
							});
			if (resBean != null)
			{

				YuleListBean bean = resBean.getResult();
				if (bean != null)
				{
					List<YuleBean> yules = bean.getYuleBeanList();
					// An empty list still leads to saving the modify time, which marks the seed as
					// done.
					if (yules != null && yules.size() > 0)
					{
						mDao.insertInTx(yules);
					}
					SharedPreferencesHelp.setYuleModifyTime(context, bean.getModifyTime());
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// A parse failure, a null envelope or a null result returns false without saving the time,
		// so the next call retries the seed.
		return false;
	}

	/**
	 * <pre>
	 * 描述：获取娱乐列表数据
	 * @param context
	 * @return
	 * </pre>
	 */
	public YuleListBean getUpdateYuleListFromServer(Context context)
	{
		HttpClientHelp client = new HttpClientHelp(context);
		// Sixty-second timeout; client.get returns the body directly, so this blocks until the
		// reply arrives or the timeout expires.
		client.setTimeOut(60 * 1000);
		UpdateYuleList param = new UpdateYuleList();
		param.setModify_Time(SharedPreferencesHelp.getYuleModifyTime(context));
		String url = AsyncHttpClient.getUrlWithQueryString("http://www.tour-portal.example/ajax/Tour.ashx",
				param.getRequestParams());
		try
		{
			String get = client.get(url);
			Log.i("smarttourismfz", "GetScenicAreaList url:" + url);
			Log.i("smarttourismfz", "GetScenicAreaList:" + get);
			// An empty reply, a parse failure and a null envelope all yield null.
			if (StringUtil.isEmpty(get))
			{
				return null;
			}
			ResponseBean<YuleListBean> resBean = (ResponseBean<YuleListBean>) JsonUtil.mapper
					.readValue(get,
							new TypeReference<ResponseBean<YuleListBean>>()
							{
							});
			if (resBean != null)
			{
				return resBean.getResult();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	// 获取娱乐列表
	public List<YuleBean> getYuleList(int cityId, boolean isF, int pageIndex, int pageSize)
	{
		List<YuleBean> yules = null;
		QueryBuilder<YuleBean> qb;
		// isF adds an isFeature equals 1 condition. Both branches filter by cityId, and unlike the
		// scenic queries, neither filters on status or parentId.
		if (isF)
		{
			qb = mDao
					.queryBuilder()
					.where(YuleBeanDao.Properties.isFeature.eq(1),
							YuleBeanDao.Properties.cityId.eq(cityId));
		}
		else
		{
			qb = mDao
					.queryBuilder()
					.where(YuleBeanDao.Properties.cityId.eq(cityId));
		}
		// Example: pageIndex 1 with pageSize 20 gives offset 20 and limit 20, the second page; no
		// order is set.
		yules = qb
				.offset(pageIndex * pageSize).limit(pageSize).list();
		return yules;
	}
}
