/*
 * Lists the bike models of one manufacturer. execute stores the manufacturer id and the callback,
 * then passes this object to backgroundExecute. run calls getModels on ModelRepository with that
 * id and the getBikeModelsCallback adapter. Results and errors travel back through notify methods
 * that post the caller's Callback via postExecute, so the caller never receives the repository
 * callback directly.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.ModelRepository;

import java.util.Collection;

public class ListBikeModelsUseCaseImpl extends BaseUseCase implements ListBikeModelsUseCase {

    private final ModelRepository modelRepository;

    /**
     * run reads this field, not a parameter, so execute must set it first. A later execute on the
     * same instance overwrites it.
     */
    private long manufacturerId;
    private Callback callback;
    private boolean displayEmptyManufacturers;

    /**
     * The adapter is created once per instance and reused across calls. Each of its methods
     * delegates to the matching notify method below.
     */
    private ModelRepository.GetModelListCallback getBikeModelsCallback = new ModelRepository.GetModelListCallback() {
        @Override
        public void onModelsLoaded(Collection<Model> models) {
            notifyModelsLoaded(models);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public ListBikeModelsUseCaseImpl(ModelRepository modelRepository, ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.modelRepository = modelRepository;
    }

    @Override
    public void execute(long manufacturerId, Callback callback) {
        // Both assignments come before backgroundExecute, so run and the posted Runnables see this
        // call's values.
        this.manufacturerId = manufacturerId;
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        modelRepository.getModels(manufacturerId, getBikeModelsCallback);
    }

    private void notifyModelsLoaded(final Collection<Model> models) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                // The models are forwarded exactly as the repository returned them for the stored
                // manufacturer id.
                callback.onModelsLoaded(models);
            }
        });
    }

    private void notifyError(final ErrorBundle errorBundle) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                callback.onError(errorBundle);
            }
        });
    }
}
