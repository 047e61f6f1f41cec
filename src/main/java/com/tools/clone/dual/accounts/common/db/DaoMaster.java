/*
 * Ties the greenDAO schema to CloneDao: the constructor registers the DAO's config, newSession
 * hands the configs to a DaoSession, and the open helpers create the table on first open. By
 * default sessions use IdentityScopeType.Session, so within one session a row loads as the same
 * entity object every time.
 */
package com.tools.clone.dual.accounts.common.db;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of the clone schema (greenDAO): creates and drops its table and opens sessions.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Stored in the database file; a different stored value on open makes the helper call
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // With ifNotExists false, creation fails if the table already exists.
        CloneDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CloneDao.dropTable(db, ifExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the config that newSession passes on; a DAO not registered here has
        // no place in any session.
        registerDaoClass(CloneDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * IdentityScopeType.None gives a fresh object on every load.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false is used because the table cannot exist yet on a new database.
            createAllTables(db, false);
        }
    }

    /** A new schema version drops the tables and makes them anew: stored rows are lost. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // oldVersion and newVersion are never looked at, so every version change takes this
            // path.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
