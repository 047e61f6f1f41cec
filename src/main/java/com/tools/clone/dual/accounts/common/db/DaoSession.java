/*
 * Holds the greenDAO session for the Clone entity. The constructor copies the shared DAO config,
 * applies the requested identity scope, builds the CloneDao and registers it for Clone.
 * getCloneDao exposes that single DAO.
 */
package com.tools.clone.dual.accounts.common.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig cloneDaoConfig;

    public final CloneDao cloneDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up next private to this session instead of changing
        // the config shared through daoConfigMap.
        cloneDaoConfig = daoConfigMap.get(CloneDao.class).clone();
        cloneDaoConfig.initIdentityScope(type);

        cloneDao = new CloneDao(cloneDaoConfig, this);

        registerDao(Clone.class, cloneDao);
    }

    public CloneDao getCloneDao() {
        return cloneDao;
    }

}
