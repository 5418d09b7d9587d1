/*
 * Fetches every muffler brand and hands the result to a Callback the caller supplies. execute only
 * records the callback and passes this object to backgroundExecute, because the query takes no
 * parameters. run calls getMufflerBrands on MufflerBrandRepository with the
 * getMufflerBrandsCallback adapter. The adapter sends the loaded collection or the error to notify
 * methods, which wrap the caller's Callback in Runnables given to postExecute.
 */
package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.repository.MufflerBrandRepository;

import java.util.Collection;

public class ListMufflerBrandsUseCaseImpl extends BaseUseCase implements ListMufflerBrandsUseCase {

    private final MufflerBrandRepository mufflerBrandRepository;

    private Callback callback;

    /**
     * The adapter is built once per instance and shared by every execute call. It forwards both
     * repository outcomes to the notify methods.
     */
    private MufflerBrandRepository.GetMufflerBrandListCallback getMufflerBrandsCallback = new MufflerBrandRepository.GetMufflerBrandListCallback() {
        @Override
        public void onMufflerBrandsLoaded(Collection<MufflerBrand> mufflerBrands) {
            notifyMufflerBrandsLoaded(mufflerBrands);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            notifyError(errorBundle);
        }
    };

    public ListMufflerBrandsUseCaseImpl(MufflerBrandRepository mufflerBrandRepository,
                                        ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {

        super(threadExecutor, postExecutionThread);
        this.mufflerBrandRepository = mufflerBrandRepository;
    }

    @Override
    public void execute(Callback callback) {
        // Stored before backgroundExecute, because the Runnables posted later read this field.
        // Calling execute again replaces the callback that earlier posts will use.
        this.callback = callback;

        backgroundExecute(this);
    }

    @Override
    public void run() {
        mufflerBrandRepository.getMufflerBrands(getMufflerBrandsCallback);
    }

    private void notifyMufflerBrandsLoaded(final Collection<MufflerBrand> mufflerBrands) {
        postExecute(new Runnable() {
            @Override
            public void run() {
                // The brand collection is passed through unchanged, exactly as the repository
                // delivered it.
                callback.onMufflerBrandsLoaded(mufflerBrands);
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
