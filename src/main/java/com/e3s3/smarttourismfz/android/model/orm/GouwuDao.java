/*
 * Maps ItemBean objects to rows of the GOUWU_BEAN SQLite table, keyed by the bean's string id. On
 * writes greenDAO calls bindValues to fill a prepared statement, and on reads readEntity rebuilds
 * a bean from a cursor row. Property ordinal n is cursor offset n and statement parameter n+1, so
 * the schema, Properties, bindValues and readEntity must change together. Nulls and zeros do not
 * round-trip exactly.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class GouwuDao extends AbstractDao<ItemBean, String> {
    public static final String TABLENAME = "GOUWU_BEAN";

    /**
     * Column descriptors for building queries; only id is the primary key, and each ordinal
     * matches the column's position in createTable.
     */
    public static class Properties {
        public final static Property id = new Property(0, String.class, "id",
                true, "id");
        public final static Property name = new Property(1, String.class,
                "name", false, "name");
        public final static Property info = new Property(2, String.class,
                "info", false, "info");
        public final static Property img = new Property(3, String.class, "img",
                false, "img");
        public final static Property overview = new Property(4, String.class,
                "overview", false, "overview");
        public final static Property filterOverview = new Property(5,
                String.class, "filterOverview", false, "filterOverview");
        public final static Property cityId = new Property(6, String.class,
                "cityId", false, "cityId");
        public final static Property cityName = new Property(7, String.class,
                "cityName", false, "cityName");
        public final static Property price = new Property(8, String.class,
                "price", false, "price");
        public final static Property isFeature = new Property(9, String.class,
                "isFeature", false, "isFeature");
        public final static Property isRecommend = new Property(10,
                String.class, "isRecommend", false, "isRecommend");
        public final static Property sort = new Property(11, String.class,
                "sort", false, "sort");
        public final static Property star = new Property(12, Integer.class,
                "star", false, "star");
        public final static Property likes = new Property(13, Integer.class,
                "likes", false, "likes");

    }

    /**
     * Standalone constructor with no session; DaoSession uses the two-argument form to tie the DAO
     * to itself.
     */
    public GouwuDao(DaoConfig config) {
        super(config);
    }

    public GouwuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS, so an existing
        // table is no error. The table name here is a literal and must stay equal to TABLENAME,
        // which dropTable uses.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE "
                + constraint
                + "'GOUWU_BEAN' ("
                + "'id' TEXT PRIMARY KEY NOT NULL ,"
                + "'name' TEXT ," +
                "'info' TEXT ," +
                "'img' TEXT ," +
                "'overview' TEXT ," +
                "'filterOverview' TEXT ," +
                "'cityId' TEXT ," +
                "'cityName' TEXT ," +
                "'price' TEXT ," +
                "'isFeature' TEXT ," +
                "'isRecommend' TEXT ," +
                "'sort' TEXT ," +
                "'star' INTEGER ," +
                "'likes' INTEGER );");
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, dropping a missing table is silent; with false, SQLite raises an
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'"
                + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ItemBean entity) {
        // The statement is reused across entities, so old bindings are cleared first; any
        // parameter skipped below stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects, so an entity
        // needs an id before insert.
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

        // Zero counts as absent: a star of 0 stays NULL and readEntity turns NULL back into 0. A
        // value such as 3.5 is bound as a double.
        float star = entity.getStar();
        if (star != 0){
            stmt.bindDouble(13, star);
        }

        // Same rule as star: likes of 0 is stored as NULL and reads back as 0.
        int likes = entity.getLikes();
        if (likes != 0) {
            stmt.bindLong(14, likes);
        }

    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id column, unlike readEntity, which substitutes an empty string.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ItemBean readEntity(Cursor cursor, int offset) {
        // Every NULL text column becomes "" rather than null, so a bean saved with a null name
        // reads back with name "" and the two cases cannot be told apart after a reload. Each
        // column index is its ordinal plus offset.
        ItemBean entity = new ItemBean();
        entity.setId(cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0)); // id
        entity.setName(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1)); // name
        entity.setInfo(cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2)); // info
        entity.setImg(cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3)); // img
        entity.setOverview(cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4)); // overview
        entity.setFilterOverview(cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5)); // filterOverview
        entity.setCityId(cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6)); // cityId
        entity.setCityName(cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7)); // cityName
        entity.setPrice(cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8)); // price
        entity.setIsFeature(cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9)); // isFeature
        entity.setIsRecommend(cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10)); // isRecommend
        entity.setSort(cursor.isNull(offset + 11) ? "" : cursor.getString(offset + 11)); // sort
        entity.setStar(cursor.isNull(offset + 12) ? (float)0 : cursor.getFloat(offset + 12)); // star
        entity.setLikes(cursor.isNull(offset + 13) ? 0 : cursor.getInt(offset + 13)); // likes
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ItemBean entity, int offset) {
    }

    /**
     * The key is the bean's own string id, so the SQLite rowId is ignored.
     */
    @Override
    protected String updateKeyAfterInsert(ItemBean entity, long rowId) {
        return entity.getId();
    }

    /** @inheritdoc */
    @Override
    public String getKey(ItemBean entity) {
        // A null entity yields a null key instead of an exception.
        return entity != null ? entity.getId() : null;
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
