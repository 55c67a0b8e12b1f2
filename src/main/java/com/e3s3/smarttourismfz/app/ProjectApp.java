/*
 * Application class that, in the BaseApp init hook, creates one FinalBitmap, installs the
 * FileManager and starts the sync data service, and in appExit releases the UploadManager. It also
 * holds two in-memory maps keyed by object id, for comment stars and like counts, that screens can
 * share; they are plain HashMaps, not saved to disk, so they are lost when the process ends.
 */
package com.e3s3.smarttourismfz.app;

import com.e3s3.app.BaseApp;
import com.e3s3.smarttourismfz.android.service.SyncDataServiceHelp;
import com.zallario.sdk.UploadManager;

import com.e3s3.smarttourismfz.common.file.FileManager;

import net.tsz.afinal.FinalBitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * 智慧旅游Application
 */
public class ProjectApp extends BaseApp {

    private FinalBitmap mFinalBitmap;

    /** 评论星级，key为对象id */
    private Map<String, Float> mCommentStarsMap = new HashMap<String, Float>();

    /** 点赞数，key为对象id */
    private Map<String, String> mLikesMap = new HashMap<String, String>();

    public static ProjectApp getInstance() {
        // The cast holds only while ProjectApp is the application class in use.
        return (ProjectApp) BaseApp.getInstance();
    }

    @Override
    protected void init() {
        mFinalBitmap = FinalBitmap.create(this);
        FileManager.init(new FileManager(this));
        SyncDataServiceHelp.getInstance(this).startService();
    }

    @Override
    protected void appExit() {
        // Stops the upload service that HomeActivity started with this context.
        UploadManager.getInstance(this).release();
    }

    public FinalBitmap getFinalBitmap() {
        // Null until init has run.
        return mFinalBitmap;
    }

    public Map<String, Float> getCommentStarsMap() {
        return mCommentStarsMap;
    }

    public Map<String, String> getLikesMap() {
        return mLikesMap;
    }
}
