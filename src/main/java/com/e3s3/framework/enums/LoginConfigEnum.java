/*
 * Login switch used by the Login annotation; toInt maps NO to 0 and YES to 1.
 */
package com.e3s3.framework.enums;

/**
 * <strong>Description: </strong> 接口登录配置 <br>
 */
public enum LoginConfigEnum {
		NO(0), YES(1);

		private int value;

		private LoginConfigEnum(int value) {
			this.value = value;
		}

		public int toInt() {

			return value;
		}
}
