/*
 * Mirrors GouwuBiz on the table behind MeishiDao. initMeishiData seeds it once from the bundled
 * JSON and stores the list's modify time through its own preference accessors.
 * getUpdateItemListFromServer sends that time with a typeId to fetch newer items, which
 * insertOrUpdate can write with replace semantics, and getMeishiList pages them back by city.
 * Until seeding succeeds, the fetch sends an empty time.
 */
package com.e3s3.smarttourismfz.android.model.biz;

import android.content.Context;

import com.e3s3.framework.bean.ResponseBean;
import com.e3s3.framework.network.HttpClientHelp;
import com.e3s3.framework.util.JsonUtil;
import com.e3s3.framework.util.Log;
import com.e3s3.framework.util.StringUtil;
import com.e3s3.smarttourismfz.android.model.bean.response.ItemListBean;
import com.e3s3.smarttourismfz.android.model.orm.DbHelp;
import com.e3s3.smarttourismfz.android.model.orm.MeishiDao;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.model.request.UpdateItemList;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.config.AssetConfig;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class MeishiBiz  {

	private MeishiDao mDao;
	
	public MeishiBiz(){
		super();
		DbHelp dbHelp = DbHelp.getInstance(ProjectApp.getInstance().getApplicationContext());
		mDao = dbHelp.daoSession.getMeishiDao();
	}
	
	public void insertOrUpdate(List<ItemBean> itemList){
		if(itemList != null){
			// Skips null and empty lists; otherwise it replaces rows with matching keys and
			// inserts the rest in one transaction.
			if(itemList.size() != 0){
				mDao.insertOrReplaceInTx(itemList);
			}
		}
	}
	
	/**
	 * 初始化美食数据，把美食的json数据从assets中读取并插入数据库，如果没有读到，则返回false
	 * @param context
	 * @return
	 */
	public Boolean initMeishiData(Context context){
		// A stored modify time marks the table as already seeded, as in the shopping and hotel init.
		if(!StringUtil.isEmpty(SharedPreferencesHelp.getMeishiModifyTime(context))){
			return true;
		}
		Boolean result = false;
		//1. 从assets中获取文件
		String meishiListJson = AssetConfig.getMeishiListData();
		if(!StringUtil.isEmpty(meishiListJson)){
			//2. 解析文件
			try {
				ResponseBean<ItemListBean> response = JsonUtil.mapper.readValue(meishiListJson, new TypeReference<ResponseBean<ItemListBean>>(){});
				if(response != null){
					ItemListBean itemListBean = response.getResult();
					if(itemListBean != null){
						//3. 插入数据库
						List<ItemBean> itemList = itemListBean.getItemList();
						if(itemList != null && itemList.size() > 0){
							mDao.insertInTx(itemList);
						}
						//插入成功并记录更新时间戳
						SharedPreferencesHelp.setMeishiModifyTime(context, itemListBean.getModifyTime());
						// Reached with an empty item list too, as long as the result object
						// parsed; an exception before this line leaves the time unset, so the next
						// call seeds again.
						result = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 从远程服务器获取更新的数据列表
	 * @param context
	 * @return
	 */
	public ItemListBean getUpdateItemListFromServer(Context context,String typeId) {
		HttpClientHelp httpClientHelp = new HttpClientHelp(context);
		httpClientHelp.setTimeOut(60*1000);
		UpdateItemList updateItemList = new UpdateItemList();
		updateItemList.setModify_Time(SharedPreferencesHelp.getMeishiModifyTime(context));
		updateItemList.setTypeId(typeId);
		// Sends the stored modify time and typeId as query parameters with a one-minute timeout;
		// the result is returned, not stored, and the stored time stays unchanged.
		String url = AsyncHttpClient.getUrlWithQueryString("http://www.travelsite.example/ajax/Tour.ashx",updateItemList.getRequestParams());
		try {
			String str = httpClientHelp.get(url);
			Log.i("smarttourismfz", "GetScenicAreaList url:" + url);
			Log.i("smarttourismfz", "GetScenicAreaList:" + str);
			if(!StringUtil.isEmpty(str)){
				ResponseBean<ItemListBean> response = JsonUtil.mapper.readValue(str, new TypeReference<ResponseBean<ItemListBean>>(){});
				if(response != null){
					ItemListBean itemListBean = response.getResult();
					return itemListBean;
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null on an empty body, an unparsable response, or a null ResponseBean.
		return null;
	}
	
	public List<ItemBean> getMeishiList(int cityId,int from,int size){
		// Paged by index: from = 0 with size = 15 yields the first 15 rows for cityId, and from =
		// 1 starts at row 16.
		List<ItemBean> itemList = mDao.queryBuilder().where(MeishiDao.Properties.cityId.eq(cityId)).offset(from * size).limit(size).list();
		return itemList;
	}
	
}
