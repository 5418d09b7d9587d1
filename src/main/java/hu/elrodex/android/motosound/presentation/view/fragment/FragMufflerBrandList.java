/*
 * Shows the list of muffler brands and tells the host which brand the user picked, through
 * Contract. initializePresenter wires a presenter to a listing use case built from shared
 * executor, UI-thread and repository instances, and registers this fragment as its view.
 * onViewCreated puts an empty adapter on the injected list, and onActivityCreated asks the
 * presenter to start loading. The presenter answers through renderMufflerBrandList or
 * showToastMessage. A row click maps the position back to a brand through the adapter. The
 * presenter field is set only in initializePresenter, so that method must have run before
 * onActivityCreated, or initialize throws a NullPointerException.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;
import butterknife.OnItemClick;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.MufflerBrandRepositoryImpl;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCase;
import hu.elrodex.android.motosound.domain.interactor.ListMufflerBrandsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.MufflerBrandRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.MufflerBrandListPresenter;
import hu.elrodex.android.motosound.presentation.view.MufflerBrandListView;
import hu.elrodex.android.motosound.presentation.view.adapter.MufflerBrandListAdapter;

import java.util.Collection;

public class FragMufflerBrandList extends LoadingFragment<FragMufflerBrandList.Contract> implements MufflerBrandListView {

    /**
     * Callback the host implements; onMufflerBrandClicked reaches it through getContract().
     */
    public interface Contract {
        void onMufflerBrandSelected(MufflerBrand mufflerBrand);
    }

    /**
     * Package-private so the injector in this package can assign it by id; it is null again after
     * reset.
     */
    @InjectView(R.id.sortby_list_listview)
    ListView mufflerBrandList;

    /**
     * Created in onViewCreated and shared by rendering and click handling; both assume the view
     * has been created.
     */
    private MufflerBrandListAdapter mufflerBrandListAdapter;
    private MufflerBrandListPresenter mufflerBrandListPresenter;

    /**
     * The argument bundle is empty; no state is passed in.
     */
    public static FragMufflerBrandList newInstance() {
        FragMufflerBrandList fragment = new FragMufflerBrandList();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter starts empty and is filled only when the presenter delivers a result.
        this.mufflerBrandListAdapter = new MufflerBrandListAdapter(getActivity());

        this.mufflerBrandList.setAdapter(mufflerBrandListAdapter);
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_sortby_list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts loading only after the activity exists, so a result cannot reach the fragment
        // before it is attached.
        this.mufflerBrandListPresenter.initialize();
    }

    @Override
    protected void initializePresenter() {
        // Shared instances from getInstance, so every screen built this way uses the same
        // executor, UI thread and repository.
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        MufflerBrandRepository mufflerBrandRepository = MufflerBrandRepositoryImpl.getInstance();
        ListMufflerBrandsUseCase listMufflerBrandsUseCase =
                new ListMufflerBrandsUseCaseImpl(mufflerBrandRepository, threadExecutor, postExecutionThread);
        this.mufflerBrandListPresenter = new MufflerBrandListPresenter(listMufflerBrandsUseCase);
        // Without this, the presenter would have no view to call renderMufflerBrandList or
        // showToastMessage on.
        this.mufflerBrandListPresenter.setView(this);
    }

    @Override
    public void renderMufflerBrandList(Collection<MufflerBrand> mufflerBrandList) {
        // A result that arrives while isReady is false is dropped, not queued, so the list stays
        // as it was.
        if (isReady()) {
            this.mufflerBrandListAdapter.updateMufflerBrandList(mufflerBrandList);
        }
    }

    @Override
    public void showToastMessage(String content) {
        if (isReady()) {
            // The same guard applies to messages, so a message sent while the fragment is not
            // ready is lost.
            showCroutonMessage(content);
        }
    }

    @OnItemClick(R.id.sortby_list_listview)
    public void onMufflerBrandClicked(int position) {
        // The position is the adapter index from the click. For example, tapping the third row
        // passes 2, and getItem(2) is handed to the host.
        getContract().onMufflerBrandSelected(this.mufflerBrandListAdapter.getItem(position));
    }
}
