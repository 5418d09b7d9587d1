/*
 * Loads all muffler brands through a use case and renders them on a MufflerBrandListView. setView
 * must be called before initialize, because both callbacks use the view. No loading indicator is
 * toggled here, and results or error toasts are dropped while the view reports it is not ready.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCase;
import hu.elrodex.android.motosound.presentation.view.MufflerBrandListView;

import java.util.Collection;

public class MufflerBrandListPresenter extends BasePresenter {
    protected ListMufflerBrandsUseCase listMufflerBrandsUseCase;
    private MufflerBrandListView mufflerBrandListView;

    /**
     * Errors show the message of the exception inside the bundle as a toast.
     */
    protected final ListMufflerBrandsUseCase.Callback listMufflerBrandCallback = new ListMufflerBrandsUseCase.Callback() {
        @Override
        public void onMufflerBrandsLoaded(Collection<MufflerBrand> mufflerBrands) {
            if (mufflerBrandListView.isReady()) {
                mufflerBrandListView.renderMufflerBrandList(mufflerBrands);
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (mufflerBrandListView.isReady()) {
                mufflerBrandListView.showToastMessage(errorBundle.getException().getMessage());
            }
        }
    };

    /**
     * Constructs a MufflerBrandListPresenter.
     *
     * @param listMufflerBrandsUseCase List muffler brands use case
     */
    public MufflerBrandListPresenter(ListMufflerBrandsUseCase listMufflerBrandsUseCase) {
        this.listMufflerBrandsUseCase = listMufflerBrandsUseCase;
    }

    /**
     * Set a view for this presenter
     *
     * @param view a <code>MufflerBrandListView</code>
     */
    public void setView(MufflerBrandListView view) {
        mufflerBrandListView = view;
    }

    /**
     * First interaction with the view
     */
    public void initialize() {
        // Delegates to the protected loader, which subclasses can call again to reload.
        loadMufflerBrandList();
    }

    /**
     * Loads all muffler brands
     */
    protected void loadMufflerBrandList() {
        // Takes no filter, only the callback that receives the brands or the error.
        listMufflerBrandsUseCase.execute(listMufflerBrandCallback);
    }

}
