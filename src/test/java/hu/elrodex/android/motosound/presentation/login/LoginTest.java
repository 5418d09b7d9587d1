/*
 * Covers the login paths of ActLogin: e-mail with a wrong and then a right password, skipping the
 * form when already logged in, and Facebook, Twitter and Google+ logins. Before each test the user
 * is logged out locally and any active Facebook session is closed. Each test ends in assertHome,
 * which expects the Best sounds screen next and the login service to hold the expected user id.
 * Social tests get that id from socialUser, which polls the backend's user records for the social
 * id. The unique suffix keeps the accounts of separate tests and runs apart.
 */
package hu.elrodex.android.motosound.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.Session;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.google.android.gms.plus.Plus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.domain.service.LoginService;
import hu.elrodex.android.motosound.presentation.presenter.util.TwitterSession;
import hu.elrodex.android.motosound.presentation.view.activity.ActBestSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActLogin;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Computed per test instance, so each test method builds its own account names.
     */
    private final String unique = Long.toString(System.nanoTime());

    @Before
    public void loggedOut() {
        Device.backend();
        loginService().logout();
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
    }

    // Job 2: e-mail login; a wrong password shows the login-failed dialog, the right one opens home.
    @Test
    public void emailLoginOpensHomeAndWrongPasswordFails() throws Exception {
        long id = Accounts.logIn("mail" + unique).getId();
        // The account is created logged in and then logged out, so the login form itself has to do
        // the work.
        loginService().logout();
        Activity login = Robolectric.buildActivity(ActLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.username_edit)).setText(Accounts.email("mail" + unique));
        ((EditText) login.findViewById(R.id.password_edit)).setText("wrong1");
        login.findViewById(R.id.login_button).performClick();
        assertTrue(Device.runUntil(() -> ShadowDialog.getLatestDialog() instanceof RoundedDialog, 10000));
        // texts joins the visible TextViews of the dialog in view order, each in brackets.
        assertEquals("[Error][Login failed!][OK]", texts(ShadowDialog.getLatestDialog()));
        // peek checks, without consuming it, that no screen was started after the failed login.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        ((EditText) login.findViewById(R.id.password_edit)).setText(Accounts.PASSWORD);
        login.findViewById(R.id.login_button).performClick();
        assertHome(id);
    }

    // Job 3: a logged-in user who opens the login screen skips the form.
    @Test
    public void loggedInUserSkipsTheForm() throws Exception {
        long id = Accounts.logIn("auto" + unique).getId();
        Activity login = Robolectric.buildActivity(ActLogin.class).setup().get();
        assertHome(id);
        // The login screen must finish itself once it forwards a logged-in user.
        assertTrue(login.isFinishing());
    }

    // Job 4: Facebook login registers the account on the server and logs it in.
    @Test
    public void facebookLogin() throws Exception {
        Session.setAccount("fb" + unique, "Fay", "Book", "fb" + unique + "@example.com");
        Activity login = Robolectric.buildActivity(ActLogin.class).setup().get();
        login.findViewById(R.id.facebook_login_button).performClick();
        assertHome(socialUser("facebookId", "fb" + unique));
    }

    // Job 4: Twitter login, the browser returning the motosound:// callback to the login screen.
    @Test
    public void twitterLogin() throws Exception {
        long twitterId = System.currentTimeMillis();
        // The Twitter id comes from the clock so it differs between runs.
        Device.backend().setTwitterAccount(twitterId, "tw" + unique, "Tom Tweet");
        TwitterSession.getInstance().logout();
        ActivityController<ActLogin> controller = Robolectric.buildActivity(ActLogin.class).setup();
        controller.get().findViewById(R.id.twitter_login_button).performClick();
        Intent[] browser = new Intent[1];
        // The first activity started after the click is taken as the browser intent carrying the
        // request token.
        assertTrue(Device.runUntil(() -> (browser[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null, 10000));
        assertEquals(Intent.ACTION_VIEW, browser[0].getAction());
        String token = browser[0].getData().getQueryParameter("oauth_token");
        // Builds the callback URL the browser would return, reusing the request token and adding a
        // verifier.
        Intent callback = new Intent(Intent.ACTION_VIEW, Uri.parse(Device.backend().getTwitterCallback()
                + "?oauth_token=" + token + "&oauth_verifier=v" + unique)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The browsable callback intent must resolve to ActLogin, or the browser's return would
        // never reach the login screen.
        assertEquals(ActLogin.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(callback, 0).activityInfo.name);
        // newIntent delivers the callback to the login activity that is already running.
        controller.newIntent(callback);
        assertHome(socialUser("twitterId", Long.toString(twitterId)));
    }

    // Job 4: Google+ login registers the account on the server and logs it in.
    @Test
    public void googlePlusLogin() throws Exception {
        Plus.setAccount("gp" + unique + "@example.com", "gp" + unique, "Gina", "Plus");
        Activity login = Robolectric.buildActivity(ActLogin.class).setup().get();
        login.findViewById(R.id.google_plus_login_button).performClick();
        assertHome(socialUser("googlePlusId", "gp" + unique));
    }

    private long socialUser(String field, String socialId) {
        ObjectNode[] found = new ObjectNode[1];
        // Each poll scans all users; a later match overwrites an earlier one, and a user without
        // the field gives an empty text that never equals the id.
        Device.runUntil(() -> {
            for (ObjectNode user : Device.backend().getUsers()) {
                if (socialId.equals(user.path(field).asText())) {
                    found[0] = user;
                }
            }
            return found[0] != null;
        }, 15000);
        assertNotNull("the server knows " + field + " " + socialId, found[0]);
        // The server's id for the user, which the login service must then report.
        return found[0].get("id").asLong();
    }

    private static void assertHome(long userId) throws Exception {
        Activity next = Device.nextScreen(15000);
        assertNotNull("a screen follows login", next);
        assertEquals(ActBestSounds.class, next.getClass());
        assertEquals(userId, loginService().getLoggedInUserId());
    }

    private static LoginService loginService() {
        return LoginService.getInstance(LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()));
    }

    private static String texts(Dialog dialog) {
        StringBuilder texts = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        // Only shown TextViews are collected; buttons are TextViews too, so the OK label is
        // included.
        if (view.isShown() && view instanceof TextView) {
            texts.append('[').append(((TextView) view).getText()).append(']');
        }
        // Children are visited depth-first in child order, which fixes the order of the bracketed
        // texts.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
