/*
 * Shows terms-and-conditions text in a web view, with an accept button. initializePresenter
 * connects a TacPresenter to a get use case and an accept use case, both sharing one local
 * repository, the job executor and the UI thread. On each resume the presenter is resumed and may
 * call back showTac, which loads the HTML from resources. Accepting goes through the presenter,
 * which can then call navigateToRecordSound, and that call is passed on to the host's Contract. A
 * flag records whether the web view belongs to a live view, so a showTac that arrives after
 * onDestroyView loads nothing.
 */
package hu.elrodex.android.motosound.presentation.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.InjectView;
import butterknife.OnClick;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;
import hu.elrodex.android.motosound.domain.interactor.AcceptTACUseCase;
import hu.elrodex.android.motosound.domain.interactor.AcceptTACUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.GetTacUseCase;
import hu.elrodex.android.motosound.domain.interactor.GetTacUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.presenter.TacPresenter;
import hu.elrodex.android.motosound.presentation.view.TacView;

public class FragTac extends LoadingFragment<FragTac.Contract> implements TacView, Navigatable {

    /**
     * Set only in initializePresenter; onResume and the accept button both depend on it.
     */
    private TacPresenter tacPresenter;
    /**
     * True only between onViewCreated and onDestroyView; getWebView returns null outside that
     * window.
     */
    private boolean mIsTacWebViewAvailable;

    @InjectView(R.id.tac_webview)
    WebView tacWebview;
    @InjectView(R.id.accept_terms_button)
    Button acceptTacButton;

    /**
     * The arguments bundle stays empty; the fragment takes no parameters.
     */
    public static FragTac newInstance() {
        FragTac fragment = new FragTac();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initializePresenter() {
        ThreadExecutor threadExecutor = JobExecutor.getInstance();
        PostExecutionThread postExecutionThread = UIThread.getInstance();
        LocalDataStoreFactory localDataStoreFactory = new LocalDataStoreFactory();
        LocalDataRepository localDataRepository = LocalDataRepositoryImpl.getInstance(localDataStoreFactory);
        GetTacUseCase getTacUseCase = new GetTacUseCaseImpl(localDataRepository, threadExecutor, postExecutionThread);
        AcceptTACUseCase acceptTacUseCase = new AcceptTACUseCaseImpl(localDataRepository, threadExecutor, postExecutionThread);
        tacPresenter = new TacPresenter(getTacUseCase, acceptTacUseCase);
        tacPresenter.setView(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The background is transparent so the fragment's own background shows through, and zoom
        // and focus are switched off so the page neither zooms nor takes focus from other views.
        tacWebview.setBackgroundColor(Color.TRANSPARENT);
        tacWebview.getSettings().setSupportZoom(false);
        tacWebview.getSettings().setBuiltInZoomControls(false);
        tacWebview.setFocusable(false);
        tacWebview.setFocusableInTouchMode(false);
        mIsTacWebViewAvailable = true;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.frag_tac;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mIsTacWebViewAvailable = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        tacWebview.onResume();
        tacPresenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        tacWebview.onPause();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed here, not in onDestroyView, so it lasts until the fragment
        // itself ends. The null check covers a fragment whose view was never bound and a second
        // call.
        if (tacWebview != null) {
            tacWebview.destroy();
            tacWebview = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public void showError(ErrorBundle errorBundle) {

    }

    public WebView getWebView() {
        return mIsTacWebViewAvailable ? tacWebview : null;
    }

    @Override
    public void navigateToRecordSound() {
        getContract().navigateToRecordSound();
    }

    @Override
    public void showTac() {
        if (getWebView() != null) {
            // Loaded as HTML data with a null base URL, so the content comes only from the string
            // resource and relative links have no base to resolve against.
            getWebView().loadDataWithBaseURL(null, getResources().getString(R.string.tac_text), "text/html", "UTF-8", null);
        }
    }

    @OnClick(R.id.accept_terms_button)
    public void onAcceptTacClicked() {
        tacPresenter.acceptTac();
    }

    public interface Contract {
        void navigateToRecordSound();
    }
}
