/*
 * Integer codes for AppUpgradeBean.updateType: optional, mandatory or no upgrade.
 */
package com.download.sdk.upgrade.bean;

public class UpgradeType {

	/**
	 * 可选更新
	 */
	public static final int OPTIONAL_UPGRADE = 0;

	/**
	 * 强制更新
	 */
	public static final int MANDATORY_UPDATE = 1;

	/**
	 * 无需更新
	 */
	public static final int NONE = -1;
}
