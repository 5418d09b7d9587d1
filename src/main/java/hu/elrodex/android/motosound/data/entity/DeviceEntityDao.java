/*
 * Maps DeviceEntity objects to the DEVICE_ENTITY SQLite table for the DAO base class. It creates
 * and drops the table, binds an entity's eight fields to statement parameters for insert and
 * update, and rebuilds entities from cursor rows. Column positions are shared by Properties,
 * createTable, bindValues and both readEntity methods, so a column that is added or moved must
 * change in all of them together. After each insert the generated row id is copied back into the
 * entity, and attached entities receive the session they need to load their user devices.
 */
package hu.elrodex.android.motosound.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table DEVICE_ENTITY.
 */
public class DeviceEntityDao extends AbstractDao<DeviceEntity, Long> {

    public static final String TABLENAME = "DEVICE_ENTITY";

    /**
     * Properties of entity DeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, read as offset plus ordinal in readEntity; the
         * statement parameter in bindValues is ordinal plus one, so Brand at ordinal 1 binds to
         * parameter 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Brand = new Property(1, String.class, "brand", false, "BRAND");
        public final static Property DeviceId = new Property(2, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property ServiceId = new Property(3, String.class, "serviceId", false, "SERVICE_ID");
        public final static Property Model = new Property(4, String.class, "model", false, "MODEL");
        public final static Property Os = new Property(5, String.class, "os", false, "OS");
        public final static Property OsVersion = new Property(6, String.class, "osVersion", false, "OS_VERSION");
        public final static Property Type = new Property(7, String.class, "type", false, "TYPE");
    };

    private DaoSession daoSession;

    public DeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id INTEGER PRIMARY KEY makes the column an alias of the SQLite rowid, so an insert with
        // no id bound gets a new id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'DEVICE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'BRAND' TEXT," + // 1: brand
                "'DEVICE_ID' TEXT," + // 2: deviceId
                "'SERVICE_ID' TEXT," + // 3: serviceId
                "'MODEL' TEXT," + // 4: model
                "'OS' TEXT," + // 5: os
                "'OS_VERSION' TEXT," + // 6: osVersion
                "'TYPE' TEXT);"); // 7: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'DEVICE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DeviceEntity entity) {
        // Statements are reused across entities, so clearing first leaves every skipped null field
        // bound as SQL NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, letting SQLite pick the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String brand = entity.getBrand();
        if (brand != null) {
            stmt.bindString(2, brand);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(3, deviceId);
        }

        String serviceId = entity.getServiceId();
        if (serviceId != null) {
            stmt.bindString(4, serviceId);
        }

        String model = entity.getModel();
        if (model != null) {
            stmt.bindString(5, model);
        }

        String os = entity.getOs();
        if (os != null) {
            stmt.bindString(6, os);
        }

        String osVersion = entity.getOsVersion();
        if (osVersion != null) {
            stmt.bindString(7, osVersion);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(8, type);
        }
    }

    @Override
    protected void attachEntity(DeviceEntity entity) {
        super.attachEntity(entity);
        // Gives the entity its session so DeviceEntity.getUserDevices can run its query; without
        // it that getter throws DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DeviceEntity readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, 0 for a plain select; each
        // NULL column becomes a null field rather than a default value.
        DeviceEntity entity = new DeviceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // brand
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // serviceId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // model
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // os
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // osVersion
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // type
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DeviceEntity entity, int offset) {
        // Overwrites every field of an existing entity in place, nulls included, using the same
        // column order as the constructor above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBrand(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setServiceId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setModel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setOs(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOsVersion(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DeviceEntity entity, long rowId) {
        // Called after an insert with the row id SQLite assigned, for example 42, so the in-memory
        // entity gets id 42 and can later be updated or deleted by that key.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DeviceEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true marks entities of this table as updatable by key.
        return true;
    }
}
