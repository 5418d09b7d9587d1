/*
 * Lists the bike models of one manufacturer and reports the model tapped to the host. The
 * manufacturer travels in the fragment arguments: newInstance stores it, onCreate reads it back,
 * and onActivityCreated hands it to the presenter. The presenter's results fill the adapter
 * through renderModelList. While the adapter holds no models, the empty-state text is shown in
 * place of the list.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.ModelRepositoryImpl;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListBikeModelsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.ModelRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.ModelListPresenter;
import hu.elrodex.android.motosound.presentation.view.ModelListView;
import hu.elrodex.android.motosound.presentation.view.adapter.ModelListAdapter;

import java.util.Collection;

public class FragModelList extends LoadingFragment<FragModelList.Contract> implements ModelListView {

    /**
     * The key is qualified with the full class name so it cannot clash with other entries in the
     * same argument Bundle.
     */
    private static final String MANUFACTURER = "hu.elrodex.android.motosound.presentation.view.fragment.FragModelList.MANUFACTURER";

    @InjectView(R.id.sortby_list_listview)
    ListView modelList;

    @InjectView(R.id.empty_list)
    TextView emptyListText;

    private ModelListPresenter modelListPresenter;
    private ModelListAdapter modelListAdapter;
    /**
     * Read from the arguments in onCreate, so it is available again whenever the fragment is
     * recreated with its arguments.
     */
    private Manufacturer manufacturer;

    public static FragModelList newInstance(Manufacturer manufacturer) {
        FragModelList fragment = new FragModelList();
        Bundle args = new Bundle();
        // The Manufacturer goes in as a Serializable, so its class must implement Serializable. A
        // null manufacturer is stored as is and passed on to the presenter unchanged.
        args.putSerializable(MANUFACTURER, manufacturer);

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance. Without arguments, getArguments()
        // returns null and this line throws.
        manufacturer = (Manufacturer) getArguments().getSerializable(MANUFACTURER);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        modelListAdapter = new ModelListAdapter(getActivity());
        modelList.setAdapter(modelListAdapter);
        // The ListView hides itself and shows emptyListText whenever the adapter reports zero
        // items, for example after a load returns an empty collection.
        modelList.setEmptyView(emptyListText);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_sortby_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter receives the manufacturer only here, after the view and adapter exist, so
        // its render calls find the adapter ready.
        modelListPresenter.initialize(manufacturer);
    }

    @Override
    protected void initializePresenter() {
        final ThreadExecutor threadExecutor = JobExecutor.getInstance();
        final PostExecutionThread postExecutionThread = UIThread.getInstance();
        final ModelRepository modelRepository = ModelRepositoryImpl.getInstance();
        final ListBikeModelsUseCase listBikeModelsUseCase = new ListBikeModelsUseCaseImpl(modelRepository, threadExecutor, postExecutionThread);

        modelListPresenter = new ModelListPresenter(listBikeModelsUseCase);
        modelListPresenter.setView(this);
    }

    @Override
    public void renderModelList(Collection<Model> modelList) {
        if (isReady()) {
            // Results that arrive while isReady() is false are dropped.
            modelListAdapter.updateModelList(modelList);
        }
    }

    @Override
    public void showToastMessage(String message) {
        if (isReady()) {
            showCroutonMessage(message);
        }
    }

    @OnItemClick(R.id.sortby_list_listview)
    public void onModelClicked(int position) {
        // The position indexes the adapter directly, and the host receives the Model object
        // itself.
        getContract().onModelSelected(modelListAdapter.getItem(position));
    }

    /**
     * Implemented by the host to receive the picked model.
     */
    public static interface Contract {
        void onModelSelected(Model model);
    }
}
