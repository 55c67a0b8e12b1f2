/*
 * Keeps one download notification per URL, holding the Notification and its numeric id in two maps
 * keyed by the download URL. buildNotification must run first for a URL; showNotifice then updates
 * the progress text and reposts it, and drops it once the download is complete. removeNotifice
 * forgets a single URL, and release clears everything, after which the instance cannot be used
 * again.
 */
package com.download.sdk;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.download.sdk.model.FileDownloadTaskInfo;
import com.download.sdk.util.StringUtil;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class NotificeManager {
    private Context context;
    private ConcurrentHashMap<String, Notification> mNotificationMaps;
    private ConcurrentHashMap<String, Integer> mNoticeIds;
    private final AtomicInteger mNextNoticeId = new AtomicInteger();
    private NotificationManager mNotificationManager;

    public NotificeManager(Context context) {
        this.context = context;
        mNotificationMaps = new ConcurrentHashMap<String, Notification>();
        mNoticeIds = new ConcurrentHashMap<String, Integer>();
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void buildNotification(FileDownloadTaskInfo info) {
        // The id comes from a counter that only grows, so no two builds share one; for example,
        // the third build gets id 2. It also serves as the PendingIntent request code.
        mNoticeIds.put(info.downloadURL, mNextNoticeId.getAndIncrement());
        Notification mNotification = new Notification(android.R.drawable.stat_sys_download, info.fileName, System.currentTimeMillis());
        Intent active = new Intent();
        active.putExtra("url", info.downloadURL);
        // Using the id as request code gives each URL its own PendingIntent instead of one shared
        // with other downloads.
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, mNoticeIds.get(info.downloadURL),
                active, 0);
        mNotification.contentIntent = contentIntent;
        mNotificationMaps.put(info.downloadURL, mNotification);
    }
    
    public void removeNotifice(String downloadUrl){
        // URLs without a built notification are ignored.
        if(mNotificationMaps.containsKey(downloadUrl)){
            mNotificationManager.cancel(mNoticeIds.get(downloadUrl));
            mNotificationMaps.remove(downloadUrl);
            mNoticeIds.remove(downloadUrl);
        }
    }
    
    public void showNotifice(FileDownloadTaskInfo info){
        Notification mNotification = mNotificationMaps.get(info.downloadURL);
        // A zero total skips the update, so an unknown size never reaches the percentage; a URL
        // without a built notification is ignored too.
        if(mNotification!=null && info.totalBytes!=0){
            // Reaching the total cancels and forgets the notification, so later progress for this
            // URL shows nothing until it is built again.
            if(info.currentBytes == info.totalBytes){
                mNotificationManager.cancel(mNoticeIds.get(info.downloadURL));
                mNotificationMaps.remove(info.downloadURL);
                mNoticeIds.remove(info.downloadURL);
            }else{
                mNotification.setLatestEventInfo(context, info.fileName, "已下载" + StringUtil.toPercent(info.currentBytes, info.totalBytes), mNotification.contentIntent);
                // Reposting under the same id replaces the shown notification in place rather than
                // adding another one.
                mNotificationManager.notify(mNoticeIds.get(info.downloadURL), mNotification);
            }
        }
    }
    
    public void cancelAll() {

    }

    /**
     * Cancels every notification this app has posted, not only those in the maps, then nulls the
     * maps, so any other method called afterwards throws NullPointerException.
     */
    public void release() {
        mNotificationManager.cancelAll();
        mNotificationMaps.clear();
        mNotificationMaps = null;
        mNoticeIds.clear();
        mNoticeIds = null;
        mNotificationManager = null;
    }

}
