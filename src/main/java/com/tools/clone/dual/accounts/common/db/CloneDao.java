/*
 * Maps Clone objects to the CLONE SQLite table for greenDAO. createTable and dropTable manage the
 * schema, bindValues copies an entity into statement slots 1–10, and readEntity and readKey
 * rebuild entities from cursor columns starting at a given offset. A property with ordinal n is
 * column n, bind slot n+1 and cursor column offset+n, so all four orderings must change together.
 * Booleans are stored as 0/1 and dates as epoch milliseconds. After an insert, the generated row
 * id is written back into the entity.
 */
package com.tools.clone.dual.accounts.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CloneDao extends AbstractDao<Clone, Long> {

    public static final String TABLENAME = "CLONE";

    /**
     * Properties of entity Clone.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal and must match the position in createTable and
         * the cursor offsets in readEntity; only Id is marked as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property PackageName = new Property(1, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property Path = new Property(2, String.class, "path", false, "PATH");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property UserId = new Property(4, int.class, "userId", false, "USER_ID");
        public final static Property OpenCount = new Property(5, int.class, "openCount", false, "OPEN_COUNT");
        public final static Property IsNew = new Property(6, boolean.class, "isNew", false, "IS_NEW");
        public final static Property IsClone = new Property(7, boolean.class, "isClone", false, "IS_CLONE");
        public final static Property Create_at = new Property(8, Date.class, "create_at", false, "CREATE_AT");
        public final static Property Update_at = new Property(9, Date.class, "update_at", false, "UPDATE_AT");
    }


    /**
     * Instances are built by DaoSession from its cloned config; each session has its own DAO.
     */
    public CloneDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "CLONE", so
        // calling it on an existing table does nothing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for Java primitives are NOT NULL because bindValues always binds them, while
        // object fields may be left unbound and stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CLONE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PACKAGE_NAME\" TEXT," + // 1: packageName
                "\"PATH\" TEXT," + // 2: path
                "\"NAME\" TEXT," + // 3: name
                "\"USER_ID\" INTEGER NOT NULL ," + // 4: userId
                "\"OPEN_COUNT\" INTEGER NOT NULL ," + // 5: openCount
                "\"IS_NEW\" INTEGER NOT NULL ," + // 6: isNew
                "\"IS_CLONE\" INTEGER NOT NULL ," + // 7: isClone
                "\"CREATE_AT\" INTEGER," + // 8: create_at
                "\"UPDATE_AT\" INTEGER);"); // 9: update_at
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CLONE\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Clone entity) {
        // Clearing first is required because null fields skip their bind call; on a reused
        // statement the previous entity's value would otherwise be written.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // Primitive fields are bound unconditionally; for example isNew true and isClone false
        // bind 1 to slot 7 and 0 to slot 8.
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getOpenCount());
        stmt.bindLong(7, entity.getIsNew() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsClone() ? 1L : 0L);

        // A Date is stored as its getTime() millisecond value; for example, 1000 ms past the epoch
        // binds as 1000.
        Date create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(9, create_at.getTime());
        }

        Date update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindLong(10, update_at.getTime());
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Clone entity) {
        // Same binding logic as the DatabaseStatement overload; both must be kept identical or the
        // two statement paths will store different data.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(2, packageName);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(3, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getUserId());
        stmt.bindLong(6, entity.getOpenCount());
        stmt.bindLong(7, entity.getIsNew() ? 1L : 0L);
        stmt.bindLong(8, entity.getIsClone() ? 1L : 0L);

        Date create_at = entity.getCreate_at();
        if (create_at != null) {
            stmt.bindLong(9, create_at.getTime());
        }

        Date update_at = entity.getUpdate_at();
        if (update_at != null) {
            stmt.bindLong(10, update_at.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, so offset+0; a NULL id maps to a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public Clone readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+9 in property order; booleans become true for any
        // nonzero value, and NULL dates or strings stay null.
        Clone entity = new Clone( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // packageName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // path
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4), // userId
                cursor.getInt(offset + 5), // openCount
                cursor.getShort(offset + 6) != 0, // isNew
                cursor.getShort(offset + 7) != 0, // isClone
                cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)), // create_at
                cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)) // update_at
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, Clone entity, int offset) {
        // Overwrites every persisted field of an existing instance in place; drawable and isCheck
        // are left as they were.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPackageName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserId(cursor.getInt(offset + 4));
        entity.setOpenCount(cursor.getInt(offset + 5));
        entity.setIsNew(cursor.getShort(offset + 6) != 0);
        entity.setIsClone(cursor.getShort(offset + 7) != 0);
        entity.setCreate_at(cursor.isNull(offset + 8) ? null : new java.util.Date(cursor.getLong(offset + 8)));
        entity.setUpdate_at(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
    }

    /**
     * @inheritdoc
     */
    @Override
    public final Long updateKeyAfterInsert(Clone entity, long rowId) {
        // Copies the database row id into the entity so later update or delete calls can find the
        // row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(Clone entity) {
        // Returns null for a null entity or one not yet inserted.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Clone entity) {
        // An entity counts as keyed only after an id has been set, either by the caller or by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Allows update() on Clone rows, which DBManager relies on in updateClone and when bumping
        // openCount.
        return true;
    }

}
