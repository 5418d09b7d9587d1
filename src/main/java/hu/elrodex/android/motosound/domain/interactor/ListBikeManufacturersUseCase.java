package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.util.Collection;

/**
 * This interface represents an execution that gets bike manufacturers from the repository.
 */
public interface ListBikeManufacturersUseCase extends Interactor {

    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {
        /**
         * Receives the loaded manufacturers as a collection, or onError on failure.
         */
        void onManufacturersLoaded(Collection<Manufacturer> manufacturers);

        void onError(ErrorBundle errorBundle);
    }

    void execute(Callback callback);
}
