/*
 * Static entry points over one cached DaoSession on the "dual.db" database. Every query and write
 * goes through getSession and its CloneDao. Entries are looked up by the pair of package name and
 * userId. saveClone either increments openCount on matching rows or inserts a new row, while
 * incrementOpenCount only increments. resetSession drops the cached session so the next access
 * opens a new one.
 */
package com.tools.clone.dual.accounts.common.db;

import com.core.lib.base.BaseApplication;
import com.core.lib.helper.Helper;

import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public class DBManager {
    public static DaoSession session;

    public static int countByPackageName(String packageName) {
        return getSession().getCloneDao().queryBuilder().where(
                CloneDao.Properties.PackageName.eq(packageName)).list().size();
    }

    /**
     * Synchronized on DBManager.class, the same lock saveClone takes. A helper is created on each
     * call, but only the first call, or the first after resetSession, opens the writable database
     * and caches a session.
     */
    public synchronized static DaoSession getSession() {
        DatabaseOpenHelper helper = new DaoMaster.DevOpenHelper(BaseApplication.a(), "dual.db") {
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                // Delegates to greenDAO's DevOpenHelper, which drops and recreates all tables on a
                // schema version change, so stored rows do not survive an upgrade.
                super.onUpgrade(db, oldVersion, newVersion);
            }
        };
        if (session == null) {
            session = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return session;
    }

    public static void deleteClone(Clone clone) {
        getSession().getCloneDao().delete(clone);
    }

    /**
     * Filters on both packageName and userId, so the same package under a different userId does
     * not match.
     */
    public static boolean hasClone(String packageName, int userId) {
        List<Clone> list = getSession().getCloneDao().queryBuilder().where(
                CloneDao.Properties.PackageName.eq(packageName),
                CloneDao.Properties.UserId.eq(userId)).list();
        return !Helper.a(list);
    }

    /**
     * Sorts all rows by id in descending order and returns the first row's id, which is the
     * largest key. It returns 0 in the branch where Helper.a(list) is true.
     */
    public static Long getLastId() {
        List<Clone> list = getSession().getCloneDao().queryBuilder().orderDesc(
                CloneDao.Properties.Id).list();
        return Helper.a(list) ? 0 : list.get(0).getId();
    }

    public static List<Clone> findClones(String packageName, int userId) {
        return getSession().getCloneDao().queryBuilder().where(
                CloneDao.Properties.PackageName.eq(packageName),
                CloneDao.Properties.UserId.eq(userId)).list();
    }

    /**
     * The lock is held across the query and the write, so concurrent saveClone calls cannot both
     * see no match and insert two rows for the same pair.
     */
    public static void saveClone(Clone clone) {
        synchronized (DBManager.class) {
            CloneDao dao = getSession().getCloneDao();
            List<Clone> list = dao.queryBuilder().where(
                    CloneDao.Properties.PackageName.eq(clone.getPackageName()),
                    CloneDao.Properties.UserId.eq(clone.getUserId())).list();
            // In this branch the passed clone is not written; only the stored rows have their
            // openCount increased.
            if (Helper.b(list)) {
                for (Clone bean : list) {
                    bean.setOpenCount(bean.getOpenCount() + 1);
                    dao.updateInTx(list);
                }
            } else {
                // insert fills clone.id with the new row id through CloneDao.updateKeyAfterInsert.
                dao.insert(clone);
            }
        }
    }

    public static List<Clone> loadAllClones() {
        return getSession().getCloneDao().queryBuilder().list();
    }

    public static void updateClone(Clone clone) {
        getSession().getCloneDao().update(clone);
    }

    /**
     * Adds one to every row matching the pair in a single transaction, for example from 2 to 3. It
     * inserts nothing when no row matches.
     */
    public static void incrementOpenCount(String packageName, int userId) {
        CloneDao dao = getSession().getCloneDao();
        List<Clone> list = dao.queryBuilder().where(
                CloneDao.Properties.PackageName.eq(packageName),
                CloneDao.Properties.UserId.eq(userId)).list();

        for (Clone bean : list) {
            bean.setOpenCount(bean.getOpenCount() + 1);
        }

        dao.updateInTx(list);
    }

    /**
     * 重新初始化session
     */
    public static void resetSession() {
        // Only clears the cached reference, so the next getSession call builds a new session.
        // Callers still holding the old session or its CloneDao keep using it.
        session = null;
    }
}
