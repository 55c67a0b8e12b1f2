/*
 * Stores upload records (id, url and an integer state) in the upload_record SQLite table, reached
 * through the helper passed to the constructor. Each read and write opens the writable database
 * into mDb when it is null, and skips its work when that connection is closed. onCreate instead
 * adopts the database handed in while the table is being created. Updates look up the row by url
 * or id and insert the values when no row matches. Cursor rows are turned back into beans by
 * column position, and close() drops the shared connection so the next call reopens it.
 */
package com.zallario.sdk.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.zallario.sdk.bean.UploadBean;

import java.util.ArrayList;

public class UploadDB {


    /*** 上传记录表的 ID column字段:记录ID */
    private final String KEY_ID = "_id";

    /*** 上传记录表的 url column字段 */
    private final String KEY_URL = "url";

    /*** 上传记录表的 state column字段:上传状态 */
    private final String KEY_STATE = "state";

    /*** 上传记录表的 table名 */
    private final String TABLE_NAME = "upload_record";



    /*** 上传记录表的 创建table语句 */
    private final String CREATE_APP_TABLE = " create table " + TABLE_NAME + "(" + KEY_ID + " integer primary key autoincrement," + KEY_URL  + " text,"+ KEY_STATE + " integer)" + " ";


    /**
     * Connection shared by all methods of this object; null means the next call opens it through
     * the helper, and close() sets it back to null.
     */
    private SQLiteOpenHelper mSqlHelper;
    private SQLiteDatabase mDb;

    public UploadDB(SQLiteOpenHelper helper)
    {
        this.mSqlHelper = helper;
    }


    /**
     * Called by the helper's onCreate with the database being created; storing it in mDb makes
     * later calls use that handle instead of opening another, and the table is created only here.
     */
    public void onCreate(SQLiteDatabase db) {
        Log.e("onCreate","UploadDBHelper db"+ db);
        this.mDb = db;
        db.execSQL(CREATE_APP_TABLE);
    }

    /**
     * 插入一条记录
     *
     * @param uploadBean
     */
    public void insert(UploadBean uploadBean) {
        ContentValues values = createContentValues(uploadBean);
        insert(values);
    }

    /**
     * A failing insert is printed and not rethrown, so callers return normally and cannot tell
     * that it failed; the update, delete and delAll methods handle errors the same way.
     */
    private void insert(ContentValues values) {
        try {
            if (this.mDb == null)
                this.mDb = this.mSqlHelper.getWritableDatabase();

            if (this.mDb.isOpen())
                this.mDb.insert(TABLE_NAME, null, values);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }




    /**
     * 更新记录，以Url为根据
     *
     * @param uploadBean
     */
    public void updateForUrl(UploadBean uploadBean) {
        // The values include the bean's id, so the row matched by url also gets its _id set to
        // that id; with no match the values are inserted as a new row.
        ContentValues values = createContentValues(uploadBean);
        updateForUrl(uploadBean.getUrl(), values);
    }



    /**
     * 更新记录
     *
     * @param uploadBean
     */
    public void update(UploadBean uploadBean) {
        // Matches by _id; if no row has that id, the values, id included, are inserted as a new
        // row.
        ContentValues values = createContentValues(uploadBean);
        updateForId(uploadBean.getId(), values);
    }

    private void updateForUrl(String url, ContentValues values) {
        try {
            // The existence check and the write run under this object's lock. Other updates and
            // close() therefore cannot interleave with them.
            synchronized (this) {
                if (this.mDb == null)
                    this.mDb = this.mSqlHelper.getWritableDatabase();
                if (this.mDb.isOpen())
                    if (hasRecord(url)) {
                        this.mDb.update(TABLE_NAME, values, KEY_URL + "=?", new String[]{url});
                    } else {
                        // insert runs while this lock is held and uses the same mDb.
                        insert(values);
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateForId(long id, ContentValues values) {
        try {
            synchronized (this) {
                if (this.mDb == null)
                    this.mDb = this.mSqlHelper.getWritableDatabase();
                if (this.mDb.isOpen())
                    if (hasRecord(Long.valueOf(id))) {
                        this.mDb.update(TABLE_NAME, values, KEY_ID + "=?", new String[]{String.valueOf(id)});
                    } else {
                        insert(values);
                    }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * 根据url获取记录信息bean
     *
     * @param url
     * @return
     */
    public UploadBean query(String url) {
        Cursor c = queryUrl(url);
        return query(c);
    }

    /**
     * 根据获取id及记录信息bean
     *
     * @param id
     * @return
     */
    public UploadBean query(Long id) {
        Cursor c = queryId(id.longValue());
        return query(c);
    }

    /**
     * Gives null when the cursor is null (closed database) or empty; otherwise builds a bean from
     * the first row only and closes the cursor.
     */
    private UploadBean query(Cursor c) {
        UploadBean uploadBean = null;
        if (c == null)
            return uploadBean;

        if (c.getCount() > 0) {
            c.moveToFirst();
            uploadBean = getUploadInfo(c);
        }
        c.close();
        return uploadBean;
    }

    /**
     * The url is bound as a parameter; a closed connection yields a null cursor, which callers
     * treat as no match.
     */
    private Cursor queryUrl(String url) {
        Cursor cursor = null;
        if (this.mDb == null)
            this.mDb = this.mSqlHelper.getWritableDatabase();
        if (!this.mDb.isOpen())
            return cursor;
        cursor = this.mDb.rawQuery("select * from " + TABLE_NAME + " where " + KEY_URL + "=?",
                new String[]{url});
        return cursor;
    }

    /**
     * The id is bound as its decimal string, e.g. 42 becomes "42".
     */
    private Cursor queryId(long id) {
        Cursor cursor = null;
        if (this.mDb == null)
            this.mDb = this.mSqlHelper.getWritableDatabase();
        if (!this.mDb.isOpen())
            return cursor;
        cursor = this.mDb.rawQuery("select * from " + TABLE_NAME + " where " + KEY_ID + "=?",
                new String[]{String.valueOf(id)});
        return cursor;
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
                this.mDb.delete(TABLE_NAME, KEY_ID + "=?", new String[]{String.valueOf(id)});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 根据url删除记录
     *
     * @param url
     */
    public void del(String url) {
        try {
            if (this.mDb == null)
                this.mDb = this.mSqlHelper.getWritableDatabase();
            if (this.mDb.isOpen()) {
                this.mDb.delete(TABLE_NAME, KEY_URL + "=?", new String[]{url});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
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
                this.mDb.delete(TABLE_NAME, null, null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 查询所有记录list
     *
     * @return
     */
    public ArrayList<UploadBean> getUploadInfos() {
        // Returns null, not an empty list, when the table is empty or the database is closed.
        ArrayList<UploadBean> uploadBeanList = null;
        Cursor cursor = queryAllTasks();
        if ((cursor == null) || (cursor.getCount() <= 0)) {
            if (cursor != null)
                cursor.close();
            return uploadBeanList;
        }
        uploadBeanList = new ArrayList<UploadBean>();
        // Rows arrive in descending state order from queryAllTasks, e.g. a state 5 record before a
        // state 1 record; the first moveToNext reads the first row.
        while (cursor.moveToNext()) {
            uploadBeanList.add(getUploadInfo(cursor));
        }
        cursor.close();
        return uploadBeanList;
    }


    private Cursor queryAllTasks() {
        Cursor cursor = null;
        if (this.mDb == null)
            this.mDb = this.mSqlHelper.getWritableDatabase();
        if (this.mDb.isOpen())
            cursor = this.mDb.rawQuery("select * from " + TABLE_NAME + " ORDER BY " + KEY_STATE + " DESC", null);
        return cursor;
    }

    /**
     * 判断是否存在该url的记录
     *
     * @param url
     * @return true:存在；false：不存在
     */
    public boolean hasRecord(String url) {
        // A closed database gives a null cursor, so this returns false just as for no match.
        boolean flag = false;
        Cursor c = queryUrl(url);
        if (c != null) {
            if (c.getCount() > 0) {
                flag = true;
            }
            c.close();
        }
        return flag;
    }

    /**
     * 判断是否存在该id的记录
     *
     * @param id
     * @return true:存在；false：不存在
     */
    public boolean hasRecord(Long id) {
        boolean flag = false;
        Cursor c = queryId(id.longValue());
        if (c != null) {
            if (c.getCount() > 0) {
                flag = true;
            }
            c.close();
        }
        return flag;
    }




    /**
     * Puts _id as well, so an insert stores the bean's id rather than leaving it to autoincrement,
     * and an update can change a row's id.
     */
    private ContentValues createContentValues(UploadBean uploadBean) {
        ContentValues cv = new ContentValues();
        cv.put(KEY_ID, uploadBean.getId());
        cv.put(KEY_URL, uploadBean.getUrl());
        cv.put(KEY_STATE, Integer.valueOf(uploadBean.getState()));
        return cv;
    }

    /**
     * Reads by column index, which relies on the create statement's column order _id, url, state
     * (0, 1, 2).
     */
    private UploadBean getUploadInfo(Cursor c) {
        UploadBean uploadBean = new UploadBean();
        uploadBean.setId(c.getLong(0));
        uploadBean.setUrl(c.getString(1));
        uploadBean.setState(c.getInt(2));
        return uploadBean;
    }

    /**
     * Takes the same lock as the update methods, so the connection is not closed between their
     * check and write; the next call reopens it.
     */
    public void close() {
        synchronized (this) {
            if (this.mDb != null && this.mDb.isOpen()) {
                this.mDb.close();
            }
            this.mDb = null;
        }
    }

    /**
     * Does nothing, so schema changes reach only newly created databases.
     */
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
