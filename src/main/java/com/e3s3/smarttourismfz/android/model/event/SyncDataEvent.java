/*
 * Event with public, mutable fields: an int action code whose defined values are INIT_ACTION (0)
 * and SYNC_ACTION (1), and a boxed success flag that may hold null.
 */
package com.e3s3.smarttourismfz.android.model.event;

/**
 * 同步数据更新UI
 *
 */
public class SyncDataEvent {
    public static final int INIT_ACTION = 0; //初始化本地数据
    public static final int SYNC_ACTION = 1; //同步
    public int eventType;
    public Boolean isSuccess;

    public SyncDataEvent(int eventType, Boolean isSuccess) {
        this.eventType = eventType;
        this.isSuccess = isSuccess;
    }
}
