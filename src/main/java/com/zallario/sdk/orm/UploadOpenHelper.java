/*
 * Opens the upload SQLite database (named "upload" unless a name is given) and fronts two table
 * classes: UploadDB for records and UploadFileDB for their file paths. Both are built on this
 * helper, which they use to open connections, and onCreate hands the new database to each so both
 * tables are created at version 1. Saving a bean writes the record row and then its file rows;
 * deleting removes the record and then its files. Write methods catch and print failures and
 * report the outcome as a boolean.
 */
package com.zallario.sdk.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zallario.sdk.bean.UploadBean;
import com.zallario.sdk.bean.UploadFilesBean;

import java.util.List;

public class UploadOpenHelper  extends SQLiteOpenHelper{

    /*** 默认DB名 */
    private static final String DEFAULT_DB_NAME = "upload";

    /*** 版本号 */
    private final static int VER_INT = 1;
    private UploadDB uploadDb = null;
    private UploadFileDB uploadFileDb =null;


    public UploadOpenHelper(Context context)
    {
        super(context, DEFAULT_DB_NAME, null, VER_INT);
        init();
    }

    public UploadOpenHelper(Context context, String dbName)
    {
        super(context, dbName, null, VER_INT);
        init();
    }

    /**
     * Called from both constructors and again from onCreate; the null checks keep the existing
     * instances, so each table class is created only once.
     */
    private void init() {
        if (this.uploadDb == null)
            this.uploadDb = new UploadDB(this);
        if (this.uploadFileDb ==null)
            this.uploadFileDb = new UploadFileDB(this);
    }





    /**
     * Runs only when the database file is first created; both tables go into the same database.
     */
    public void onCreate(SQLiteDatabase db) {
        init();
        this.uploadDb.onCreate(db);
        this.uploadFileDb.onCreate(db);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 根据id获取上传保存信息
     *
     * @param id
     * @return
     */
    public UploadBean getUploadBeanById(Long id) {
        return this.uploadDb.query(id);
    }

    /**
     * 保存上传信息
     *
     * @param uploadBean
     * @return
     */
    public boolean saveUploadBean(UploadBean uploadBean) {
        boolean flag = false;
        try {
            // For an existing record, update the row and replace its files. For a new record,
            // insert the row and then its files. A failed write of the files returns false.
            if (this.uploadDb.hasRecord(uploadBean.getId())) {
                flag = updateUploadBean(uploadBean);
            } else {
                // A failed record insert is swallowed inside UploadDB and does not change the
                // result.
                insertUploadBean(uploadBean);
                uploadFileDb.insert(uploadBean);
                flag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除上传信息
     *
     * @param id
     * @return
     */
    public boolean delUploadBean(Long id) {
        boolean flag = false;
        try {


            // The record delete swallows its errors, so the result comes from the file delete,
            // whose rethrown error becomes false.
            deleteUploadFromDb(id);
            flag = deleteUploadFilesListFromDb(id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }




    /**
     * 保存上传信息
     *
     * @param uploadBean
     * @return
     */
    private boolean insertUploadBean(UploadBean uploadBean) {
        boolean flag = false;
        try {
            this.uploadDb.insert(uploadBean);
            flag = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }
    /**
     * 更新上传状态
     *
     * @param uploadBean
     * @return
     */
    public boolean updateUploadBeanState(UploadBean uploadBean) {
        boolean flag = false;
        try {
            // With no record, the bean is saved in full, files included, but false is returned.
            if (!this.uploadDb.hasRecord(uploadBean.getId()))
                saveUploadBean(uploadBean);
            else {
                int state = uploadBean.getState();
                uploadBean.setState(state);
                // Rewrites the url and state of the record matched by id; file rows are left
                // unchanged.
                this.uploadDb.update(uploadBean);
                flag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }



    /**
     * 更新上传信息
     *
     * @param uploadBean
     * @return
     */
    private boolean updateUploadBean(UploadBean uploadBean) {
        boolean flag = false;
        try {
            if (!this.uploadDb.hasRecord(uploadBean.getId()))
                saveUploadBean(uploadBean);
            else {
                // Updates the record, then replaces its file rows; if the file insert throws,
                // false is returned even though the record row was already updated.
                this.uploadDb.update(uploadBean);
                deleteUploadFilesListFromDb(uploadBean.getId());
                uploadFileDb.insert(uploadBean);
                flag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除上传信息
     *
     * @param id
     * @return
     */
    private boolean deleteUploadFromDb(Long id) {
        boolean flag = false;
        try {
            // UploadDB.del prints and swallows its errors, so true comes back even when the delete
            // itself failed.
            this.uploadDb.del(id);
            flag = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }

    /**
     * 获取上传列表
     *
     * @return
     */
    public List<UploadBean> getUploadBeanList() {
        // Null when no records exist or the database is closed.
        return this.uploadDb.getUploadInfos();
    }

    /**
     * 获取上传列表
     *
     * @return
     */
    public List<UploadFilesBean> getUploadFilesBeanList(Long rid) {
        return this.uploadFileDb.query(rid);
    }



    /**
     * 删除上传信息
     *
     * @param rid
     * @return
     */
    private boolean deleteUploadFilesListFromDb(Long rid) {
        boolean flag = false;
        try {
            // UploadFileDB.del rethrows failures, so here they turn into a false result.
            this.uploadFileDb.del(rid);
            flag = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return flag;
    }




}
