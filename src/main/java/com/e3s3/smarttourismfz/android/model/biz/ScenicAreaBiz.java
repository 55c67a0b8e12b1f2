/*
 * Wraps the local scenic-area table with paged and filtered queries, single inserts and updates, a
 * one-time seed from asset JSON, and a fetch of changed records from the server. Most list queries
 * keep only rows whose status is 1, and the top-level queries also require a null parentId, so
 * child areas appear only through the parent-id lookups. Paging uses offset pageIndex * pageSize
 * with limit pageSize, so pageIndex counts from 0. The asset seed and the server fetch share the
 * scenic modify time kept in SharedPreferences: the seed writes it, and the fetch sends it as
 * modify_time.
 */
package com.e3s3.smarttourismfz.android.model.biz;

import android.content.Context;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.network.HttpClientHelp;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.Log;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.BasePagingBean;
import com.e3s3.smarttourismfz.android.model.bean.response.ScenicAreaListBean;
import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.android.model.orm.ScenicAreaDao;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.model.request.UpdateScenicAreasList;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.config.AssetConfig;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;
import com.loopj.android.http.AsyncHttpClient;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class ScenicAreaBiz
{
	/**
	 * DAO from the DbHelp singleton's session; all methods here read and write through it.
	 */
	private ScenicAreaDao mDao;

	public ScenicAreaBiz()
	{
		mDao = DbHelp.getInstance(ProjectApp.getInstance().getApplicationContext()).daoSession
				.getScenicAreaDao();
	}

	/**
	 * <pre>
	 * 描述：获取所有景区数据
	 * @return
	 * </pre>
	 */
	public List<ScenicAreaBean> getAllScenics()
	{
		return mDao.queryBuilder().list();
	}

	/**
	 * <pre>
	 * 方法描述：根据父级索引获取所有子景区
	 * @param scenicId 父级景区id
	 * @return List<ScenicAreaBean> 景区数据对象列表
	 * </pre>
	 */
	public List<ScenicAreaBean> getAllScenicsByParentId(String scenicId)
	{
		// Conditions passed to one where call are ANDed, so only children with status 1 are
		// returned; unlike getScenicsByParentId, this list is not paged.
		List<ScenicAreaBean> list = mDao.queryBuilder()
				.where(ScenicAreaDao.Properties.parentId.eq(scenicId),
						ScenicAreaDao.Properties.status.eq(1)).list();
		return list;
	}

	/**
	 * 获取数据库里景区指定City的数据
	 * 
	 * @param cityId
	 * @param pageIndex
	 * @param pageSize
	 * @return
	 */
	public List<ScenicAreaBean> getScenicAreasByCityId(String cityId, int pageIndex, int pageSize)
	{
		// Example: pageIndex 2 and pageSize 10 give offset 20 and limit 10, the third page. No
		// ordering is applied here.
		List<ScenicAreaBean> ssas = mDao.queryBuilder()
				.where(ScenicAreaDao.Properties.cityId.eq(cityId),
						ScenicAreaDao.Properties.status.eq(1),
						ScenicAreaDao.Properties.parentId.isNull())
				.offset(pageIndex * pageSize).limit(pageSize).list();
		return ssas;
	}

	public List<ScenicAreaBean> getScenicAreasByIsFeature(int pageIndex, int pageSize)
	{
		// Featured areas are those with isFeature equal to 1; as in the city query, only active
		// top-level rows are kept.
		List<ScenicAreaBean> ssas = mDao.queryBuilder()
				.where(ScenicAreaDao.Properties.isFeature.eq(1),
						ScenicAreaDao.Properties.status.eq(1),
						ScenicAreaDao.Properties.parentId.isNull())
				.offset(pageIndex * pageSize).limit(pageSize).list();
		return ssas;
	}

	public List<ScenicAreaBean> getScenicAreasByAreaId(String areaId, int pageIndex, int pageSize)
	{
		// Same filter as the city query, but on areaId, with the id given as a String.
		List<ScenicAreaBean> ssas = mDao.queryBuilder()
				.where(ScenicAreaDao.Properties.areaId.eq(areaId),
						ScenicAreaDao.Properties.status.eq(1),
						ScenicAreaDao.Properties.parentId.isNull())
				.offset(pageIndex * pageSize).limit(pageSize).list();
		return ssas;
	}

	// areaId 为 0 或 star 为 11 时不按该条件过滤
	public List<ScenicAreaBean> getScenicAreasByAreaIdStarOrder(int areaId, int star, Property property, boolean asc, int pageIndex, int pageSize)
	{
		// The builder is refined step by step. The four branches below cover every combination of
		// the two optional filters, so exactly one runs, and each keeps status 1 and a null
		// parentId.
		QueryBuilder<ScenicAreaBean> ssas = mDao.queryBuilder();
		// Example: areaId 3 with star 11 fails the first three tests and takes the last branch,
		// which filters on area only.
		if (areaId != 0 && star != 11)
		{
			ssas = ssas.where(ScenicAreaDao.Properties.areaId.eq(areaId), ScenicAreaDao.Properties.star.eq(star), ScenicAreaDao.Properties.status.eq(1), ScenicAreaDao.Properties.parentId.isNull());
		}
		else if (areaId == 0 && star != 11)
		{
			ssas = ssas.where(ScenicAreaDao.Properties.star.eq(star),
					ScenicAreaDao.Properties.status.eq(1),
					ScenicAreaDao.Properties.parentId.isNull());
		}
		else if (areaId == 0 && star == 11)
		{
			ssas = ssas.where(ScenicAreaDao.Properties.status.eq(1), ScenicAreaDao.Properties.parentId.isNull());
		}
		else if (areaId != 0 && star == 11)
		{
			ssas = ssas.where(ScenicAreaDao.Properties.areaId.eq(areaId), ScenicAreaDao.Properties.status.eq(1), ScenicAreaDao.Properties.parentId.isNull());
		}
		// A null property leaves the order unset; otherwise asc chooses between orderAsc and
		// orderDesc on that column.
		if (property != null)
		{
			if (asc)
			{
				ssas = ssas.orderAsc(property);
			}
			else
			{
				ssas = ssas.orderDesc(property);
			}
		}
		// Paging is applied last, after filtering and ordering; e.g. pageIndex 1 with pageSize 15
		// skips 15 rows.
		ssas = ssas.offset(pageIndex * pageSize).limit(pageSize);
		return ssas.list();
	}

	public List<ScenicAreaBean> getScenicAreasByAreaIdStarOrderAsc(int areaId, int star, Property property, int pageIndex, int pageSize)
	{
		// Here areaId and star are always used as filters, with no sentinel values, and the
		// results are sorted ascending by property.
		List<ScenicAreaBean> ssas = mDao.queryBuilder()
				.where(ScenicAreaDao.Properties.areaId.eq(areaId),
						ScenicAreaDao.Properties.star.eq(star),
						ScenicAreaDao.Properties.status.eq(1),
						ScenicAreaDao.Properties.parentId.isNull()).orderAsc(property)
				.offset(pageIndex * pageSize).limit(pageSize).list();
		return ssas;
	}

	public List<ScenicAreaBean> getScenicAreasByAreaIdStarOrderDesc(int areaId, int star, Property property, int pageIndex, int pageSize)
	{
		// Same filters as the ascending variant above, but sorted descending by property.
		List<ScenicAreaBean> ssas = mDao.queryBuilder()
				.where(ScenicAreaDao.Properties.areaId.eq(areaId),
						ScenicAreaDao.Properties.star.eq(star),
						ScenicAreaDao.Properties.status.eq(1),
						ScenicAreaDao.Properties.parentId.isNull()).orderDesc(property)
				.offset(pageIndex * pageSize).limit(pageSize).list();
		return ssas;
	}

	public List<ScenicAreaBean> getScenicsByParentId(String parentId, int pageIndex, int pageSize)
	{
		// Paged counterpart of getAllScenicsByParentId with the same status 1 filter.
		List<ScenicAreaBean> ssas = mDao.queryBuilder()
				.where(ScenicAreaDao.Properties.parentId.eq(parentId),
						ScenicAreaDao.Properties.status.eq(1)).offset(pageIndex * pageSize)
				.limit(pageSize).list();
		return ssas;
	}

	public ScenicAreaBean getScenicById(String scenicId)
	{
		try
		{
			// unique() throws when more than one row has this scenicId; the catch turns that into
			// null, which is also the result when nothing matches.
			ScenicAreaBean bean = mDao.queryBuilder()
					.where(ScenicAreaDao.Properties.scenicId.eq(scenicId)).unique();
			return bean;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * <pre>
	 * 描述：保存景区信息
	 * @param bean ScenicAreaBean列表
	 * @return
	 * </pre>
	 */
	public boolean insertDataDao(List<ScenicAreaBean> bean)
	{
		// insertInTx runs in one greenDAO transaction, so a failure on any row rolls the batch
		// back and false is returned.
		try
		{
			// 插入景区基本信息
			mDao.insertInTx(bean);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * <pre>
	 * 描述：保存景区信息
	 * @param bean ScenicAreaBean
	 * @return
	 * </pre>
	 */
	public boolean insertDataDao(ScenicAreaBean bean)
	{
		try
		{
			mDao.insert(bean);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 更新景区数据
	 * 
	 * @param bean
	 * @return
	 */
	public boolean updateDataDao(ScenicAreaBean bean)
	{
		try
		{
			// update matches the row by the bean's primary key; failures are printed and reported
			// as false.
			mDao.update(bean);
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * <pre>
	 * 方法描述：初始化景区数据
	 * @param context
	 * @return  Boolean
	 * </pre>
	 */
	public Boolean initScenicData(Context context)
	{
		// 此行代码需要按照访问过的方法用来区分是否已经加载过assets中的初始化数据
		boolean isAlreadyWrited = !StringUtil
				.isEmpty(SharedPreferencesHelp.getScenicModifyTime(context));
		// A non-empty saved scenic modify time means the assets were loaded earlier, so nothing is
		// inserted again.
		if (isAlreadyWrited)
		{
			return true;
		}
		String json = AssetConfig.getScenicAreaListData();
		if (StringUtil.isEmpty(json))
		{
			return false;
		}
		try
		{

			ResponseBean<ScenicAreaListBean> resBean = (ResponseBean<ScenicAreaListBean>) JsonUtil.mapper
					.readValue(json,
							new TypeReference<ResponseBean<ScenicAreaListBean>>()
							{
							});
			if (resBean != null)
			{
				ScenicAreaListBean bean = resBean.getResult();
				if (bean != null)
				{
					List<ScenicAreaBean> scenics = bean.getScenicList();
					// A missing or empty list skips the insert, yet the modify time below is still
					// saved, which marks the seed as done.
					if (scenics != null && scenics.size() > 0)
					{
						mDao.insertInTx(scenics);
					}
					SharedPreferencesHelp.setScenicModifyTime(context, bean.getModifyTime());
					return true;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Parse errors and null envelopes or results end here without saving the time, so a later
		// call retries the seed.
		return false;
	}

	public void insertOrUpdate(ScenicAreaBean scenicAreaBean)
	{
		if (scenicAreaBean != null)
		{
			// Replaces the row with the same key, or inserts it if there is none; a null bean is
			// ignored.
			mDao.insertOrReplace(scenicAreaBean);
		}
	}

	public void insertOrUpdate(List<ScenicAreaBean> scenicAreaBeans)
	{
		// Null and empty lists are skipped, so no empty transaction is opened.
		if (scenicAreaBeans != null && scenicAreaBeans.size() != 0)
		{
			mDao.insertOrReplaceInTx(scenicAreaBeans);
		}
	}

	/**
	 * <pre>
	 * 描述：获取景区列表数据
	 * @param context
	 * @return
	 * </pre>
	 */
	public ScenicAreaListBean getScenicAreaListFromServer(Context context)
	{
		HttpClientHelp client = new HttpClientHelp(context);
		client.setTimeOut(60 * 1000);
		UpdateScenicAreasList param = new UpdateScenicAreasList();
		// The saved modify time is sent as modify_time; client.get reads the reply synchronously
		// within the 60-second timeout.
		param.setModify_time(SharedPreferencesHelp.getScenicModifyTime(context));
		String url = AsyncHttpClient.getUrlWithQueryString("http://www.tour-portal.example/ajax/Tour.ashx",
				param.getRequestParams());
		try
		{
			String get = client.get(url);
			Log.i("smarttourismfz", "GetScenicAreaList url:" + url);
			Log.i("smarttourismfz", "GetScenicAreaList:" + get);
			// An empty body, a parse failure and a missing envelope all return null.
			if (StringUtil.isEmpty(get))
			{
				return null;
			}
			ResponseBean<ScenicAreaListBean> resBean = (ResponseBean<ScenicAreaListBean>) JsonUtil.mapper
					.readValue(get,
							new TypeReference<ResponseBean<ScenicAreaListBean>>()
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

	public BasePagingBean<ScenicAreaBean> getScenicAreaList(int index, int size)
	{
		BasePagingBean<ScenicAreaBean> scenics = null;
		// Active top-level rows are counted first; when there are none, null is returned instead
		// of an empty page object.
		long total = mDao.queryBuilder()
				.where(ScenicAreaDao.Properties.parentId.isNull(), ScenicAreaDao.Properties.status.eq(1)).count();
		if (total > 0)
		{
			scenics = new BasePagingBean<>();
			scenics.setSumLine(total);
			scenics.setPageSize(size);
			// Same filter as the count, sorted by star descending. Example: total 25, size 10 and
			// index 2 give offset 20, which yields the last 5 rows.
			List<ScenicAreaBean> list = mDao.queryBuilder().where(ScenicAreaDao.Properties.parentId.isNull(), ScenicAreaDao.Properties.status.eq(1)).offset(index * size).limit(size).orderDesc(ScenicAreaDao.Properties.star).list();
			scenics.setList(list);
		}
		return scenics;
	}
}
