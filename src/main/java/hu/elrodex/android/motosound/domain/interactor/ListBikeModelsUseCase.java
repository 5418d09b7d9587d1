package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.util.Collection;

/**
 * This interface represents an execution that gets bike models from the repository for a given manufacturer.
 */
public interface ListBikeModelsUseCase extends Interactor {

    /**
     * Callback to be invoked in case of either success or failure.
     */
    interface Callback {
        void onModelsLoaded(Collection<Model> models);

        void onError(ErrorBundle errorBundle);
    }

    /**
     * Lists models for one manufacturer id; the result arrives asynchronously.
     */
    void execute(long manufacturerId, Callback callback);
}
