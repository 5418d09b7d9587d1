/*
 * Supplies the manufacturer list from the local database and refreshes it from the server between
 * two deliveries of that list. getManufacturers first reports the cached rows, then asks the
 * service manager for entries using the stored last-modified mark, writes them with
 * insert-or-replace, and reports the list again. A server failure is reported through onError but
 * does not stop the second delivery, so callers receive the list twice in every case. Only
 * manufacturers that have at least one model appear, each carrying a count of its sounds.
 */
package hu.elrodex.android.motosound.data.repository;

import hu.elrodex.android.library.dto.Lastmod;
import hu.elrodex.android.library.service.DefaultServiceException;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.entity.ManufacturerEntity;
import hu.elrodex.android.motosound.data.entity.ManufacturerEntityDao;
import hu.elrodex.android.motosound.data.entity.ModelEntity;
import hu.elrodex.android.motosound.data.entity.ModelEntityDao;
import hu.elrodex.android.motosound.data.entity.SoundEntityDao;
import hu.elrodex.android.motosound.data.entity.dto.ManufacturerDTO;
import hu.elrodex.android.motosound.data.entity.mapper.domain.ManufacturerEntityDomainMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.ManufacturerEntityDTOMapper;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.service.MotosoundServerQueryInfo;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.repository.ManufacturerRepository;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ManufacturerRepositoryImpl implements ManufacturerRepository {

    private static ManufacturerRepositoryImpl instance;

    private ManufacturerRepositoryImpl() {
    }

    public static synchronized ManufacturerRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new ManufacturerRepositoryImpl();
        }

        return instance;
    }

    private void updateManufacturersFromServer() throws DefaultServiceException {
        // Passes the info and list request kinds plus the lastmod recorded for ManufacturerDTO to
        // the service manager; the DTOs it returns are what gets written locally.
        List<ManufacturerDTO> manufacturerDTOs = MotosoundServiceManager.getInstance()
                .updateEntityList(ManufacturerDTO.class, MotosoundServiceManager.API_REQUEST.GetManufacturerInfo,
                MotosoundServiceManager.API_REQUEST.GetManufacturers,
                new Lastmod(MotosoundServerQueryInfo.getInstance().getLastMod(ManufacturerDTO.class)));

        // An empty result leaves nothing to write, so the transaction is skipped; insertOrReplace
        // keyed by primary key updates existing rows and adds new ones in one transaction.
        if (!manufacturerDTOs.isEmpty()) {
            List<ManufacturerEntity> manufacturers = ManufacturerEntityDTOMapper.getInstance().transformDTOList(manufacturerDTOs);
            MotosoundApplication.getDaoManager().getManufacturerDao().insertOrReplaceInTx(manufacturers);
        }
    }

    @Override
    public void getManufacturers(GetManufacturerListCallback callback) {
        // Delivers the cached list first, before any network work.
        callback.onManufacturersLoaded(getManufacturers());

        try {
            updateManufacturersFromServer();
        } catch (DefaultServiceException e) {
            ErrorBundle errorBundle = new ErrorBundle() {
                @Override
                public Exception getException() {
                    return e;
                }

                @Override
                public String getErrorMessage() {
                    return e.getMessage();
                }
            };
            callback.onError(errorBundle);
        }

        // Runs whether or not the update failed, re-reading the database so any rows just written
        // are included.
        callback.onManufacturersLoaded(getManufacturers());
    }

    private Collection<Manufacturer> getManufacturers() {
        Collection<Manufacturer> manufacturers = new ArrayList<>();

        // Rows with status 1 are excluded, and the rest are sorted by name in ascending order.
        List<ManufacturerEntity> manufacturerEntities = MotosoundApplication.getDaoManager().getManufacturerDao().queryBuilder()
                .where(ManufacturerEntityDao.Properties.Status.notEq(1))
                .orderAsc(ManufacturerEntityDao.Properties.Name)
                .build().list();
        for (ManufacturerEntity manufacturerEntity : manufacturerEntities) {
            // Counts models by loading them all and taking the list size; manufacturers with zero
            // models are skipped entirely.
            int modelCount = MotosoundApplication.getDaoManager().getModelDao().queryBuilder()
                    .where(ModelEntityDao.Properties.ManufacturerId.eq(manufacturerEntity.getId()))
                    .build().list().size();
            if (modelCount > 0) {
                Manufacturer manufacturer = ManufacturerEntityDomainMapper.getInstance().transform(manufacturerEntity);
                List<Long> modelIds = new ArrayList<>();
                // The model ids gathered through the entity's relation feed the IN clause of the
                // sound count below.
                for (ModelEntity model : manufacturerEntity.getModels()) {
                    modelIds.add(model.getId());
                }
                // Counts sounds whose status is not 2 across all of this manufacturer's models;
                // e.g. models 5 and 8 with 3 and 4 such sounds give a count of 7.
                long soundCount = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder()
                        .where(SoundEntityDao.Properties.Status.notEq(2),
                                SoundEntityDao.Properties.ModelId.in(modelIds)).count();
                manufacturer.setSoundCount(soundCount);
                manufacturers.add(manufacturer);
            }
        }

        return manufacturers;
    }
}
