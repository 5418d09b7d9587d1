/*
 * Maps ModelEntity objects to rows of MODEL_ENTITY for the greenDAO base class. createTable and
 * dropTable manage the schema, bindValues writes an entity's four fields into a statement, and the
 * readEntity overloads rebuild or refill an entity from a cursor. Column position is the shared
 * contract: each Property ordinal, the column order in createTable, the cursor offset in
 * readEntity and the bind index minus one all name the same field. attachEntity hands each entity
 * the session. _queryManufacturerEntity_Models lists models by manufacturer id from a query that
 * is built once and then reused.
 */
package hu.elrodex.android.motosound.data.entity;

import java.util.List;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * DAO for table MODEL_ENTITY.
 */
public class ModelEntityDao extends AbstractDao<ModelEntity, Long> {

    public static final String TABLENAME = "MODEL_ENTITY";

    /**
     * Properties of entity ModelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key column _id. Ordinals must stay aligned with the createTable
         * column order and the readEntity offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property ManufacturerId = new Property(3, Long.class, "manufacturerId", false, "MANUFACTURER_ID");
    };

    private DaoSession daoSession;

    /**
     * Built lazily on first use by _queryManufacturerEntity_Models and then shared by all threads.
     * Each call takes a per-thread copy before setting its parameter.
     */
    private Query<ModelEntity> manufacturerEntity_ModelsQuery;

    public ModelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'MODEL_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'NAME' TEXT," + // 1: name
                "'STATUS' INTEGER," + // 2: status
                "'MANUFACTURER_ID' INTEGER);"); // 3: manufacturerId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MODEL_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ModelEntity entity) {
        // The statement is reused across entities, and SQLite keeps bindings until they are
        // cleared. Without this, a null field would keep the previous entity's value instead of
        // being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal. A null id leaves this slot
            // unbound, so SQLite assigns a new rowid on insert.
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(3, status);
        }

        Long manufacturerId = entity.getManufacturerId();
        if (manufacturerId != null) {
            stmt.bindLong(4, manufacturerId);
        }
    }

    @Override
    protected void attachEntity(ModelEntity entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset. The offset lets the entity's columns
        // start partway through a joined row; for example, offset 4 reads _id from column 4.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ModelEntity readEntity(Cursor cursor, int offset) {
        ModelEntity entity = new ModelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // status
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // manufacturerId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ModelEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStatus(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setManufacturerId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ModelEntity entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY it aliases the SQLite rowid, so the rowid
        // returned by the insert is the new id and is written back into the entity.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ModelEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "models" to-many relationship of ManufacturerEntity. */
    public List<ModelEntity> _queryManufacturerEntity_Models(Long manufacturerId) {
        synchronized (this) {
            if (manufacturerEntity_ModelsQuery == null) {
                QueryBuilder<ModelEntity> queryBuilder = queryBuilder();
                // eq(null) only creates the placeholder condition. The real manufacturer id is
                // supplied per call through parameter 0.
                queryBuilder.where(Properties.ManufacturerId.eq(null));
                manufacturerEntity_ModelsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot race with another thread using the shared cached query.
        Query<ModelEntity> query = manufacturerEntity_ModelsQuery.forCurrentThread();
        query.setParameter(0, manufacturerId);
        return query.list();
    }
}
