/*
 * Full food and shopping data set with its modification time. The list elements are ItemBean
 * objects from the orm dbbean package, so the parsed rows use the same type as the database
 * entity.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 美食/购物全部数据
 */
public class ItemListBean {

	@JsonProperty("MODIFY_TIME")
	private String modifyTime; // 更新时间
	@JsonProperty("ITEMLIST")
	private List<ItemBean> itemList;

	public String getModifyTime() {
		return modifyTime;
	}

	public List<ItemBean> getItemList() {
		return itemList;
	}
}
