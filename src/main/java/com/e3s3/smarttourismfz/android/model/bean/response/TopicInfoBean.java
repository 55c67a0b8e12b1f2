/*
 * One route theme option, with the class id and display name read from CLASS_ID and CLASS_NAME.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 线路主题
 */
public class TopicInfoBean {

	@JsonProperty("CLASS_ID")
	private String classId;
	@JsonProperty("CLASS_NAME")
	private String className;

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}
}
