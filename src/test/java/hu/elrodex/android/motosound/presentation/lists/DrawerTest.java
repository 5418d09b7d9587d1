/*
 * Drives the navigation drawer of the sound-list screens under Robolectric and checks which screen
 * each row opens. Each test logs in or out, starts a screen, waits for the drawer's adapter to
 * fill, then finds rows by navigator item id and clicks them. The private helpers form one path:
 * drawer waits for rows, position maps an item id to a row index, and click asserts the row exists
 * before clicking it. Rows are found by id, not by fixed index, because which rows exist depends
 * on whether a user is logged in.
 */
package hu.elrodex.android.motosound.presentation.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import host.Device;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.presentation.navigator.Navigator;
import hu.elrodex.android.motosound.presentation.view.activity.ActBestSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActLatestSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActLogin;
import hu.elrodex.android.motosound.presentation.view.activity.ActMufflerSortList;
import hu.elrodex.android.motosound.presentation.view.activity.ActMyUploads;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    // Job 6: a drawer row opens the screen of its item id; a logged-in user gets the logout row.
    @Test
    public void drawerRowsOpenTheirScreens() {
        Accounts.logIn("t3drawer");
        ListView drawer = drawer(SoundListsTest.start(ActLatestSounds.class));
        // With a user logged in the drawer must list the logout row and no login row; position
        // returns -1 for an absent id.
        assertTrue(position(drawer, Navigator.NAVDRAWER_ITEM_LOGOUT) >= 0);
        assertEquals(-1, position(drawer, Navigator.NAVDRAWER_ITEM_LOGIN));
        click(drawer, Navigator.NAVDRAWER_ITEM_BEST_SOUNDS);
        Activity best = Device.nextScreen(10000);
        assertEquals(ActBestSounds.class, best.getClass());
        ListView bestDrawer = drawer(best);
        // The current screen's own row is built with a null convertView and its title colour is
        // compared with the selected-item colour resource.
        int self = position(bestDrawer, Navigator.NAVDRAWER_ITEM_BEST_SOUNDS);
        assertEquals(best.getResources().getColor(R.color.navdrawer_text_color_selected),
                ((TextView) bestDrawer.getAdapter().getView(self, null, bestDrawer).findViewById(R.id.title)).getCurrentTextColor());
        // Both later clicks go through the Best screen's drawer, so each target screen is reached
        // from the same origin.
        click(bestDrawer, Navigator.NAVDRAWER_ITEM_MY_UPLOADS);
        assertEquals(ActMyUploads.class, Device.nextScreen(10000).getClass());
        click(bestDrawer, Navigator.NAVDRAWER_ITEM_SOUNDS_BY_MUFFLER_BRANDS);
        assertEquals(ActMufflerSortList.class, Device.nextScreen(10000).getClass());
    }

    // Jobs 23 and 6: logout from the drawer clears the login and shows login; then the drawer offers login and gates favourites.
    @Test
    public void logoutClearsLoginAndShowsLoginScreen() {
        Accounts.logIn("t3logout");
        click(drawer(SoundListsTest.start(ActLatestSounds.class)), Navigator.NAVDRAWER_ITEM_LOGOUT);
        // The logout row only opens a confirmation dialog; the login is cleared once its right
        // button is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Log out", ((TextView) confirm.findViewById(R.id.dialog_title_text)).getText().toString());
        confirm.findViewById(R.id.dialog_right_button).performClick();
        assertEquals(ActLogin.class, Device.nextScreen(10000).getClass());
        // -1 is what the repository reports once nobody is logged in.
        assertEquals(-1, LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory()).getLoggedInUserId());

        ListView drawer = drawer(SoundListsTest.start(ActLatestSounds.class));
        assertEquals(-1, position(drawer, Navigator.NAVDRAWER_ITEM_LOGOUT));
        // Logged out, the favourites row must start no activity and show the "Not logged in"
        // dialog instead; run(500) gives any late start time to appear before the null check.
        click(drawer, Navigator.NAVDRAWER_ITEM_MY_FAVORITE_SOUND);
        Device.run(500);
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("Not logged in", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title_text)).getText().toString());
        click(drawer, Navigator.NAVDRAWER_ITEM_LOGIN);
        assertEquals(ActLogin.class, Device.nextScreen(10000).getClass());
    }

    private static ListView drawer(Activity screen) {
        ListView drawer = (ListView) screen.findViewById(R.id.navdrawer);
        // The drawer fills asynchronously; runUntil's result is asserted so an adapter that stays
        // empty fails here instead of in a later lookup.
        assertTrue(Device.runUntil(() -> drawer.getAdapter().getCount() > 0, 5000));
        return drawer;
    }

    private static int position(ListView drawer, int itemId) {
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            // Every adapter item is cast to NavdrawerItem and matched on its id; the first match
            // wins.
            if (((Navigator.NavdrawerItem) drawer.getAdapter().getItem(i)).getId() == itemId) {
                return i;
            }
        }
        // -1 means the drawer has no row for this id.
        return -1;
    }

    private static void click(ListView drawer, int itemId) {
        int p = position(drawer, itemId);
        // The item id is put in the failure message, so a missing row reports which one was
        // missing.
        assertTrue("drawer row " + itemId, p >= 0);
        // The item id is passed as the row id argument of the click.
        drawer.performItemClick(drawer.getAdapter().getView(p, null, drawer), p, itemId);
    }
}
