/*
 * Persists YuleBean entities through greenDAO in the SQLite table YULE_BEAN, keyed by the entity's
 * String id. createTable and dropTable manage the schema, and bindValues writes an entity into a
 * prepared statement for the base class's insert and update. readEntity turns a cursor row back
 * into a new YuleBean. Properties, the CREATE TABLE column list, the bind indices and the read
 * order all follow the same 27-column order (id first, latitude last), so adding or moving a
 * column means changing all four in the same position. The key always comes from the entity
 * itself, never from the SQLite rowid.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.Property;

public class YuleBeanDao extends AbstractDao<YuleBean, String> {

	public static final String TABLENAME = "YULE_BEAN";

	/**
	 * Column metadata for query building: the first argument is the column ordinal, which equals
	 * the cursor offset in readEntity and is one less than the bind index in bindValues. The
	 * fourth argument marks id as the only primary key.
	 */
	public static class Properties {
		public final static Property id = new Property(0, String.class, "id", true, "id");
		public final static Property name = new Property(1, String.class, "name", false, "name");
		public final static Property sort = new Property(2, String.class, "sort", false, "sort");
		public final static Property parking = new Property(3, String.class, "parking", false, "parking");
		public final static Property subTitle = new Property(4, String.class, "subTitle", false, "subTitle");
		public final static Property img = new Property(5, String.class, "img", false, "img");
		public final static Property overView = new Property(6, String.class, "overView", false, "overView");
		public final static Property filterOverView = new Property(7, String.class, "filterOverView", false, "filterOverView");
		public final static Property price = new Property(8, String.class, "price", false, "price");
		public final static Property cityId = new Property(9, String.class, "cityId", false, "cityId");
		public final static Property cityName = new Property(10, String.class, "cityName", false, "cityName");
		public final static Property divisionId = new Property(11, String.class, "divisionId", false, "divisionId");
		public final static Property divisionName = new Property(12, String.class, "divisionName", false, "divisionName");
		public final static Property playTime = new Property(13, String.class, "playTime", false, "playTime");
		public final static Property bestTime = new Property(14, String.class, "bestTime", false, "bestTime");
		public final static Property ticket = new Property(15, String.class, "ticket", false, "ticket");
		public final static Property address = new Property(16, String.class, "address", false, "address");
		public final static Property tel = new Property(17, String.class, "tel", false, "tel");
		public final static Property ride = new Property(18, String.class, "ride", false, "ride");
		public final static Property openTime = new Property(19, String.class, "openTime", false, "openTime");
		public final static Property star = new Property(20, Float.class, "star", false, "star");
		public final static Property likes = new Property(21, Integer.class, "likes", false, "likes");
		public final static Property isRecommend = new Property(22, String.class, "isRecommend", false, "isRecommend");
		public final static Property isFeature = new Property(23, Integer.class, "isFeature", false, "isFeature");
		public final static Property isRecommen = new Property(24, String.class, "isRecommen", false, "isRecommen");
		public final static Property longtitude = new Property(25, String.class, "longtitude", false, "longtitude");
		public final static Property latitude = new Property(26, String.class, "latitude", false, "latitude");
	};


	public YuleBeanDao(DaoConfig config) {
		super(config);
	}
	
	/**
	 * Same as the single-argument constructor, but also hands the session to AbstractDao.
	 */
	public YuleBeanDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}


	/** Creates the underlying database table. */
	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		// Passing true yields "CREATE TABLE IF NOT EXISTS 'YULE_BEAN' (", so the call does not
		// fail when the table already exists; false makes a second call throw.
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		// Float star maps to REAL, and Integer likes and isFeature map to INTEGER; every other
		// field is TEXT. Because id is NOT NULL and bindValues leaves a null id unbound, inserting
		// an entity without an id fails on this constraint.
		db.execSQL("CREATE TABLE " + constraint + "'YULE_BEAN' (" + //
				"id TEXT PRIMARY KEY NOT NULL," + // 0: id
				"name TEXT," + // 1: name
				"sort TEXT," + // 2: sort
				"parking TEXT," + // 3: parking
				"subTitle TEXT," + // 4: subTitle
				"img TEXT," + // 5: img
				"overView TEXT," + // 6: overView
				"filterOverView TEXT," + // 7: filterOverView
				"price TEXT," + // 8: price
				"cityId TEXT," + // 9: cityId
				"cityName TEXT," + // 10: cityName
				"divisionId TEXT," + // 11: divisionId
				"divisionName TEXT," + // 12: divisionName
				"playTime TEXT," + // 13: playTime
				"bestTime TEXT," + // 14: bestTime
				"ticket TEXT," + // 15: ticket
				"address TEXT," + // 16: address
				"tel TEXT," + // 17: tel
				"ride TEXT," + // 18: ride
				"openTime TEXT," + // 19: openTime
				"star REAL," + // 20: star
				"likes INTEGER," + // 21: likes
				"isRecommend TEXT," + // 22: isRecommend
				"isFeature INTEGER," + // 23: isFeature
				"isRecommen TEXT," + // 24: isRecommen
				"longtitude TEXT," + // 25: longtitude
				"latitude TEXT);"); // 26: latitude
	}

	/** Drops the underlying database table. */
	public static void dropTable(SQLiteDatabase db, boolean ifExists) {
		// With ifExists false, dropping a table that is absent makes execSQL throw.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'YULE_BEAN'";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, YuleBean entity) {
		// The statement is reused across entities and null fields are skipped rather than bound,
		// so without this clear a null field would keep the previous entity's value; after
		// clearing, an unbound parameter is written as NULL.
		stmt.clearBindings();
 
		// Bind indices are 1-based, so each field binds at its Properties ordinal plus one; id at
		// 1, latitude at 27.
		String id = entity.getId();
		if (id != null) {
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
 
		String parking = entity.getParking();
		if (parking != null) {
			stmt.bindString(4, parking);
		}
 
		String subTitle = entity.getSubTitle();
		if (subTitle != null) {
			stmt.bindString(5, subTitle);
		}
 
		String img = entity.getImg();
		if (img != null) {
			stmt.bindString(6, img);
		}
 
		String overView = entity.getOverView();
		if (overView != null) {
			stmt.bindString(7, overView);
		}
 
		String filterOverView = entity.getFilterOverView();
		if (filterOverView != null) {
			stmt.bindString(8, filterOverView);
		}
 
		String price = entity.getPrice();
		if (price != null) {
			stmt.bindString(9, price);
		}
 
		String cityId = entity.getCityId();
		if (cityId != null) {
			stmt.bindString(10, cityId);
		}
 
		String cityName = entity.getCityName();
		if (cityName != null) {
			stmt.bindString(11, cityName);
		}
 
		String divisionId = entity.getDivisionId();
		if (divisionId != null) {
			stmt.bindString(12, divisionId);
		}
 
		String divisionName = entity.getDivisionName();
		if (divisionName != null) {
			stmt.bindString(13, divisionName);
		}
 
		String playTime = entity.getPlayTime();
		if (playTime != null) {
			stmt.bindString(14, playTime);
		}
 
		String bestTime = entity.getBestTime();
		if (bestTime != null) {
			stmt.bindString(15, bestTime);
		}
 
		String ticket = entity.getTicket();
		if (ticket != null) {
			stmt.bindString(16, ticket);
		}
 
		String address = entity.getAddress();
		if (address != null) {
			stmt.bindString(17, address);
		}
 
		String tel = entity.getTel();
		if (tel != null) {
			stmt.bindString(18, tel);
		}
 
		String ride = entity.getRide();
		if (ride != null) {
			stmt.bindString(19, ride);
		}
 
		String openTime = entity.getOpenTime();
		if (openTime != null) {
			stmt.bindString(20, openTime);
		}
 
		Float star = entity.getStar();
		if (star != null) {
			// The Float is widened to double for the REAL column; readEntity narrows it back with
			// getFloat.
			stmt.bindDouble(21, star);
		}
 
		Integer likes = entity.getLikes();
		if (likes != null) {
			// The Integer is unboxed and widened to long because SQLiteStatement only binds
			// integers as long.
			stmt.bindLong(22, likes);
		}
 
		String isRecommend = entity.getIsRecommend();
		if (isRecommend != null) {
			stmt.bindString(23, isRecommend);
		}
 
		Integer isFeature = entity.getIsFeature();
		if (isFeature != null) {
			stmt.bindLong(24, isFeature);
		}
 
		String isrecommen = entity.getIsRecommen();
		if (isrecommen != null) {
			stmt.bindString(25, isrecommen);
		}
 
		String longtitude = entity.getLongtitude();
		if (longtitude != null) {
			stmt.bindString(26, longtitude);
		}
 
		String latitude = entity.getLatitude();
		if (latitude != null) {
			stmt.bindString(27, latitude);
		}
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		// The key is the first column of the row. A NULL there gives null here, while readEntity
		// turns the same NULL into an empty string.
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}    

	/** @inheritdoc */
	@Override
	public YuleBean readEntity(Cursor cursor, int offset) {
		YuleBean entity = new YuleBean();
		
		// o is the column index relative to offset. In each line, isNull(offset + (o++)) tests
		// column o and then advances it, so offset + o - 1 reads the same column again. For
		// example, the first line tests offset+0, o becomes 1, and getString reads offset+0.
		// Statement order must therefore match column order.
		int o = 0;
		// NULL strings come back as "", and NULL star, likes and isFeature come back as 0. An
		// entity saved with a null field therefore reads back non-null, so a null check after
		// loading will not detect a missing value.
		entity.setId(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setName(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setSort(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setParking(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setSubTitle(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setImg(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setOverView(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setFilterOverView(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setPrice(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setCityId(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setCityName(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setDivisionId(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setDivisionName(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setPlayTime(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setBestTime(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setTicket(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setAddress(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setTel(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setRide(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setOpenTime(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setStar(cursor.isNull(offset + (o++)) ? 0f : cursor.getFloat(offset + o - 1));
		entity.setLikes(cursor.isNull(offset + (o++)) ? 0 : cursor.getInt(offset + o - 1));
		entity.setIsRecommend(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setIsFeature(cursor.isNull(offset + (o++)) ? 0 : cursor.getInt(offset + o - 1));
		entity.setIsRecommen(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setLongtitude(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		entity.setLatitude(cursor.isNull(offset + (o++)) ? "" : cursor.getString(offset + o - 1));
		return entity;
	}
	
	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, YuleBean entity, int offset) {

	}
	
	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(YuleBean entity, long rowId) {
		 
		// The id is a caller-supplied text key, so the rowId SQLite assigns on insert is ignored
		// and the entity is left unchanged.
		return entity.getId();
	}
	
	/** @inheritdoc */
	@Override
	public String getKey(YuleBean entity) {
	    // A null entity yields a null key instead of throwing.
	    return entity != null ? entity.getId() : null;
	}

	/** @inheritdoc */
	@Override    
	protected boolean isEntityUpdateable() {
	    // Returning true tells AbstractDao that entities of this type are not read-only.
	    return true;
	}
	
}
