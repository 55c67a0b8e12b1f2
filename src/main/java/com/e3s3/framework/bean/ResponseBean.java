/*
 * Generic, serializable holder for a JSON API reply that Jackson fills. The @JsonProperty names
 * map wire keys onto fields, such as "code" to retCode, "msg" to retMsg and "totalCount" to
 * totalNum. HttpClientHelp parses each reply into it and treats it as successful when isSuccess
 * holds or Table is present.
 */
package com.e3s3.framework.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 封装请求结果
 * 
 * **/

	public class ResponseBean<T> implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * Reply code that isSuccess compares against.
		 */
		public static final String SUCCESS_CODE="0000";
		/** 返回码 **/
		@JsonProperty("code")
		private String retCode;
		/** 返回码描述信息 **/
		@JsonProperty("msg")
		private String retMsg;
		/**
		 * 返回对象
		 * **/
		@JsonProperty("result")
		private T result;
		
		/**
		 * 返回对象
		 * **/
		@JsonProperty("Table")
		private T table;
		
		/** 总数 **/
		@JsonProperty("totalCount")
		private int totalNum;
		
		@JsonProperty("ywc")
		private String ywc;
		@JsonProperty("dds")
		private String dds;
		@JsonProperty("dfh")
		private String dfh;
		
		public T getTable() {
			return table;
		}
		public void setTable(T table) {
			this.table = table;
		}
		public String getRetCode() {
			return retCode;
		}
		public void setRetCode(String retCode) {
			this.retCode = retCode;
		}
		public String getRetMsg() {
			return retMsg;
		}
		public void setResMsg(String retMsg) {
			this.retMsg = retMsg;
		}
		public int getTotalNum() {
			return totalNum;
		}
		public void setTotalNum(int totalNum) {
			this.totalNum = totalNum;
		}
		public T getResult() {
			return result;
		}
		public void setResult(T result) {
			this.result = result;
		}
		/**
		 * True only when retCode equals "0000"; a null or any other code, such as "0001", gives
		 * false. Calling equals on the constant keeps a null retCode from throwing.
		 */
		public boolean isSuccess() {
			return ResponseBean.SUCCESS_CODE.equals(retCode);
		}
		public String getDds() {
			return dds;
		}
		public void setDds(String dds) {
			this.dds = dds;
		}
		public String getDfh() {
			return dfh;
		}
		public void setDfh(String dfh) {
			this.dfh = dfh;
		}
		public String getYwc() {
			return ywc;
		}
		public void setYwc(String ywc) {
			this.ywc = ywc;
		}
	}
