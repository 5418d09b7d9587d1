package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.util.Collection;

/**
 * This interface represents an execution that gets muffler brands from the repository.
 */
public interface ListMufflerBrandsUseCase extends Interactor{
    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {
        /**
         * Receives the loaded brand collection on the post-execution thread.
         */
        void onMufflerBrandsLoaded(Collection<MufflerBrand> mufflerBrands);

        void onError(ErrorBundle errorBundle);
    }

    void execute(Callback callback);
}
