/*
 * Maps UserDeviceEntity objects to the three-column USER_DEVICE_ENTITY table through greenDAO's
 * AbstractDao, keyed by the Long _id column. createTable and dropTable manage the schema,
 * bindValues writes an entity into a prepared statement, and readKey and readEntity rebuild
 * entities from cursor columns in the same order. attachEntity hands the shared DaoSession to each
 * entity so its lazy user lookup works. _queryDeviceEntity_UserDevices serves the device side of
 * the relation with a query built once and reused.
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
 * DAO for table USER_DEVICE_ENTITY.
 */
public class UserDeviceEntityDao extends AbstractDao<UserDeviceEntity, Long> {

    public static final String TABLENAME = "USER_DEVICE_ENTITY";

    /**
     * Properties of entity UserDeviceEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column's position in createTable and its cursor offset in
         * readEntity; bind indexes in bindValues are the ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property DeviceId = new Property(2, Long.class, "deviceId", false, "DEVICE_ID");
    };

    private DaoSession daoSession;

    /**
     * Built on the first device lookup and then shared; each caller works on its own per-thread
     * copy.
     */
    private Query<UserDeviceEntity> deviceEntity_UserDevicesQuery;

    public UserDeviceEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_DEVICE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'DEVICE_ID' INTEGER);"); // 2: deviceId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_DEVICE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserDeviceEntity entity) {
        // The statement is reused between entities, so resetting every parameter makes a skipped
        // null field go in as NULL rather than a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Index 1 is _id; leaving it unbound on insert stores NULL, which SQLite replaces with
            // a new key for an INTEGER PRIMARY KEY column.
            stmt.bindLong(1, id);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }

        Long deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindLong(3, deviceId);
        }
    }

    @Override
    protected void attachEntity(UserDeviceEntity entity) {
        super.attachEntity(entity);
        // Gives the entity the session that getUserEntity checks; an entity without it throws
        // DaoException from that call.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check turns a NULL _id into a null key instead of reading a number from it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserDeviceEntity readEntity(Cursor cursor, int offset) {
        // Columns are read from offset onward, so the same code works when this table's columns
        // start partway into a wider cursor row.
        UserDeviceEntity entity = new UserDeviceEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // deviceId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserDeviceEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setDeviceId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserDeviceEntity entity, long rowId) {
        // Because _id is an INTEGER PRIMARY KEY it is the SQLite rowid, so the new row id becomes
        // the key, e.g. an insert with id null returning rowId 12 sets id to 12.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserDeviceEntity entity) {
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

    /** Internal query to resolve the "userDevices" to-many relationship of DeviceEntity. */
    public List<UserDeviceEntity> _queryDeviceEntity_UserDevices(Long deviceId) {
        synchronized (this) {
            if (deviceEntity_UserDevicesQuery == null) {
                QueryBuilder<UserDeviceEntity> queryBuilder = queryBuilder();
                // The null is only a placeholder for the single parameter; the real device id is
                // set on every call through setParameter(0, ...).
                queryBuilder.where(Properties.DeviceId.eq(null));
                deviceEntity_UserDevicesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy, so setting the parameter here does not
        // change the query another thread is running.
        Query<UserDeviceEntity> query = deviceEntity_UserDevicesQuery.forCurrentThread();
        query.setParameter(0, deviceId);
        return query.list();
    }
}
