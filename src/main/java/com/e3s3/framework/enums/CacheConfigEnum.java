/*
 * Cache switch used by InterfaceAttribute; toInt gives NO as 0 and YES as 1.
 */
package com.e3s3.framework.enums;

/**
 * <strong>Description: </strong> 接口缓存配置 <br>
 */
public enum CacheConfigEnum {
	NO(0), YES(1);

	private int value;

	private CacheConfigEnum(int value) {
		this.value = value;
	}

	public int toInt() {

		return value;
	}
}
