/*
 * Searches food places page by page with sn=getFoodList, the paging values and each filter field
 * below, without login. The annotation marks responses as cacheable.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;

/**
 * 美食集合
 * 
 */
@ApiProvider(url = "http://www.travel-portal.example/ajax/Tour.ashx")
@InterfaceAttribute(cacheConfig = CacheConfigEnum.YES)
@Login(loginConfig = LoginConfigEnum.NO)
public class GetFoodsList extends BasePagingRequest {
	/**
	 * 城市Id
	 */
	private int cityId;
	/**
	 * 地区Id
	 */
	private int divisionId;
	/**
	 * 类型
	 */
	private int typeId;
	/**
	 * 是否进精选 默认为否：0
	 */
	private int isFeature;

	/**
	 * sort 排序的字段 asc desc 正序或倒序
	 */
	private String orderBy = "";

	/**
	 * Every field here is sent whether set or not: ints default to 0 and the two strings to empty.
	 * For example, keyWord "noodle" with setPageIndex(2) sends keyWord=noodle, pageIndex=2 and
	 * pageSize=16, with cityId, divisionId, typeId and isFeature all 0 and orderBy empty.
	 */
	private String keyWord = "";

	@Override
	public String getMethodName() {
		return "getFoodList";
	}

	public int getDivisionId() {
		return divisionId;
	}

	public void setDivisionId(int divisionId) {
		this.divisionId = divisionId;
	}

	public int getTypeId() {
		return typeId;
	}

	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	public int getIsFeature() {
		return isFeature;
	}

	public void setIsFeature(int isFeature) {
		this.isFeature = isFeature;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}
}
