/*
 * Maps UserModelEntity objects to rows of a five-column SQLite table through greenDAO's
 * AbstractDao. createTable and dropTable manage the schema. bindValues writes an entity's fields
 * into a prepared statement for insert or update. The readKey and readEntity methods turn cursor
 * columns back into objects, and updateKeyAfterInsert stores the generated row id. attachEntity
 * hands the shared DaoSession to each managed entity, and three lazily built, cached queries list
 * the rows that point to a given user, model or muffler brand id.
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
 * DAO for table USER_MODEL_ENTITY.
 */
public class UserModelEntityDao extends AbstractDao<UserModelEntity, Long> {

    /**
     * Must match the quoted table name in the createTable and dropTable SQL; renaming one without
     * the others splits the schema from the queries.
     */
    public static final String TABLENAME = "USER_MODEL_ENTITY";

    /**
     * Properties of entity UserModelEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: bindValues binds at ordinal + 1,
         * because statement parameters are 1-based, and readEntity reads at offset + ordinal. Any
         * column added or reordered has to change all three places together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Year = new Property(1, Integer.class, "year", false, "YEAR");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property ModelId = new Property(3, Long.class, "modelId", false, "MODEL_ID");
        public final static Property MufflerBrandId = new Property(4, Long.class, "mufflerBrandId", false, "MUFFLER_BRAND_ID");
    };

    /**
     * Kept so attachEntity can pass the same session to every entity it attaches.
     */
    private DaoSession daoSession;

    /**
     * Each of these three fields is null until the matching _query method first runs, then holds
     * one built query reused on every later call.
     */
    private Query<UserModelEntity> userEntity_UserModelsQuery;
    private Query<UserModelEntity> modelEntity_UserModelsQuery;
    private Query<UserModelEntity> mufflerBrandEntity_UserModelsQuery;

    public UserModelEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table already exists instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_MODEL_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'YEAR' INTEGER," + // 1: year
                "'USER_ID' INTEGER," + // 2: userId
                "'MODEL_ID' INTEGER," + // 3: modelId
                "'MUFFLER_BRAND_ID' INTEGER);"); // 4: mufflerBrandId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_MODEL_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserModelEntity entity) {
        // Clearing first matters because the statement is reused: a field that is null on this
        // entity must not inherit a value bound for the previous one, so it goes in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves parameter 1 NULL, and SQLite then assigns a fresh rowid to the
            // INTEGER PRIMARY KEY column on insert.
            stmt.bindLong(1, id);
        }

        Integer year = entity.getYear();
        if (year != null) {
            // The Integer year is widened to long; SQLite stores it in the same INTEGER column
            // type.
            stmt.bindLong(2, year);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(4, modelId);
        }

        Long mufflerBrandId = entity.getMufflerBrandId();
        if (mufflerBrandId != null) {
            stmt.bindLong(5, mufflerBrandId);
        }
    }

    @Override
    protected void attachEntity(UserModelEntity entity) {
        // The base class call runs first, and then the entity gets the session it needs to resolve
        // its relations.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this DAO read its columns from a cursor where they do not start at index
        // 0, for example one that joins several tables.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserModelEntity readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps a SQL NULL as a Java null; without it getLong and getInt would
        // return 0, and a missing id would look like a real key 0.
        UserModelEntity entity = new UserModelEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // year
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // modelId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // mufflerBrandId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserModelEntity entity, int offset) {
        // Overwrites all five fields of an existing instance in place rather than allocating a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setYear(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setModelId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMufflerBrandId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserModelEntity entity, long rowId) {
        // Writes the generated rowid back so the entity becomes keyed: inserting an entity whose
        // id is null and getting rowid 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserModelEntity entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true means the framework may update the fields of existing instances.
        return true;
    }

    /** Internal query to resolve the "userModels" to-many relationship of UserEntity. */
    public List<UserModelEntity> _queryUserEntity_UserModels(Long userId) {
        // The lock only guards the one-time build, so two threads calling at once cannot both
        // create and assign the cached query.
        synchronized (this) {
            if (userEntity_UserModelsQuery == null) {
                QueryBuilder<UserModelEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter slot 0; the real user id is set per call below.
                queryBuilder.where(Properties.UserId.eq(null));
                userEntity_UserModelsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for the calling thread, so the setParameter that follows
        // cannot change the parameter another thread is using. It has to come before setParameter.
        Query<UserModelEntity> query = userEntity_UserModelsQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Returns every row whose USER_ID equals the argument, or an empty list when none match.
        return query.list();
    }

    /** Internal query to resolve the "userModels" to-many relationship of ModelEntity. */
    public List<UserModelEntity> _queryModelEntity_UserModels(Long modelId) {
        synchronized (this) {
            // Same lazy build and per-thread parameter as the user query, filtering on MODEL_ID
            // instead.
            if (modelEntity_UserModelsQuery == null) {
                QueryBuilder<UserModelEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ModelId.eq(null));
                modelEntity_UserModelsQuery = queryBuilder.build();
            }
        }
        Query<UserModelEntity> query = modelEntity_UserModelsQuery.forCurrentThread();
        query.setParameter(0, modelId);
        return query.list();
    }

    /** Internal query to resolve the "userModels" to-many relationship of MufflerBrandEntity. */
    public List<UserModelEntity> _queryMufflerBrandEntity_UserModels(Long mufflerBrandId) {
        synchronized (this) {
            // Same pattern again, filtering on MUFFLER_BRAND_ID.
            if (mufflerBrandEntity_UserModelsQuery == null) {
                QueryBuilder<UserModelEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.MufflerBrandId.eq(null));
                mufflerBrandEntity_UserModelsQuery = queryBuilder.build();
            }
        }
        Query<UserModelEntity> query = mufflerBrandEntity_UserModelsQuery.forCurrentThread();
        query.setParameter(0, mufflerBrandId);
        return query.list();
    }
}
