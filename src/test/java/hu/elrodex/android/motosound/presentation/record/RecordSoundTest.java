/*
 * Robolectric tests of the record-and-upload flow in ActRecordSound, which shows the terms,
 * recording, check, details and upload fragments in act_record_sound_container. Recording files
 * are tracked by comparing the sounds temp directory before and after each record click. New files
 * go into a static list, so its last entry is the newest recording. Upload services are only
 * queued by the shadow application; runServices builds and starts each queued service. The tests
 * then wait on the upload info text and compare the server's sounds, images and request log with
 * what was recorded or picked. refreshLocalData runs the splash screen before the tests that fill
 * the details form, and wifi switches the shadow network state and broadcasts the change.
 */
package hu.elrodex.android.motosound.presentation.record;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import backend.BackendServer;
import host.Device;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.presentation.view.activity.ActMyUploads;
import hu.elrodex.android.motosound.presentation.view.activity.ActRecordSound;
import hu.elrodex.android.motosound.presentation.view.activity.ActSplash;
import hu.elrodex.android.motosound.presentation.view.fragment.FragCheckSound;
import hu.elrodex.android.motosound.presentation.view.fragment.FragRecordSound;
import hu.elrodex.android.motosound.presentation.view.fragment.FragTac;
import hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSound;
import hu.elrodex.android.motosound.presentation.view.fragment.FragUploadSoundDetails;
import hu.elrodex.android.motosound.waveform.WaveformView;

@RunWith(RobolectricTestRunner.class)
public class RecordSoundTest {

    /**
     * The list is static, so it keeps growing across the tests. Callers use only its size change
     * or its last entry.
     */
    private static final List<File> recordings = new ArrayList<>();

    // Job 17: the terms are accepted once, then skipped on the next visit.
    @Test
    public void termsAreAcceptedOnceAndSkippedNextTime() {
        Accounts.logIn("t5terms");
        ActRecordSound first = open();
        assertTrue(await(first, FragTac.class));
        click(first, R.id.accept_terms_button);
        assertTrue(await(first, FragRecordSound.class));
        // The second screen opens straight on the recording fragment, so the acceptance made on
        // the first screen outlasts that activity.
        ActRecordSound second = open();
        assertTrue(await(second, FragRecordSound.class));
    }

    // Job 17: record, stop, and record again.
    @Test
    public void recordingStopsAndCanBeRedone() {
        Accounts.logIn("t5record");
        ActRecordSound act = record();
        // The last entry is the file that the start click inside record() created.
        File first = recordings.get(recordings.size() - 1);
        assertTrue(shows(act, R.id.record_again_button) && shows(act, R.id.check_sound_button));
        // recordingOn adds the file that the record-again click creates, so the last entry changes
        // to the new recording.
        recordingOn(act, R.id.record_again_button);
        assertTrue(shows(act, R.id.stop_record_button));
        click(act, R.id.stop_record_button);
        File second = recordings.get(recordings.size() - 1);
        // Recording again must delete the previous file while the new file exists.
        assertFalse(first.exists());
        assertTrue("recorded again", second != first && second.exists());
        assertTrue(shows(act, R.id.check_sound_button));
    }

    // Job 18: check, details with a gallery picture, upload; sound, data and picture on the server and in my uploads.
    @Test
    public void checkedSoundWithPictureReachesServerAndMyUploads() throws Exception {
        BackendServer server = Device.backend();
        User user = Accounts.logIn("t5upload");
        refreshLocalData();
        ActRecordSound act = record();
        // The recorded bytes are read before the upload so they can be compared byte for byte with
        // the server's sound data.
        byte[] sound = Files.readAllBytes(recordings.get(recordings.size() - 1).toPath());
        click(act, R.id.check_sound_button);
        assertTrue(await(act, FragCheckSound.class));
        click(act, R.id.play_button);
        assertTrue(((WaveformView) act.findViewById(R.id.waveform)).isPlaying());
        click(act, R.id.upload_sound_button);
        assertTrue(await(act, FragUploadSoundDetails.class));
        long modelId = fillDetails(act);

        click(act, R.id.select_picture_button);
        // The picture button starts a gallery pick for result. The test answers it with a
        // temporary file's URI instead of a real gallery.
        Intent gallery = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        byte[] picture = jpeg();
        File picked = File.createTempFile("picked", ".jpg");
        // The temporary file is removed when the JVM exits.
        picked.deleteOnExit();
        Files.write(picked.toPath(), picture);
        shadowOf(act).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Device.run(200);
        // The thumbnail becomes visible only after the picked picture has been handled.
        assertTrue(shows(act, R.id.picture_thumbnail));

        click(act, R.id.upload_button);
        assertTrue(await(act, FragUploadSound.class));
        // The upload button only queues a service, so nothing reaches the server until runServices
        // starts it.
        runServices();
        assertTrue(Device.runUntil(() -> act.getString(R.string.upload_successful).equals(text(act, R.id.upload_info_text)), 20000));

        // soundOf returns the first server sound that has this user's id.
        ObjectNode uploaded = soundOf(server, user);
        long soundId = uploaded.get("id").asLong();
        assertEquals(modelId, uploaded.get("modelId").asLong());
        assertArrayEquals(sound, server.getSoundData(soundId));
        // The picture is the image whose entityId is the new sound's id, and its type must be
        // "SoundImage".
        ObjectNode image = server.getImages().stream().filter(i -> i.get("entityId").asLong() == soundId).findFirst().orElse(null);
        assertNotNull("picture on the server", image);
        assertEquals("SoundImage", image.get("type").asText());
        assertArrayEquals(picture, server.getImageData(image.get("id").asLong()));

        Activity uploads = Robolectric.buildActivity(ActMyUploads.class, ActMyUploads.getCallingIntent(act)).setup().get();
        ListView list = uploads.findViewById(R.id.sound_list);
        assertTrue("in my uploads", Device.runUntil(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // The uploads list is polled until one of its row ids equals the new sound's id.
                if (list.getAdapter().getItemId(i) == soundId) {
                    return true;
                }
            }
            return false;
        }, 20000));
    }

    // Job 18: a manufacturer whose models are all hidden leaves no model to choose, and the form refuses.
    @Test
    public void detailsWithNoModelChosenAreRefused() {
        Accounts.logIn("t5form");
        refreshLocalData();
        ActRecordSound act = record();
        // This button on the recording fragment goes straight to the details form, without the
        // check fragment.
        click(act, R.id.record_sound_upload_sound_button);
        assertTrue(await(act, FragUploadSoundDetails.class));
        Spinner manufacturers = act.findViewById(R.id.manufacturer_spinner);
        Spinner models = act.findViewById(R.id.model_spinner);
        // Manufacturers must be loaded and a model selected before the manufacturer is changed.
        assertTrue(Device.runUntil(() -> manufacturers.getCount() > 1 && models.getSelectedItemId() > 0, 20000));
        for (int i = 0; i < manufacturers.getCount(); i++) {
            // The cast assumes every spinner item is a Manufacturer. If several items had this
            // name, the last one would stay selected.
            if ("MV Agusta".equals(((Manufacturer) manufacturers.getItemAtPosition(i)).getName())) {
                manufacturers.setSelection(i);
            }
        }
        assertTrue(Device.runUntil(() -> models.getCount() == 0, 10000));
        click(act, R.id.upload_button);
        assertTrue(shows(act, R.id.model_error));
        // Only the model error may appear; the manufacturer and muffler selections are still
        // valid.
        assertFalse(shows(act, R.id.manufacturer_error) || shows(act, R.id.muffler_error));
        Device.run(300);
        // After the refusal the details form is still shown, and no upload service has been
        // queued.
        assertTrue(shown(act) instanceof FragUploadSoundDetails);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    // Job 18: an upload started after the user has logged out fails and sends nothing to the server.
    @Test
    public void uploadAfterLogoutSendsNothing() {
        BackendServer server = Device.backend();
        Accounts.logIn("t5logout");
        refreshLocalData();
        ActRecordSound act = record();
        click(act, R.id.record_sound_upload_sound_button);
        assertTrue(await(act, FragUploadSoundDetails.class));
        fillDetails(act);
        // The logout goes through the local repository directly, after the form is filled and
        // before the upload is started.
        LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()).logout();
        // Requests logged before this point are left out of the sublist checked below.
        int requests = server.getRequestLog().size();
        click(act, R.id.upload_button);
        assertTrue(await(act, FragUploadSound.class));
        runServices();
        assertTrue(Device.runUntil(() -> act.getString(R.string.upload_failed).equals(text(act, R.id.upload_info_text)), 20000));
        assertFalse(server.getRequestLog().subList(requests, server.getRequestLog().size()).contains("SaveSound"));
    }

    // Job 19: a sound whose upload failed offline is uploaded when Wi-Fi comes back.
    @Test
    public void soundLeftUnsentIsUploadedWhenWifiComesBack() throws Exception {
        BackendServer server = Device.backend();
        User user = Accounts.logIn("t5auto");
        refreshLocalData();
        ActRecordSound act = record();
        byte[] sound = Files.readAllBytes(recordings.get(recordings.size() - 1).toPath());
        click(act, R.id.record_sound_upload_sound_button);
        assertTrue(await(act, FragUploadSoundDetails.class));
        fillDetails(act);
        // Wi-Fi is turned off before the failed attempt; turning it back on later is what starts
        // the retry.
        wifi(false);
        String online = System.getProperty("motosound.server");
        // The socket takes a free loopback port and is closed straight away, so the server
        // property points to a port that was just released.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("motosound.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        try {
            click(act, R.id.upload_button);
            assertTrue(await(act, FragUploadSound.class));
            runServices();
            assertTrue(Device.runUntil(() -> act.getString(R.string.upload_failed).equals(text(act, R.id.upload_info_text)), 20000));
        } finally {
            System.setProperty("motosound.server", online);
        }
        ObjectNode pending = soundOf(server, user);
        // The server may hold a sound record without any audio data; in either case the sound
        // counts as not sent yet.
        assertTrue("not sent yet", pending == null || server.getSoundData(pending.get("id").asLong()) == null);

        // No click follows this point. The only trigger for the upload is the connectivity
        // broadcast and the services it queues.
        wifi(true);
        runServices();
        assertTrue("uploaded on Wi-Fi", Device.runUntil(() -> soundOf(server, user) != null
                && server.getSoundData(soundOf(server, user).get("id").asLong()) != null, 20000));
        assertArrayEquals(sound, server.getSoundData(soundOf(server, user).get("id").asLong()));
    }

    private static void wifi(boolean connected) {
        Application app = RuntimeEnvironment.getApplication();
        // A null active network means no connection; otherwise a connected Wi-Fi NetworkInfo is
        // installed.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(connected
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        // Receivers registered for CONNECTIVITY_ACTION get the broadcast, and the following run
        // gives them time to handle it.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Device.run(100);
    }

    private static void refreshLocalData() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(ActSplash.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        // The splash step counts as done once the splash screen has started its next activity.
        assertTrue(Device.runUntil(() -> shadowOf(app).getNextStartedActivity() != null, 20000));
    }

    /**
     * record() requires the terms fragment to appear first, so the terms must still be unaccepted
     * when it is called. It returns the activity after one recording of about 1.1 seconds.
     */
    private static ActRecordSound record() {
        ActRecordSound act = open();
        assertTrue(await(act, FragTac.class));
        click(act, R.id.accept_terms_button);
        assertTrue(await(act, FragRecordSound.class));
        int before = recordings.size();
        recordingOn(act, R.id.start_record_button);
        // The start click must create exactly one new file in the temp directory.
        assertEquals(before + 1, recordings.size());
        assertTrue(shows(act, R.id.stop_record_button));
        Device.run(1100);
        click(act, R.id.stop_record_button);
        return act;
    }

    /** Clicks the button and keeps the file the app's recorder then starts writing, if it starts one. */
    private static void recordingOn(Activity act, int id) {
        // Every file that appears after the click and was not in the earlier listing is added, so
        // one click could add more than one file.
        List<File> before = Arrays.asList(MotosoundFileSystem.getInstance().getSoundsTempDir().listFiles());
        click(act, id);
        for (File file : MotosoundFileSystem.getInstance().getSoundsTempDir().listFiles()) {
            if (!before.contains(file)) {
                recordings.add(file);
            }
        }
    }

    private static long fillDetails(Activity act) {
        Spinner manufacturers = act.findViewById(R.id.manufacturer_spinner);
        Spinner models = act.findViewById(R.id.model_spinner);
        Spinner mufflers = act.findViewById(R.id.muffler_spinner);
        // The first manufacturer's models come in first, so they can't land over the chosen one's.
        assertTrue(Device.runUntil(() -> manufacturers.getCount() > 1 && mufflers.getCount() > 1 && models.getSelectedItemId() > 0, 20000));
        // Index 1, the second entry, is chosen in both spinners.
        manufacturers.setSelection(1);
        mufflers.setSelection(1);
        // The wait ends when the selected model's manufacturer id equals the chosen manufacturer's
        // row id.
        assertTrue(Device.runUntil(() -> models.getSelectedItemId() > 0
                && ((Model) models.getSelectedItem()).getManufacturerId() == manufacturers.getSelectedItemId(), 10000));
        ((TextView) act.findViewById(R.id.comment_field)).setText("loud");
        // The returned model id is later compared with the server's modelId.
        return models.getSelectedItemId();
    }

    private static void runServices() {
        Intent intent;
        // The loop runs until the queue is empty, so services queued while another service runs
        // are started as well.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                // Each service is built from the class named in its intent and started with flags
                // 0 and start id 1.
                Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static ObjectNode soundOf(BackendServer server, User user) {
        // Returns null when the user has no sound on the server yet.
        return server.getSounds().stream().filter(s -> s.get("userId").asLong() == user.getId()).findFirst().orElse(null);
    }

    private static byte[] jpeg() throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The image is 32 by 24 and entirely black, because no pixel is set.
        ImageIO.write(new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", out);
        return out.toByteArray();
    }

    private static ActRecordSound open() {
        Application app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(ActRecordSound.class, ActRecordSound.getCallingIntent(app)).setup().get();
    }

    private static void click(Activity act, int id) {
        // performClick must report that the view handled the click, and 100 ms of tasks then run.
        assertTrue(act.findViewById(id).performClick());
        Device.run(100);
    }

    private static boolean shows(Activity act, int id) {
        // isShown is true only when the view and all of its ancestors are visible.
        return act.findViewById(id).isShown();
    }

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.act_record_sound_container);
    }

    private static boolean await(Activity activity, Class<? extends Fragment> type) {
        // The fragment must be of the expected type and must already have created its view, so its
        // widgets can be found.
        return Device.runUntil(() -> type.isInstance(shown(activity)) && shown(activity).getView() != null, 10000);
    }
}
