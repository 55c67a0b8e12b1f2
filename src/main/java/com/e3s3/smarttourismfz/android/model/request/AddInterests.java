/*
 * Describes the add-interest call on the statistics API with caching off and no login required;
 * getMethodName names the remote method, and the caller sets the target id and a numeric type,
 * which stays 0 if never set.
 */
package com.e3s3.smarttourismfz.android.model.request;

import com.e3s3.framework.annotation.ApiProvider;
import com.e3s3.framework.annotation.InterfaceAttribute;
import com.e3s3.framework.annotation.Login;
import com.e3s3.framework.enums.CacheConfigEnum;
import com.e3s3.framework.enums.LoginConfigEnum;
import com.e3s3.smarttourismfz.common.config.Constant;

/**
 * 添加喜欢（活动感兴趣）
 */
@ApiProvider(url = Constant.API_STATISTCS_URL)
@InterfaceAttribute(cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.NO)
public class AddInterests extends BaseSmartRequest {

	/**
	 * 活动Id
	 */
	private String id;

	/**
	 * 对象类型
	 */
	private int type;

	@Override
	public String getMethodName() {
		return "addinterests";
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
