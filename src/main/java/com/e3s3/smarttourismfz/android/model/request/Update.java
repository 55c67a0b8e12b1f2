/*
 * Describes the profile update on the user-info API, posted with login required and caching off.
 * The caller fills real name, sex, mobile, email, province and city; sex is coded as listed on its
 * field and stays 0 if never set.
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
 * 完善个人资料
 */
@ApiProvider(url = Constant.API_USERINFO_URL)
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.YES)
public class Update extends BaseSmartRequest {

	/**
	 * 真实姓名
	 */
	private String realName;

	/**
	 * 性别：1男，2女
	 */
	private int sex;

	/**
	 * 手机号
	 */
	private String mobile;

	private String email;

	private String province;

	private String city;

	@Override
	public String getMethodName() {
		return "update";
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public int getSex() {
		return sex;
	}

	/**
	 * No range check: any int is stored, not just the two documented codes.
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Province and city have setters but no getters, unlike the other fields here.
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}
}
