/*
 * Robolectric tests of the settings screen against the BackendServer. The first test turns on two
 * notification switches and checks three things: only the first switch triggers a push
 * registration, the user's notifications value changes on the server after each switch, and a
 * report sent from the problem dialog is stored as feedback. The second makes the server
 * unreachable, flips a switch, destroys the screen, and checks that no registration id was stored.
 * The third checks that the user settings are hidden when nobody is logged in. The tests that flip
 * switches clear the GCM preferences first, so no registration id stored by an earlier test is
 * present.
 */
package hu.elrodex.android.motosound.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import host.Device;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.lists.SoundListsTest;
import hu.elrodex.android.motosound.presentation.view.activity.ActSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Preference key read from MotosoundApp.getGcmPreferences to find the stored push registration
     * id.
     */
    private static final String REG_ID = "hu.elrodex.android.motosound.GCM_PROPERTY_REG_ID";

    // Job 22 (and 16): a switch registers for push first, then saves the settings; feedback reaches the server.
    @Test
    public void settingsAndFeedbackReachServer() {
        BackendServer server = Device.backend();
        User user = Accounts.logIn("settingsuser");
        MotosoundApp.getGcmPreferences().edit().clear().commit();
        // The RefreshUser count is taken before the screen opens, so the wait below ends on the
        // load that the screen itself starts.
        int loads = Collections.frequency(server.getRequestLog(), "RefreshUser");
        Activity act = Robolectric.buildActivity(ActSettings.class, ActSettings.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(Device.runUntil(() -> Collections.frequency(server.getRequestLog(), "RefreshUser") > loads, 10000));
        Device.run(500);

        act.findViewById(R.id.new_sound_rating_notification_switch).performClick();
        // The server's notifications value must become 1 after the first switch and 3 after the
        // second.
        assertTrue(Device.runUntil(() -> ProfileTest.serverUser(server, user.getId()).path("notifications").asInt() == 1, 10000));
        String registrationId = MotosoundApp.getGcmPreferences().getString(REG_ID, "");
        // Exactly one server push registration must carry the registration id stored on the
        // device.
        assertEquals(1, server.getPushRegistrations().stream().filter(r -> r.path("registrationId").asText().equals(registrationId)).count());
        // This count is taken after the first registration, so the next check shows the second
        // switch sent no further RegisterForPush request.
        int registrations = Collections.frequency(server.getRequestLog(), "RegisterForPush");

        act.findViewById(R.id.new_bike_notification_switch).performClick();
        assertTrue(Device.runUntil(() -> ProfileTest.serverUser(server, user.getId()).path("notifications").asInt() == 3, 10000));
        assertEquals(registrations, Collections.frequency(server.getRequestLog(), "RegisterForPush"));

        act.findViewById(R.id.report_a_problem_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.message_field)).setText("The waveform is blank");
        dialog.findViewById(R.id.dialog_right_button).performClick();
        // Feedback is matched on both the user id and the exact message, so feedback stored by
        // other tests is ignored.
        assertTrue(Device.runUntil(() -> server.getFeedback().stream().anyMatch(f -> f.path("userId").asLong() == user.getId()
                && "The waveform is blank".equals(f.path("message").asText())), 10000));
    }

    // Job 22: a push registration that fails after the settings screen has closed is dropped, not shown on the closed screen.
    @Test
    public void failureAfterLeavingSettingsIsDropped() throws Exception {
        BackendServer server = Device.backend();
        Accounts.logIn("settingsleft");
        MotosoundApp.getGcmPreferences().edit().clear().commit();
        int loads = Collections.frequency(server.getRequestLog(), "RefreshUser");
        ActivityController<ActSettings> screen = Robolectric.buildActivity(ActSettings.class,
                ActSettings.getCallingIntent(RuntimeEnvironment.getApplication())).setup();
        assertTrue(Device.runUntil(() -> Collections.frequency(server.getRequestLog(), "RefreshUser") > loads, 10000));
        Device.run(500);
        // While the server is unreachable, the switch is clicked and the activity is paused,
        // stopped and destroyed. The 2000 ms run that follows lets the failing registration
        // complete after the screen has closed.
        SoundListsTest.withServerUnreachable(() -> {
            screen.get().findViewById(R.id.new_sound_rating_notification_switch).performClick();
            screen.pause().stop().destroy();
            Device.run(2000);
        });
        // The failed registration must leave the preference at the default value given to
        // getString.
        assertEquals("", MotosoundApp.getGcmPreferences().getString(REG_ID, ""));
    }

    // Job 22: with nobody logged in the notification settings are hidden.
    @Test
    public void loggedOutHidesUserSettings() {
        Device.backend();
        Activity act = Robolectric.buildActivity(ActSettings.class, ActSettings.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Visibility is polled because the layout can be hidden after the screen has finished
        // loading.
        assertTrue(Device.runUntil(() -> act.findViewById(R.id.user_settings_layout).getVisibility() == View.GONE, 10000));
    }
}
