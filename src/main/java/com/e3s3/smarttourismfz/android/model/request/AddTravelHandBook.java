/*
 * Describes the travel-note save call on the travel API, posted with caching off and login
 * required. The same request serves a new note and an existing one, told apart by whether travelId
 * is filled, and status chooses between saving and publishing.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;
import com.e3s3.smarttourismfz.common.config.Constant;

/**
 * 保存游记
 */
@ApiProvider(url = Constant.API_TRAVELHANDLER_URL)
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.YES)
public class AddTravelHandBook extends BaseSmartRequest {

	/**
	 * 游记Id，新建时为空
	 */
	private String travelId;

	/**
	 * Title, content, cost and the cover image are free strings with no length or format checks.
	 */
	private String title;

	/**
	 * 所选景点（json）
	 */
	private String scenic;

	/**
	 * 花费
	 */
	private String cost;

	private String content;

	/**
	 * 封面图
	 */
	private String litimg;

	/**
	 * 1保存，2发布
	 */
	private int status;

	@Override
	public String getMethodName() {
		return "SaveTravel";
	}

	public String getTravelId() {
		return travelId;
	}

	public void setTravelId(String travelId) {
		this.travelId = travelId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getScenic() {
		return scenic;
	}

	public void setScenic(String scenic) {
		this.scenic = scenic;
	}

	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getLitimg() {
		return litimg;
	}

	public void setLitimg(String litimg) {
		this.litimg = litimg;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * No range check: values other than 1 or 2, or the default 0 when never set, are stored
	 * unchanged.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
}
