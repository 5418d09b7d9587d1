/*
 * Loads the bike manufacturer list through a use case and hands it to a ManufacturerListView, with
 * a loading indicator shown during the request. setView must come before initialize, because
 * loading and both callbacks use the view. Results arriving while the view reports not ready are
 * dropped, and then neither rendering nor hiding the indicator happens.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCase;
import hu.elrodex.android.motosound.presentation.view.ManufacturerListView;

import java.util.Collection;

public class ManufacturerListPresenter extends BasePresenter {
    protected ListBikeManufacturersUseCase listManufacturersUseCase;
    private ManufacturerListView manufacturerListView;
    /**
     * Success renders the list and then hides the loader; an error shows the message of the
     * exception inside the bundle as a toast.
     */
    protected final ListBikeManufacturersUseCase.Callback listManufacturerCallback = new ListBikeManufacturersUseCase.Callback() {
        @Override
        public void onManufacturersLoaded(Collection<Manufacturer> manufacturers) {
            if (manufacturerListView.isReady()) {
                manufacturerListView.renderManufacturerList(manufacturers);
                manufacturerListView.hideLoading();
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (manufacturerListView.isReady()) {
                manufacturerListView.showToastMessage(errorBundle.getException().getMessage());
                manufacturerListView.hideLoading();
            }
        }
    };

    /**
     * Constructs a ManufacturerListPresenter.
     *
     * @param listManufacturersUseCase List manufacturers use case
     */
    public ManufacturerListPresenter(ListBikeManufacturersUseCase listManufacturersUseCase) {
        this.listManufacturersUseCase = listManufacturersUseCase;
    }

    /**
     * Set a view for this presenter
     *
     * @param view a <code>ManufacturerListView</code>
     */
    public void setView(ManufacturerListView view) {
        manufacturerListView = view;
    }

    /**
     * First interaction with the view
     */
    public void initialize() {
        // Delegates to the protected loader, which subclasses can call again to reload.
        loadManufacturerList();
    }

    /**
     * Loads all manufacturers
     */
    protected void loadManufacturerList() {
        // Shown before execute so the callback's hideLoading always comes after it, even if the
        // use case answers at once.
        manufacturerListView.showLoading();
        listManufacturersUseCase.execute(listManufacturerCallback);
    }
}
