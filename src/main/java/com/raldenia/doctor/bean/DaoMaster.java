package com.raldenia.doctor.bean;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs. The database itself is opened and upgraded
 * by helper/DBUpgradeHelper.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 3;

    /** Creates the underlying database tables using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // One line for each table; a new entity needs its createTable here and its
        // registerDaoClass in the constructor.
        HouseResourceBeanDao.createTable(db, ifNotExists);
        UploadBreakpointEntityDao.createTable(db, ifNotExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(HouseResourceBeanDao.class);
        registerDaoClass(UploadBreakpointEntityDao.class);
    }

    public DaoSession newSession() {
        // Session scope: a DAO of this session returns the same object for the same key until the
        // session is cleared.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
