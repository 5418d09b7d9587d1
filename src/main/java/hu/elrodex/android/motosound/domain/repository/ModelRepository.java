/*
 * Loads the models of a single manufacturer, chosen by its id, and reports either the collection
 * or an ErrorBundle to GetModelListCallback.
 */
package hu.elrodex.android.motosound.domain.repository;

import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;

import java.util.Collection;

public interface ModelRepository {
    void getModels(long manufacturerId, GetModelListCallback callback);

    interface GetModelListCallback {
        void onModelsLoaded(Collection<Model> modelList);

        void onError(ErrorBundle errorBundle);
    }
}
