/*
 * Drives the sound details screen end to end against the server: showing a sound, playback,
 * rating, favourites, sharing on three networks and push notifications, plus the sound loader's
 * handling of a broken download. Each test uploads its own sound under fresh user names through
 * upload, opens the screen with openDetails and clicks real views. Dialogs are answered through
 * confirm, and asynchronous results are awaited with Device.runUntil before the assertions.
 */
package hu.elrodex.android.motosound.presentation.details;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.widget.FacebookDialog;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.PlusShare;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.fasterxml.jackson.databind.node.ObjectNode;
import host.Device;
import hu.elrodex.android.library.utils.SoundLoader;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.entity.dto.SoundDTO;
import hu.elrodex.android.motosound.data.entity.rto.SoundRTO;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundSettingsData;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.repository.datasource.SoundLoaderImpl;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.presentation.MotosoundApp;
import hu.elrodex.android.motosound.presentation.presenter.util.TwitterSession;
import hu.elrodex.android.motosound.presentation.service.GcmIntentService;
import hu.elrodex.android.motosound.presentation.view.activity.ActFavouriteSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActLogin;
import hu.elrodex.android.motosound.presentation.view.activity.ActSoundDetails;
import hu.elrodex.android.motosound.presentation.view.activity.ActSplash;
import hu.elrodex.android.motosound.waveform.WaveformView;

@RunWith(RobolectricTestRunner.class)
public class SoundDetailsTest {

    /**
     * Every share and push link is expected to be this prefix followed by the sound id.
     */
    private static final String SHARE_URL = "http://motosound.example/sound/";

    /** Job 12: the details show bike, owner, rating and waveform; play and pause toggle playback. */
    @Test
    public void detailsShowSoundAndPlayPauses() throws Exception {
        User owner = Accounts.logIn("t4owner12");
        long id = upload(owner);
        // The only rating, so the screen shows four stars.
        rate(Accounts.logIn("t4rater12"), id, 4);
        Activity details = openDetails(id);

        // Year 2015 and model id 4 from upload make this title; muffler brand id 4 gives the next
        // line.
        assertEquals("2015 Yamaha YZF-R1", text(details, R.id.sound_details_bike_name));
        assertEquals("Akrapovic", text(details, R.id.sound_details_muffler));
        assertEquals("t4owner12", text(details, R.id.sound_details_profile_name));
        assertEquals(4, stars(details));
        WaveformView waveform = details.findViewById(R.id.sound_details_waveform);
        assertEquals(View.VISIBLE, waveform.getVisibility());
        View play = details.findViewById(R.id.sound_details_play_button);
        // The same button toggles: the first click starts playback, the second pauses it.
        play.performClick();
        assertTrue(waveform.isPlaying());
        play.performClick();
        assertFalse(waveform.isPlaying());
    }

    /** Job 12: a download broken off midway is not kept, so the next load fetches the whole sound. */
    @Test
    public void brokenDownloadIsNotKept() throws Exception {
        long id = upload(Accounts.logIn("t4owner12b"));
        String online = System.getProperty("motosound.server");
        // Port 0 lets the system choose a free port; the server takes one connection.
        try (ServerSocket broken = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try (Socket socket = broken.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    // Reads request header lines until the blank line that ends them.
                    while (!request.readLine().isEmpty()) {
                        // the request's head is read before the answer
                    }
                    // Promises 1000 bytes but sends three, then closes its output, so the download
                    // ends short.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\nexh".getBytes(StandardCharsets.UTF_8));
                    socket.shutdownOutput();
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }).start();
            // Points the app's server at the broken socket; the loader must report an error.
            System.setProperty("motosound.server", "http://127.0.0.1:" + broken.getLocalPort());
            assertNull(loadSound(id));
        } finally {
            System.setProperty("motosound.server", online);
        }
        // Back on the usual server the whole sound arrives, so nothing from the broken attempt was
        // kept.
        assertArrayEquals("exhaust".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(loadSound(id).toPath()));
    }

    /** The sound file through the app's own loader, or null when it reports an error. */
    private static File loadSound(long id) {
        // Holds the File, the marker string error, or null while no answer has come.
        Object[] result = new Object[1];
        new SoundLoaderImpl(new SoundLoader.GetSoundFileCallback() {
            @Override
            public void onSoundFileLoaded(File soundFile) {
                result[0] = soundFile;
            }

            @Override
            public void onError() {
                result[0] = "error";
            }
        }, new SoundLoaderImpl.Params(id)).loadSound();
        // Fails if neither callback fires within the wait.
        assertTrue(Device.runUntil(() -> result[0] != null, 15000));
        return result[0] instanceof File ? (File) result[0] : null;
    }

    /** Job 13: a logged-in rating shows the server's new weighted rating. */
    @Test
    public void ratingShowsServersWeightedRating() throws Exception {
        long id = upload(Accounts.logIn("t4owner13"));
        // A 5-star rating by someone else is already on the server.
        rate(Accounts.logIn("t4rater13"), id, 5);
        // Logged in last, so the rating made on the screen belongs to this user.
        User user = Accounts.logIn("t4user13");
        Activity details = openDetails(id);

        details.findViewById(R.id.sound_details_rating_bar).performClick();
        // The second star means a rating of 2; with the earlier 5 the screen is expected to show 3
        // stars from the server's reply.
        ShadowDialog.getLatestDialog().findViewById(R.id.clickable_rating_bar_second_star).performClick();
        confirm();
        assertTrue(Device.runUntil(() -> stars(details) == 3, 10000));
        assertEquals(2, userSound(user, id).get("rating").asInt());
    }

    /** Jobs 13, 14: a logged-out user who rates or adds a favourite is asked to log in. */
    @Test
    public void loggedOutUserIsAskedToLogIn() throws Exception {
        long id = upload(Accounts.logIn("t4owner13b"));
        // Clears the local login, so the screen runs for a logged-out user.
        LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()).logout();
        Activity details = openDetails(id);

        details.findViewById(R.id.sound_details_add_to_fav_button).performClick();
        // Confirms the favourite dialog; the not-logged-in dialog is expected instead of a server
        // call.
        confirm();
        assertTrue(Device.runUntil(() -> str(R.string.user_not_logged_in_title).equals(dialogTitle()), 5000));
        ShadowDialog.getLatestDialog().dismiss();

        details.findViewById(R.id.sound_details_rating_bar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.clickable_rating_bar_fourth_star).performClick();
        confirm();
        assertTrue(Device.runUntil(() -> str(R.string.user_not_logged_in_title).equals(dialogTitle()), 5000));
        // No user-sound row for this sound shows that neither action reached the server.
        assertTrue(Device.backend().getUserSounds().stream().noneMatch(userSound -> userSound.get("soundId").asLong() == id));
        // Confirming the not-logged-in dialog leads to the login screen.
        confirm();
        assertEquals(ActLogin.class, Device.nextScreen(5000).getClass());
    }

    /** Job 14: favourite on, then off, reaches the server and the favourites list. */
    @Test
    public void favouriteOnThenOff() throws Exception {
        long id = upload(Accounts.logIn("t4owner14"));
        User user = Accounts.logIn("t4user14");
        Activity details = openDetails(id);
        TextView button = details.findViewById(R.id.sound_details_add_to_fav_button);

        button.performClick();
        confirm();
        // The label switching to remove shows that the favourite was accepted.
        assertTrue(Device.runUntil(() -> str(R.string.sound_details_remove_from_favourites).contentEquals(button.getText()), 10000));
        assertEquals(1, userSound(user, id).get("favorite").asInt());
        // favouriteIds(true) waits for rows and favouriteIds(false) for the empty text, each
        // matching the state just set.
        assertTrue(favouriteIds(true).contains(id));

        button.performClick();
        confirm();
        assertTrue(Device.runUntil(() -> str(R.string.sound_details_favourites).contentEquals(button.getText()), 10000));
        assertEquals(0, userSound(user, id).get("favorite").asInt());
        assertFalse(favouriteIds(false).contains(id));
    }

    /** Job 15: a share on Facebook, Twitter and Google+ carries social_share_url + id. */
    @Test
    public void shareOnFacebookTwitterAndGooglePlus() throws Exception {
        long id = upload(Accounts.logIn("t4owner15"));
        Context app = RuntimeEnvironment.getApplication();
        ResolveInfo facebookApp = new ResolveInfo();
        facebookApp.activityInfo = new ActivityInfo();
        facebookApp.activityInfo.packageName = "com.facebook.katana";
        facebookApp.activityInfo.name = "ProxyAuth";
        // Registers a resolvable Facebook platform activity, so the share finds the Facebook app
        // installed.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("com.facebook.platform.PLATFORM_ACTIVITY"), facebookApp);
        Device.backend().setTwitterAccount(1515L, "t4rider", "T4 Rider");
        AccessToken token = new AccessToken("1515-token", "secret");
        // Saves a Twitter session with a token for user 1515, then clears its live client, so only
        // the saved session remains.
        TwitterSession.getInstance().saveSession(token, new TwitterFactory(new ConfigurationBuilder().setOAuthConsumerKey("key")
                .setOAuthConsumerSecret("secret").build()).getInstance(token));
        TwitterSession.getInstance().setTwitter(null);
        Plus.setAccount("t4rider@example.com", "1515", "T4", "Rider");
        try {
            Activity details = openDetails(id);
            details.findViewById(R.id.sound_details_facebook_share_button).performClick();
            assertTrue(FacebookDialog.getSharedLinks().contains(SHARE_URL + id));
            Intent facebookCall = shadowOf(details).getNextStartedActivityForResult().intent;
            // Answers the Facebook call with a post gesture and the same call id, which the screen
            // must report as a successful share.
            shadowOf(details).receiveResult(facebookCall, Activity.RESULT_OK, new Intent().putExtra("completionGesture", "post")
                    .putExtra(FacebookDialog.EXTRA_PROTOCOL_CALL_ID, facebookCall.getStringExtra(FacebookDialog.EXTRA_PROTOCOL_CALL_ID)));
            assertEquals(str(R.string.sound_details_successfull_share_dialog_content), dialogText());

            details.findViewById(R.id.sound_details_twitter_share_button).performClick();
            // The tweet is checked on the server by its text containing the share link.
            assertTrue(Device.runUntil(() -> Device.backend().getTweets().contains(SHARE_URL + id), 10000));

            details.findViewById(R.id.sound_details_google_plus_share_button).performClick();
            Intent plusShare = shadowOf(details).getNextStartedActivityForResult().intent;
            assertEquals(SHARE_URL + id, plusShare.getStringExtra(PlusShare.EXTRA_CONTENT_URL));
        } finally {
            // Logs both networks out even on failure, so later tests start without accounts.
            TwitterSession.getInstance().logout();
            Plus.setAccount(null, null, null, null);
        }
    }

    /** Job 15: without the Facebook app, a Twitter login or a Google+ account, a share tells the user so. */
    @Test
    public void shareWithoutAccountsTellsTheUser() throws Exception {
        long id = upload(Accounts.logIn("t4owner15b"));
        TwitterSession.getInstance().logout();
        Plus.setAccount(null, null, null, null);
        Activity details = openDetails(id);
        // Counts the links shared so far, to show below that no new Facebook share happened.
        int links = FacebookDialog.getSharedLinks().size();

        details.findViewById(R.id.sound_details_facebook_share_button).performClick();
        assertEquals(str(R.string.sound_detials_fb_app_not_installed_dialog_content), dialogText());
        for (int button : new int[] {R.id.sound_details_twitter_share_button, R.id.sound_details_google_plus_share_button}) {
            // Remembers the current dialog so the check below sees a newly opened one, not the
            // previous message again.
            Dialog before = ShadowDialog.getLatestDialog();
            details.findViewById(button).performClick();
            assertNotSame(before, ShadowDialog.getLatestDialog());
            assertEquals(str(R.string.sound_details_social_not_logged_in_dialog_content), dialogText());
        }
        assertEquals(links, FacebookDialog.getSharedLinks().size());
        // No activity was started for any network.
        assertNull(shadowOf(details).getNextStartedActivityForResult());
    }

    /** Job 16: login registers for push; a push message's notification opens the sound. */
    @Test
    public void pushRegistrationAndMessageOpenSound() throws Exception {
        User owner = Accounts.logIn("t4owner16");
        long id = upload(owner);
        LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()).logout();
        // Logging in through the form, not through Accounts, runs the login screen's push
        // registration.
        logInWithForm(Robolectric.buildActivity(ActLogin.class).setup().get(), "t4owner16");
        SharedPreferences gcm = MotosoundApp.getGcmPreferences();
        // Waits for the registration id in the push preferences; the next assertion catches a
        // timeout.
        Device.runUntil(() -> gcm.contains(MotosoundApp.GCM_PROPERTY_REG_ID), 10000);
        assertTrue(Device.backend().getPushRegistrations().stream().anyMatch(r -> r.get("userId").asLong() == owner.getId()
                && r.get("registrationId").asText().equals(gcm.getString(MotosoundApp.GCM_PROPERTY_REG_ID, null))));

        // A push broadcast addressed to this app by its category, asking for a notification about
        // the sound.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("notification", "1")
                .putExtra("soundId", String.valueOf(id)).addCategory(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        Device.run(500);
        // The receiver must hand the message to GcmIntentService, which is then run directly with
        // handleIntent.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, service).handleIntent();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification opens the login screen with the share link as data, so the login can
        // route to the sound.
        assertEquals(ActLogin.class.getName(), open.getComponent().getClassName());
        assertEquals(SHARE_URL + id, open.getDataString());

        // Clears started activities so nextScreen finds the one this login start leads to.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Still logged in, so the login screen is expected to go straight on to the sound.
        Robolectric.buildActivity(ActLogin.class, open).setup();
        assertShowsSound(Device.nextScreen(10000), "t4owner16");

        LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()).logout();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Logged out this time: the link must survive filling in the form.
        logInWithForm(Robolectric.buildActivity(ActLogin.class, open).setup().get(), "t4owner16");
        assertShowsSound(Device.nextScreen(10000), "t4owner16");
    }

    /**
     * Types the user's e-mail and the shared password, then taps login.
     */
    private static void logInWithForm(Activity login, String userName) {
        ((TextView) login.findViewById(R.id.username_edit)).setText(Accounts.email(userName));
        ((TextView) login.findViewById(R.id.password_edit)).setText(Accounts.PASSWORD);
        login.findViewById(R.id.login_button).performClick();
    }

    private static void assertShowsSound(Activity details, String owner) {
        assertEquals(ActSoundDetails.class, details.getClass());
        // upload set the note to By and the owner's name, so this text shows the right sound
        // loaded.
        assertTrue(Device.runUntil(() -> ("By " + owner).equals(text(details, R.id.sound_details_note_text)), 10000));
    }

    /** After the splash has refreshed the local data, a sound of the user, saved and its data uploaded as the app's upload does. */
    private static long upload(User owner) throws Exception {
        // Runs the splash and waits until it starts its next screen, then clears that start so
        // later screen checks do not see it.
        Robolectric.buildActivity(ActSplash.class).setup();
        assertTrue(Device.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Current time, note By and the name, year 2015, model 4, muffler brand 4 and the owner's
        // id; the other fields are zero or null.
        SoundDTO saved = MotosoundServiceManager.getInstance().updateSound(new SoundRTO(0, System.currentTimeMillis(), 0,
                "By " + owner.getUserName(), null, 0, 0, 0, 0, 0, 2015, null, 4, 4, owner.getId(), null));
        // Uploads the seven bytes of exhaust, which brokenDownloadIsNotKept compares against.
        assertTrue(SoundLoader.uploadSound(saved.getId(), "exhaust".getBytes(StandardCharsets.UTF_8),
                MotosoundApplication.getStringRes(R.string.upload_url)));
        return saved.getId();
    }

    private static void rate(User user, long soundId, int stars) throws Exception {
        // The false flag leaves the favourite off; only the stars are set.
        MotosoundServiceManager.getInstance().rateSound(new UserSoundSettingsData(user.getId(), soundId, false, stars));
    }

    private static Activity openDetails(long soundId) {
        Activity details = Robolectric.buildActivity(ActSoundDetails.class,
                ActSoundDetails.getCallingIntent(RuntimeEnvironment.getApplication(), soundId)).setup().get();
        // A click listener on play marks the screen as loaded; the wait's outcome is not asserted.
        Device.runUntil(() -> details.findViewById(R.id.sound_details_play_button).hasOnClickListeners(), 15000);
        return details;
    }

    private static ObjectNode userSound(User user, long soundId) {
        for (ObjectNode userSound : Device.backend().getUserSounds()) {
            if (userSound.get("userId").asLong() == user.getId() && userSound.get("soundId").asLong() == soundId) {
                return userSound;
            }
        }
        // Thrown when the user never rated or favoured the sound.
        throw new AssertionError("no user sound on the server");
    }

    /** The sound ids the favourites list shows once it has loaded (with some, or empty from the server). */
    private static List<Long> favouriteIds(boolean some) {
        Activity list = Robolectric.buildActivity(ActFavouriteSounds.class).setup().get();
        ListView sounds = list.findViewById(R.id.sound_list);
        TextView empty = list.findViewById(R.id.empty_list);
        // Header rows are not sounds, so rows past them mean the list has loaded with some.
        assertTrue(Device.runUntil(() -> some ? sounds.getCount() > sounds.getHeaderViewsCount() : str(R.string.empty_list).contentEquals(empty.getText()), 10000));
        List<Long> ids = new ArrayList<>();
        for (int i = sounds.getHeaderViewsCount(); i < sounds.getCount(); i++) {
            ids.add(sounds.getItemIdAtPosition(i));
        }
        return ids;
    }

    private static int stars(Activity details) {
        int yellow = 0;
        int[] starIds = {R.id.rating_bar_first_star, R.id.rating_bar_second_star, R.id.rating_bar_third_star,
                R.id.rating_bar_fourth_star, R.id.rating_bar_fifth_star};
        View bar = details.findViewById(R.id.sound_details_rating_bar);
        for (int starId : starIds) {
            ImageView star = bar.findViewById(starId);
            // A star counts as lit when its drawable was created from the medium yellow star
            // resource.
            if (shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.medium_yellow_star) {
                yellow++;
            }
        }
        return yellow;
    }

    private static void confirm() {
        // Taps the right-hand button of the most recent dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
    }

    private static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    private static String dialogTitle() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_text)).getText().toString();
    }

    private static String dialogText() {
        // The dialog's message is the first child of its container.
        TextView message = (TextView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_container)).getChildAt(0);
        return message.getText().toString();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
