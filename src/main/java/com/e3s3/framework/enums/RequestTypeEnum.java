/*
 * HTTP method choice used by InterfaceAttribute; toInt maps GET to 0 and POST to 1.
 */
package com.e3s3.framework.enums;

/**
 * <strong>Description: </strong> 接口请求方式枚举 <br>
 */

	public enum RequestTypeEnum {
		 GET(0),
		 POST(1);

		private int value;

		private RequestTypeEnum(int value) {
			this.value = value;
		}

		public int toInt() {

			return value;
		}

	}
