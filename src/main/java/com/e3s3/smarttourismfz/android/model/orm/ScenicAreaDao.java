/*
 * Stores scenic-area records in the scenic_area table for greenDAO, keyed by a text scenic id that
 * the caller sets. Properties lists thirty columns by ordinal, and those ordinals fix where each
 * field goes. bindValues writes parameters 1 to 30 and readEntity reads cursor columns offset + 0
 * to offset + 29, both in ordinal order. createTable declares the same columns in its own textual
 * order. Writing leaves null fields unbound, while reading turns SQL NULLs into defaults, so beans
 * read back hold "" or numbers where nulls were written.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class ScenicAreaDao extends AbstractDao<ScenicAreaBean, String> {

    /**
     * createTable and dropTable both quote this name into their SQL.
     */
    public static final String TABLENAME = "scenic_area";
    /**
     * Each Property gives its ordinal, Java type, property name, primary-key flag and column name.
     * The property name and column name are identical for every entry here, so a rename must touch
     * both strings.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only entry flagged as primary key, and getKey, readKey and
         * updateKeyAfterInsert all use this field.
         */
        public final static Property scenicId = new Property(0, String.class, "scenicId", true, "scenicId");
        public final static Property name = new Property(1, String.class, "name", false, "name");
        public final static Property overView = new Property(2, String.class, "overView", false, "overView");
        public final static Property star = new Property(3, String.class, "star", false, "star");
        public final static Property address = new Property(4, String.class, "address", false, "address");
        public final static Property longitude = new Property(5, String.class, "longitude", false, "longitude");
        public final static Property latitude = new Property(6, String.class, "latitude", false, "latitude");
        public final static Property litImg = new Property(7, String.class, "litImg", false, "litImg");
        public final static Property modifyTime = new Property(8, String.class, "modifyTime", false, "modifyTime");
        public final static Property speechAddress = new Property(9, String.class, "speechAddress", false, "speechAddress");
        public final static Property secnicGuideAddress = new Property(10, String.class, "secnicGuideAddress", false, "secnicGuideAddress");
        public final static Property secnicGuideSize = new Property(11, String.class, "secnicGuideSize", false, "secnicGuideSize");
        public final static Property tiket = new Property(12, String.class, "tiket", false, "tiket");
        public final static Property openTime = new Property(13, String.class, "openTime", false, "openTime");
        public final static Property tel = new Property(14, String.class, "tel", false, "tel");
        public final static Property playTime = new Property(15, String.class, "playTime", false, "playTime");
        public final static Property bestTime = new Property(16, String.class, "bestTime", false, "bestTime");
        public final static Property cityId = new Property(17, Integer.class, "cityId", false, "cityId");
        public final static Property cityName = new Property(18, String.class, "cityName", false, "cityName");
        public final static Property areaId = new Property(19, Integer.class, "areaId", false, "areaId");
        public final static Property areaName = new Property(20, String.class, "areaName", false, "areaName");
        public final static Property parentId = new Property(21, String.class, "parentId", false, "parentId");
        public final static Property status = new Property(22, Integer.class, "status", false, "status");
        public final static Property size = new Property(23, Integer.class, "size", false, "size");
        public final static Property guide3DId = new Property(24, String.class, "guide3DId", false, "guide3DId");
        public final static Property park = new Property(25, String.class, "park", false, "park");
        public final static Property likes = new Property(26, Integer.class, "likes", false, "likes");
        /**
         * hitsStar is the only Float column: bindValues binds it with bindDouble at parameter 28,
         * and readEntity reads it with getFloat at offset + 27.
         */
        public final static Property hitsStar = new Property(27, Float.class, "hitsStar", false, "hitsStar");
        
        /**
         * The last two ordinals, 28 and 29, map to bind parameters 29 and 30 and to cursor columns
         * offset + 28 and offset + 29.
         */
        public final static Property isFeature = new Property(28, Integer.class, "isFeature", false, "isFeature");
        public final static Property isRecommend = new Property(29, Integer.class, "isRecommend", false, "isRecommend");
    }


    public ScenicAreaDao(DaoConfig config) {
        super(config);
    }
    
    public ScenicAreaDao(DaoConfig config, DaoSession daoSession) {
        super(config);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The single space keeps the SQL well formed when the guard is omitted.
        String constraint = ifNotExists? "IF NOT EXISTS ": " ";
        // Declaration order here differs from ordinal order: hitsStar comes fourth, and isFeature
        // and isRecommend come before size. The trailing comments give each column's ordinal,
        // which is what bindValues and readEntity follow. scenicId is a NOT NULL primary key and
        // name is NOT NULL, so an entity with either of them null leaves that parameter NULL and
        // the insert is rejected.
        db.execSQL("CREATE TABLE " + constraint + "'" + TABLENAME + "' (" + //
                Properties.scenicId.columnName+" TEXT PRIMARY KEY NOT NULL," + // 0: scenicId
                Properties.name.columnName+" TEXT NOT NULL," + // 1: name
                Properties.overView.columnName+" TEXT," + // 2: overView
                Properties.star.columnName+" TEXT," + // 3: star
                Properties.hitsStar.columnName+" FLOAT," + // 27: hitsStar
                Properties.address.columnName+" TEXT," + // 4: address
                Properties.longitude.columnName+" TEXT," + // 5: longitude
                Properties.latitude.columnName+" TEXT," + // 6: latitude
                Properties.litImg.columnName+" TEXT," + // 7: litImg
                Properties.modifyTime.columnName+" TEXT," + // 8: modifyTime
                Properties.speechAddress.columnName+" TEXT," + // 9: speechAddress
                Properties.secnicGuideAddress.columnName+" TEXT," + // 10: secnicGuideAddress
                Properties.secnicGuideSize.columnName+" TEXT," + // 11: secnicGuideSize
                Properties.tiket.columnName+" TEXT," + // 12: tiket
                Properties.openTime.columnName+" TEXT," + // 13: openTime
                Properties.tel.columnName+" TEXT," + // 14: tel
                Properties.playTime.columnName+" TEXT," + // 15: playTime
                Properties.bestTime.columnName+" TEXT," + // 16: bestTime
                Properties.cityId.columnName+" INTEGER," + // 17: cityId
                Properties.cityName.columnName+" TEXT," + // 18: cityName
                Properties.areaId.columnName+" INTEGER," + // 19: areaId
                Properties.areaName.columnName+" TEXT," + // 20: areaName
                Properties.parentId.columnName+" TEXT," + // 21: parentId
                Properties.status.columnName+" INTEGER," + // 22: status
                Properties.isFeature.columnName+" INTEGER," + // 28: isFeature
                Properties.isRecommend.columnName+" INTEGER," + // 29: isRecommend
                Properties.size.columnName+" INTEGER," + // 23: size
                Properties.guide3DId.columnName+" TEXT," + // 24: guide3DId
                Properties.park.columnName+" TEXT," + // 25: park
                Properties.likes.columnName+" INTEGER)"); // 26: likes
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'" + TABLENAME + "'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ScenicAreaBean entity) {
        // Clearing first means each field skipped below for being null is written as SQL NULL
        // rather than keeping a value left from an earlier bind on this statement.
        stmt.clearBindings();
 
        // Parameter index is ordinal + 1 throughout. For example, scenicId (ordinal 0) binds at 1
        // and likes (ordinal 26) binds at 27.
        String scenicId = entity.getScenicId();
        if (scenicId != null) {
            stmt.bindString(1, scenicId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String overView = entity.getOverView();
        if (overView != null) {
            stmt.bindString(3, overView);
        }
 
        Integer star = entity.getStar();
        if (star != null) {
            stmt.bindLong(4, star);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }
 
        String longitude = entity.getLongitude();
        if (longitude != null) {
            stmt.bindString(6, longitude);
        }
 
        String latitude = entity.getLatitude();
        if (latitude != null) {
            stmt.bindString(7, latitude);
        }
 
        String litImg = entity.getLitImg();
        if (litImg != null) {
            stmt.bindString(8, litImg);
        }
 
        String modifyTime = entity.getModifyTime();
        if (modifyTime != null) {
            stmt.bindString(9, modifyTime);
        }
 
        String speechAddress = entity.getSpeechAddress();
        if (speechAddress != null) {
            stmt.bindString(10, speechAddress);
        }
 
        String secnicGuideAddress = entity.getSecnicGuideAddress();
        if (secnicGuideAddress != null) {
            stmt.bindString(11, secnicGuideAddress);
        }
 
        String secnicGuideSize = entity.getSecnicGuideSize();
        if (secnicGuideSize != null) {
            stmt.bindString(12, secnicGuideSize);
        }
 
        String tiket = entity.getTiket();
        if (tiket != null) {
            stmt.bindString(13, tiket);
        }
 
        String openTime = entity.getOpenTime();
        if (openTime != null) {
            stmt.bindString(14, openTime);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(15, tel);
        }
 
        String playTime = entity.getPlayTime();
        if (playTime != null) {
            stmt.bindString(16, playTime);
        }
 
        String bestTime = entity.getBestTime();
        if (bestTime != null) {
            stmt.bindString(17, bestTime);
        }
 
        // Integer fields unbox and widen to long for bindLong. For example, a cityId of 350100 is
        // bound as 350100L.
        Integer cityId = entity.getCityId();
        if (cityId != null) {
            stmt.bindLong(18, cityId);
        }
 
        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(19, cityName);
        }
 
        Integer areaId = entity.getAreaId();
        if (areaId != null) {
            stmt.bindLong(20, areaId);
        }
 
        String areaName = entity.getAreaName();
        if (areaName != null) {
            stmt.bindString(21, areaName);
        }
 
        String parentId = entity.getParentId();
        if (parentId != null) {
            stmt.bindString(22, parentId);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(23, status);
        }
 
        Integer size = entity.getSize();
        if (size != null) {
            stmt.bindLong(24, size);
        }
 
        String guide3dId = entity.getGuide3dId();
        if (guide3dId != null) {
            stmt.bindString(25, guide3dId);
        }
 
        String park = entity.getPark();
        if (park != null) {
            stmt.bindString(26, park);
        }
 
        Integer likes = entity.getLikes();
        if (likes != null) {
            stmt.bindLong(27, likes);
        }
        
       // The Float is widened to double for bindDouble, so 4.5f is bound as 4.5.
       Float hitsStar= entity.getHitsStar();
        if (hitsStar != null) {
			stmt.bindDouble(28, hitsStar);
		}
        
        // isFeature and isRecommend take the final parameters, 29 and 30, matching their ordinals,
        // even though createTable declares them before size.
        Integer isFeature = entity.getIsFeature();
		if (isFeature != null) {
			stmt.bindLong(29, isFeature);
		}
		Integer isRecommend = entity.getIsRecommend();
		if (isRecommend != null) {
			stmt.bindLong(30, isRecommend);
		}
    }

    @Override
    protected void attachEntity(ScenicAreaBean entity) {
        super.attachEntity(entity);
    }

    @Override
    public String getKey(ScenicAreaBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getScenicId();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override    
    protected ScenicAreaBean readEntity(Cursor cursor, int offset) {
        // Each column is read at offset + ordinal, with NULLs replaced by defaults. Text columns
        // become "", Integer columns become 0, hitsStar becomes 0.0f and status becomes 1. For
        // example, a row whose status and likes are NULL reads back with status 1 and likes 0.
        ScenicAreaBean entity = new ScenicAreaBean();
        entity.setScenicId(cursor.isNull(offset + 0) ? "" : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? "" : cursor.getString(offset + 1));
        entity.setOverView(cursor.isNull(offset + 2) ? "" : cursor.getString(offset + 2));
        // star is read with getInt and gets 0 when NULL, matching the Integer that bindValues
        // binds at parameter 4.
        entity.setStar(cursor.isNull(offset + 3) ? 0 : cursor.getInt(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? "" : cursor.getString(offset + 4));
        entity.setLongitude(cursor.isNull(offset + 5) ? "" : cursor.getString(offset + 5));
        entity.setLatitude(cursor.isNull(offset + 6) ? "" : cursor.getString(offset + 6));
        entity.setLitImg(cursor.isNull(offset + 7) ? "" : cursor.getString(offset + 7));
        entity.setModifyTime(cursor.isNull(offset + 8) ? "" : cursor.getString(offset + 8));
        entity.setSpeechAddress(cursor.isNull(offset + 9) ? "" : cursor.getString(offset + 9));
        entity.setSecnicGuideAddress(cursor.isNull(offset + 10) ? "" : cursor.getString(offset + 10));
        entity.setSecnicGuideSize(cursor.isNull(offset + 11) ? "" : cursor.getString(offset + 11));
        entity.setTiket(cursor.isNull(offset + 12) ? "" : cursor.getString(offset + 12));
        entity.setOpenTime(cursor.isNull(offset + 13) ? "" : cursor.getString(offset + 13));
        entity.setTel(cursor.isNull(offset + 14) ? "" : cursor.getString(offset + 14));
        entity.setPlayTime(cursor.isNull(offset + 15) ? "" : cursor.getString(offset + 15));
        entity.setBestTime(cursor.isNull(offset + 16) ? "" : cursor.getString(offset + 16));
        entity.setCityId(cursor.isNull(offset + 17) ? 0 : cursor.getInt(offset + 17));
        entity.setCityName(cursor.isNull(offset + 18) ? "" : cursor.getString(offset + 18));
        entity.setAreaId(cursor.isNull(offset + 19) ? 0 : cursor.getInt(offset + 19));
        entity.setAreaName(cursor.isNull(offset + 20) ? "" : cursor.getString(offset + 20));
        entity.setParentId(cursor.isNull(offset + 21) ? "" : cursor.getString(offset + 21));
        // status is the only integer column whose NULL default is 1 rather than 0.
        entity.setStatus(cursor.isNull(offset + 22) ? 1 : cursor.getInt(offset + 22));
        entity.setSize(cursor.isNull(offset + 23) ? 0 : cursor.getInt(offset + 23));
        entity.setGuide3DId(cursor.isNull(offset + 24) ? "" : cursor.getString(offset + 24));
        entity.setPark(cursor.isNull(offset + 25) ? "" : cursor.getString(offset + 25));
        entity.setLikes(cursor.isNull(offset + 26) ? 0 : cursor.getInt(offset + 26));
        // The literal 0.0f matches the Float setter, and getFloat narrows whatever numeric value
        // SQLite holds.
        entity.setHitsStar(cursor.isNull(offset + 27) ? 0.0f : cursor.getFloat(offset + 27));
        entity.setIsFeature(cursor.isNull(offset + 28) ? 0 : cursor.getInt(offset + 28));
        entity.setIsRecommend(cursor.isNull(offset + 29) ? 0 : cursor.getInt(offset + 29));
        return entity;
    }
     
    @Override
    protected void readEntity(Cursor cursor, ScenicAreaBean entity, int offset) {
     }
    
    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only column offset + 0 is read, and unlike readEntity, a NULL stays null instead of
        // becoming "".
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    protected String updateKeyAfterInsert(ScenicAreaBean entity, long rowId) {
        // rowId is not used because the caller supplies the text key, so the key after insert is
        // the scenicId already on the entity.
        return entity.getScenicId();
    }
    
}
