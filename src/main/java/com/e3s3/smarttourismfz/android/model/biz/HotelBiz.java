/*
 * Manages the local greenDAO hotel table. initHotelData seeds the table once from the bundled JSON
 * and stores the list's modify time in shared preferences. getHotelListFromServer sends that time
 * to fetch newer hotels, which the insertOrUpdate overloads write with replace semantics. The
 * insertDataDao and updateDataDao methods wrap plain inserts and updates and turn any exception
 * into false. The query methods page their results, optionally filtering by division and star and
 * sorting by a chosen column. Until seeding succeeds, the server request carries an empty time.
 */
package com.e3s3.smarttourismfz.android.model.biz;

import android.content.Context;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.network.HttpClientHelp;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.Log;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.model.bean.response.HotelListBean;
import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.android.model.orm.HotelDao;
import com.e3s3.smarttourismfz.android.model.request.UpdateHotelList;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.config.AssetConfig;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;
import com.loopj.android.http.AsyncHttpClient;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class HotelBiz {
	private HotelDao mDao;

	public HotelBiz() {
		super();
		DbHelp dbHelp = DbHelp.getInstance(ProjectApp.getInstance().getApplicationContext());
		mDao = dbHelp.daoSession.getHotelDao();
	}

	public List<HotelBean> getAllScenics() {
		// Returns every row, with no filter or paging.
		List<HotelBean> areas = mDao.queryBuilder().list();
		return areas;
	}

	public boolean insertDataDao(List<HotelBean> list) {
		boolean b = false;
		try {
			// Plain insert in one transaction with no replace; any exception is printed and
			// reported as false.
			mDao.insertInTx(list);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public boolean insertDataDao(HotelBean scenicAreaDao) {
		boolean b = false;
		try {
			mDao.insert(scenicAreaDao);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	public boolean updateDataDao(HotelBean scenicAreaDao) {
		boolean b = false;
		try {
			// Updates the row that matches the bean's key; a failure is reported as false rather
			// than thrown.
			mDao.update(scenicAreaDao);
			b = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * 初始化酒店数据，把酒店的json数据从assets中读取并插入数据库，如果没有读到，则返回false
	 * 
	 * @param context
	 * @return
	 */
	public Boolean initHotelData(Context context) {
		Boolean result = false;
		String modifyTime = SharedPreferencesHelp.getHotelModifyTime(context);
		if (!StringUtil.isEmpty(modifyTime)) {
			// 已经存在数据
			result = true;
		} else {
			// 没有获取到酒店列表的更新时间戳，说明没有酒店列表，初始化一次
			// 1. 从assets中获取文件
			String scenicAreaListJson = AssetConfig.getHotelListData();
			if (!StringUtil.isEmpty(scenicAreaListJson)) {
				// 2. 解析文件
				try {
					ResponseBean<HotelListBean> response = JsonUtil.mapper.readValue(scenicAreaListJson, new TypeReference<ResponseBean<HotelListBean>>() {});
					if (response != null) {
						HotelListBean scenicAreaListBean = response.getResult();
						if (scenicAreaListBean != null) {
							// 3. 插入数据库
							List<HotelBean> scenicAreaList = scenicAreaListBean.getHotelList();
							if (scenicAreaList != null && scenicAreaList.size() > 0) {
								mDao.insertInTx(scenicAreaList);
							}
							// 插入成功并记录更新时间戳
							SharedPreferencesHelp.setHotelModifyTime(context, scenicAreaListBean.getModifyTime());
							// True even if the parsed hotel list is empty; an exception before
							// this step leaves the time unset, so the next call seeds again.
							result = true;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 已存在则更新，不存在则插入
	 * @param hotelBean
	 */
	public void insertOrUpdate(HotelBean hotelBean) {
		if (null != hotelBean) {
			// Null is ignored; an existing row with the same key is replaced, otherwise a new row
			// is inserted.
			mDao.insertOrReplace(hotelBean);
		}

	}

	/**
	 * 已存在则更新，不存在则插入
	 * @param scenicAreas
	 */
	public void insertOrUpdate(List<HotelBean>scenicAreas) {
		if(scenicAreas != null){
			if(scenicAreas.size() != 0){
				// Null and empty lists are skipped before the transactional replace.
				mDao.insertOrReplaceInTx(scenicAreas);
			}
		}
		

	}

	/**
	 * 从远程服务器获取更新的数据列表
	 * @param context
	 * @return
	 */
	public HotelListBean getHotelListFromServer(Context context) {
		HttpClientHelp httpClientHelp = new HttpClientHelp(context);
		httpClientHelp.setTimeOut(60*1000);
		UpdateHotelList updateScenicAreaList = new UpdateHotelList();
		updateScenicAreaList.setModify_Time(SharedPreferencesHelp.getHotelModifyTime(context));
		// Only the stored modify time goes into the query, with a one-minute timeout; the result
		// is returned without being stored, and the stored time is not advanced.
		String url = AsyncHttpClient.getUrlWithQueryString("http://www.travelsite.example/ajax/Tour.ashx",updateScenicAreaList.getRequestParams());
		try {
			String str = httpClientHelp.get(url);
			Log.i("smarttourismfz", "GetScenicAreaList url:" + url);
			Log.i("smarttourismfz", "GetScenicAreaList:" + str);
			if(!StringUtil.isEmpty(str)){
				ResponseBean<HotelListBean> response = JsonUtil.mapper.readValue(str, new TypeReference<ResponseBean<HotelListBean>>(){});
				if(response != null){
					HotelListBean scenicAreaListBean = response.getResult();
					return scenicAreaListBean;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null on an empty body, a null response, or any exception.
		return null;
	}

	/**
	 * 根据areaId和Star获取酒店列表
	 * @param areaId 所选的行政区id　全部传0　就不按行政区过滤
	 * @param Star 星级，全部传11　就不按星级过滤
	 * @param param　排序字段，为null时不排序
	 * @param isAsc  true 为升序
	 * @param start 页码
	 * @param size 每页条数
	 * @return
	 */
	public List<HotelBean> getScenicAreasByAreaIdStarOrder(int areaId,int Star,Property param,boolean isAsc,int start,int size) {
		QueryBuilder<HotelBean> queryBuilder = mDao.queryBuilder();
		// 0 and 11 act as wildcards: areaId = 3 with Star = 11 filters on divisionId only, areaId
		// = 0 with Star = 5 filters on hotelStar only, and both wildcards skip the where clause.
		if(areaId != 0 && Star != 11){
			queryBuilder = queryBuilder.where(HotelDao.Properties.divisionId.eq(areaId),HotelDao.Properties.hotelStar.eq(Star));
		}else if(areaId == 0 && Star != 11){
			queryBuilder = queryBuilder.where(HotelDao.Properties.hotelStar.eq(Star));
		}else if(areaId != 0 && Star == 11){
			queryBuilder = queryBuilder.where(HotelDao.Properties.divisionId.eq(areaId));
		}
		//areaId = 0和Star = 11时不过滤
		
		if(param != null){
			if(isAsc){
				queryBuilder = queryBuilder.orderAsc(param);
			}else{
				queryBuilder = queryBuilder.orderDesc(param);
			}
		}
		
		// start is a page index: start = 1 with size = 20 skips 20 rows and returns up to 20.
		List<HotelBean> hotelList = queryBuilder.offset(start * size).limit(size).list();
		return hotelList;
	}
	
	/**
	 * 查询特色酒店
	 * @return
	 */
	public List<HotelBean> getHotelListByIsFeature(int from,int size){
		// Only rows whose isFeature equals 1, paged the same way as the other queries.
		List<HotelBean> hotelList = mDao.queryBuilder().where(HotelDao.Properties.isFeature.eq(1)).offset(from * size).limit(size).list();
		return hotelList;
	}
}
