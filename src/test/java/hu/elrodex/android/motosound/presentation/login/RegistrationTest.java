/*
 * Robolectric tests of sign-up. One test goes from the login screen to the registration screen,
 * submits a valid form, and then checks the backend's user records and the id the login service
 * reports as logged in. The other submits four invalid forms in turn and checks that each one puts
 * an error on exactly one field and sends no request. The name is built once per test instance
 * from System.nanoTime, so a run's user can be picked out among the users already on the backend.
 */
package hu.elrodex.android.motosound.presentation.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.EditText;

import com.facebook.Session;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Device;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.domain.service.LoginService;
import hu.elrodex.android.motosound.presentation.view.activity.ActBestSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActLogin;
import hu.elrodex.android.motosound.presentation.view.activity.ActRegistration;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * These ids are in the same order as the values fill takes and the columns of the cases table,
     * so index f means the same field in all three places.
     */
    private static final int[] FIELDS = {R.id.registration_username_edit, R.id.registration_email_edit,
            R.id.registration_password_edit, R.id.registration_confirm_password_edit};

    private final String name = "reg" + System.nanoTime();

    @Before
    public void loggedOut() {
        Device.backend();
        loginService().logout();
        // getActiveSession can return null, so the Facebook session is closed and its token
        // information cleared only when one is active.
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
    }

    // Job 5: sign up from the login screen; the new user is created on the server and logged in.
    @Test
    public void registrationCreatesUserAndLogsIn() throws Exception {
        Activity login = Robolectric.buildActivity(ActLogin.class).setup().get();
        login.findViewById(R.id.sign_up_button).performClick();
        Activity registration = Device.nextScreen(5000);
        assertEquals(ActRegistration.class, registration.getClass());
        fill(registration, name, name + "@example.com", "secret1", "secret1");
        registration.findViewById(R.id.registration_register_button).performClick();

        Activity home = Device.nextScreen(15000);
        // If no screen follows the registration screen, Device.describe of that screen becomes the
        // failure message.
        assertNotNull(Device.describe(registration), home);
        assertEquals(ActBestSounds.class, home.getClass());
        ObjectNode user = null;
        // The loop keeps the last user whose userName equals the unique name. If no user matches,
        // user stays null and the next assertion fails with its message.
        for (ObjectNode candidate : Device.backend().getUsers()) {
            if (name.equals(candidate.path("userName").asText())) {
                user = candidate;
            }
        }
        assertNotNull("the server has the new user", user);
        assertEquals(name + "@example.com", user.get("email").asText());
        // The local login service's id must equal the id the server assigned, which shows the app
        // is logged in as the newly created user.
        assertEquals(user.get("id").asLong(), loginService().getLoggedInUserId());
    }

    // Job 5: each form rule refuses its field and nothing is sent to the server.
    @Test
    public void formRulesRefuseBadFields() {
        Activity registration = Robolectric.buildActivity(ActRegistration.class).setup().get();
        // The request count is taken before any click, so the last check can show that none of the
        // four cases reached the server.
        int requests = Device.backend().getRequestLog().size();
        // Each row has exactly one bad value, and row i spoils field i: a two-character user name,
        // a malformed email, a five-character password, and a confirmation that differs from the
        // password.
        String[][] cases = {
                {"ab", name + "@example.com", "secret1", "secret1"},
                {name, "not-an-email", "secret1", "secret1"},
                {name, name + "@example.com", "short", "short"},
                {name, name + "@example.com", "secret1", "secret2"},
        };
        String[] errors = {registration.getString(R.string.error_username_too_short), registration.getString(R.string.error_email_format),
                registration.getString(R.string.error_password_too_short), registration.getString(R.string.error_not_same_passwords)};
        for (int i = 0; i < cases.length; i++) {
            // fill also clears every field's error, so an error left over from the previous case
            // can't affect this case's check.
            fill(registration, cases[i]);
            registration.findViewById(R.id.registration_register_button).performClick();
            Device.run(300);
            for (int f = 0; f < FIELDS.length; f++) {
                CharSequence error = ((EditText) registration.findViewById(FIELDS[f])).getError();
                // For case i only field i may carry an error, and that error must be errors[i].
                // For example, case 2 expects error_password_too_short on the password field and
                // null on the other three fields.
                assertEquals("case " + i + " field " + f, f == i ? errors[i] : null, error == null ? null : error.toString());
            }
        }
        assertEquals(requests, Device.backend().getRequestLog().size());
        // A null from nextScreen(100) means no new screen started, so the form stayed open.
        assertNull(Device.nextScreen(100));
    }

    /**
     * values must hold at least FIELDS.length strings in FIELDS order; fewer would throw
     * ArrayIndexOutOfBoundsException.
     */
    private static void fill(Activity registration, String... values) {
        for (int f = 0; f < FIELDS.length; f++) {
            ((EditText) registration.findViewById(FIELDS[f])).setText(values[f]);
            ((EditText) registration.findViewById(FIELDS[f])).setError(null);
        }
    }

    private static LoginService loginService() {
        return LoginService.getInstance(LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()));
    }
}
