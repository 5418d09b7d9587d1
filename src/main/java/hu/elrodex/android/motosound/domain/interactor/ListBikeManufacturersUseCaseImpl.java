/*
 * Fetches the full list of bike manufacturers and passes it to a Callback the caller supplies.
 * execute takes no query parameters. It stores the callback and hands this object to
 * backgroundExecute. run asks ManufacturerRepository for all manufacturers and passes the
 * getBikeManufacturersCallback adapter. That adapter forwards the loaded collection or the error
 * to notify methods, which wrap the call on the caller's Callback in a Runnable for postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.ManufacturerRepository;

import java.util.Collection;

public class ListBikeManufacturersUseCaseImpl extends BaseUseCase implements ListBikeManufacturersUseCase {

    private final ManufacturerRepository bikeManufacturerRepository;

    private Callback callback;
    private boolean displayEmpty = true;

    /**
     * The adapter is built once per instance and turns repository results into calls on the
     * caller's Callback.
     */
    private ManufacturerRepository.GetManufacturerListCallback getBikeManufacturersCallback = new ManufacturerRepository.GetManufacturerListCallback() {
        @Override
        public void onManufacturersLoaded(Collection<Manufacturer> manufacturers) {
            notifyManufacturersLoaded(manufacturers);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public ListBikeManufacturersUseCaseImpl(ManufacturerRepository bikeManufacturerRepository,
                                            ThreadExecutor threadExecutor,
                                            PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.bikeManufacturerRepository = bikeManufacturerRepository;
    }

    @Override
    public void execute(Callback callback) {
        // Must be set before backgroundExecute, because the posted Runnables read this field when
        // they run, not a copy taken at this point.
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        bikeManufacturerRepository.getManufacturers(getBikeManufacturersCallback);
    }

    private void notifyManufacturersLoaded(final Collection<Manufacturer> manufacturers) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                // The collection is forwarded exactly as the repository supplied it, with no
                // filtering or copying here.
                callback.onManufacturersLoaded(manufacturers);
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
