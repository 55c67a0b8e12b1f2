/*
 * Holds the intent action that the repeating location alarm broadcasts.
 */
package com.brivono.test.baidu;

public class BaiduLocationNotificationAction {
	public static final String LOCATION_ALARM_ACTION = "com.baidu.location.alarm";
}
