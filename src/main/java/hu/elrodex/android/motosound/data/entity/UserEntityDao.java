/*
 * Stores UserEntity objects in the fifteen-column USER_ENTITY table through greenDAO's
 * AbstractDao, using the Long _id column as key. The schema in createTable, the Properties
 * ordinals, the bind indexes in bindValues and the cursor offsets in both readEntity methods all
 * follow one column order. Adding, removing or moving a column therefore means changing all of
 * them together. Each nullable field is left unbound when null on write and read back as null when
 * its column is NULL. attachEntity gives loaded or stored users the shared DaoSession that their
 * lazy to-many getters need.
 */
package hu.elrodex.android.motosound.data.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_ENTITY.
 */
public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    /**
     * The same name appears literally in the create and drop SQL below, so renaming the table
     * means changing those strings too.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Properties of entity UserEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name;
         * Id is the only key property and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public final static Property FirstName = new Property(2, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(3, String.class, "lastName", false, "LAST_NAME");
        public final static Property Email = new Property(4, String.class, "email", false, "EMAIL");
        public final static Property Password = new Property(5, String.class, "password", false, "PASSWORD");
        public final static Property FacebookId = new Property(6, String.class, "facebookId", false, "FACEBOOK_ID");
        public final static Property TwitterId = new Property(7, String.class, "twitterId", false, "TWITTER_ID");
        public final static Property GooglePlusId = new Property(8, String.class, "googlePlusId", false, "GOOGLE_PLUS_ID");
        /**
         * Status and Notifications are Integer properties in INTEGER columns; they are written
         * with bindLong and read back with getInt.
         */
        public final static Property Status = new Property(9, Integer.class, "status", false, "STATUS");
        public final static Property RegistrationDate = new Property(10, Long.class, "registrationDate", false, "REGISTRATION_DATE");
        public final static Property Lastmod = new Property(11, Long.class, "lastmod", false, "LASTMOD");
        public final static Property City = new Property(12, String.class, "city", false, "CITY");
        public final static Property Country = new Property(13, String.class, "country", false, "COUNTRY");
        public final static Property Notifications = new Property(14, Integer.class, "notifications", false, "NOTIFICATIONS");
    };

    /**
     * Kept here so attachEntity can pass the same session to every UserEntity this DAO attaches.
     */
    private DaoSession daoSession;

    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'USER_ENTITY' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'USER_NAME' TEXT," + // 1: userName
                "'FIRST_NAME' TEXT," + // 2: firstName
                "'LAST_NAME' TEXT," + // 3: lastName
                "'EMAIL' TEXT," + // 4: email
                "'PASSWORD' TEXT," + // 5: password
                "'FACEBOOK_ID' TEXT," + // 6: facebookId
                "'TWITTER_ID' TEXT," + // 7: twitterId
                "'GOOGLE_PLUS_ID' TEXT," + // 8: googlePlusId
                "'STATUS' INTEGER," + // 9: status
                "'REGISTRATION_DATE' INTEGER," + // 10: registrationDate
                "'LASTMOD' INTEGER," + // 11: lastmod
                "'CITY' TEXT," + // 12: city
                "'COUNTRY' TEXT," + // 13: country
                "'NOTIFICATIONS' INTEGER);"); // 14: notifications
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without ifExists the DROP fails when the table is absent; with it, that case is a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_ENTITY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // The statement is reused between entities, so clearing it first makes every field skipped
        // below go in as NULL rather than a leftover value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind positions are the property ordinal plus one: id is ordinal 0 and is bound at 1,
            // while notifications is ordinal 14 and is bound at 15.
            stmt.bindLong(1, id);
        }

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(2, userName);
        }

        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(3, firstName);
        }

        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(4, lastName);
        }

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(5, email);
        }

        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(6, password);
        }

        String facebookId = entity.getFacebookId();
        if (facebookId != null) {
            stmt.bindString(7, facebookId);
        }

        String twitterId = entity.getTwitterId();
        if (twitterId != null) {
            stmt.bindString(8, twitterId);
        }

        String googlePlusId = entity.getGooglePlusId();
        if (googlePlusId != null) {
            stmt.bindString(9, googlePlusId);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            // The Integer unboxes and widens to long; the null check above ensures a null status
            // is never unboxed.
            stmt.bindLong(10, status);
        }

        Long registrationDate = entity.getRegistrationDate();
        if (registrationDate != null) {
            stmt.bindLong(11, registrationDate);
        }

        Long lastmod = entity.getLastmod();
        if (lastmod != null) {
            stmt.bindLong(12, lastmod);
        }

        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(13, city);
        }

        String country = entity.getCountry();
        if (country != null) {
            stmt.bindString(14, country);
        }

        Integer notifications = entity.getNotifications();
        if (notifications != null) {
            stmt.bindLong(15, notifications);
        }
    }

    @Override
    protected void attachEntity(UserEntity entity) {
        super.attachEntity(entity);
        // Sets the session that getImages, getSounds, getUserModels and getUserSounds check; a
        // UserEntity that was never attached throws DaoException from them.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check maps a NULL _id to a null key rather than reading a number from a NULL
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Reads fifteen consecutive columns starting at offset: with offset 0, password is column
        // 5, and with offset 3 it is column 8. This lets the row sit after other columns in a
        // wider cursor.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // firstName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lastName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // email
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // password
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // facebookId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // twitterId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // googlePlusId
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // status
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // registrationDate
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // lastmod
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // city
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // country
            cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14) // notifications
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Overwrites every field of an existing instance in place, including id, using the same
        // offsets as the constructor path above; NULL columns set the field to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFirstName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEmail(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPassword(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFacebookId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTwitterId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGooglePlusId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStatus(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setRegistrationDate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setLastmod(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setCity(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCountry(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setNotifications(cursor.isNull(offset + 14) ? null : cursor.getInt(offset + 14));
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the inserted row id
        // becomes the entity's id; e.g. rowId 42 sets id to 42.
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity and an entity not yet inserted, whose id is still null, both yield a null
        // key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true allows existing rows to be updated through this DAO.
        return true;
    }
}
