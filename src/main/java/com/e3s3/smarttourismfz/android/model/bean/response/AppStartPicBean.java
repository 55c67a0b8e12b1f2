/*
 * Holds the launch screen image address that Jackson reads from the URL key of a server response;
 * it has no setter, so the value only arrives through parsing.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 启动页图片
 */
public class AppStartPicBean {

	@JsonProperty("URL")
	private String url; // 启动页图片地址

	public String getUrl() {
		return url;
	}
}
