/*
 * Base Application that keeps a static application context, tracks the current activity context
 * and a list of open activities, and exposes a back-press counter read by two threshold checks.
 * onCreate stores the context before calling the subclass init hook. exit runs the subclass
 * appExit hook, finishes each registered activity, then stops the process.
 */
package com.e3s3.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.LinkedList;
import java.util.List;

public abstract class AbsApp extends Application {

    /**
     * Set in onCreate, so it stays null until the application has been created.
     */
    private static Context mContext;
    public static int mBackCount= 0;

    private List<Activity> activityList = new LinkedList<Activity>();
    private Context mCurrentContext=null; //当前活动activity

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this.getApplicationContext();
        init();
    }

    /**
     * Falls back to the application context until setCurrentContext is given a non-null value.
     */
    public Context getCurrentContext(){
        if (mCurrentContext==null) {
            return this.getApplicationContext();
        }else {
            return mCurrentContext;
        }
    }

    public void setCurrentContext(Context context){
        this.mCurrentContext=context;
    }

    /**
     * 退出应用
     */
    public void exit(){
        try {
            String pkName=this.getApplicationContext().getPackageName();
            ActivityManager activityManager= (ActivityManager)this.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            // Subclass cleanup runs before any activity is finished or the process stopped; an
            // exception here or later is printed and skips the remaining steps.
            appExit();
            finishActivities();
            activityManager.restartPackage(pkName);

            System.exit(0);
            Process.killProcess(Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected abstract void appExit();
    protected abstract void init();

    /**
     * Needs a count of two, while isExit is already true at one.
     */
    public static boolean isCanExit(){
        return mBackCount >= 2;
    }

    public static boolean isExit(){
        return mBackCount>= 1;
    }

    public void addActivity(Activity activity){
        activityList.add(activity);
    }

    public void removeActivity(Activity activity){
        activityList.remove(activity);
    }

    public void finishActivities(){

        // Only activities added through addActivity and not yet removed are finished; null entries
        // are skipped.
        for (Activity activity : activityList) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

}
