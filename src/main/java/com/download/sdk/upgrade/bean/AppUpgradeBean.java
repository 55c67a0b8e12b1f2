/*
 * Holds one upgrade-check result as Jackson fills it from JSON, each @JsonProperty key bound to a
 * differently named public field. updateType takes the UpgradeType values, versionNum is the
 * integer used for comparing versions, and version is the display string.
 */
package com.download.sdk.upgrade.bean;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Every field has a default, so a key missing from the JSON leaves updateType at NONE, versionNum
 * at 0 and the strings empty rather than null.
 */
public class AppUpgradeBean {

	/**
	 * 更新类型，取值见 UpgradeType：0 可选更新；1 强制更新；-1 无需更新
	 */
	@JsonProperty("state")
	public int updateType = UpgradeType.NONE; 

	/**
	 * 更新信息
	 * jsonProperty：注入跟后台统一的字段名
	 */
	@JsonProperty("updateMsg")
	public String upgrade = "";

	/**
	 * 连接地址
	 */
	@JsonProperty("url")
	public String dowmloadUrl = "";

	/**
	 * 更新时间
	 */
	@JsonProperty("updateTime")
	public String updateTime = "";

	/**
	 * 文件大小
	 */
	@JsonProperty("appSize")
	public String updSize = "";

	/**
	 * APP版本
	 */
	@JsonProperty("version")
	public String version = "";

	/**
	 * 版本号，内部判断用的
	 */
	@JsonProperty("versionNum")
	public int versionNum = 0;

	/**
	 * Jackson needs this no-argument constructor to create the bean before it fills the fields.
	 */
	public AppUpgradeBean() {

	}

	public int getVersionNum() {
		return versionNum;
	}

	public void setVersionNum(int versionNum) {
		this.versionNum = versionNum;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

	public String getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(String upgrade) {
		this.upgrade = upgrade;
	}

	public String getDowmloadUrl() {
		return dowmloadUrl;
	}

	public void setDowmloadUrl(String dowmloadUrl) {
		this.dowmloadUrl = dowmloadUrl;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUpdSize() {
		return updSize;
	}

	public void setUpdSize(String updSize) {
		this.updSize = updSize;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
