/*
 * Stores the file paths of an upload record in the upload_files table, one row per file, keyed by
 * the record id in rid. The connection is opened from the helper on first use, as in UploadDB, and
 * rows come back as UploadFilesBean objects read by column position. Replacing a record's files
 * deletes every row with that rid and then inserts the current list. Unlike UploadDB, failed
 * inserts and rid deletes are rethrown as RuntimeException, so the caller can react.
 */
package com.zallario.sdk.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zallario.sdk.bean.UploadBean;
import com.zallario.sdk.bean.UploadFileData;
import com.zallario.sdk.bean.UploadFilesBean;

import java.util.ArrayList;

public class UploadFileDB {
    /*** 上传文件表的 ID column字段:ID */
    private final String KEY_ID = "_id";
    /*** 上传文件表的 rid column字段:上传记录的ID */
    private final String KEY_RECORD_ID = "rid";
    private final String KEY_FILE_PATH =  "path";



    /*** 上传文件表的 table名 */
    private final String TABLE_NAME = "upload_files";



    /*** 上传文件表的 创建table语句 */
    private final String CREATE_APP_TABLE = " create table " + TABLE_NAME + "(" + KEY_ID + " integer primary key autoincrement," + KEY_RECORD_ID  + " integer,"+ KEY_FILE_PATH + " text)" + " ";


    /**
     * Shared connection, opened from the helper on first use; close() sets it back to null.
     */
    private SQLiteOpenHelper mSqlHelper;
    private SQLiteDatabase mDb;

    public UploadFileDB(SQLiteOpenHelper helper)
    {
        this.mSqlHelper = helper;
    }


    public void onCreate(SQLiteDatabase db) {
        Log.e("onCreate","UploadFileDBHelper db"+ db);
        this.mDb = db;
        db.execSQL(CREATE_APP_TABLE);
    }

    /**
     * 插入一条记录
     *
     * @param uploadBean
     */
    public void insert(UploadBean uploadBean) {

        // Uses the bean's id as rid for each file, so an empty file list inserts nothing; a failed
        // insert throws and ends the loop, leaving rows written before it in place.
        for(UploadFileData fileData :uploadBean.getFileLists()) {
            ContentValues values = createContentValues(uploadBean.getId(), fileData.getFilePath());
            insert(values);
        }
    }

    private void insert(ContentValues values) {
        try {
            if (this.mDb == null)
                this.mDb = this.mSqlHelper.getWritableDatabase();

            if (this.mDb.isOpen())
                this.mDb.insertOrThrow(TABLE_NAME, null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
            // insertOrThrow raises on failure instead of returning -1, and rethrowing lets
            // insert(UploadBean) and the helper see it.
            throw new RuntimeException(ex);
        }
    }


    /**
     * 更新记录
     *
     * @param uploadBean
     */
    public void updateForId(UploadBean uploadBean) {

        // The delete and the inserts are separate statements, so after a failure midway only the
        // paths written before it remain for this record.
        if (hasRecord(uploadBean.getId())) {
            del(uploadBean.getId());
        }

        insert(uploadBean);
    }





    /**
     * 根据获取id及记录信息bean
     *
     * @param id
     * @return
     */
    public ArrayList<UploadFilesBean>  query(Long id) {
        // Returns null, not an empty list, when no row has this rid or the database is closed;
        // otherwise every row with that rid.
        Cursor c = queryId(id);
        ArrayList<UploadFilesBean> uploadBeanList = null;
        if (c != null && c.getCount() > 0) {
            uploadBeanList = new ArrayList<UploadFilesBean>();

            while (c.moveToNext()) {
                uploadBeanList.add(getUploadFilesBean(c));
            }

        }
        if (c != null)
            c.close();

        return uploadBeanList;
    }




    private Cursor queryId(Long id) {
        Cursor cursor = null;
        if (this.mDb == null)
            this.mDb = this.mSqlHelper.getWritableDatabase();
        if (!this.mDb.isOpen())
            return cursor;
        cursor = this.mDb.rawQuery("select * from " + TABLE_NAME + " where " + KEY_RECORD_ID + "=?",
                new String[]{String.valueOf(id)});
        return cursor;
    }


    /**
     * Reads by column index in the create statement's order _id, rid, path (0, 1, 2).
     */
    private UploadFilesBean getUploadFilesBean(Cursor c) {
        UploadFilesBean uploadFilesBean = new UploadFilesBean();
        uploadFilesBean.setId(c.getLong(0));
        uploadFilesBean.setRid(c.getLong(1));
        uploadFilesBean.setFilePath(c.getString(2));
        return uploadFilesBean;
    }

    /**
     * 根据id删除记录
     *
     * @param id
     */
    public void del(Long id) {
        try {
            if (this.mDb == null)
                this.mDb = this.mSqlHelper.getWritableDatabase();
            if (this.mDb.isOpen()) {
                // Matches rid, so every file row of the record goes, not a single row by _id.
                this.mDb.delete(TABLE_NAME, KEY_RECORD_ID + "=?", new String[]{String.valueOf(id)});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }


    /**
     * 删除全部记录
     */
    public void delAll() {
        try {
            if (this.mDb == null)
                this.mDb = this.mSqlHelper.getWritableDatabase();
            if (this.mDb.isOpen()) {
                // Errors here are only printed, unlike insert and del.
                this.mDb.delete(TABLE_NAME, null, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * 判断是否存在该id的记录
     *
     * @param id
     * @return true:存在；false：不存在
     */
    private boolean hasRecord(Long id) {
        // True when at least one file row has this rid.
        boolean flag = false;
        Cursor c = queryId(id);
        if (c != null) {
            if (c.getCount() > 0) {
                flag = true;
            }
            c.close();
        }
        return flag;
    }




    private ContentValues createContentValues(Long id,String filePath) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_RECORD_ID, id);
        cv.put(KEY_FILE_PATH, filePath);

        return cv;
    }


    /**
     * Locks on the connection object itself, not on this as UploadDB.close does.
     */
    public void close() {
        if (this.mDb != null)
            synchronized (this.mDb) {
                if (this.mDb.isOpen()) {
                    this.mDb.close();
                }
            }
        this.mDb = null;
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
