/*
 * Maps ImageEntity objects to the IMAGE_ENTITY table, whose columns are the key plus four numeric
 * id columns, and serves the lookups that list images by user, model or sound. Row conversion
 * follows one ordinal scheme: Properties ordinal N is cursor column offset plus N and statement
 * parameter N plus one. Each of the three relation queries is built once per DAO, cached in a
 * field, and reused per thread with the id bound to its single parameter. Results come back with
 * the highest row id first.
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
 * DAO for table IMAGE_ENTITY.
 */
public class ImageEntityDao extends AbstractDao<ImageEntity, Long> {

    public static final String TABLENAME = "IMAGE_ENTITY";

    /**
     * Properties of entity ImageEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ImageDataId = new Property(1, Long.class, "imageDataId", false, "IMAGE_DATA_ID");
        public final static Property UserId = new Property(2, Long.class, "userId", false, "USER_ID");
        public final static Property SoundId = new Property(3, Long.class, "soundId", false, "SOUND_ID");
        public final static Property ModelId = new Property(4, Long.class, "modelId", false, "MODEL_ID");
    };

    private DaoSession daoSession;

    /**
     * Built lazily by the matching _query method and kept for the DAO's lifetime; null until the
     * first call.
     */
    private Query<ImageEntity> userEntity_ImagesQuery;
    private Query<ImageEntity> modelEntity_ImagesQuery;
    private Query<ImageEntity> soundEntity_ImagesQuery;

    public ImageEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The four id columns carry no REFERENCES clause; links to other tables exist only through
        // the DAO queries and the entity getters.
        db.execSQL("CREATE TABLE " + constraint + "'IMAGE_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IMAGE_DATA_ID' INTEGER," + // 1: imageDataId
                "'USER_ID' INTEGER," + // 2: userId
                "'SOUND_ID' INTEGER," + // 3: soundId
                "'MODEL_ID' INTEGER);"); // 4: modelId
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'IMAGE_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ImageEntity entity) {
        // Clearing first makes each null id that is left unbound go in as SQL NULL rather than the
        // previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        Long imageDataId = entity.getImageDataId();
        if (imageDataId != null) {
            stmt.bindLong(2, imageDataId);
        }

        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(3, userId);
        }

        Long soundId = entity.getSoundId();
        if (soundId != null) {
            stmt.bindLong(4, soundId);
        }

        Long modelId = entity.getModelId();
        if (modelId != null) {
            stmt.bindLong(5, modelId);
        }
    }

    @Override
    protected void attachEntity(ImageEntity entity) {
        super.attachEntity(entity);
        // Supplies the session that ImageEntity's getModelEntity, getSoundEntity and getUserEntity
        // need; without it they throw DaoException.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public ImageEntity readEntity(Cursor cursor, int offset) {
        // Each id column that is NULL in the row becomes a null Long rather than 0.
        ImageEntity entity = new ImageEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // imageDataId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // soundId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // modelId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ImageEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImageDataId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSoundId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setModelId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ImageEntity entity, long rowId) {
        // Copies in the row id SQLite assigned, so an image inserted without an id holds its new
        // key afterwards.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ImageEntity entity) {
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

    /** Internal query to resolve the "images" to-many relationship of UserEntity. */
    public List<ImageEntity> _queryUserEntity_Images(Long userId) {
        // The lock guards only the building of the shared query, so two threads never both build
        // and store it; running the query happens outside the lock.
        synchronized (this) {
            if (userEntity_ImagesQuery == null) {
                QueryBuilder<ImageEntity> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real user id is bound on each call
                // below.
                queryBuilder.where(Properties.UserId.eq(null));
                // Raw SQL ordering by descending row id, so rows with ids 3, 8 and 5 come back as
                // 8, 5, 3.
                queryBuilder.orderRaw("_id DESC");
                userEntity_ImagesQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a copy for this thread, so setting the parameter does not
        // change a query another thread is running.
        Query<ImageEntity> query = userEntity_ImagesQuery.forCurrentThread();
        query.setParameter(0, userId);
        return query.list();
    }

    /** Internal query to resolve the "images" to-many relationship of ModelEntity. */
    public List<ImageEntity> _queryModelEntity_Images(Long modelId) {
        // Used by ModelEntity.getImages; same build-once, per-thread pattern as
        // _queryUserEntity_Images, filtered on MODEL_ID.
        synchronized (this) {
            if (modelEntity_ImagesQuery == null) {
                QueryBuilder<ImageEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.ModelId.eq(null));
                queryBuilder.orderRaw("_id DESC");
                modelEntity_ImagesQuery = queryBuilder.build();
            }
        }
        Query<ImageEntity> query = modelEntity_ImagesQuery.forCurrentThread();
        // The model id passed in by ModelEntity.getImages fills the placeholder of the shared
        // query; each call binds it again.
        query.setParameter(0, modelId);
        return query.list();
    }

    /** Internal query to resolve the "images" to-many relationship of SoundEntity. */
    public List<ImageEntity> _querySoundEntity_Images(Long soundId) {
        // Same pattern again, filtered on SOUND_ID.
        synchronized (this) {
            if (soundEntity_ImagesQuery == null) {
                QueryBuilder<ImageEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.SoundId.eq(null));
                queryBuilder.orderRaw("_id DESC");
                soundEntity_ImagesQuery = queryBuilder.build();
            }
        }
        Query<ImageEntity> query = soundEntity_ImagesQuery.forCurrentThread();
        query.setParameter(0, soundId);
        return query.list();
    }
}
