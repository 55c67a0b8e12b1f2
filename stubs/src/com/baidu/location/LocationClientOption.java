/* Stand-in for Baidu's location SDK (not served by any registry): options of a LocationClient. */
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	/** Milliseconds between fixes; below 1000 gives one fix per start or request. */
	int scanSpan;
	/** "all" adds the city to each fix. */
	String addrType;
	String coorType;
	int priority;
	String prodName;
	boolean cacheDisabled;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public void disableCache(boolean disable) {
		cacheDisabled = disable;
	}
}
