/*
 * Maps SoundEntity objects to the fourteen-column SOUND_ENTITY table. Field order is the shared
 * contract: the Property ordinals, the createTable column list, the readEntity cursor offsets and
 * the bind indexes minus one all name the same field, so moving or adding a column means changing
 * all four together. bindValues turns null fields into SQL NULL, and readEntity turns NULL back
 * into null. attachEntity gives each entity the session its relation getters need. Three _query
 * methods list sounds by user, model or muffler brand id, each from a query cached in its own
 * field.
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
 * DAO for table SOUND_ENTITY.
 */
public class SoundEntityDao extends AbstractDao<SoundEntity, Long> {

    public static final String TABLENAME = "SOUND_ENTITY";

    /**
     * Properties of entity SoundEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is _id. Ordinal n is read at cursor offset+n and bound at statement index n+1;
         * for example, WeightedRating is ordinal 7, read by getDouble(offset+7) and bound by
         * bindDouble(8, ...).
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Created = new Property(1, Long.class, "created", false, "CREATED");
        public final static Property Year = new Property(2, Integer.class, "year", false, "YEAR");
        public final static Property SoundDataId = new Property(3, Long.class, "soundDataId", false, "SOUND_DATA_ID");
        public final static Property Status = new Property(4, Integer.class, "status", false, "STATUS");
        public final static Property TotalRating = new Property(5, Integer.class, "totalRating", false, "TOTAL_RATING");
        public final static Property TotalRatingCount = new Property(6, Integer.class, "totalRatingCount", false, "TOTAL_RATING_COUNT");
        public final static Property WeightedRating = new Property(7, Double.class, "weightedRating", false, "WEIGHTED_RATING");
        public final static Property Note = new Property(8, String.class, "note", false, "NOTE");
        public final static Property Lastmod = new Property(9, Long.class, "lastmod", false, "LASTMOD");
        public final static Property SearchText = new Property(10, String.class, "searchText", false, "SEARCH_TEXT");
        /**
         * USER_ID, MODEL_ID and MUFFLER_BRAND_ID hold the foreign keys that the three _query
         * methods filter on and that SoundEntity resolves to its to-one relations.
         */
        public final static Property UserId = new Property(11, Long.class, "userId", false, "USER_ID");
        public final static Property ModelId = new Property(12, Long.class, "modelId", false, "MODEL_ID");
        public final static Property MufflerBrandId = new Property(13, Long.class, "mufflerBrandId", false, "MUFFLER_BRAND_ID");
    };

    private DaoSession daoSession;

    /**
     * Each cached query is built on first use under this DAO's lock and then shared. Callers take
     * a per-thread copy before setting the id.
     */
    private Query<SoundEntity> userEntity_SoundsQuery;
    private Query<SoundEntity> modelEntity_SoundsQuery;
    private Query<SoundEntity> mufflerBrandEntity_SoundsQuery;

    public SoundEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the readEntity offsets.
        // WEIGHTED_RATING is the only REAL column and is read and bound as a double.
        db.execSQL("CREATE TABLE " + constraint + "'SOUND_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'CREATED' INTEGER," + // 1: created
                "'YEAR' INTEGER," + // 2: year
                "'SOUND_DATA_ID' INTEGER," + // 3: soundDataId
                "'STATUS' INTEGER," + // 4: status
                "'TOTAL_RATING' INTEGER," + // 5: totalRating
                "'TOTAL_RATING_COUNT' INTEGER," + // 6: totalRatingCount
                "'WEIGHTED_RATING' REAL," + // 7: weightedRating
                "'NOTE' TEXT," + // 8: note
                "'LASTMOD' INTEGER," + // 9: lastmod
                "'SEARCH_TEXT' TEXT," + // 10: searchText
                "'USER_ID' INTEGER," + // 11: userId
                "'MODEL_ID' INTEGER," + // 12: modelId
                "'MUFFLER_BRAND_ID' INTEGER);"); // 13: mufflerBrandId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw an SQLException.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SOUND_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SoundEntity entity) {
        // Clears the previous entity's bindings on the reused statement. Otherwise any null field
        // skipped below would inherit the last bound value instead of being written as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so the insert gets NULL for _id and SQLite picks
            // the next rowid.
            stmt.bindLong(1, id);
        }

        Long created = entity.getCreated();
        if (created != null) {
            stmt.bindLong(2, created);
        }

        Integer year = entity.getYear();
        if (year != null) {
            // Integer fields such as year are widened to long for bindLong and stored in the
            // INTEGER column unchanged.
            stmt.bindLong(3, year);
        }

        Long soundDataId = entity.getSoundDataId();
        if (soundDataId != null) {
            stmt.bindLong(4, soundDataId);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(5, status);
        }

        Integer totalRating = entity.getTotalRating();
        if (totalRating != null) {
            stmt.bindLong(6, totalRating);
        }

        Integer totalRatingCount = entity.getTotalRatingCount();
        if (totalRatingCount != null) {
            stmt.bindLong(7, totalRatingCount);
        }

        Double weightedRating = entity.getWeightedRating();
        if (weightedRating != null) {
            // This is a REAL column, so the double binder is used.
            stmt.bindDouble(8, weightedRating);
        }

        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(9, note);
        }

        Long lastmod = entity.getLastmod();
        if (lastmod != null) {
            stmt.bindLong(10, lastmod);
        }

        String searchText = entity.getSearchText();
        if (searchText != null) {
            stmt.bindString(11, searchText);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(12, userId);
        }

        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(13, modelId);
        }

        Long mufflerBrandId = entity.getMufflerBrandId();
        if (mufflerBrandId != null) {
            stmt.bindLong(14, mufflerBrandId);
        }
    }

    @Override
    protected void attachEntity(SoundEntity entity) {
        super.attachEntity(entity);
        // Gives the entity its session; SoundEntity's relation getters throw DaoException without
        // it.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the _id column at the offset, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SoundEntity readEntity(Cursor cursor, int offset) {
        // Builds a new entity with one argument per column in constructor order. A NULL column
        // becomes a null field, never a default such as 0.
        SoundEntity entity = new SoundEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // created
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // year
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // soundDataId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // totalRating
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // totalRatingCount
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // weightedRating
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // note
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // lastmod
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // searchText
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // userId
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // modelId
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13) // mufflerBrandId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SoundEntity entity, int offset) {
        // Refills an existing entity in place from the same columns, overwriting every field,
        // including fields the row holds as NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreated(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setYear(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setSoundDataId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setTotalRating(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setTotalRatingCount(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setWeightedRating(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setNote(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setLastmod(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setSearchText(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setUserId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setModelId(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setMufflerBrandId(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SoundEntity entity, long rowId) {
        // _id is INTEGER PRIMARY KEY, an alias of the SQLite rowid, so the insert's row id becomes
        // the entity's new id.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SoundEntity entity) {
        // A null entity gives a null key instead of throwing.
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

    /** Internal query to resolve the "sounds" to-many relationship of UserEntity. */
    public List<SoundEntity> _queryUserEntity_Sounds(Long userId) {
        synchronized (this) {
            // Checked and built under the DAO lock, so concurrent first calls build the query only
            // once.
            if (userEntity_SoundsQuery == null) {
                QueryBuilder<SoundEntity> queryBuilder = queryBuilder();
                // eq(null) only declares the placeholder. The user id is bound per call as
                // parameter 0, the query's single condition.
                queryBuilder.where(Properties.UserId.eq(null));
                userEntity_SoundsQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns this thread's own instance of the cached query, so setParameter
        // here cannot overwrite another thread's id in the middle of a query.
        Query<SoundEntity> query = userEntity_SoundsQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

    /** Internal query to resolve the "sounds" to-many relationship of ModelEntity. */
    public List<SoundEntity> _queryModelEntity_Sounds(Long modelId) {
        synchronized (this) {
            // Same lazy, locked construction as the user query, filtering on MODEL_ID.
            if (modelEntity_SoundsQuery == null) {
                QueryBuilder<SoundEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ModelId.eq(null));
                modelEntity_SoundsQuery = queryBuilder.build();
            }
        }
        Query<SoundEntity> query = modelEntity_SoundsQuery.forCurrentThread();
        query.setParameter(0, modelId);
        // Returns every matching row as a list; an id with no sounds yields an empty list.
        return query.list();
    }

    /** Internal query to resolve the "sounds" to-many relationship of MufflerBrandEntity. */
    public List<SoundEntity> _queryMufflerBrandEntity_Sounds(Long mufflerBrandId) {
        synchronized (this) {
            if (mufflerBrandEntity_SoundsQuery == null) {
                QueryBuilder<SoundEntity> queryBuilder = queryBuilder();
                // Filters on MUFFLER_BRAND_ID; MufflerBrandEntity.getSounds calls this with its
                // own id.
                queryBuilder.where(Properties.MufflerBrandId.eq(null));
                mufflerBrandEntity_SoundsQuery = queryBuilder.build();
            }
        }
        Query<SoundEntity> query = mufflerBrandEntity_SoundsQuery.forCurrentThread();
        // Parameter 0 is the only condition, so the brand id passed in replaces the null
        // placeholder.
        query.setParameter(0, mufflerBrandId);
        return query.list();
    }
}
