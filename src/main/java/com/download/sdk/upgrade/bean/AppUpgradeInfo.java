/*
 * Wraps the server reply: code and msg form the status pair, and the AppUpgradeBean under "result"
 * is reachable only through getResult.
 */
package com.download.sdk.upgrade.bean;

import org.codehaus.jackson.annotate.JsonProperty;

public class AppUpgradeInfo {

	public static final String SUCCESS = "0000";
	/**
	 * jsonProperty：注入跟后台统一的字段名
	 */
	@JsonProperty("code")
	public String resCode = "";

	@JsonProperty("msg")
	public String resMsg = "";

	@JsonProperty("result")
	private AppUpgradeBean mResult;

	public AppUpgradeBean getResult() {
		return mResult;
	}

	/**
	 * A null or missing code counts as failure.
	 */
	public boolean isSuccess() {
		return resCode != null && resCode.equals(SUCCESS);
	}

}
