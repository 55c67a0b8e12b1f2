/*
 * Sets up the local SQLite schema for seven entity DAOs. The static helpers create or drop every
 * table in one fixed order, and OpenHelper runs them when Android creates or upgrades the database
 * file. A DaoMaster is built on an already open database and registers each DAO class, so that
 * newSession can hand the shared DAO config map to a new DaoSession.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper and to the base class; raising it makes Android call onUpgrade on
     * existing databases, which here drops every table with its rows and recreates it.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, as onCreate passes it, creating a table that already exists
        // throws; a new DAO needs a line here, in dropAllTables and in the constructor.
        ScenicAreaDao.createTable(db, ifNotExists);
        ScenicAreaAlbumsDao.createTable(db, ifNotExists);
        SearchWordDao.createTable(db, ifNotExists);
        MeishiDao.createTable(db, ifNotExists);
        GouwuDao.createTable(db, ifNotExists);
        HotelDao.createTable(db, ifNotExists);
        YuleBeanDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        ScenicAreaDao.dropTable(db, ifExists);
        ScenicAreaAlbumsDao.dropTable(db, ifExists);
        SearchWordDao.dropTable(db, ifExists);
        MeishiDao.dropTable(db, ifExists);
        GouwuDao.dropTable(db, ifExists);
        HotelDao.dropTable(db, ifExists);
        YuleBeanDao.dropTable(db, ifExists);
    }

    /** Creates the tables on a new database; an upgrade drops and recreates them. */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(ScenicAreaDao.class);
        registerDaoClass(ScenicAreaAlbumsDao.class);
        registerDaoClass(SearchWordDao.class);
        registerDaoClass(MeishiDao.class);
        registerDaoClass(GouwuDao.class);
        registerDaoClass(HotelDao.class);
        registerDaoClass(YuleBeanDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches loaded entities per key within this session; the overload below
        // lets the caller pick another scope.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
