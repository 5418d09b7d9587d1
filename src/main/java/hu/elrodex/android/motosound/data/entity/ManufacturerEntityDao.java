/*
 * Maps ManufacturerEntity objects to the MANUFACTURER_ENTITY table of key, name, status and
 * lastmod columns, and attaches the session that lets a manufacturer list its models. Conversion
 * uses one column order in Properties, createTable, bindValues and both readEntity methods, so
 * they must change together. ModelEntity.getManufacturerEntity resolves its to-one link by loading
 * through this DAO by key.
 */
package hu.elrodex.android.motosound.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MANUFACTURER_ENTITY.
 */
public class ManufacturerEntityDao extends AbstractDao<ManufacturerEntity, Long> {

    public static final String TABLENAME = "MANUFACTURER_ENTITY";

    /**
     * Properties of entity ManufacturerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 2 for Status means cursor column offset plus 2 and statement parameter 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property Lastmod = new Property(3, Long.class, "lastmod", false, "LASTMOD");
    };

    private DaoSession daoSession;

    public ManufacturerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // STATUS and LASTMOD are both INTEGER columns; the Java Integer and Long types decide how
        // each is read back.
        db.execSQL("CREATE TABLE " + constraint + "'MANUFACTURER_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'STATUS' INTEGER," + // 2: status
                "'LASTMOD' INTEGER);"); // 3: lastmod
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MANUFACTURER_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ManufacturerEntity entity) {
        // Clearing leaves any null field unbound, so it is stored as SQL NULL instead of the prior
        // entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // SQLiteStatement has no int bind method, so the Integer status is widened to long
            // here and read back with getInt.
            stmt.bindLong(3, status);
        }

        Long lastmod = entity.getLastmod();
        if (lastmod != null) {
            stmt.bindLong(4, lastmod);
        }
    }

    @Override
    protected void attachEntity(ManufacturerEntity entity) {
        super.attachEntity(entity);
        // Without the session, ManufacturerEntity.getModels throws DaoException instead of
        // querying the models.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ManufacturerEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, name is read from column 1 and status from column 2; a NULL status stays
        // null instead of becoming 0.
        ManufacturerEntity entity = new ManufacturerEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // lastmod
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ManufacturerEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLastmod(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ManufacturerEntity entity, long rowId) {
        // Writes back the id SQLite assigned on insert, so a manufacturer saved with a null id has
        // its key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ManufacturerEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows rows of this table to be updated by key.
        return true;
    }
}
