/*
 * Describes an order-tour call sent as an uncached, login-required GET. BaseSmartStoreRequest
 * turns it into op=AddOrderTour, sessionID=123 and one parameter for each field below.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.framework.enums.RequestTypeEnum;

@ApiProvider(url = "http://203.0.113.10:9355/handler/search.ashx")
@InterfaceAttribute(value = RequestTypeEnum.GET, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.YES)
public class AddOrderTour extends BaseSmartStoreRequest {
	/**
	 * Each of the three fields is read by reflection and sent under its own name. A field left
	 * unset is sent as the text "null".
	 */
	private String createBy;

	private String phone;

	private String templateID;

	@Override
	public String getMethodName() {
		return "AddOrderTour";
	}

	public String getCreateBy() {
		return createBy;
	}

	public void setCreateBy(String createBy) {
		this.createBy = createBy;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getTemplateID() {
		return templateID;
	}

	public void setTemplateID(String templateID) {
		this.templateID = templateID;
	}
}
