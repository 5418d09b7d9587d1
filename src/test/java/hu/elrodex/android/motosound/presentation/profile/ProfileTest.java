/*
 * Robolectric tests of the profile screen against the BackendServer. One test checks the shown
 * email, sends a first-name edit and a camera picture, and reads both back from the server's user
 * record. The other checks that a blank first name gets the validator's error and adds no
 * ModifyProfile request. openProfile, edit, serverUser and jpeg are package-visible and are also
 * called from EditUploadTest and SettingsTest.
 */
package hu.elrodex.android.motosound.presentation.profile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;
import host.Device;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.presentation.view.activity.ActProfile;
import hu.elrodex.android.motosound.presentation.view.component.EditableText;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    // Job 20: the server's user shows, a name edit and a new picture reach the server.
    @Test
    public void profileShowsServerUserAndSendsEditAndPicture() throws Exception {
        BackendServer server = Device.backend();
        long user = Accounts.logIn("profileview").getId();
        Activity act = openProfile("profileview");
        assertEquals(Accounts.email("profileview"), ((TextView) act.findViewById(R.id.email_text)).getText().toString());

        edit(act, R.id.firstname_field, "Annabel");
        // The edit reaches the server asynchronously; the test knows it has arrived when the
        // user's firstName becomes "Annabel".
        assertTrue(Device.runUntil(() -> "Annabel".equals(serverUser(server, user).path("firstName").asText()), 10000));

        act.findViewById(R.id.profile_image).performClick();
        // Clicking the picture starts an activity for result. The shadow records that intent
        // instead of starting a camera.
        ShadowActivity.IntentForResult camera = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        byte[] jpeg = jpeg();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The JPEG is written to the output URI's path after its first five characters, "/root",
        // are removed. This happens before the result is delivered.
        Files.write(Paths.get(output.getPath().substring("/root".length())), jpeg);
        // The result carries no data intent, so the picture can only come from the output URI the
        // app supplied.
        shadowOf(act).receiveResult(camera.intent, Activity.RESULT_OK, null);
        assertTrue(Device.runUntil(() -> serverUser(server, user).path("images").size() == 1, 10000));
        // The only image on the user record must hold exactly the bytes written above.
        assertArrayEquals(jpeg, server.getImageData(serverUser(server, user).path("images").get(0).path("id").asLong()));
    }

    // Job 20: an empty first name is refused by its validator and nothing is sent.
    @Test
    public void emptyFirstNameIsRefused() {
        BackendServer server = Device.backend();
        Accounts.logIn("profileempty");
        Activity act = openProfile("profileempty");
        // Counting only ModifyProfile entries that exist before the edit keeps earlier requests,
        // such as login and profile loading, out of the comparison.
        int saves = Collections.frequency(server.getRequestLog(), "ModifyProfile");
        // The name is a single space rather than empty text, so the validator must also reject
        // names made only of whitespace.
        edit(act, R.id.firstname_field, " ");
        // The error is read from the inner input_field of the EditableText, not from the composite
        // view.
        EditText input = act.findViewById(R.id.firstname_field).findViewById(R.id.input_field);
        assertEquals(act.getString(R.string.invalid_first_name), String.valueOf(input.getError()));
        // One second of tasks runs before the second count, so any request the edit sent would be
        // in the log by then.
        Device.run(1000);
        assertEquals(saves, Collections.frequency(server.getRequestLog(), "ModifyProfile"));
    }

    static Activity openProfile(String userName) {
        Activity act = Robolectric.buildActivity(ActProfile.class, ActProfile.getCallingIntent(RuntimeEnvironment.getApplication())).setup().get();
        TextView shown = act.findViewById(R.id.username_text);
        // The user name appears only after the screen's data has loaded. Callers get the activity
        // back once the screen shows the expected user.
        assertTrue(Device.runUntil(() -> userName.equals(shown.getText().toString()), 10000));
        return act;
    }

    /**
     * The edit button is clicked twice: once before the text is set and once after it. The second
     * click is what leads to a server update in the first test.
     */
    static void edit(Activity act, int field, String text) {
        EditableText editable = act.findViewById(field);
        editable.findViewById(R.id.edit_button).performClick();
        ((EditText) editable.findViewById(R.id.input_field)).setText(text);
        editable.findViewById(R.id.edit_button).performClick();
    }

    static ObjectNode serverUser(BackendServer server, long id) {
        for (ObjectNode u : server.getUsers()) {
            if (u.path("id").asLong() == id) {
                return u;
            }
        }
        return null;
    }

    static byte[] jpeg() throws Exception {
        BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
        // A single pixel is set so the image is not entirely black.
        image.setRGB(3, 4, 0xff8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }
}
