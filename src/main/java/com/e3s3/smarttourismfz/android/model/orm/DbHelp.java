/*
 * Lazily creates and caches, in a static field, one writable database and greenDAO session opened
 * under the current database name with the application context. The first getInstance call fixes
 * the database, and later calls return the cached instance whatever the context or name.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.e3s3.framework.util.StringUtil;

/**
 * @描述 数据库帮助类
 */
public class DbHelp {

    Context context;
    DaoMaster daoMaster;
    public DaoSession daoSession;
    public SQLiteDatabase db;

    private static String mDbName = "smarttourismfz.db";

    /**
     * Takes effect only before the first getInstance call; for example, setDbName("fz") stores
     * "fz.db".
     */
    public static void setDbName(String dbName){
        mDbName = dbName + ".db";
    }

    public static String getDbName(){return mDbName;}
    private static DbHelp instance;

    private DbHelp(Context context) {
        this.context = context;

        if (StringUtil.isEmpty(mDbName)) return;

        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(
                this.context.getApplicationContext(), mDbName, null);

        db = helper.getWritableDatabase();
        daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public static DbHelp getInstance(Context context) {
        if (instance == null){
            instance = new DbHelp(context);
        }
        return instance;
    }

}
