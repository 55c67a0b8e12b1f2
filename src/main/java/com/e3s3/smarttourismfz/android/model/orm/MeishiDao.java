/*
 * Maps ItemBean objects to and from rows of the MEISHI_BEAN table with the same scheme as the
 * hotel DAO, over 14 columns keyed by the text id. The Properties ordinals, the createTable column
 * order, the bindValues indices and the readEntity offsets share one order. Null fields are
 * written as SQL NULL, and NULLs are read back as "" or 0.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "MEISHI_BEAN".
*/
public class MeishiDao extends AbstractDao<ItemBean, String> {

    /**
     * Used by dropTable only; createTable repeats the name as a literal.
     */
    public static final String TABLENAME = "MEISHI_BEAN";

    /**
     * Properties of entity ItemBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal of each Property is its readEntity offset and one less than its bindValues
         * index; id is the only primary key.
         */
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property name = new Property(1, String.class, "name", false, "name");
        public final static Property info = new Property(2, String.class, "info", false, "info");
        public final static Property img = new Property(3, String.class, "img", false, "img");
        public final static Property overview = new Property(4, String.class, "overview", false, "overview");
        public final static Property filterOverview = new Property(5, String.class, "filterOverview", false, "filterOverview");
        public final static Property cityId = new Property(6, String.class, "cityId", false, "cityId");
        public final static Property cityName = new Property(7, String.class, "cityName", false, "cityName");
        public final static Property price = new Property(8, String.class, "price", false, "price");
        /**
         * In this table isFeature is TEXT and handled as a String, whereas the hotel table stores
         * its isFeature as INTEGER.
         */
        public final static Property isFeature = new Property(9, String.class, "isFeature", false, "isFeature");
        public final static Property isRecommend = new Property(10, String.class, "isRecommend", false, "isRecommend");
        public final static Property sort = new Property(11, String.class, "sort", false, "sort");
        /**
         * Declared Integer and created as INTEGER, but written with bindDouble from a Float and
         * read with getFloat. SQLite's INTEGER affinity stores 3.0 as 3, while 3.5 stays a real.
         */
        public final static Property star = new Property(12, Integer.class, "star", false, "star");
        public final static Property likes = new Property(13, Integer.class, "likes", false, "likes");
    }


    /**
     * Builds the DAO without a DaoSession.
     */
    public MeishiDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to the given session.
     */
    public MeishiDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // An empty constraint makes a repeat call fail because the table already exists; "IF NOT
        // EXISTS " makes it do nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id is NOT NULL; star and likes are INTEGER and the rest are TEXT.
        db.execSQL("CREATE TABLE " + constraint + "'MEISHI_BEAN' (" + //
                "id TEXT PRIMARY KEY NOT NULL," + // 0: id
                "name TEXT," + // 1: name
                "info TEXT," + // 2: info
                "img TEXT," + // 3: img
                "overview TEXT," + // 4: overview
                "filterOverview TEXT," + // 5: filterOverview
                "cityId TEXT," + // 6: cityId
                "cityName TEXT," + // 7: cityName
                "price TEXT," + // 8: price
                "isFeature TEXT," + // 9: isFeature
                "isRecommend TEXT," + // 10: isRecommend
                "sort TEXT," + // 11: sort
                "star INTEGER," + // 12: star
                "likes INTEGER);"); // 13: likes
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQLite error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemBean entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's value into
        // fields that are null on this one.
        stmt.clearBindings();
 
        // A null id is left unbound and inserted as NULL, which the NOT NULL primary key rejects.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String info = entity.getInfo();
        if (info != null) {
            stmt.bindString(3, info);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(4, img);
        }
 
        String overview = entity.getOverview();
        if (overview != null) {
            stmt.bindString(5, overview);
        }
 
        String filterOverview = entity.getFilterOverview();
        if (filterOverview != null) {
            stmt.bindString(6, filterOverview);
        }
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(7, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(8, cityName);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(9, price);
        }
 
        // Null fields are skipped, so their placeholders stay NULL after clearBindings.
        String isFeature = entity.getIsFeature();
        if (isFeature != null) {
            stmt.bindString(10, isFeature);
        }
 
        String isRecommend = entity.getIsRecommend();
        if (isRecommend != null) {
            stmt.bindString(11, isRecommend);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(12, sort);
        }
 
        // A Float widened to double; see the star property for how the INTEGER column holds it.
        Float star = entity.getStar();
        if (star != null) {
            stmt.bindDouble(13, star);
        }
 
        // Index 14 is the last placeholder, matching the 14 columns.
        Integer likes = entity.getLikes();
        if (likes != null) {
            stmt.bindLong(14, likes);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null for a NULL key, whereas readEntity would give "".
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ItemBean readEntity(Cursor cursor, int offset) {
        // Column n is read from offset + n; for example, with offset 0, likes is column 13.
        ItemBean entity = new ItemBean();
        // NULL text becomes "", so NULL and empty strings are indistinguishable once loaded.
        entity.setId(cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1));
        entity.setInfo(cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2));
        entity.setImg(cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3));
        entity.setOverview(cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4));
        entity.setFilterOverview(cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5));
        entity.setCityId(cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6));
        entity.setCityName(cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7));
        entity.setPrice(cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8));
        entity.setIsFeature(cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9));
        entity.setIsRecommend(cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10));
        entity.setSort(cursor.isNull(offset + 11) ? "" : cursor.getString(offset + 11));
        // A NULL star reads as 0.0F.
        entity.setStar(cursor.isNull(offset + 12) ? 0.0F : cursor.getFloat(offset + 12));
        // A NULL likes count reads as 0.
        entity.setLikes(cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemBean entity, int offset) {
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ItemBean entity, long rowId) {
        // The stored key is the entity's own text id, so the insert's rowId is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ItemBean entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true, so the base class treats these entities as updatable.
        return true;
    }
    
}
