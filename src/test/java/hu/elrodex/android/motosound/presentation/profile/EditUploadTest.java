/*
 * End-to-end Robolectric test of editing and deleting a user's uploads from the profile screen.
 * Two sounds are first created through MotosoundServiceManager for the logged-in user, and then
 * the profile's uploads list is opened. One sound is edited through its spinners and notes field
 * and saved; the other is deleted through a confirmation dialog. Both outcomes are read back from
 * the BackendServer's sound records and from the sound lists on the profile and latest-sounds
 * screens. The helpers find list rows by sound id, click them, choose spinner entries by item or
 * row id, and look up server sounds by id.
 */
package hu.elrodex.android.motosound.presentation.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.fasterxml.jackson.databind.node.ObjectNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import host.Device;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.entity.rto.SoundRTO;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.presentation.view.activity.ActLatestSounds;

@RunWith(RobolectricTestRunner.class)
public class EditUploadTest {

    // Job 21: from the profile's uploads list one upload is edited on the server, another deleted and gone from the lists.
    @Test
    public void uploadEditedAndDeletedFromProfile() throws Exception {
        BackendServer server = Device.backend();
        User user = Accounts.logIn("uploadeditor");
        long kept = upload(user, "stock", 2012, 1, 2);
        long deleted = upload(user, "loud", 2014, 4, 4);
        Activity act = ProfileTest.openProfile("uploadeditor");
        act.findViewById(R.id.navigate_to_my_uploads_button).performClick();
        // open only clicks rows that are already in the adapter, so both uploads must be listed
        // before one is opened.
        assertTrue(Device.runUntil(() -> listed(act, kept) && listed(act, deleted), 15000));

        open(act, kept);
        Spinner model = act.findViewById(R.id.model_spinner);
        Spinner year = act.findViewById(R.id.year_spinner);
        Spinner brand = act.findViewById(R.id.muffler_spinner);
        EditText notes = act.findViewById(R.id.notes);
        // The edit form fills in asynchronously. The wait ends only when every widget shows the
        // values given to upload: note "stock", model id 1, year "2012" and muffler id 2.
        assertTrue(Device.runUntil(() -> "stock".equals(notes.getText().toString()) && model.getSelectedItemId() == 1
                && "2012".equals(year.getSelectedItem()) && brand.getSelectedItemId() == 2, 15000));
        Device.run(1000);
        // position compares a Long with row ids and a String with the items themselves. So 3L
        // finds model id 3, 5L muffler id 5, and "2019" the year entry with that text.
        select(model, position(model, 3L));
        select(year, position(year, "2019"));
        select(brand, position(brand, 5L));
        notes.setText("titanium");
        shadowOf(act).clickMenuItem(R.id.action_save);
        // The server note changing to "titanium" shows the save has arrived; the other three
        // fields are then read from the same record.
        assertTrue(Device.runUntil(() -> "titanium".equals(serverSound(server, kept).path("note").asText()), 10000));
        ObjectNode saved = serverSound(server, kept);
        assertEquals(3, saved.path("modelId").asLong());
        assertEquals(2019, saved.path("year").asInt());
        assertEquals(5, saved.path("mufflerBrandId").asLong());

        // Popping the back stack leaves the edit view, and the second sound must be listed again
        // before it can be opened.
        act.getFragmentManager().popBackStackImmediate();
        assertTrue(Device.runUntil(() -> listed(act, deleted), 10000));
        open(act, deleted);
        assertTrue(Device.runUntil(() -> "loud".equals(((EditText) act.findViewById(R.id.notes)).getText().toString()), 15000));
        Device.run(1000);
        act.findViewById(R.id.delete_sound_button).performClick();
        // The delete button only opens a dialog; the deletion goes ahead when that dialog's
        // right-hand button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_button).performClick();
        // serverSound must still find the deleted sound here, because calling path on a null
        // result would throw. The check is therefore on the record's status field.
        assertTrue(Device.runUntil(() -> serverSound(server, deleted).path("status").asInt() == 2, 10000));
        // The list must be back and must show the kept sound without the deleted one, on the same
        // profile activity.
        assertTrue(Device.runUntil(() -> act.findViewById(R.id.sound_list) != null && listed(act, kept) && !listed(act, deleted), 10000));

        // A newly built latest-sounds screen must show the same result as the profile list.
        Activity latest = Robolectric.buildActivity(ActLatestSounds.class).setup().get();
        assertTrue(Device.runUntil(() -> listed(latest, kept), 15000));
        assertTrue(!listed(latest, deleted));
    }

    /**
     * Of the SoundRTO constructor arguments, only the note, year, model id, muffler brand id and
     * user id come from the parameters. The method returns the id of the record the call gives
     * back.
     */
    private static long upload(User user, String note, int year, long modelId, long mufflerBrandId) throws Exception {
        return MotosoundServiceManager.getInstance().updateSound(new SoundRTO(0, System.currentTimeMillis(), 0, note, null, 0, 0, 0, 0, 0,
                year, null, modelId, mufflerBrandId, user.getId(), null)).getId();
    }

    private static boolean listed(Activity act, long soundId) {
        ListView list = act.findViewById(R.id.sound_list);
        // A missing sound_list counts as "not listed" instead of throwing, so runUntil can keep
        // polling while the list is absent.
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            // Only Sound items are compared, so adapter items of other types are skipped.
            if (list.getAdapter().getItem(i) instanceof Sound && ((Sound) list.getAdapter().getItem(i)).getId() == soundId) {
                return true;
            }
        }
        return false;
    }

    private static void open(Activity act, long soundId) {
        ListView list = act.findViewById(R.id.sound_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Sound && ((Sound) list.getAdapter().getItem(i)).getId() == soundId) {
                // Every matching row is clicked, with the sound id as the row id. If no row
                // matches, nothing is clicked; if the list is missing, the method throws.
                list.performItemClick(null, i, soundId);
            }
        }
        Device.run(200);
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        Device.run(500);
    }

    private static int position(Spinner spinner, Object item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            // The method returns -1 when neither an item nor a row id matches, and select would
            // then pass -1 on to setSelection.
            if (item.equals(spinner.getItemAtPosition(i)) || item.equals(spinner.getItemIdAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when no server sound has this id.
     */
    static ObjectNode serverSound(BackendServer server, long id) {
        for (ObjectNode s : server.getSounds()) {
            if (s.path("id").asLong() == id) {
                return s;
            }
        }
        return null;
    }
}
