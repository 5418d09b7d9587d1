/*
 * Loads the whole manufacturer collection asynchronously; GetManufacturerListCallback receives
 * either the collection or an ErrorBundle.
 */
package hu.elrodex.android.motosound.domain.repository;

import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.util.Collection;

public interface ManufacturerRepository {
    /**
     * Takes no filter, unlike ModelRepository.getModels, which is scoped to one manufacturer id.
     */
    void getManufacturers(GetManufacturerListCallback callback);

    interface GetManufacturerListCallback {
        void onManufacturersLoaded(Collection<Manufacturer> manufacturerList);

        void onError(ErrorBundle errorBundle);
    }
}
