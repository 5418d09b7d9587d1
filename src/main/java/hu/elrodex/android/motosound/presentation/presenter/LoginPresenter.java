/*
 * Drives the login screen: it starts email, automatic, Facebook, Twitter and Google+ sign-in,
 * turns each provider's profile into a domain User for social registration, and reacts to results
 * by toggling the fullscreen loader, showing errors or dialogs and navigating to sound details or
 * home. Each flow runs through asynchronous tasks or use cases whose anonymous callback fields
 * report back here. setView must be called before resume or any login entry point, because every
 * callback talks to loginView. The Twitter client and request token live in static fields so the
 * later verifier redirect can finish the OAuth exchange. After an email login a GCM registration
 * id is obtained, sent to the server, then cached in preferences with the app version.
 */
package hu.elrodex.android.motosound.presentation.presenter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.model.GraphUser;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;

import hu.elrodex.android.library.utils.TaskUtils;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.AutoLoginUseCase;
import hu.elrodex.android.motosound.domain.interactor.LoginUseCase;
import hu.elrodex.android.motosound.domain.interactor.RegisterForGcmPushUseCase;
import hu.elrodex.android.motosound.domain.interactor.SocialRegistrationUseCase;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.presenter.util.TwitterSession;
import hu.elrodex.android.motosound.presentation.task.RegisterWithGcmTask;
import hu.elrodex.android.motosound.presentation.task.RequestTwitterTokenTask;
import hu.elrodex.android.motosound.presentation.task.RetrieveAccessTokenTask;
import hu.elrodex.android.motosound.presentation.view.LoginView;

import java.util.StringTokenizer;

import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.auth.RequestToken;
import twitter4j.conf.Configuration;
import twitter4j.conf.ConfigurationBuilder;

public class LoginPresenter extends BasePresenter {
    private final LoginUseCase loginUseCase;
    private final AutoLoginUseCase autoLoginUseCase;
    private final SocialRegistrationUseCase socialRegistrationUseCase;
    private final RegisterForGcmPushUseCase registerForGcmPushUseCase;
    private final GoogleApiClient googleApiClient;
    private LoginView loginView;
    /**
     * Set when the Twitter access token exchange starts; once it is non-null, onVerifierReceived
     * ignores every later redirect on this instance.
     */
    private RetrieveAccessTokenTask mAccessTokenTask;
    /**
     * Holds the id from RegisterWithGcmTask until the server accepts it, at which point
     * registerForGcmPushCallback persists it.
     */
    private String registrationId;
    /**
     * Static, like requestToken, so the client built in loginWithTwitter is still reachable when
     * the browser redirect reaches onVerifierReceived, even on another presenter instance.
     */
    private static Twitter twitter;
    /**
     * First OAuth step: on success the request token is saved and the system browser opens its
     * authentication URL; the redirect later comes back through onVerifierReceived. An error only
     * hides the loader, while a failed request also shows the Twitter dialog.
     */
    private final RequestTwitterTokenTask.Callback requestTwitterTokenCallback = new RequestTwitterTokenTask.Callback() {
        @Override
        public void onStart() {
            showFullscreenLoading();
        }

        @Override
        public void onError(TwitterException exception) {
            hideFullscreenLoading();
        }

        @Override
        public void onRequestSuccessful(RequestToken requestToken) {
            hideFullscreenLoading();
            // Must be saved before leaving the app, because RetrieveAccessTokenTask needs this
            // same request token together with the verifier.
            LoginPresenter.requestToken = requestToken;
            loginView.getHostingActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(requestToken.getAuthenticationURL())));
        }

        @Override
        public void onRequestFailed() {
            hideFullscreenLoading();
            loginView.showTwitterLoginFailedDialog();
        }
    };
    /**
     * Second OAuth step; on success the Twitter user is registered against the API and the shared
     * socialRegistrationCallback finishes the login.
     */
    private final RetrieveAccessTokenTask.Callback retrieveAccessTokenCallback = new RetrieveAccessTokenTask.Callback() {
        @Override
        public void onStart() {
            loginView.showFullscreenLoading();
        }

        @Override
        public void onError(TwitterException exception) {
            loginView.hideFullscreenLoading();
        }

        @Override
        public void onRetrieveSuccess() {
            loginView.hideFullscreenLoading();
            User twitterUser = TwitterSession.getInstance().getTwitterUser();
            hu.elrodex.android.motosound.domain.User user = new hu.elrodex.android.motosound.domain.User();
            // The Twitter id, as a decimal string, also fills the email field, much as the
            // Facebook flow falls back to its id when no email is available.
            user.setEmail(Long.toString(twitterUser.getId()));
            // The display name is split on whitespace: "Jane Ann Doe" gives first name Jane and
            // last name Ann (the rest is dropped), and a one-word name like "Jane" gives last name
            // "-".
            StringTokenizer stringTokenizer = new StringTokenizer(twitterUser.getName());
            user.setFirstName(stringTokenizer.nextToken());
            user.setLastName((stringTokenizer.hasMoreTokens())?stringTokenizer.nextToken():"-");
            user.setTwitterId(Long.toString(twitterUser.getId()));
            socialRegistrationUseCase.execute(user, socialRegistrationCallback);
        }

        @Override
        public void onRetrieveFail() {
            loginView.hideFullscreenLoading();
            loginView.showTwitterLoginFailedDialog();
        }
    };

    /**
     * Result of the email and password login started by login().
     */
    private final LoginUseCase.Callback loginCallback = new LoginUseCase.Callback() {


        @Override
        public void onValidationSuccess(hu.elrodex.android.motosound.domain.User user) {
            hideFullscreenLoading();
            // A non-zero sound id from the view means the screen was opened for a specific sound,
            // so login continues there and GCM registration is skipped; no other login path in
            // this class starts GCM registration.
            if (loginView.getSoundId() != 0) {
                navigateToSoundDetails();
            } else {
                // registering device for GCM notifications
                if (getRegistrationId().isEmpty()) {
                    // getRegistrationId returns empty both when nothing is stored and when the id
                    // was stored under another versionCode, so an app update triggers a fresh
                    // registration; navigation does not wait for the task.
                    TaskUtils.startTask(new RegisterWithGcmTask(registerWithGcmCallback));
                }
                navigateToHome();
            }

            // Recorded as an email login whichever screen follows.
            MotosoundApp.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory(MotosoundApp.getStringRes(R.string.analytics_category_login))
                    .setAction(MotosoundApp.getStringRes(R.string.analytics_login_email))
                    .build());
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            hideFullscreenLoading();
            showError(errorBundle);
        }
    };

    /**
     * Result of the automatic login tried on resume when no open Facebook session exists; unlike
     * email login it does not start GCM registration.
     */
    private final AutoLoginUseCase.Callback autoLoginCallback = new AutoLoginUseCase.Callback() {
        @Override
        public void onAutoLoginSuccess() {
            hideFullscreenLoading();
            if (loginView.getSoundId() != 0) {
                navigateToSoundDetails();
            } else {
                navigateToHome();
            }
            MotosoundApp.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory(MotosoundApp.getStringRes(R.string.analytics_category_login))
                    .setAction(MotosoundApp.getStringRes(R.string.analytics_login_auto))
                    .build());
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            hideFullscreenLoading();
            showError(errorBundle);
        }

        @Override
        public void onUserNotLoggedIn() {
            // No stored login: only the loader is hidden, so the user stays on the login form.
            hideFullscreenLoading();
        }
    };

    /**
     * Shared by the Facebook, Twitter and Google+ flows; every social sign-in ends here, and any
     * failure shows the Facebook login failed dialog.
     */
    private final SocialRegistrationUseCase.Callback socialRegistrationCallback = new SocialRegistrationUseCase.Callback() {
        @Override
        public void onRegistrationSuccess(hu.elrodex.android.motosound.domain.User user) {
            if (loginView.getSoundId() != 0) {
                navigateToSoundDetails();
            } else {
                navigateToHome();
            }
            hideFullscreenLoading();

            // Five minutes in milliseconds: 1000 * 60 * 5 = 300000. An account registered 2
            // minutes ago (120000 ms) counts as new and is tracked as a registration; one
            // registered 10 minutes ago (600000 ms) is tracked as a social login.
            long newRegistrationWindow = 1000l * 60 * 5;
            boolean isNewRegistration = ((System.currentTimeMillis() - user.getRegistrationDate()) < newRegistrationWindow);

            MotosoundApp.getTracker().send(new HitBuilders.EventBuilder()
                    .setCategory(isNewRegistration ?
                            MotosoundApp.getStringRes(R.string.analytics_category_register) :
                            MotosoundApp.getStringRes(R.string.analytics_category_login))
                    .setAction(isNewRegistration ?
                            MotosoundApp.getStringRes(R.string.analytics_register_social) :
                            MotosoundApp.getStringRes(R.string.analytics_login_social))
                    .build());
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            hideFullscreenLoading();
            loginView.showFacebookLoginFailedDialog();
        }
    };

    /**
     * Gets a registration id from GCM; it is persisted only after the server accepts it, so a
     * failure here or in the push use case leaves preferences empty and the next email login tries
     * again.
     */
    private final RegisterWithGcmTask.Callback registerWithGcmCallback = new RegisterWithGcmTask.Callback() {

        @Override
        public void onStart() {
        }

        @Override
        public void onRegisterSuccessful(String regId) {
            // Set before calling the use case because registerForGcmPushCallback reads this field,
            // not an argument, when it succeeds.
            registrationId = regId;
            registerForGcmPushUseCase.execute(regId, registerForGcmPushCallback);
        }

        @Override
        public void onError() {

        }
    };

    private final RegisterForGcmPushUseCase.Callback registerForGcmPushCallback = new RegisterForGcmPushUseCase.Callback() {
        @Override
        public void onSuccess() {
            // Saves the id with the current versionCode so getRegistrationId can reject it after
            // an update.
            storeRegistrationId(registrationId);
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
            // do nothing
        }
    };

    /**
     * Receives the Facebook profile requested by autoLogin or onSessionStateChange.
     */
    private final Request.GraphUserCallback graphUserCallback = new Request.GraphUserCallback() {
        @Override
        public void onCompleted(GraphUser graphUser, Response response) {
            // Without the email permission the email property is absent and the Facebook id goes
            // into the email field instead; the loader shown after starting registration is hidden
            // by socialRegistrationCallback.
            if (graphUser != null) {
                // User logged in

                hu.elrodex.android.motosound.domain.User user = new hu.elrodex.android.motosound.domain.User();
                // performing social registration against the api
                user.setEmail(graphUser.getProperty("email") != null ?
                        graphUser.getProperty("email").toString() :
                        graphUser.getId());
                user.setFirstName(graphUser.getFirstName());
                user.setLastName(graphUser.getLastName());
                user.setFacebookId(graphUser.getId());
                socialRegistrationUseCase.execute(user, socialRegistrationCallback);
                showFullscreenLoading();
            }
            // Checked independently of graphUser, so an error response shows the failure dialog
            // even when no profile arrived.
            if (response.getError() != null) {
                loginView.showFacebookLoginFailedDialog();
            }
        }

    };

    /**
     * Static so the token from the browser step survives until onVerifierReceived; written only by
     * requestTwitterTokenCallback.
     */
    private static RequestToken requestToken;

    /**
     * Constructs a LoginPresenter.
     *
     * @param loginUseCase Login use case
     * @param autoLoginUseCase Auto Login use case
     * @param socialRegistrationUseCase Social registration use case
     * @param registerForGcmPushUseCase GCM push registration use case
     * @param googleApiClient Google API client
     */
    public LoginPresenter(LoginUseCase loginUseCase, AutoLoginUseCase autoLoginUseCase,
                          SocialRegistrationUseCase socialRegistrationUseCase,
                          RegisterForGcmPushUseCase registerForGcmPushUseCase,
                          GoogleApiClient googleApiClient) {
        this.loginUseCase = loginUseCase;
        this.autoLoginUseCase = autoLoginUseCase;
        this.socialRegistrationUseCase = socialRegistrationUseCase;
        this.registerForGcmPushUseCase = registerForGcmPushUseCase;
        this.googleApiClient = googleApiClient;
    }

    /**
     * Set a view for this presenter
     *
     * @param view a <code>LoginView</code>
     */
    public void setView(LoginView view) {
        loginView = view;
    }

    @Override
    public void resume() {
        // Every resume retries login, so returning to the screen with a stored login or an open
        // Facebook session moves straight on.
        autoLogin();
    }

    public void login(String email, String password) {
        showFullscreenLoading();
        loginUseCase.execute(email, password, loginCallback);
    }

    private void autoLogin() {
        // An open Facebook session goes straight to the profile request without the loader; a
        // closed or not yet opened session both fall back to the app's own stored login.
        Session session = Session.getActiveSession();
        if (session.isClosed()) {
            showFullscreenLoading();
            autoLoginUseCase.execute(autoLoginCallback);
        } else if (session.isOpened()) {
            Request.newMeRequest(session, graphUserCallback).executeAsync();
        } else {
            showFullscreenLoading();
            autoLoginUseCase.execute(autoLoginCallback);
        }
    }

    private void showFullscreenLoading() {
        loginView.showFullscreenLoading();
    }

    private void hideFullscreenLoading() {
        loginView.hideFullscreenLoading();
    }

    private void showError(ErrorBundle errorBundle) {
        loginView.showError(errorBundle);
    }

    public void navigateToHome() {
        loginView.navigateToHome();
    }

    public void navigateToRegistration() {
        loginView.navigateToRegistration();
    }

    public void navigateToSoundDetails() {
        loginView.navigateToSoundDetails();
    }

    public void onSessionStateChange(Session session, SessionState state, Exception exception) {
        if (state.isOpened()) {
            // Asks for the email read permission when it is missing; the profile request below is
            // still sent right away, so the profile can arrive without email and graphUserCallback
            // then uses the Facebook id.
            if (!session.isPermissionGranted("email")) {
                Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(
                        loginView.getHostingActivity(), "email");
                session.requestNewReadPermissions(newPermissionsRequest);
                session.isPermissionGranted("email");
            }
            Request.newMeRequest(session, graphUserCallback).executeAsync();
        } else if (state.isClosed()) {
        }
    }

    /**
     * Starts the Twitter OAuth flow only when TwitterSession has no logged-in user; otherwise a
     * toast is shown and nothing else happens.
     */
    public void loginWithTwitter() {
        if (!TwitterSession.getInstance().isTwitterLoggedIn()) {
            ConfigurationBuilder configurationBuilder = new ConfigurationBuilder();
            configurationBuilder.setOAuthConsumerKey(MotosoundApp.getStringRes(R.string.twitter_consumer_key))
                    .setOAuthConsumerSecret(MotosoundApp.getStringRes(R.string.twitter_consumer_secret));
            Configuration configuration = configurationBuilder.build();
            // Replaces the static client, so the later access token exchange uses this
            // configuration with the consumer credentials read from string resources.
            twitter = new TwitterFactory(configuration).getInstance();
            TaskUtils.startTask(new RequestTwitterTokenTask(twitter, requestTwitterTokenCallback));
        } else {
            Toast.makeText(MotosoundApp.getAppContext(), "Already Logged into twitter", Toast.LENGTH_LONG).show();
        }
    }

    public void onVerifierReceived(Uri uri) {
        // Ignored once an exchange has started or a Twitter user is logged in; a null uri or one
        // with another scheme is ignored too.
        if (mAccessTokenTask == null && !TwitterSession.getInstance().isTwitterLoggedIn()) {
            /** only handle the app's own twitter callback uri */
            if (uri != null && uri.getScheme().equals("motosound")) {
                if (MotosoundApplication.DEBUG) {
                    Log.d(TAG, "callback: " + uri.getScheme());
                }
                // The verifier from the redirect query, with the stored client and request token,
                // is exchanged for an access token on a background task.
                String verifier = uri.getQueryParameter("oauth_verifier");
                mAccessTokenTask = new RetrieveAccessTokenTask(twitter, requestToken, retrieveAccessTokenCallback);
                mAccessTokenTask.execute(verifier);
            }
        }
    }

    public void onGooglePlusUserConnected() {
        // With a null googleApiClient nothing happens; no loader is shown here, though
        // socialRegistrationCallback hides it afterwards.
        if(googleApiClient != null) {
            // We obtain the basic information of the authenticated user
            Person currentPerson = Plus.PeopleApi.getCurrentPerson(googleApiClient);
            // The account name fills the email field; the Plus profile supplies the given and
            // family names and the Google+ id.
            String email = Plus.AccountApi.getAccountName(googleApiClient);
            String firstName = currentPerson.getName().getGivenName();
            String lastName = currentPerson.getName().getFamilyName();
            String id = currentPerson.getId();

            hu.elrodex.android.motosound.domain.User user = new hu.elrodex.android.motosound.domain.User();
            user.setEmail(email);
            user.setFirstName(firstName);
            user.setLastName(lastName);
            user.setGooglePlusId(id);

            socialRegistrationUseCase.execute(user, socialRegistrationCallback);
        }
    }

    /**
     * Gets the current registration ID for application on GCM service, if there is one.
     *
     * @return registration ID, or empty string if there is no existing
     * registration ID.
     */
    private String getRegistrationId() {
        final SharedPreferences prefs = MotosoundApp.getGcmPreferences();
        String registrationId = prefs.getString("hu.elrodex.android.motosound.GCM_PROPERTY_REG_ID", "");
        if (MotosoundApplication.DEBUG) {
            Log.i(TAG, "Gcm registration Id: " + registrationId);
        }
        if (registrationId.isEmpty()) {
            if (MotosoundApplication.DEBUG) {
                Log.i(TAG, "Registration not found.");
            }
            return "";
        }
        // A registration ID stored by another app version is not reused
        int registeredVersion = prefs.getInt("hu.elrodex.android.motosound.GCM_PROPERTY_APP_VERSION", Integer.MIN_VALUE);
        int currentVersion = MotosoundApp.getAppVersion().versionCode;
        // Integer.MIN_VALUE as default means an id stored without a version never matches a real
        // versionCode. Example: id saved under versionCode 12, app now at 13, so this returns ""
        // and the next email login registers again.
        if (registeredVersion != currentVersion) {
            if (MotosoundApplication.DEBUG) {
                Log.i(TAG, "App version changed.");
            }
            return "";
        }
        return registrationId;
    }

    /**
     * Stores the registration ID and the app versionCode in the application's
     * {@code SharedPreferences}.
     *
     * @param regId registration ID
     */
    private void storeRegistrationId(String regId) {
        final SharedPreferences prefs = MotosoundApp.getGcmPreferences();
        int appVersion = MotosoundApp.getAppVersion().versionCode;

        if (MotosoundApplication.DEBUG) {
            Log.i(TAG, "Saving regId on app version " + appVersion);
        }

        // Writes the id and version under the same keys getRegistrationId reads; commit saves both
        // synchronously in one edit.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("hu.elrodex.android.motosound.GCM_PROPERTY_REG_ID", regId);
        editor.putInt("hu.elrodex.android.motosound.GCM_PROPERTY_APP_VERSION", appVersion);

        editor.commit();
    }
}
