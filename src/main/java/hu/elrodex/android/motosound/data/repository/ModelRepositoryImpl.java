/*
 * Lists the models of one manufacturer from the local database, skipping status-1 rows and sorted
 * by name, gives each one its sound count, and hands the whole list to the callback synchronously.
 */
package hu.elrodex.android.motosound.data.repository;

import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.ModelEntityDao;
import hu.elrodex.android.motosound.data.entity.SoundEntityDao;
import hu.elrodex.android.motosound.data.entity.mapper.domain.ModelEntityDomainMapper;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.repository.ModelRepository;

import java.util.ArrayList;
import java.util.List;

public class ModelRepositoryImpl implements ModelRepository {

    private static ModelRepositoryImpl instance;
    
    private ModelRepositoryImpl() {
    }

    public static synchronized ModelRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new ModelRepositoryImpl();
        }

        return instance;
    }

    @Override
    public void getModels(long manufacturerId, GetModelListCallback callback) {
        List<Model> result = new ArrayList<Model>();

        List<ModelEntity> models = MotosoundApplication.getDaoManager().getModelDao()
                .queryBuilder().where(ModelEntityDao.Properties.ManufacturerId.eq(manufacturerId),
                        ModelEntityDao.Properties.Status.notEq(1))
                .orderAsc(ModelEntityDao.Properties.Name)
                .build().list();

        for (ModelEntity m : models) {
            Model model = ModelEntityDomainMapper.getInstance().transform(m);
            // One count query runs per model; sounds with status 2 are left out, the same rule the
            // manufacturer and muffler-brand counts use.
            long soundCount = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder()
                    .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.ModelId.eq(model.getId())).count();
            model.setSoundCount(soundCount);

            result.add(model);
        }

        // Called once even when no models match, in which case the list is empty.
        callback.onModelsLoaded(result);
    }
}
