/*
 * Full scenic-area photo data set with its modification time. The IMGLIST elements use
 * ScenicAreaAlbumsBean from the orm dbbean package, so parsed rows share the database entity type.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaAlbumsBean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 景区相册全部数据
 */
public class ScenicAreaAlbumsListBean {

	@JsonProperty("MODIFY_TIME")
	private String modifyTime; // 更新时间
	@JsonProperty("IMGLIST")
	private List<ScenicAreaAlbumsBean> albumsList;

	public String getModifyTime() {
		return modifyTime;
	}

	public List<ScenicAreaAlbumsBean> getAlbumsList() {
		return albumsList;
	}
}
