/*
 * Builds one session that owns a DAO for each of seven tables, all working on the same
 * SQLiteDatabase. The constructor takes template configs, clones each so this session gets its own
 * identity scope (entity cache) of the requested type, creates the DAO on that clone and registers
 * it under its entity class. Callers reach the DAOs through the getters, and clear() empties every
 * cache without touching stored rows.
 */
package com.e3s3.smarttourismfz.android.model.orm;

import android.database.sqlite.SQLiteDatabase;

import com.e3s3.smarttourismfz.android.model.bean.response.HotelBean;
import com.e3s3.smarttourismfz.android.model.bean.response.YuleBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ItemBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaAlbumsBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.ScenicAreaBean;
import com.e3s3.smarttourismfz.android.model.orm.dbbean.SearchWordBean;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.identityscope.IdentityScopeType;

import java.util.Map;

/**
 * 数据库管理类
 *
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is a per-session clone whose identity scope is what clear() empties; the
     * matching DAO is created once in the constructor.
     */
    private final DaoConfig scenicAreaConfig;
    private ScenicAreaDao scenicAreaDao = null;

    private final DaoConfig scenicAreaAlbumsConfig;
    private ScenicAreaAlbumsDao scenicAreaAlbumsDao = null;

    private final DaoConfig searchWordConfig;
    private SearchWordDao searchWordDao = null;

    private final DaoConfig searchMeishiConfig;
    private MeishiDao meishiDao = null;

    private final DaoConfig searchGouwuConfig;
    private GouwuDao gouwuDao = null;

    private final DaoConfig hotelConfig;
    private HotelDao hotelDao = null;

    private final DaoConfig yuleConfig;
    private YuleBeanDao yuleBeanDao = null;

    /**
     * The map must hold a config for all seven DAO classes; if one is missing, get returns null
     * and the clone call throws NullPointerException.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning leaves the template in the map untouched, so sessions built from the same map
        // keep separate caches.
        scenicAreaConfig = daoConfigMap.get(ScenicAreaDao.class)
                .clone();
        scenicAreaConfig.initIdentityScope(type);

        scenicAreaDao = new ScenicAreaDao(scenicAreaConfig, this);

        registerDao(ScenicAreaBean.class, scenicAreaDao);

        scenicAreaAlbumsConfig = daoConfigMap.get(ScenicAreaAlbumsDao.class)
                .clone();
        scenicAreaAlbumsConfig.initIdentityScope(type);

        scenicAreaAlbumsDao = new ScenicAreaAlbumsDao(scenicAreaAlbumsConfig,
                this);

        registerDao(ScenicAreaAlbumsBean.class, scenicAreaAlbumsDao);

        searchWordConfig = daoConfigMap.get(SearchWordDao.class).clone();
        searchWordConfig.initIdentityScope(type);

        searchWordDao = new SearchWordDao(searchWordConfig, this);

        registerDao(SearchWordBean.class, searchWordDao);

        searchMeishiConfig = daoConfigMap.get(MeishiDao.class).clone();
        searchMeishiConfig.initIdentityScope(type);

        meishiDao = new MeishiDao(searchMeishiConfig, this);

        registerDao(ItemBean.class, meishiDao);


        searchGouwuConfig = daoConfigMap.get(GouwuDao.class).clone();
        searchGouwuConfig.initIdentityScope(type);

        gouwuDao = new GouwuDao(searchGouwuConfig, this);

        // ItemBean was already registered for MeishiDao, so this call replaces it in the session's
        // class-to-DAO map. Session-level calls such as insert(itemBean) then reach GOUWU_BEAN,
        // and MeishiDao must be used directly.
        registerDao(ItemBean.class, gouwuDao);


        hotelConfig = daoConfigMap.get(HotelDao.class).clone();
        hotelConfig.initIdentityScope(type);

        hotelDao = new HotelDao(hotelConfig, this);

        registerDao(HotelBean.class, hotelDao);

        yuleConfig = daoConfigMap.get(YuleBeanDao.class).clone();
        yuleConfig.initIdentityScope(type);

        yuleBeanDao = new YuleBeanDao(yuleConfig, this);

        registerDao(YuleBean.class, yuleBeanDao);


    }

    public void clear() {

        // Needs identity scopes to exist; with IdentityScopeType.None greenDAO leaves them null
        // and these calls would throw. Only cached objects are dropped, and later loads read rows
        // again.
        scenicAreaConfig.getIdentityScope().clear();
        scenicAreaAlbumsConfig.getIdentityScope().clear();
        searchWordConfig.getIdentityScope().clear();
        searchMeishiConfig.getIdentityScope().clear();
        searchGouwuConfig.getIdentityScope().clear();
        hotelConfig.getIdentityScope().clear();
        yuleConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO built in the constructor.
     */
    public ScenicAreaDao getScenicAreaDao() {
        return scenicAreaDao;
    }

    public ScenicAreaAlbumsDao getScenicAreaAlbumsDao() {
        return scenicAreaAlbumsDao;
    }

    public SearchWordDao getSearchWordDao() {
        return searchWordDao;
    }

    public MeishiDao getMeishiDao() {
        return meishiDao;
    }

    public GouwuDao getGouwuDao() {
        return gouwuDao;
    }

    public HotelDao getHotelDao() {
        return hotelDao;
    }

    public YuleBeanDao getYuleBeanDao() {
        return yuleBeanDao;
    }
}
