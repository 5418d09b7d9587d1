/*
 * Loads every muffler brand asynchronously; GetMufflerBrandListCallback receives the collection or
 * an ErrorBundle. The brands loaded here have the type the muffler sound listing takes as its
 * filter.
 */
package hu.elrodex.android.motosound.domain.repository;

import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.util.Collection;

public interface  MufflerBrandRepository {
    void getMufflerBrands(GetMufflerBrandListCallback callback);

    interface GetMufflerBrandListCallback {
        void onMufflerBrandsLoaded(Collection<MufflerBrand> mufflerBrandList);

        void onError(ErrorBundle errorBundle);
    }
}
