/*
 * Holds one string setting that starts non-null, so getNewValue returns text until null is set.
 */
package com.e3s3.smarttourismfz.android.model.bean;

public class SettingValueBean {
	//没有值的时候不应该为空
	private String newValue = "newVaule"; 

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}
	
	
}
