/*
 * Persists UserSoundEntity objects in a five-column SQLite table through greenDAO. The static
 * createTable and dropTable methods build or remove the table. bindValues and the two readEntity
 * methods convert between entity fields and SQL columns in one fixed order. attachEntity gives
 * each managed entity the shared session so its lazy relations can load, and two cached queries
 * list the rows tied to one user id or one sound id.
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
 * DAO for table USER_SOUND_ENTITY.
 */
public class UserSoundEntityDao extends AbstractDao<UserSoundEntity, Long> {

    /**
     * The same table name is written literally inside the createTable and dropTable SQL, so all
     * three must be kept in step.
     */
    public static final String TABLENAME = "USER_SOUND_ENTITY";

    /**
     * Properties of entity UserSoundEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 set the column order that bindValues (ordinal + 1) and readEntity
         * (offset + ordinal) both rely on.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Rating = new Property(1, Integer.class, "rating", false, "RATING");
        public final static Property Favorite = new Property(2, Integer.class, "favorite", false, "FAVORITE");
        public final static Property UserId = new Property(3, Long.class, "userId", false, "USER_ID");
        public final static Property SoundId = new Property(4, Long.class, "soundId", false, "SOUND_ID");
    };

    /**
     * The session that attachEntity gives to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built on first use and then reused; both fields start null.
     */
    private Query<UserSoundEntity> userEntity_UserSoundsQuery;
    private Query<UserSoundEntity> soundEntity_UserSoundsQuery;

    public UserSoundEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // Passing true makes a repeated create harmless when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_SOUND_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'RATING' INTEGER," + // 1: rating
                "'FAVORITE' INTEGER," + // 2: favorite
                "'USER_ID' INTEGER," + // 3: userId
                "'SOUND_ID' INTEGER);"); // 4: soundId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_SOUND_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserSoundEntity entity) {
        // Clearing stale bindings first means any null field below is stored as SQL NULL instead
        // of a value left over from the previous entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // When the id is null nothing is bound here, so SQLite picks the rowid itself on
            // insert.
            stmt.bindLong(1, id);
        }

        Integer rating = entity.getRating();
        if (rating != null) {
            // Integer rating and favorite are bound as long values into INTEGER columns.
            stmt.bindLong(2, rating);
        }

        Integer favorite = entity.getFavorite();
        if (favorite != null) {
            stmt.bindLong(3, favorite);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }

        Long soundId = entity.getSoundId();
        if (soundId != null) {
            stmt.bindLong(5, soundId);
        }
    }

    @Override
    protected void attachEntity(UserSoundEntity entity) {
        super.attachEntity(entity);
        // Without the session, getSoundEntity and getUserEntity on this entity throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the column at the given offset, or null when that column is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserSoundEntity readEntity(Cursor cursor, int offset) {
        // The isNull guards turn SQL NULL into a Java null rather than the 0 that getInt and
        // getLong would return.
        UserSoundEntity entity = new UserSoundEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // rating
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // favorite
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // soundId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserSoundEntity entity, int offset) {
        // Refreshes an existing instance in place, field by field, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setRating(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setFavorite(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSoundId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserSoundEntity entity, long rowId) {
        // Copies the new rowid into the entity, so an insert that returns rowid 12 leaves getId()
        // at 12.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserSoundEntity entity) {
        // A null entity has no key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Allows the framework to update existing instances in place.
        return true;
    }

    /** Internal query to resolve the "userSounds" to-many relationship of UserEntity. */
    public List<UserSoundEntity> _queryUserEntity_UserSounds(Long userId) {
        // Builds the query at most once under the lock; later calls skip straight to the
        // per-thread copy.
        synchronized (this) {
            if (userEntity_UserSoundsQuery == null) {
                QueryBuilder<UserSoundEntity> queryBuilder = queryBuilder();
                // The null given to eq only creates parameter 0, which setParameter replaces with
                // the real user id.
                queryBuilder.where(Properties.UserId.eq(null));
                userEntity_UserSoundsQuery = queryBuilder.build();
            }
        }
        // Each thread gets its own copy of the query, so concurrent calls with different user ids
        // do not overwrite each other's parameter.
        Query<UserSoundEntity> query = userEntity_UserSoundsQuery.forCurrentThread();
        query.setParameter(0, userId);
        // An empty list means no rows carry this user id.
        return query.list();
    }

    /** Internal query to resolve the "userSounds" to-many relationship of SoundEntity. */
    public List<UserSoundEntity> _querySoundEntity_UserSounds(Long soundId) {
        // The same one-time build and per-thread copy, filtering on SOUND_ID.
        synchronized (this) {
            if (soundEntity_UserSoundsQuery == null) {
                QueryBuilder<UserSoundEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SoundId.eq(null));
                soundEntity_UserSoundsQuery = queryBuilder.build();
            }
        }
        Query<UserSoundEntity> query = soundEntity_UserSoundsQuery.forCurrentThread();
        query.setParameter(0, soundId);
        return query.list();
    }
}
