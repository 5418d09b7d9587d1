/*
 * Opens the SQLite database motosound-db through greenDAO's DevOpenHelper and keeps a single
 * DaoSession on it, made in the constructor. Each getter returns that session's DAO for one
 * entity, so all the DAOs share one identity scope, and loading the same row twice through them
 * gives back the same object.
 */
package hu.elrodex.android.motosound.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import hu.elrodex.android.motosound.data.entity.DaoMaster;
import hu.elrodex.android.motosound.data.entity.DaoSession;
import hu.elrodex.android.motosound.data.entity.ImageEntityDao;
import hu.elrodex.android.motosound.data.entity.ManufacturerEntityDao;
import hu.elrodex.android.motosound.data.entity.ModelEntityDao;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntityDao;
import hu.elrodex.android.motosound.data.entity.SoundEntityDao;
import hu.elrodex.android.motosound.data.entity.UserEntityDao;
import hu.elrodex.android.motosound.data.entity.UserSoundEntityDao;

/**
 * Opens the app's local database and hands out its DAOs. One instance serves the whole app, so
 * every caller works on the same session.
 */
public class DaoManager {

    private static final String DATABASE_NAME = "motosound-db";

    private final DaoSession daoSession;

    public DaoManager(Context context) {
        // DevOpenHelper drops every table when the schema version rises, so local data is lost on
        // such an upgrade; the null argument selects the default cursor factory.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DATABASE_NAME, null);
        // Opens or creates the database file and runs onCreate or onUpgrade first when needed,
        // which means disk I/O inside this constructor.
        SQLiteDatabase db = helper.getWritableDatabase();
        // newSession uses IdentityScopeType.Session, so entities are cached by key for as long as
        // this manager lives.
        daoSession = new DaoMaster(db).newSession();
    }

    public UserEntityDao getUserDao() {
        return daoSession.getUserEntityDao();
    }

    public SoundEntityDao getSoundDao() {
        return daoSession.getSoundEntityDao();
    }

    public ImageEntityDao getImageDao() {
        return daoSession.getImageEntityDao();
    }

    public ManufacturerEntityDao getManufacturerDao() {
        return daoSession.getManufacturerEntityDao();
    }

    public ModelEntityDao getModelDao() {
        return daoSession.getModelEntityDao();
    }

    public MufflerBrandEntityDao getMufflerBrandDao() {
        return daoSession.getMufflerBrandEntityDao();
    }

    /**
     * Seven of the session's ten DAOs are exposed here; the user-model, device and user-device
     * DAOs have no getter in this class.
     */
    public UserSoundEntityDao getUserSoundDao() {
        return daoSession.getUserSoundEntityDao();
    }
}
