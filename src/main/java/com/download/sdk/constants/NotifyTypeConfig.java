package com.download.sdk.constants;

/**
 * 通知类型配置类
 * 
 * 
 */
public class NotifyTypeConfig {

	/** 无状态栏通知 */
	public static final int NOTICE_NONE = 0;
	/** 系统状态栏通知 */
	public static final int NOTICE_NOTIFY = 1;
	/** 默认通知 */
	public static final int NOTICE_DEFAULT_PROGRESS = 2;

}
