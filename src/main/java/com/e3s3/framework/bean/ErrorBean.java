/*
 * Mutable holder for a request error's code and cause, both strings that stay null until set.
 */
package com.e3s3.framework.bean;

/**
 * 请求错误信息：错误码及原因
 */
public class ErrorBean {

	private String code;

	private String cause;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCause() {
		return cause;
	}

	public void setCause(String cause) {
		this.cause = cause;
	}
}
