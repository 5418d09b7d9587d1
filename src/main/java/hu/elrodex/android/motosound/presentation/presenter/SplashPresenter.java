/*
 * Runs the splash screen. resume asks the logged-in-user use case for the current user, and every
 * outcome starts a background DbUpdateTask that refreshes the locally stored manufacturer and
 * muffler brand lists from the server. When a user is loaded, the task calls navigateToLogin once
 * its background work finishes. When no user is logged in or the lookup fails, the view's delayed
 * login navigation starts right away, alongside the refresh. setView has to come before resume,
 * because the callback hands the stored view to the task.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import android.os.AsyncTask;

import hu.elrodex.android.library.dto.Lastmod;
import hu.elrodex.android.library.service.DefaultServiceException;
import hu.elrodex.android.library.utils.NetworkUtils;
import hu.elrodex.android.library.utils.TaskUtils;
import hu.elrodex.android.motosound.data.entity.dto.ManufacturerDTO;
import hu.elrodex.android.motosound.data.entity.dto.MufflerBrandDTO;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.service.MotosoundServerQueryInfo;
import hu.elrodex.android.motosound.data.util.DTOSaver;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCase;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.view.SplashView;

import java.util.List;

public class SplashPresenter extends BasePresenter {

    private SplashView splashView;

    private final GetLoggedInUserUseCase.Callback getLoggedInUserUseCaseCallback = new GetLoggedInUserUseCase.Callback() {

        @Override
        public void onUserLoaded(User user) {
            // With the flag set to true, the task calls navigateToLogin only after doInBackground
            // returns. That happens whether the refresh succeeded, threw, or was skipped for lack
            // of network.
            TaskUtils.startTask(new DbUpdateTask(splashView, true));
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            // Without the flag, the task only refreshes. Navigation relies on the view's delayed
            // call instead, so it does not wait for the refresh to finish.
            TaskUtils.startTask(new DbUpdateTask(splashView));
            splashView.navigateToLoginDelayed();
        }

        @Override
        public void onUserNotLoggedIn() {
            TaskUtils.startTask(new DbUpdateTask(splashView));
            splashView.navigateToLoginDelayed();
        }
    };

    private final GetLoggedInUserUseCase getLoggedInUserUseCase;

    public SplashPresenter(final GetLoggedInUserUseCase getLoggedInUserUseCase) {
        this.getLoggedInUserUseCase = getLoggedInUserUseCase;
    }

    public void setView(SplashView splashView) {
        this.splashView = splashView;
    }

    @Override
    public void resume() {
        super.resume();
        getLoggedInUserUseCase.execute(getLoggedInUserUseCaseCallback);
    }

    /**
     * Being a static nested class, it holds no reference to the presenter. It keeps only the view
     * it was given.
     */
    private static final class DbUpdateTask extends AsyncTask<Void, Void, Void> {
        private DefaultServiceException exception;
        private boolean jumpToLogin = false;
        private SplashView splashView;

        public DbUpdateTask(SplashView splashView) {
            this.splashView = splashView;
        }

        public DbUpdateTask(SplashView splashView, boolean jumpToLogin) {
            this(splashView);
            this.jumpToLogin = jumpToLogin;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // With no network, both requests are skipped, and onPostExecute still runs afterwards.
            if (NetworkUtils.isNetworkAvailable(MotosoundApp.getAppContext())) {
                try {
                    // Each list is requested relative to the last modification time recorded for
                    // its DTO class and saved before the next request starts. If the muffler brand
                    // call throws, the manufacturer list is already saved. If the manufacturer
                    // call throws, the muffler brand request is never made.
                    List<ManufacturerDTO> manufacturerDTOList = MotosoundServiceManager.getInstance().updateEntityList(ManufacturerDTO.class,
                            MotosoundServiceManager.API_REQUEST.GetManufacturerInfo, MotosoundServiceManager.API_REQUEST.GetManufacturers,
                            new Lastmod(MotosoundServerQueryInfo.getInstance().getLastMod(ManufacturerDTO.class)));
                    DTOSaver.saveManufacturerDTOList(manufacturerDTOList);
                    List<MufflerBrandDTO> mufflerBrandDTOList = MotosoundServiceManager.getInstance().updateEntityList(MufflerBrandDTO.class,
                            MotosoundServiceManager.API_REQUEST.GetMufflerBrandInfo, MotosoundServiceManager.API_REQUEST.GetMufflerBrands,
                            new Lastmod(MotosoundServerQueryInfo.getInstance().getLastMod(MufflerBrandDTO.class)));
                    DTOSaver.saveMufflerBrandDTOList(mufflerBrandDTOList);
                } catch (DefaultServiceException dse) {
                    exception = dse;
                }
            }

            return null;
        }

        /**
         * Runs on the main thread after doInBackground, whatever its outcome. Only tasks started
         * with jumpToLogin set do anything here.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            if (jumpToLogin) {
                splashView.navigateToLogin();
            }
        }
    }
}
