/*
 * Loads the models of one manufacturer through a use case and renders them on a ModelListView.
 * initialize records the manufacturer whose id the request uses, so it must precede loadModelList,
 * and setView must precede both. Unlike the manufacturer list, no loading indicator is toggled;
 * results and error toasts are dropped while the view is not ready.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCase;
import hu.elrodex.android.motosound.presentation.view.ModelListView;

import java.util.Collection;

public class ModelListPresenter extends BasePresenter {
    protected ListBikeModelsUseCase listModelsUseCase;
    private ModelListView modelListView;
    private Manufacturer manufacturer;
    /**
     * Errors show the message of the exception inside the bundle as a toast.
     */
    protected final ListBikeModelsUseCase.Callback listModelCallback = new ListBikeModelsUseCase.Callback() {
        @Override
        public void onModelsLoaded(Collection<Model> models) {
            if (modelListView.isReady()) {
                modelListView.renderModelList(models);
            }
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            if (modelListView.isReady()) {
                modelListView.showToastMessage(errorBundle.getException().getMessage());
            }
        }
    };

    /**
     * Constructs a ModelListPresenter.
     *
     * @param listModelsUseCase List models use case
     */
    public ModelListPresenter(ListBikeModelsUseCase listModelsUseCase) {
        this.listModelsUseCase = listModelsUseCase;
    }

    /**
     * Set a view for this presenter
     *
     * @param view a <code>ModelListView</code>
     */
    public void setView(ModelListView view) {
        modelListView = view;
    }

    /**
     * First interaction with the view
     *
     * @param manufacturer the selected Manufacturer
     */
    public void initialize(Manufacturer manufacturer) {
        // Kept in a field so loadModelList can later be called again to reload the same
        // manufacturer's models.
        this.manufacturer = manufacturer;
        loadModelList();
    }

    /**
     * Loads all models
     */
    protected void loadModelList() {
        // Only the manufacturer id is passed, so a null manufacturer cannot reach this call
        // without failing.
        listModelsUseCase.execute(manufacturer.getId(), listModelCallback);
    }
}
