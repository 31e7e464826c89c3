/*
 * Maps UploadBreakpointEntity to a two-column SQLite table through greenDAO's AbstractDao.
 * createTable builds the table, bindValues writes an entity into an insert or update statement,
 * readEntity and readKey read it back from a cursor, and updateKeyAfterInsert puts the new row id
 * on the entity. Four places share one column order, _id then GROUP_ID: the Properties ordinals 0
 * and 1, the cursor offsets +0 and +1, the bind indexes 1 and 2, and the CREATE TABLE text. A new
 * column must be added to all four in step.
 */
package com.raldenia.doctor.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "UPLOAD_BREAKPOINT_ENTITY" (greenDAO 2.1).
 */
public class UploadBreakpointEntityDao extends AbstractDao<UploadBreakpointEntity, Long> {

    public static final String TABLENAME = "UPLOAD_BREAKPOINT_ENTITY";

    /**
     * Properties of entity UploadBreakpointEntity, for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, String.class, "groupId", false, "GROUP_ID");
    }

    public UploadBreakpointEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing; with false it fails on such a database.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"UPLOAD_BREAKPOINT_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"GROUP_ID\" TEXT);"); // 1: groupId
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UploadBreakpointEntity entity) {
        // The statement is reused from call to call, so old values are cleared first; otherwise a
        // null field would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite picks the key itself, because an INTEGER PRIMARY
        // KEY column is the rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String groupId = entity.getGroupId();
        if (groupId != null) {
            stmt.bindString(2, groupId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public UploadBreakpointEntity readEntity(Cursor cursor, int offset) {
        UploadBreakpointEntity entity = new UploadBreakpointEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UploadBreakpointEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    /**
     * Puts the rowid SQLite chose on the entity, so an entity inserted with a null id has its key
     * afterwards.
     */
    @Override
    protected Long updateKeyAfterInsert(UploadBreakpointEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UploadBreakpointEntity entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
