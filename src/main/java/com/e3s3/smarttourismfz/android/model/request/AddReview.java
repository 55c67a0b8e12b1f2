/*
 * Describes the review call on the statistics API, marked POST with caching off and login
 * required, unlike the praise and interest calls on the same API. The caller sets the target id
 * and type, a star score and the text; star and type are ints that stay 0 when not set, and
 * nothing here checks their range.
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
 * 添加评论
 */
@ApiProvider(url = Constant.API_STATISTCS_URL)
@InterfaceAttribute(value = RequestTypeEnum.POST, cacheConfig = CacheConfigEnum.NO)
@Login(loginConfig = LoginConfigEnum.YES)
public class AddReview extends BaseSmartRequest {

	/**
	 * 评论对象Id
	 */
	private String id;

	/**
	 * 对象类型
	 */
	private int type;

	/**
	 * 评分
	 */
	private int star;

	/**
	 * 评论内容
	 */
	private String content;

	@Override
	public String getMethodName() {
		return "addreview";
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

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
