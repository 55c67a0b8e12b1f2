/*
 * City weather parsed by Jackson from a flat JSON object. Every field, the temperatures included,
 * is kept as the raw string sent, so any arithmetic or comparison needs parsing by the caller.
 */
package com.e3s3.smarttourismfz.android.model.bean.response;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 城市天气
 */
public class CityWeatherBean {

	@JsonProperty("HIGH")
	private String high; // 最高温度
	@JsonProperty("LOW")
	private String low; // 最低温度
	@JsonProperty("CODENAME")
	private String codeName; // 天气
	@JsonProperty("AQI")
	private String aqi; // 空气质量
	/**
	 * Read from the PM25 key and kept as text, the same as aqi.
	 */
	@JsonProperty("PM25")
	private String pm;
	/**
	 * RET and ORET are separate keys that fill the background image and the icon independently.
	 */
	@JsonProperty("RET")
	private String ret; // 天气背景图
	@JsonProperty("ORET")
	private String oret; // 天气图标

	public String getHigh() {
		return high;
	}

	public String getLow() {
		return low;
	}

	public String getCodeName() {
		return codeName;
	}

	public String getAqi() {
		return aqi;
	}

	public String getPm() {
		return pm;
	}

	public String getRet() {
		return ret;
	}

	public String getOret() {
		return oret;
	}
}
