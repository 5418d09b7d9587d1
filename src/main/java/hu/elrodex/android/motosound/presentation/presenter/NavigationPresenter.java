/*
 * Drives the app's navigation drawer: it picks the drawer header state, routes drawer taps to the
 * view, and logs the user out of social sign-ins. Some taps go straight to the view, while others
 * first run the logged-in user lookup and are finished or refused in getLoggedInUserCallback,
 * which reads the stored navigateTo id. Each recognized tap also sends one navigation analytics
 * event through the app's tracker. logout closes at most one of the Facebook, Twitter or Google
 * sessions, then always runs the logout use case, whose success sends the view to the login
 * screen.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import com.facebook.Session;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.GetLoggedInUserUseCase;
import hu.elrodex.android.motosound.domain.interactor.LogoutUseCase;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.presenter.util.TwitterSession;
import hu.elrodex.android.motosound.presentation.view.NavigationView;

public class NavigationPresenter extends BasePresenter {
    private final NavigationView navigationView;
    private final LogoutUseCase logoutUseCase;
    private final GetLoggedInUserUseCase getLoggedInUserUseCase;
    /**
     * May be null; logout checks for null before using it, so the presenter can be built without a
     * Google client.
     */
    private final GoogleApiClient googleApiClient;
    /**
     * Id of the drawer item awaiting a logged-in check; set before the user lookup and read
     * back in getLoggedInUserCallback, so a later tap overwrites an earlier pending one.
     */
    private int navigateTo = Navigator.NAVDRAWER_ITEM_INVALID;

    /**
     * Runs after logoutUseCase completes; on success the view is sent to the login screen.
     */
    private final LogoutUseCase.Callback logoutCallback = new LogoutUseCase.Callback() {
        @Override
        public void onLogoutSuccess() {
            navigateToLogin();
        }
    };

    /**
     * Finishes a deferred drawer tap: a found user opens the item stored in navigateTo, no user
     * gets the not-logged-in dialog, and a failed lookup leaves the screen as it is.
     */
    private final GetLoggedInUserUseCase.Callback getLoggedInUserCallback = new GetLoggedInUserUseCase.Callback() {
        @Override
        public void onUserLoaded(User user) {
            navigationView.goToNavDrawerItem(navigateTo);
        }

        @Override
        public void onUserNotLoggedIn() {
            navigationView.showNotLoggedInDialog();
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
        }
    };

    /**
     * Chooses the drawer header state before building the drawer, so setupNavDrawer runs after the
     * view knows whether a user is logged in, or after the lookup failed.
     */
    private final GetLoggedInUserUseCase.Callback getLoggedInUserToSetupNavDrawerCallback = new GetLoggedInUserUseCase.Callback() {
        @Override
        public void onUserLoaded(User user) {
            navigationView.showNormalState();
            navigationView.setupNavDrawer();
        }

        @Override
        public void onUserNotLoggedIn() {
            navigationView.showSkipRegState();
            navigationView.setupNavDrawer();
        }

        // A failed lookup still builds the drawer, in the header state it already has.
        @Override
        public void onError(ErrorBundle errorBundle) {
            navigationView.setupNavDrawer();
        }
    };

    /**
     * Only stores the collaborators; no lookup runs until setupNavDrawer or onNavigation is
     * called.
     */
    public NavigationPresenter(NavigationView navigationView,
            LogoutUseCase logoutUseCase, GetLoggedInUserUseCase getLoggedInUserUseCase,
            GoogleApiClient googleApiClient) {
        this.navigationView = navigationView;
        this.logoutUseCase = logoutUseCase;
        this.getLoggedInUserUseCase = getLoggedInUserUseCase;
        this.googleApiClient = googleApiClient;
    }

    /**
     * Closes one social session, picked in this order: an open Facebook session, else a Twitter
     * login, else a connected Google client. With both Facebook and Twitter logged in, only
     * Facebook is closed. The logout use case then runs in every case, even when none of the three
     * was active.
     */
    public void logout() {
        Session session = Session.getActiveSession();
        TwitterSession twitterSession = TwitterSession.getInstance();

        if (session != null && session.isOpened()) {
            session.closeAndClearTokenInformation();
        } else if (twitterSession.isTwitterLoggedIn()) {
            twitterSession.logout();
        } else if (googleApiClient != null && googleApiClient.isConnected()) {
            // The Google account is cleared and the client disconnected only when an account name
            // comes back; a connected client without one stays connected.
            String loggedInGoogleAccountName = Plus.AccountApi.getAccountName(googleApiClient);
            if (loggedInGoogleAccountName != null) {
                Plus.AccountApi.clearDefaultAccount(googleApiClient);
                googleApiClient.disconnect();
            }
        }


        logoutUseCase.execute(logoutCallback);
    }

    private void navigateToLogin() {
        navigationView.navigateToLogin();
    }

    /**
     * Maps a drawer item id to an action and an analytics label; ids 0, 1, 6, 7 and 8 are
     * deferred until the logged-in check returns, the others act at once.
     */
    public void onNavigation(int item) {
        // Stays -1 for any id outside 0 to 10, which skips the analytics event below.
        int navItemStringResId = -1;
        switch (item) {
            case Navigator.NAVDRAWER_ITEM_MY_FAVORITE_SOUND:
                navigateTo = Navigator.NAVDRAWER_ITEM_MY_FAVORITE_SOUND;
                navItemStringResId = R.string.analytics_navigation_my_favorite_sound;
                // The answer arrives in getLoggedInUserCallback, which reads navigateTo. The
                // analytics event below is sent before that answer, so the tap is logged even when
                // the user turns out not to be logged in.
                getLoggedInUserUseCase.execute(false, getLoggedInUserCallback);
                break;

            case Navigator.NAVDRAWER_ITEM_MY_UPLOADS:
                navigateTo = Navigator.NAVDRAWER_ITEM_MY_UPLOADS;
                navItemStringResId = R.string.analytics_navigation_my_uploads;
                getLoggedInUserUseCase.execute(false, getLoggedInUserCallback);
                break;

            case Navigator.NAVDRAWER_ITEM_BEST_SOUNDS:
                navigationView.goToNavDrawerItem(Navigator.NAVDRAWER_ITEM_BEST_SOUNDS);
                navItemStringResId = R.string.analytics_navigation_best_sounds;
                break;

            case Navigator.NAVDRAWER_ITEM_LATEST_SOUNDS:
                navigationView.goToNavDrawerItem(Navigator.NAVDRAWER_ITEM_LATEST_SOUNDS);
                navItemStringResId = R.string.analytics_navigation_latest_sounds;
                break;

            case Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MANUFACTURERS:
                navigationView.goToNavDrawerItem(Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MANUFACTURERS);
                navItemStringResId = R.string.analytics_navigation_sounds_by_manufacturers;
                break;

            case Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MUFFLER_BRANDS:
                navigationView.goToNavDrawerItem(Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MUFFLER_BRANDS);
                navItemStringResId = R.string.analytics_navigation_sounds_by_muffler_brands;
                break;

            case Navigator.NAVDRAWER_ITEM_RECORD_A_SOUND:
                navigateTo = Navigator.NAVDRAWER_ITEM_RECORD_A_SOUND;
                navItemStringResId = R.string.analytics_navigation_record_a_sound;
                getLoggedInUserUseCase.execute(false, getLoggedInUserCallback);
                break;

            case Navigator.NAVDRAWER_ITEM_PROFILE:
                navigateTo = Navigator.NAVDRAWER_ITEM_PROFILE;
                navItemStringResId = R.string.analytics_navigation_profile;
                getLoggedInUserUseCase.execute(false, getLoggedInUserCallback);
                break;

            case Navigator.NAVDRAWER_ITEM_SETTINGS:
                navigateTo = Navigator.NAVDRAWER_ITEM_SETTINGS;
                navItemStringResId = R.string.analytics_navigation_settings;
                getLoggedInUserUseCase.execute(false, getLoggedInUserCallback);
                break;

            case Navigator.NAVDRAWER_ITEM_LOGOUT:
                // This tap only opens the logout dialog; no session is closed here.
                navigationView.showLogoutDialog();
                navItemStringResId = R.string.analytics_navigation_logout;
                break;

            case Navigator.NAVDRAWER_ITEM_LOGIN:
                navigationView.goToNavDrawerItem(Navigator.NAVDRAWER_ITEM_LOGIN);
                navItemStringResId = R.string.analytics_navigation_login;
                break;
        }

        // Example: a tap on best sounds sends one event whose category is the navigation string
        // and whose action is the best-sounds label string.
        if (navItemStringResId != -1) {
            Tracker tracker = MotosoundApp.getTracker();
            tracker.send(
                    new HitBuilders.EventBuilder()
                            .setCategory(
                                    MotosoundApp.getStringRes(R.string.analytics_category_navigation))
                            .setAction(MotosoundApp.getStringRes(navItemStringResId))
                            .build()
            );
        }
    }

    /**
     * The drawer is built only inside the callback, after the header state is chosen, so nothing
     * is set up until the lookup answers.
     */
    public void setupNavDrawer() {
        getLoggedInUserUseCase.execute(false, getLoggedInUserToSetupNavDrawerCallback);
    }
}
