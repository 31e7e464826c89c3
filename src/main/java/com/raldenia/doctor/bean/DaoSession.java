/*
 * Creates one greenDAO data-access object for each of its two entity types and hands them out
 * through the getters. The constructor works per type in a fixed order: it clones that DAO's
 * config from the map, gives the clone an identity scope of the requested type, builds the DAO
 * with it, and then registers the DAO under its entity class so the session's generic entity calls
 * reach the right DAO.
 */
package com.raldenia.doctor.bean;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per entity type, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig houseResourceBeanDaoConfig;
    private final DaoConfig uploadBreakpointEntityDaoConfig;

    private final HouseResourceBeanDao houseResourceBeanDao;
    private final UploadBreakpointEntityDao uploadBreakpointEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope private to this session instead of attaching it to the
        // shared config in the map; the map must hold an entry for this DAO class, or get returns
        // null and clone throws.
        houseResourceBeanDaoConfig = daoConfigMap.get(HouseResourceBeanDao.class).clone();
        houseResourceBeanDaoConfig.initIdentityScope(type);

        uploadBreakpointEntityDaoConfig = daoConfigMap.get(UploadBreakpointEntityDao.class).clone();
        uploadBreakpointEntityDaoConfig.initIdentityScope(type);

        houseResourceBeanDao = new HouseResourceBeanDao(houseResourceBeanDaoConfig, this);
        uploadBreakpointEntityDao = new UploadBreakpointEntityDao(uploadBreakpointEntityDaoConfig, this);

        registerDao(HouseResourceBean.class, houseResourceBeanDao);
        registerDao(UploadBreakpointEntity.class, uploadBreakpointEntityDao);
    }

    public HouseResourceBeanDao getHouseResourceBeanDao() {
        return houseResourceBeanDao;
    }

    public UploadBreakpointEntityDao getUploadBreakpointEntityDao() {
        return uploadBreakpointEntityDao;
    }
}
