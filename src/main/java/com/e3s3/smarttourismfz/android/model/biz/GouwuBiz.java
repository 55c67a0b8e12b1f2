/*
 * Keeps a local greenDAO item table in step with the bundled assets and the server. initGouwuData
 * seeds the table once from the asset JSON and stores the list's modify time in shared
 * preferences. getUpdateItemListFromServer sends that time to fetch newer items, which
 * insertOrUpdate can then write with replace semantics, and getGouwuList reads them back a page at
 * a time per city. Until seeding succeeds, the fetch sends an empty time.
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
import com.e3s3.smarttourismfz.android.model.orm.GouwuDao;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.model.request.UpdateItemList;
import com.e3s3.smarttourismfz.app.ProjectApp;
import com.e3s3.smarttourismfz.common.config.AssetConfig;
import com.e3s3.smarttourismfz.common.sharedpreferences.SharedPreferencesHelp;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

import org.codehaus.jackson.type.TypeReference;

public class GouwuBiz  {

	private GouwuDao mDao;
	
	public GouwuBiz(){
		super();
		DbHelp dbHelp = DbHelp.getInstance(ProjectApp.getInstance().getApplicationContext());
		mDao = dbHelp.daoSession.getGouwuDao();
	}
	
	public void insertOrUpdate(List<ItemBean> itemList){
		if(itemList != null){
			// Null and empty lists are skipped; otherwise rows whose keys already exist are
			// replaced, all inside one transaction.
			if(itemList.size() != 0){
				mDao.insertOrReplaceInTx(itemList);
			}
		}
	}
	
	/**
	 * 初始化购物数据，把购物的json数据从assets中读取并插入数据库，如果没有读到，则返回false
	 * @param context
	 * @return
	 */
	public Boolean initGouwuData(Context context){
		Boolean result = false;
		String modifyTime = SharedPreferencesHelp.getGouwuModifyTime(context);
		if(!StringUtil.isEmpty(modifyTime)){
			//已经存在数据
			result = true;
		}else{
			//没有获取到购物列表的更新时间戳，说明没有购物列表，初始化一次
			//1. 从assets中获取文件
			String gouwuListJson = AssetConfig.getGouwuListData();
			if(!StringUtil.isEmpty(gouwuListJson)){
				//2. 解析文件
				try {
					ResponseBean<ItemListBean> response = JsonUtil.mapper.readValue(gouwuListJson, new TypeReference<ResponseBean<ItemListBean>>(){});
					if(response != null){
						ItemListBean itemListBean = response.getResult();
						if(itemListBean != null){
							//3. 插入数据库
							List<ItemBean> itemList = itemListBean.getItemList();
							if(itemList != null && itemList.size() > 0){
								mDao.insertInTx(itemList);
							}
							//插入成功并记录更新时间戳
							SharedPreferencesHelp.setGouwuModifyTime(context, itemListBean.getModifyTime());
							// True even when the parsed list is empty; a parse or insert exception
							// skips this step and leaves the time unset, so the next call tries
							// seeding again.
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
	 * 从远程服务器获取更新的数据列表
	 * @param context
	 * @return
	 */
	public ItemListBean getUpdateItemListFromServer(Context context,String typeId) {
		HttpClientHelp httpClientHelp = new HttpClientHelp(context);
		httpClientHelp.setTimeOut(60*1000);
		UpdateItemList updateItemList = new UpdateItemList();
		updateItemList.setModify_Time(SharedPreferencesHelp.getGouwuModifyTime(context));
		updateItemList.setTypeId(typeId);
		// The query carries the stored modify time and typeId; this method neither stores the
		// returned list nor advances the stored time.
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
		// Reached on an empty body, a null parsed response, or any exception.
		return null;
	}
	
	public List<ItemBean> getGouwuList(int cityId,int from,int size){
		// from is a page index: from = 2 with size = 10 gives offset 20, so rows 21 to 30 for that
		// city.
		List<ItemBean> itemList = mDao.queryBuilder().where(GouwuDao.Properties.cityId.eq(cityId)).offset(from * size).limit(size).list();
		return itemList;
	}
	
}
