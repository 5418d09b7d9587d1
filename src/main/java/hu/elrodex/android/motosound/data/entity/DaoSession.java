/*
 * Builds the ten entity DAOs of one session from the configs that DaoMaster registered. The
 * constructor clones each config before giving it an identity scope, so the scope's cache belongs
 * to this session alone, then creates each DAO from that config and this session and registers it
 * under its entity class. That registration is how the generic session calls in
 * AbstractDaoSession, and entity relations, find the right DAO. The fields are final, so each
 * getter returns the same DAO for the session's whole life.
 */
package hu.elrodex.android.motosound.data.entity;

import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Holds one DAO per entity, all sharing one identity scope. Entities resolve their relations
 * through it.
 *
 * @see de.greenrobot.dao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, each carrying this session's identity scope.
     */
    private final DaoConfig userEntityDaoConfig;
    private final DaoConfig manufacturerEntityDaoConfig;
    private final DaoConfig modelEntityDaoConfig;
    private final DaoConfig mufflerBrandEntityDaoConfig;
    private final DaoConfig soundEntityDaoConfig;
    private final DaoConfig imageEntityDaoConfig;
    private final DaoConfig userSoundEntityDaoConfig;
    private final DaoConfig userModelEntityDaoConfig;
    private final DaoConfig deviceEntityDaoConfig;
    private final DaoConfig userDeviceEntityDaoConfig;

    /**
     * Created once in the constructor and returned by the getters below; each holds this session
     * as its owner.
     */
    private final UserEntityDao userEntityDao;
    private final ManufacturerEntityDao manufacturerEntityDao;
    private final ModelEntityDao modelEntityDao;
    private final MufflerBrandEntityDao mufflerBrandEntityDao;
    private final SoundEntityDao soundEntityDao;
    private final ImageEntityDao imageEntityDao;
    private final UserSoundEntityDao userSoundEntityDao;
    private final UserModelEntityDao userModelEntityDao;
    private final DeviceEntityDao deviceEntityDao;
    private final UserDeviceEntityDao userDeviceEntityDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps the database, so every DAO made here works on the same database
        // object.
        super(db);

        // The clone is needed because daoConfigMap belongs to DaoMaster and is shared by every
        // session it creates; setting up the scope on the shared config would make those sessions
        // share one cache. A DAO class missing from the map makes get return null, and clone then
        // throws NullPointerException.
        userEntityDaoConfig = daoConfigMap.get(UserEntityDao.class).clone();
        // type picks the cache: Session keeps one object per key, None keeps nothing.
        userEntityDaoConfig.initIdentityScope(type);

        manufacturerEntityDaoConfig = daoConfigMap.get(ManufacturerEntityDao.class).clone();
        manufacturerEntityDaoConfig.initIdentityScope(type);

        modelEntityDaoConfig = daoConfigMap.get(ModelEntityDao.class).clone();
        modelEntityDaoConfig.initIdentityScope(type);

        mufflerBrandEntityDaoConfig = daoConfigMap.get(MufflerBrandEntityDao.class).clone();
        mufflerBrandEntityDaoConfig.initIdentityScope(type);

        soundEntityDaoConfig = daoConfigMap.get(SoundEntityDao.class).clone();
        soundEntityDaoConfig.initIdentityScope(type);

        imageEntityDaoConfig = daoConfigMap.get(ImageEntityDao.class).clone();
        imageEntityDaoConfig.initIdentityScope(type);

        userSoundEntityDaoConfig = daoConfigMap.get(UserSoundEntityDao.class).clone();
        userSoundEntityDaoConfig.initIdentityScope(type);

        userModelEntityDaoConfig = daoConfigMap.get(UserModelEntityDao.class).clone();
        userModelEntityDaoConfig.initIdentityScope(type);

        deviceEntityDaoConfig = daoConfigMap.get(DeviceEntityDao.class).clone();
        deviceEntityDaoConfig.initIdentityScope(type);

        userDeviceEntityDaoConfig = daoConfigMap.get(UserDeviceEntityDao.class).clone();
        userDeviceEntityDaoConfig.initIdentityScope(type);

        // The DAOs are made only after every config has its scope, and each gets this session so
        // it can reach the other DAOs for relations.
        userEntityDao = new UserEntityDao(userEntityDaoConfig, this);
        manufacturerEntityDao = new ManufacturerEntityDao(manufacturerEntityDaoConfig, this);
        modelEntityDao = new ModelEntityDao(modelEntityDaoConfig, this);
        mufflerBrandEntityDao = new MufflerBrandEntityDao(mufflerBrandEntityDaoConfig, this);
        soundEntityDao = new SoundEntityDao(soundEntityDaoConfig, this);
        imageEntityDao = new ImageEntityDao(imageEntityDaoConfig, this);
        userSoundEntityDao = new UserSoundEntityDao(userSoundEntityDaoConfig, this);
        userModelEntityDao = new UserModelEntityDao(userModelEntityDaoConfig, this);
        deviceEntityDao = new DeviceEntityDao(deviceEntityDaoConfig, this);
        userDeviceEntityDao = new UserDeviceEntityDao(userDeviceEntityDaoConfig, this);

        // Maps each entity class to its DAO; without this, insert or load calls on the session for
        // that class would find no DAO.
        registerDao(UserEntity.class, userEntityDao);
        registerDao(ManufacturerEntity.class, manufacturerEntityDao);
        registerDao(ModelEntity.class, modelEntityDao);
        registerDao(MufflerBrandEntity.class, mufflerBrandEntityDao);
        registerDao(SoundEntity.class, soundEntityDao);
        registerDao(ImageEntity.class, imageEntityDao);
        registerDao(UserSoundEntity.class, userSoundEntityDao);
        registerDao(UserModelEntity.class, userModelEntityDao);
        registerDao(DeviceEntity.class, deviceEntityDao);
        registerDao(UserDeviceEntity.class, userDeviceEntityDao);
    }

    /**
     * Each getter returns the instance made in the constructor; no DAO is created on demand.
     */
    public UserEntityDao getUserEntityDao() {
        return userEntityDao;
    }

    public ManufacturerEntityDao getManufacturerEntityDao() {
        return manufacturerEntityDao;
    }

    public ModelEntityDao getModelEntityDao() {
        return modelEntityDao;
    }

    public MufflerBrandEntityDao getMufflerBrandEntityDao() {
        return mufflerBrandEntityDao;
    }

    public SoundEntityDao getSoundEntityDao() {
        return soundEntityDao;
    }

    public ImageEntityDao getImageEntityDao() {
        return imageEntityDao;
    }

    public UserSoundEntityDao getUserSoundEntityDao() {
        return userSoundEntityDao;
    }

    public UserModelEntityDao getUserModelEntityDao() {
        return userModelEntityDao;
    }

    public DeviceEntityDao getDeviceEntityDao() {
        return deviceEntityDao;
    }

    public UserDeviceEntityDao getUserDeviceEntityDao() {
        return userDeviceEntityDao;
    }
}
