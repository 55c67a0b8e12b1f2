/*
 * Maps album rows in the scenic_albums table to and from ScenicAreaAlbumsBean objects for
 * greenDAO's AbstractDao. The rows are keyed by a text media id. createTable and dropTable build
 * their SQL from TABLENAME and the column names in Properties. On writes, bindValues fills
 * statement parameters 1 to 7 in Properties ordinal order, and on reads, readEntity pulls the same
 * seven columns starting at a cursor offset. The caller supplies the media id as the key, so an
 * insert's row id never replaces it.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaAlbumsBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class ScenicAreaAlbumsDao extends AbstractDao<ScenicAreaAlbumsBean, String> {

    /**
     * createTable and dropTable both quote this name into their SQL, so changing it changes the
     * table for both.
     */
    public static final String TABLENAME = "scenic_albums";

    /**
     * Properties of entity ScenicAreaAlbumsBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the ordinal that bindValues and readEntity count from: bind index
         * is ordinal + 1 and cursor column is offset + ordinal. For example, sort (ordinal 2) is
         * parameter 3 and column offset + 2. The true flag marks mediaId as the primary key.
         */
        public final static Property mediaId = new Property(0, String.class, "mediaId", true, "mediaId");
        public final static Property majorId = new Property(1, String.class, "majorId", false, "majorId");
        public final static Property sort = new Property(2, Integer.class, "sort", false, "sort");
        public final static Property litImg = new Property(3, String.class, "litImg", false, "litImg");
        public final static Property url = new Property(4, String.class, "url", false, "url");
        public final static Property createTime = new Property(5, String.class, "createTime", false, "createTime");
        public final static Property status = new Property(6, Integer.class, "status", false, "status");
    }


    public ScenicAreaAlbumsDao(DaoConfig config) {
        super(config);
    }
    
    public ScenicAreaAlbumsDao(DaoConfig config, DaoSession daoSession) {
        super(config);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The single space keeps the SQL well formed when the guard is left out, giving "CREATE
        // TABLE  'scenic_albums' (".
        String constraint = ifNotExists? "IF NOT EXISTS ": " ";
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                Properties.mediaId.columnName+" TEXT PRIMARY KEY," + // 0: mediaId
                Properties.majorId.columnName+" TEXT NOT NULL," + // 1: majorId
                Properties.sort.columnName+" INTEGER," + // 2: sort
                Properties.litImg.columnName+" TEXT," + // 3: litImg
                Properties.url.columnName+" TEXT," + // 4: url
                Properties.createTime.columnName+" TEXT," + // 5: createTime
                Properties.status.columnName+" INTEGER);"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ScenicAreaAlbumsBean entity) {
        // Each field below is bound only when it is non-null. Clearing first means a skipped field
        // is written as SQL NULL rather than keeping a value left on the statement from an earlier
        // bind. Since majorId is declared NOT NULL, a bean with a null majorId makes the insert
        // fail.
        stmt.clearBindings();
 
        String mediaId = entity.getMediaId();
        if (mediaId != null) {
            stmt.bindString(1, mediaId);
        }
 
        String majorId = entity.getMajorId();
        if (majorId != null) {
            stmt.bindString(2, majorId);
        }
 
        Integer sort = entity.getSort();
        if (sort != null) {
            stmt.bindLong(3, sort);
        }
 
        String litImg = entity.getLitImg();
        if (litImg != null) {
            stmt.bindString(4, litImg);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(7, status);
        }
    }

    @Override
    protected void attachEntity(ScenicAreaAlbumsBean entity) {
        super.attachEntity(entity);
    }

    @Override
    public String getKey(ScenicAreaAlbumsBean entity) {
        // A null entity yields a null key instead of a NullPointerException.
        if(entity != null) {
            return entity.getMediaId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override    
    protected ScenicAreaAlbumsBean readEntity(Cursor cursor, int offset) {
        // SQL NULLs become defaults rather than nulls: text fields come back as "", sort as 0 and
        // status as 1. For example, a row stored with no status reads back with status 1.
        ScenicAreaAlbumsBean entity = new ScenicAreaAlbumsBean();
        entity.setMediaId(cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0));
        entity.setMajorId(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1));
        entity.setSort(cursor.isNull(offset + 2) ? 0 : cursor.getInt(offset + 2));
        entity.setLitImg(cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? 1 : cursor.getInt(offset + 6));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, ScenicAreaAlbumsBean entity, int offset) {
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the media id at offset + 0 is read, and unlike readEntity, a null stays null here
        // instead of becoming "".
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ScenicAreaAlbumsBean entity, long rowId) {
        // rowId is ignored because the text primary key comes from the caller, so the key after
        // insert is the media id already on the entity.
        return entity.getMediaId();
    }
    
}
