/*
 * Shows the list of bike manufacturers and reports the one tapped to the host. initializePresenter
 * wires a presenter to a use case over the manufacturer repository, and onViewCreated installs an
 * empty adapter. onActivityCreated then asks the presenter to load, and the result arrives through
 * renderManufacturerList into that adapter. A row click looks the manufacturer up in the adapter
 * by position and passes it to the Contract.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.ManufacturerRepositoryImpl;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListBikeManufacturersUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.ManufacturerRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.ManufacturerListPresenter;
import hu.elrodex.android.motosound.presentation.view.ManufacturerListView;
import hu.elrodex.android.motosound.presentation.view.adapter.ManufacturerListAdapter;

import java.util.Collection;

public class FragManufacturerList extends LoadingFragment<FragManufacturerList.Contract> implements ManufacturerListView {

    @InjectView(R.id.sortby_list_listview)
    ListView manufacturerList;

    private ManufacturerListPresenter manufacturerListPresenter;
    /**
     * Created in onViewCreated and filled only by renderManufacturerList. Click handling reads
     * items back from it.
     */
    private ManufacturerListAdapter manufacturerListAdapter;

    /**
     * No arguments are needed, but the empty Bundle still makes getArguments return a non-null
     * value.
     */
    public static FragManufacturerList newInstance() {
        FragManufacturerList fragment = new FragManufacturerList();
        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before the presenter renders into it. Loading starts in
        // onActivityCreated, which runs after onViewCreated.
        manufacturerListAdapter = new ManufacturerListAdapter(getActivity());
        manufacturerList.setAdapter(manufacturerListAdapter);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_sortby_list;
    }

    @Override
    protected void initializePresenter() {
        final ThreadExecutor threadExecutor = JobExecutor.getInstance();
        final PostExecutionThread postExecutionThread = UIThread.getInstance();
        final ManufacturerRepository manufacturerRepository = ManufacturerRepositoryImpl.getInstance();
        final ListBikeManufacturersUseCaseImpl listBikeManufacturersUseCase = new ListBikeManufacturersUseCaseImpl(manufacturerRepository, threadExecutor, postExecutionThread);

        manufacturerListPresenter = new ManufacturerListPresenter(listBikeManufacturersUseCase);
        manufacturerListPresenter.setView(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the load; the list reaches the adapter later through renderManufacturerList.
        manufacturerListPresenter.initialize();
    }

    @Override
    public void renderManufacturerList(Collection<Manufacturer> manufacturerList) {
        // Results that arrive while isReady() is false are dropped, not queued.
        if (isReady()) {
            manufacturerListAdapter.updateManufacturerList(manufacturerList);
        }
    }

    @Override
    public void showToastMessage(String message) {
        if (isReady()) {
            // The message is shown as a crouton by the base class, under the same isReady guard.
            showCroutonMessage(message);
        }
    }

    @OnItemClick(R.id.sortby_list_listview)
    public void onManufacturerClicked(int position) {
        // The clicked position is used directly as the adapter index, and the host receives the
        // Manufacturer object itself.
        getContract().onManufacturerSelected(manufacturerListAdapter.getItem(position));
    }

    /**
     * Implemented by the host to learn which manufacturer was picked.
     */
    public static interface Contract {
        void onManufacturerSelected(Manufacturer manufacturer);
    }
}
