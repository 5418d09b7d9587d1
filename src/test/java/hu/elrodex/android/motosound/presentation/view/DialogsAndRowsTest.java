package hu.elrodex.android.motosound.presentation.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import host.Device;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.SoundRating;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.presentation.view.activity.ActRegistration;
import hu.elrodex.android.motosound.presentation.view.adapter.SoundListAdapter;
import hu.elrodex.android.motosound.presentation.view.component.RoundedDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndRowsTest {

    private static Sound sound(String userName, String first, String last, String city, String country, int year, double rating) {
        User user = new User();
        user.setUserName(userName);
        user.setFirstName(first);
        user.setLastName(last);
        user.setCity(city);
        user.setCountry(country);
        SoundRating soundRating = new SoundRating();
        soundRating.setWeightedRating(rating);
        Model model = new Model(1, "CBR600RR", 0, 1, 0, new Manufacturer(1, "Honda", 0, 0, 0));
        return new Sound(7, 0, year, 1, "", 0, 0, soundRating, "", 0, user, model, new MufflerBrand(4, "Akrapovic", 0, 0, 0));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    // Issue 8: sound list rows inflate lv_row_sound and show the sound's owner, place, bike, muffler and stars.
    @Test
    public void soundRowShowsTheSound() {
        Device.backend();
        Context context = RuntimeEnvironment.getApplication();
        SoundListAdapter adapter = new SoundListAdapter(context);
        adapter.updateSoundList(Arrays.asList(sound("rider", "Anna", "Kiss", "Szeged", "Hungary", 2010, 3.7),
                sound("rider2", null, null, null, "", 0, 0)));
        View row = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Anna Kiss", text(row, R.id.sound_row_profile_name_text));
        assertEquals("Szeged, Hungary", text(row, R.id.sound_row_profile_address_text));
        assertEquals(View.VISIBLE, row.findViewById(R.id.sound_row_profile_address_pin).getVisibility());
        assertEquals("2010 Honda CBR600RR", text(row, R.id.sound_row_bike_name_text));
        assertEquals("Akrapovic", text(row, R.id.sound_row_muffler_text));
        assertEquals(R.drawable.medium_yellow_star, shadowOf(((ImageView) row.findViewById(R.id.rating_bar_third_star)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.medium_grey_star, shadowOf(((ImageView) row.findViewById(R.id.rating_bar_fourth_star)).getDrawable()).getCreatedFromResId());

        View second = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("rider2", text(second, R.id.sound_row_profile_name_text));
        assertEquals(View.GONE, second.findViewById(R.id.sound_row_profile_address_pin).getVisibility());
        assertEquals("Honda CBR600RR", text(second, R.id.sound_row_bike_name_text));
    }

    // Issue 8: the simple and decider dialogs show their texts and call back; one custom view serves two dialogs; the loading dialog stays up until the last hide.
    @Test
    public void dialogsShowTheirTexts() {
        Device.backend();
        ActRegistration activity = Robolectric.buildActivity(ActRegistration.class).setup().get();
        final StringBuilder clicks = new StringBuilder();
        activity.showSimpleDialog(R.string.login_error_title, R.string.authentication_failed, () -> clicks.append("ok "));
        Dialog simple = ShadowDialog.getLatestDialog();
        View view = simple.getWindow().getDecorView();
        assertEquals(activity.getString(R.string.login_error_title), text(view, R.id.dialog_title_text));
        assertEquals(activity.getString(R.string.authentication_failed),
                ((TextView) ((ViewGroup) simple.findViewById(R.id.dialog_container)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, simple.findViewById(R.id.dialog_decide_buttons).getVisibility());
        assertEquals("OK", text(view, R.id.dialog_confirm_button));
        simple.findViewById(R.id.dialog_confirm_button).performClick();
        assertFalse(simple.isShowing());

        activity.showConfirmDialog("Delete?", "The sound will be gone.", "Delete", "Keep", new RoundedDialog.DeciderDialogListener() {
            @Override
            public void onSubmitClicked() {
                clicks.append("submit ");
            }

            @Override
            public void onCancelClicked() {
                clicks.append("cancel ");
            }
        });
        Dialog decider = ShadowDialog.getLatestDialog();
        view = decider.getWindow().getDecorView();
        assertEquals("Delete?", text(view, R.id.dialog_title_text));
        assertEquals(View.GONE, decider.findViewById(R.id.dialog_confirm_button).getVisibility());
        assertEquals("Keep", text(view, R.id.dialog_left_button));
        assertEquals("Delete", text(view, R.id.dialog_right_button));
        decider.findViewById(R.id.dialog_left_button).performClick();
        assertEquals("ok cancel ", clicks.toString());

        TextView shared = new TextView(activity);
        activity.showSimpleCustomDialog("First", shared, () -> { });
        activity.showSimpleCustomDialog("Second", shared, () -> { });
        assertSame(shared, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_container)).getChildAt(0));

        activity.showFullscreenLoading();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        ViewGroup content = (ViewGroup) loading.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        activity.showFullscreenLoading();
        activity.hideFullscreenLoading();
        assertTrue(loading.isShowing());
        activity.hideFullscreenLoading();
        assertFalse(loading.isShowing());
    }
}
