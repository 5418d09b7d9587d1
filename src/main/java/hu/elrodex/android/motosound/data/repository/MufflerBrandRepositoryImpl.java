/*
 * Delivers muffler brands from the local database and refreshes them from the server between two
 * deliveries, in the same order as the manufacturer list. getMufflerBrands reports the cached
 * list, runs the lastmod-based update, which reports server failures through onError instead of
 * throwing, then reports the list again. Each brand carries a count of sounds whose status is not
 * 2. Two fixed ids get display names from string resources, and the result is sorted by those
 * final names.
 */
package hu.elrodex.android.motosound.data.repository;

import hu.elrodex.android.library.dto.Lastmod;
import hu.elrodex.android.library.service.DefaultServiceException;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.R;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntity;
import hu.elrodex.android.motosound.data.entity.MufflerBrandEntityDao;
import hu.elrodex.android.motosound.data.entity.SoundEntityDao;
import hu.elrodex.android.motosound.data.entity.dto.MufflerBrandDTO;
import hu.elrodex.android.motosound.data.entity.mapper.domain.MufflerBrandEntityDomainMapper;
import hu.elrodex.android.motosound.data.entity.mapper.dto.MufflerBrandEntityDTOMapper;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.service.MotosoundServerQueryInfo;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.repository.MufflerBrandRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MufflerBrandRepositoryImpl implements MufflerBrandRepository {

    private static MufflerBrandRepositoryImpl instance;

    private MufflerBrandRepositoryImpl() {
    }

    public static synchronized MufflerBrandRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new MufflerBrandRepositoryImpl();
        }

        return instance;
    }

    private void updateMufflerBrandsFromServer(final GetMufflerBrandListCallback callback) {
        try {
            List<MufflerBrandDTO> mufflerBrandDTOs = MotosoundServiceManager.getInstance()
                    .updateEntityList(MufflerBrandDTO.class, MotosoundServiceManager.API_REQUEST.GetMufflerBrandInfo,
                    MotosoundServiceManager.API_REQUEST.GetMufflerBrands,
                    new Lastmod(MotosoundServerQueryInfo.getInstance().getLastMod(MufflerBrandDTO.class)));

            // Unlike the manufacturer update there is no empty check, so an empty DTO list still
            // goes through the mapper and an insert-or-replace call with nothing in it.
            List<MufflerBrandEntity> mufflerBrands = MufflerBrandEntityDTOMapper.getInstance().transformDTOList(mufflerBrandDTOs);
            MotosoundApplication.getDaoManager().getMufflerBrandDao().insertOrReplaceInTx(mufflerBrands);
        } catch (DefaultServiceException e) {
            // The error goes to the same callback whose onMufflerBrandsLoaded runs again right
            // after, so the caller can see an error followed by a list.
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
    }

    private List<MufflerBrand> getMufflerBrands() {
        List<MufflerBrand> result = new ArrayList<MufflerBrand>();

        // ST_DISABLED brands are left out; ordering by the stored name is only a first pass,
        // because some names are replaced below.
        List<MufflerBrandEntity> mufflerBrands = MotosoundApplication.getDaoManager().getMufflerBrandDao().queryBuilder()
                .where(MufflerBrandEntityDao.Properties.Status.notEq(MufflerBrand.ST_DISABLED))
                .orderAsc(MufflerBrandEntityDao.Properties.Name)
                .build().list();

        for (MufflerBrandEntity m : mufflerBrands) {
            MufflerBrand mufflerBrand = MufflerBrandEntityDomainMapper.getInstance().transform(m);
            long soundCount = MotosoundApplication.getDaoManager().getSoundDao().queryBuilder()
                    .where(SoundEntityDao.Properties.Status.notEq(2), SoundEntityDao.Properties.MufflerBrandId.eq(mufflerBrand.getId())).count();
            mufflerBrand.setSoundCount(soundCount);

            // 2 - Original
            if (mufflerBrand.getId() == 2L) {
                // The replacement name comes from string resources, so it follows the app's locale
                // and can change where the brand sorts.
                mufflerBrand.setName(MotosoundApplication.getStringRes(R.string.muffler_original));
            }
            // 3 - Custom
            else if (mufflerBrand.getId() == 3L) {
                mufflerBrand.setName(MotosoundApplication.getStringRes(R.string.muffler_custom));
            }

            result.add(mufflerBrand);
        }

        // Re-sorts by the final names, because the renamed brands may no longer be in database
        // order; String.compareTo is case-sensitive, so uppercase initials sort before lowercase
        // ones.
        Collections.sort(result, new Comparator<MufflerBrand>() {
            @Override
            public int compare(MufflerBrand lhs, MufflerBrand rhs) {
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        return result;
    }

    @Override
    public void getMufflerBrands(GetMufflerBrandListCallback callback) {
        // The order is cached, update, re-read; the second delivery happens even after an error
        // has been reported.
        callback.onMufflerBrandsLoaded(getMufflerBrands());
        updateMufflerBrandsFromServer(callback);
        callback.onMufflerBrandsLoaded(getMufflerBrands());
    }
}
