/*
 * Persists search words in the search_words table through greenDAO, keyed by a Long that SQLite
 * assigns on insert. bindValues writes the id and word as parameters 1 and 2. After the insert,
 * updateKeyAfterInsert copies the new row id into the bean, so later updates and deletes can find
 * the row by that key. readEntity and readKey turn cursor rows back into beans and keys.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.SearchWordBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class SearchWordDao extends AbstractDao<SearchWordBean, Long> {

    public static final String TABLENAME = "search_words";

    /**
     * Properties of entity SearchWordBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Java property is wordId but the column is "_wordId", so SQL and query conditions
         * must use columnName rather than the property name.
         */
        public final static Property wordId = new Property(0, Long.class, "wordId", true, "_wordId");
        public final static Property wordName = new Property(1, String.class, "wordName", false, "wordName");
    }


    public SearchWordDao(DaoConfig config) {
        super(config);
    }
    
    public SearchWordDao(DaoConfig config, AbstractDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": " ";
        // INTEGER PRIMARY KEY makes the id SQLite's row id, and AUTOINCREMENT stops ids of deleted
        // rows being reused. wordName is NOT NULL, so a bean with a null word fails on insert.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                Properties.wordId.columnName+" INTEGER PRIMARY KEY autoincrement," + // 0: wordId
                Properties.wordName.columnName+" TEXT NOT NULL);"); // 1: wordName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SearchWordBean entity) {
        stmt.clearBindings();
 
        // A null id is left unbound and so becomes NULL, which lets SQLite choose the next id for
        // the INTEGER PRIMARY KEY column.
        Long wordId = entity.getId();
        if (wordId != null) {
            stmt.bindLong(1, wordId);
        }
 
        String wordName = entity.getWord();
        if (wordName != null) {
            stmt.bindString(2, wordName);
        }
    }

    @Override
    protected void attachEntity(SearchWordBean entity) {
        super.attachEntity(entity);
    }

    @Override
    protected Long getKey(SearchWordBean entity) {
        if(entity != null) {
            return entity.getId();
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
    protected SearchWordBean readEntity(Cursor cursor, int offset) {
        SearchWordBean entity = new SearchWordBean();
        // A NULL id reads as 0L, while readKey returns null for the same column. A NULL word stays
        // null here, unlike the other DAOs, which substitute "".
        entity.setId(cursor.isNull(offset + 0) ? 0l : cursor.getLong(offset + 0));
        entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    protected void readEntity(Cursor cursor, SearchWordBean entity, int offset) {
     }
    
    /** @inheritdoc */
    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SearchWordBean entity, long rowId) {
        // The row id assigned by the insert becomes the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
}
