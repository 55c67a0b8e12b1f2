/*
 * Maps HotelBean objects to and from rows of the HOTEL_BEAN SQLite table through greenDAO's
 * AbstractDao, keyed by the text id column. The Properties ordinals, the column order in
 * createTable, the bind indices in bindValues and the cursor offsets in readEntity all follow one
 * 28-column order, so adding or moving a column means changing all four together. Writes pass
 * through bindValues, which leaves null fields unbound so they are stored as SQL NULL. Reads pass
 * through readEntity, which turns NULL back into "" for text and 0 for numbers. createTable has to
 * run before any query or write touches the table.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "HOTEL_BEAN".
*/
public class HotelDao extends AbstractDao<HotelBean, String> {

    /**
     * dropTable builds its SQL from this constant, but createTable spells the table name as a
     * literal, so a rename must change both.
     */
    public static final String TABLENAME = "HOTEL_BEAN";

    /**
     * Properties of entity HotelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Property arguments are ordinal, Java type, property name, primary-key flag and
         * column name; only id passes true. The ordinal equals the cursor offset read in
         * readEntity and is one less than the statement index bound in bindValues, e.g. name is
         * ordinal 1, offset + 1 and bind index 2.
         */
        public final static Property id = new Property(0, String.class, "id", true, "id");
        public final static Property name = new Property(1, String.class, "name", false, "name");
        public final static Property sort = new Property(2, String.class, "sort", false, "sort");
        public final static Property ticketLink = new Property(3, String.class, "ticketLink", false, "ticketLink");
        public final static Property cityId = new Property(4, String.class, "cityId", false, "cityId");
        public final static Property cityName = new Property(5, String.class, "cityName", false, "cityName");
        public final static Property divisionId = new Property(6, String.class, "divisionId", false, "divisionId");
        public final static Property divisionName = new Property(7, String.class, "divisionName", false, "divisionName");
        public final static Property bestTime = new Property(8, String.class, "bestTime", false, "bestTime");
        public final static Property parking = new Property(9, String.class, "parking", false, "parking");
        public final static Property subTitle = new Property(10, String.class, "subTitle", false, "subTitle");
        public final static Property room = new Property(11, String.class, "room", false, "room");
        public final static Property overView = new Property(12, String.class, "overView", false, "overView");
        public final static Property filterOverView = new Property(13, String.class, "filterOverView", false, "filterOverView");
        public final static Property address = new Property(14, String.class, "address", false, "address");
        public final static Property price = new Property(15, String.class, "price", false, "price");
        public final static Property img = new Property(16, String.class, "img", false, "img");
        /**
         * Declared Integer, created as an INTEGER column, written with bindLong and read back with
         * getInt.
         */
        public final static Property hotelStar = new Property(17, Integer.class, "hotelStar", false, "hotelStar");
        public final static Property tel = new Property(18, String.class, "tel", false, "tel");
        public final static Property facility = new Property(19, String.class, "facility", false, "facility");
        public final static Property policy = new Property(20, String.class, "policy", false, "policy");
        public final static Property hint = new Property(21, String.class, "hint", false, "hint");
        /**
         * Declared Integer here and created as INTEGER, yet bindValues writes a Float with
         * bindDouble and readEntity reads it with getFloat. Under SQLite's INTEGER affinity a
         * value of 4.0 is stored as 4 and reads back as 4.0F, while 4.5 cannot convert losslessly
         * and stays stored as the real 4.5.
         */
        public final static Property star = new Property(22, Integer.class, "star", false, "star");
        public final static Property likes = new Property(23, Integer.class, "likes", false, "likes");
        public final static Property isFeature = new Property(24, Integer.class, "isFeature", false, "isFeature");
        public final static Property isRecommend = new Property(25, String.class, "isRecommend", false, "isRecommend");
        public final static Property longtitude = new Property(26, String.class, "longtitude", false, "longtitude");
        public final static Property latitude = new Property(27, String.class, "latitude", false, "latitude");
    }


    /**
     * Builds the DAO with no session, so it is not attached to any DaoSession.
     */
    public HotelDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO attached to the given session.
     */
    public HotelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement starts "CREATE TABLE IF NOT EXISTS 'HOTEL_BEAN' ("
        // and does nothing when the table exists; with false, a second call makes SQLite raise an
        // error because the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only id carries constraints; every other column accepts NULL. Strings map to TEXT, and
        // hotelStar, star, likes and isFeature map to INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "'HOTEL_BEAN' (" + //
                "id TEXT PRIMARY KEY NOT NULL," + // 0: id
                "name TEXT," + // 1: name
                "sort TEXT," + // 2: sort
                "ticketLink TEXT," + // 3: ticketLink
                "cityId TEXT," + // 4: cityId
                "cityName TEXT," + // 5: cityName
                "divisionId TEXT," + // 6: divisionId
                "divisionName TEXT," + // 7: divisionName
                "bestTime TEXT," + // 8: bestTime
                "parking TEXT," + // 9: parking
                "subTitle TEXT," + // 10: subTitle
                "room TEXT," + // 11: room
                "overView TEXT," + // 12: overView
                "filterOverView TEXT," + // 13: filterOverView
                "address TEXT," + // 14: address
                "price TEXT," + // 15: price
                "img TEXT," + // 16: img
                "hotelStar INTEGER," + // 17: hotelStar
                "tel TEXT," + // 18: tel
                "facility TEXT," + // 19: facility
                "policy TEXT," + // 20: policy
                "hint TEXT," + // 21: hint
                "star INTEGER," + // 22: star
                "likes INTEGER," + // 23: likes
                "isFeature INTEGER," + // 24: isFeature
                "isRecommend TEXT," + // 25: isRecommend
                "longtitude TEXT," + // 26: longtitude
                "latitude TEXT);"); // 27: latitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true this yields "DROP TABLE IF EXISTS 'HOTEL_BEAN'"; with false, SQLite
        // raises an error when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, HotelBean entity) {
        // The base class reuses compiled statements across entities, and a field that is null now
        // is simply not bound. Without clearing, it would keep the previous entity's value instead
        // of becoming NULL.
        stmt.clearBindings();
 
        // A null id stays unbound and so goes in as NULL, which the NOT NULL primary key rejects
        // on insert.
        String id = entity.getId();
        if (id != null) {
            // SQLiteStatement indices start at 1, so each bind index is the column ordinal plus
            // one.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String sort = entity.getSort();
        if (sort != null) {
            stmt.bindString(3, sort);
        }
 
        String ticketLink = entity.getTicketLink();
        if (ticketLink != null) {
            stmt.bindString(4, ticketLink);
        }
 
        String cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindString(5, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(6, cityName);
        }
 
        String divisionId = entity.getDivisionId();
        if (divisionId != null) {
            stmt.bindString(7, divisionId);
        }
 
        String divisionName = entity.getDivisionName();
        if (divisionName != null) {
            stmt.bindString(8, divisionName);
        }
 
        String bestTime = entity.getBestTime();
        if (bestTime != null) {
            stmt.bindString(9, bestTime);
        }
 
        String parking = entity.getParking();
        if (parking != null) {
            stmt.bindString(10, parking);
        }
 
        String subTitle = entity.getSubTitle();
        if (subTitle != null) {
            stmt.bindString(11, subTitle);
        }
 
        String room = entity.getRoom();
        if (room != null) {
            stmt.bindString(12, room);
        }
 
        String overView = entity.getOverView();
        if (overView != null) {
            stmt.bindString(13, overView);
        }
 
        String filterOverView = entity.getFilterOverView();
        if (filterOverView != null) {
            stmt.bindString(14, filterOverView);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(15, address);
        }
 
        String price = entity.getPrice();
        if (price != null) {
            stmt.bindString(16, price);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(17, img);
        }
 
        // The Integer is unboxed and widened to long for bindLong; null skips the bind and stores
        // NULL.
        Integer hotelStar = entity.getHotelStar();
        if (hotelStar != null) {
            stmt.bindLong(18, hotelStar);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(19, tel);
        }
 
        String facility = entity.getFacility();
        if (facility != null) {
            stmt.bindString(20, facility);
        }
 
        String policy = entity.getPolicy();
        if (policy != null) {
            stmt.bindString(21, policy);
        }
 
        String hint = entity.getHint();
        if (hint != null) {
            stmt.bindString(22, hint);
        }
 
        // The Float is widened to double for bindDouble. See the star property for how the INTEGER
        // column stores it.
        Float star = entity.getStar();
        if (star != null) {
            stmt.bindDouble(23, star);
        }
 
        Integer likes = entity.getLikes();
        if (likes != null) {
            stmt.bindLong(24, likes);
        }
 
        Integer isFeature = entity.getIsFeature();
        if (isFeature != null) {
            stmt.bindLong(25, isFeature);
        }
 
        String isRecommend = entity.getIsRecommend();
        if (isRecommend != null) {
            stmt.bindString(26, isRecommend);
        }
 
        String longtitude = entity.getLongtitude();
        if (longtitude != null) {
            stmt.bindString(27, longtitude);
        }
 
        // Index 28 is the last of the 28 placeholders, one per column. The base class's statement
        // has to list columns in this same order for the indices to land correctly.
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(28, latitude);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Unlike readEntity, which turns a NULL id into "", this returns null for a NULL key
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HotelBean readEntity(Cursor cursor, int offset) {
        // Reads column n of the entity from cursor position offset + n, which lets a cursor carry
        // other columns ahead of this table's; with offset 0, hotelStar is column 17.
        HotelBean entity = new HotelBean();
        // NULL text becomes "", so after loading, a NULL and an empty string look the same, and
        // saving the bean again writes "" where NULL was stored.
        entity.setId(cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1));
        entity.setSort(cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2));
        entity.setTicketLink(cursor.isNull(offset + 3) ? "" : cursor.getString(offset + 3));
        entity.setCityId(cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4));
        entity.setCityName(cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5));
        entity.setDivisionId(cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6));
        entity.setDivisionName(cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7));
        entity.setBestTime(cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8));
        entity.setParking(cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9));
        entity.setSubTitle(cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10));
        entity.setRoom(cursor.isNull(offset + 11) ? "" : cursor.getString(offset + 11));
        entity.setOverView(cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12));
        entity.setFilterOverView(cursor.isNull(offset + 13) ? "" : cursor.getString(offset + 13));
        entity.setAddress(cursor.isNull(offset + 14) ? "" : cursor.getString(offset + 14));
        entity.setPrice(cursor.isNull(offset + 15) ? "" : cursor.getString(offset + 15));
        entity.setImg(cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16));
        // A NULL INTEGER becomes 0, which the setter receives boxed or as int, so a missing value
        // and a stored 0 cannot be told apart.
        entity.setHotelStar(cursor.isNull(offset + 17) ? 0 : cursor.getInt(offset + 17));
        entity.setTel(cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18));
        entity.setFacility(cursor.isNull(offset + 19) ? "" : cursor.getString(offset + 19));
        entity.setPolicy(cursor.isNull(offset + 20) ? "" : cursor.getString(offset + 20));
        entity.setHint(cursor.isNull(offset + 21) ? "" : cursor.getString(offset + 21));
        // A NULL star reads as 0.0F; otherwise getFloat returns the stored integer or real as a
        // float.
        entity.setStar(cursor.isNull(offset + 22) ? 0.0F : cursor.getFloat(offset + 22));
        entity.setLikes(cursor.isNull(offset + 23) ? 0 : cursor.getInt(offset + 23));
        entity.setIsFeature(cursor.isNull(offset + 24) ? 0 : cursor.getInt(offset + 24));
        entity.setIsRecommend(cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25));
        entity.setLongtitude(cursor.isNull(offset + 26) ? "" : cursor.getString(offset + 26));
        entity.setLatitude(cursor.isNull(offset + 27) ? "" : cursor.getString(offset + 27));
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotelBean entity, int offset) {
    }
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(HotelBean entity, long rowId) {
        // The key is the text id the entity already carries, so the SQLite rowId returned by the
        // insert is not used.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(HotelBean entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returns true unconditionally, telling the base class that entities of this type may be
        // updated in place.
        return true;
    }
    
}
