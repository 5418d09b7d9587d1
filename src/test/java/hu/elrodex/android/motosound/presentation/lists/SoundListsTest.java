/*
 * Exercises the sound-list screens and their use cases against the backend. Tests create sounds
 * through MotosoundServiceManager, rate or favourite them through SoundRepositoryImpl, open a
 * screen with start, and read its rows back through rows, ids, waitRows or mine. Because lists
 * load asynchronously, every read polls with Device.runUntil. The sort-list screens are walked
 * with clickRow, which finds a row by its name. withServerUnreachable points the server setting at
 * a closed port and clears the service manager singleton, so the error path of a use case can be
 * driven.
 */
package hu.elrodex.android.motosound.presentation.lists;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.BiConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import host.Device;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.entity.rto.SoundRTO;
import hu.elrodex.android.motosound.data.executor.JobExecutor;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.repository.LocalDataRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.data.repository.datasource.LocalDataStoreFactory;
import hu.elrodex.android.motosound.domain.Manufacturer;
import hu.elrodex.android.motosound.domain.Model;
import hu.elrodex.android.motosound.domain.MufflerBrand;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.interactor.ListSoundsUseCase;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListFavouriteSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.interactor.soundLists.ListLatestSoundsUseCaseImpl;
import hu.elrodex.android.motosound.domain.repository.LocalDataRepository;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;
import hu.elrodex.android.motosound.presentation.UIThread;
import hu.elrodex.android.motosound.presentation.view.activity.ActBestSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActByModelSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActByMufflerSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActFavouriteSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActLatestSounds;
import hu.elrodex.android.motosound.presentation.view.activity.ActManufacturerSortList;
import hu.elrodex.android.motosound.presentation.view.activity.ActModelSortList;
import hu.elrodex.android.motosound.presentation.view.activity.ActMufflerSortList;
import hu.elrodex.android.motosound.presentation.view.activity.ActMyUploads;

@RunWith(RobolectricTestRunner.class)
public class SoundListsTest {

    // Job 7: latest lists newest first, best lists highest weighted rating first.
    @Test
    public void latestAndBestListServerSoundsInOrder() throws Exception {
        User u = Accounts.logIn("t3order");
        // Sounds are created in the order a, b, c, so newest first gives c, b, a.
        long a = sound(u, 1, 2), b = sound(u, 2, 3), c = sound(u, 3, 4);
        // c gets 5, a gets 3 and b stays unrated, so highest rating first gives c, a, b.
        rate(u, a, 3);
        rate(u, c, 5);
        // mine keeps only this user's sounds, because the server may also hold sounds from other
        // tests.
        assertEquals(Arrays.asList(c, b, a), mine(start(ActLatestSounds.class), u, 3));
        assertEquals(Arrays.asList(c, a, b), mine(start(ActBestSounds.class), u, 3));
    }

    // Job 8: the logged-in user's favourites and own uploads.
    @Test
    public void favouritesAndMyUploadsOfLoggedInUser() throws Exception {
        User other = Accounts.logIn("t3favother");
        long theirs = sound(other, 4, 5);
        User u = Accounts.logIn("t3fav");
        long own = sound(u, 5, 6);
        // The one-slot array holds either the favourite flag or the error; the assertion right
        // after the call expects the callback to have fired by then.
        final Object[] set = new Object[1];
        SoundRepositoryImpl.getInstance().setSoundAsFavourite(u.getId(), true, theirs, new SoundRepository.SetFavouriteSoundCallback() {
            @Override
            public void onFavouriteSet(boolean favourite) {
                set[0] = favourite;
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                set[0] = errorBundle;
            }
        });
        assertEquals(true, set[0]);
        // The favourites screen must show only the other user's sound, and My uploads only this
        // user's own sound.
        assertEquals(Arrays.asList(theirs), ids(waitRows(start(ActFavouriteSounds.class), 1)));
        assertEquals(Arrays.asList(own), ids(waitRows(start(ActMyUploads.class), 1)));
    }

    // Job 9: manufacturer -> model -> that model's sounds.
    @Test
    public void manufacturerThenModelListsThatModelsSounds() throws Exception {
        User u = Accounts.logIn("t3model");
        // Both sounds share muffler brand 2 and differ in model, 5 against 4; the test expects
        // MT-09 under Yamaha to be model 5.
        long mt09 = sound(u, 5, 2);
        long r1 = sound(u, 4, 2);
        clickRow(start(ActManufacturerSortList.class), R.id.sortby_list_listview, "Yamaha");
        Activity models = Device.nextScreen(10000);
        assertEquals(ActModelSortList.class, models.getClass());
        clickRow(models, R.id.sortby_list_listview, "MT-09");
        Activity screen = Device.nextScreen(10000);
        assertEquals(ActByModelSounds.class, screen.getClass());
        // The result of the wait is not asserted; the contains check below fails if the sound
        // never shows up.
        Device.runUntil(() -> ids(rows(screen)).contains(mt09), 10000);
        List<Long> shown = ids(rows(screen));
        assertTrue(shown.contains(mt09));
        assertTrue(!shown.contains(r1));
        // Every row on the model screen, not just the new one, must belong to model 5.
        for (Sound s : rows(screen)) {
            assertEquals(5, s.getModel().getId());
        }
    }

    // Job 10: muffler brand -> its sounds.
    @Test
    public void mufflerBrandListsItsSounds() throws Exception {
        User u = Accounts.logIn("t3muffler");
        // Both sounds use model 7 and differ only in muffler brand, 6 against 5, so the list must
        // be filtered by brand.
        long arrow = sound(u, 7, 6);
        long other = sound(u, 7, 5);
        clickRow(start(ActMufflerSortList.class), R.id.sortby_list_listview, "Arrow");
        Activity sounds = Device.nextScreen(10000);
        assertEquals(ActByMufflerSounds.class, sounds.getClass());
        Device.runUntil(() -> ids(rows(sounds)).contains(arrow), 10000);
        assertTrue(ids(rows(sounds)).contains(arrow));
        assertTrue(!ids(rows(sounds)).contains(other));
        for (Sound s : rows(sounds)) {
            assertEquals(6, s.getMufflerBrand().getId());
        }
    }

    // Job 11: typing in the search field leaves only the matching sounds.
    @Test
    public void searchNarrowsTheList() throws Exception {
        User a = Accounts.logIn("t3searcha");
        User b = Accounts.logIn("t3searchb");
        // a1 and a2 belong to user a and b1 to user b, so a query for user a must drop b1.
        long a1 = sound(a, 1, 2), b1 = sound(b, 1, 2), a2 = sound(a, 8, 7);
        Activity screen = start(ActLatestSounds.class);
        assertTrue(Device.runUntil(() -> ids(rows(screen)).containsAll(Arrays.asList(a1, a2, b1)), 10000));
        EditText search = (EditText) screen.findViewById(R.id.searchText);
        // The query is in different case from the login name, yet both of a's sounds are expected,
        // newest (a2) first.
        search.setText("T3SearchA");
        Device.runUntil(() -> rows(screen).size() == 2, 10000);
        assertEquals(Arrays.asList(a2, a1), ids(rows(screen)));
        search.setText("t3searchnobody");
        TextView empty = (TextView) screen.findViewById(R.id.empty_list);
        Device.runUntil(() -> rows(screen).isEmpty(), 10000);
        // The extra run lets any late reload land before the empty list is checked.
        Device.run(500);
        assertEquals(0, rows(screen).size());
        // With no matching rows, the empty-list view must be visible.
        assertTrue(empty.isShown());
    }

    // Jobs 8, 7: a list that can't be had reports an error: favourites with nobody logged in, latest sounds with the server unreachable.
    @Test
    public void listsThatCannotLoadReportAnError() throws Exception {
        Device.backend();
        LocalDataRepository local = LocalDataRepositoryImpl.getInstance(new LocalDataStoreFactory());
        // With nobody logged in, the favourites use case has no user and must report an error.
        local.logout();
        // The use case's execute method is passed as a BiConsumer of search text and callback.
        assertTrue(reportsError(new ListFavouriteSoundsUseCaseImpl(SoundRepositoryImpl.getInstance(), local,
                JobExecutor.getInstance(), UIThread.getInstance())::execute));

        withServerUnreachable(() -> assertTrue(reportsError(new ListLatestSoundsUseCaseImpl(SoundRepositoryImpl.getInstance(),
                JobExecutor.getInstance(), UIThread.getInstance())::execute)));
    }

    /** Runs the step with the app's server setting at a closed port; the service manager takes the setting anew on each side. */
    public static void withServerUnreachable(Runnable step) throws Exception {
        // The current value is kept so the finally block can restore it.
        String online = System.getProperty("motosound.server");
        // Port 0 picks a free loopback port; the socket is closed when this block ends, so nothing
        // listens on that port afterwards.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("motosound.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        // The static INSTANCE field is cleared by reflection so the next getInstance builds a
        // manager from the new setting.
        Field serviceManager = MotosoundServiceManager.class.getDeclaredField("INSTANCE");
        serviceManager.setAccessible(true);
        serviceManager.set(null, null);
        try {
            step.run();
        } finally {
            System.setProperty("motosound.server", online);
            // Clearing it again makes the next getInstance build a manager from the restored
            // setting.
            serviceManager.set(null, null);
        }
    }

    /**
     * Runs a list use case with an empty search text and returns whether onError fired before
     * runUntil gave up; loaded and updated results are ignored.
     */
    private static boolean reportsError(BiConsumer<String, ListSoundsUseCase.Callback> list) {
        ErrorBundle[] error = new ErrorBundle[1];
        list.accept("", new ListSoundsUseCase.Callback() {
            @Override
            public void onSoundsLoaded(Collection<Sound> sounds, String searchText) {
            }

            @Override
            public void onSoundsUpdated(Collection<Sound> sounds, String searchText) {
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                error[0] = errorBundle;
            }
        });
        return Device.runUntil(() -> error[0] != null, 10000);
    }

    static <T extends Activity> T start(Class<T> type) {
        // setup takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type).setup().get();
    }

    static long sound(User u, long modelId, long mufflerBrandId) throws Exception {
        // The short sleep keeps sounds created back to back apart in time, which the newest-first
        // order check relies on.
        Thread.sleep(5);
        // Only the model id, muffler brand id and user id vary between calls; the returned
        // object's id is the server's id for the new sound.
        return MotosoundServiceManager.getInstance().updateSound(new SoundRTO(0, 0, 0, "note", null, 0, 0, 0, 0, 0, 2015, null,
                modelId, mufflerBrandId, u.getId(), null)).getId();
    }

    static void rate(User u, long soundId, int rating) {
        final Object[] rated = new Object[1];
        SoundRepositoryImpl.getInstance().rateSound(u.getId(), rating, soundId, new SoundRepository.RateSoundCallback() {
            @Override
            public void onSoundRated(int weightedRate) {
                rated[0] = weightedRate;
            }

            @Override
            public void onError(ErrorBundle errorBundle) {
                rated[0] = errorBundle;
            }
        });
        // The weighted rate must equal this single rating, which holds only while the sound has no
        // other ratings.
        assertEquals(rating, rated[0]);
    }

    static List<Sound> rows(Activity screen) {
        ListView list = (ListView) screen.findViewById(R.id.sound_list);
        List<Sound> rows = new ArrayList<>();
        // Header rows are skipped because only the rows after them hold Sound items.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
            rows.add((Sound) list.getAdapter().getItem(i));
        }
        return rows;
    }

    static List<Sound> waitRows(Activity screen, int count) {
        Device.runUntil(() -> rows(screen).size() >= count, 10000);
        // After enough rows appear, the extra run lets further rows arrive, so unexpected extra
        // rows show up in the result.
        Device.run(300);
        return rows(screen);
    }

    static List<Long> ids(List<Sound> sounds) {
        List<Long> ids = new ArrayList<>();
        for (Sound s : sounds) {
            ids.add(s.getId());
        }
        return ids;
    }

    static List<Long> mine(Activity screen, User u, int count) {
        List<Long> mine = new ArrayList<>();
        // Each poll clears and rebuilds the list, so the returned list holds this user's sound ids
        // from the last poll, in screen order.
        Device.runUntil(() -> {
            mine.clear();
            for (Sound s : rows(screen)) {
                if (s.getUser().getId() == u.getId()) {
                    mine.add(s.getId());
                }
            }
            return mine.size() == count;
        }, 10000);
        return mine;
    }

    static void clickRow(Activity screen, int listId, String name) {
        ListView list = (ListView) screen.findViewById(listId);
        int[] position = {-1};
        // The lambda stores the found position in the array, so the click below uses the index
        // from the last poll.
        Device.runUntil(() -> (position[0] = find(list, name)) >= 0, 10000);
        assertTrue(name + " listed", position[0] >= 0);
        list.performItemClick(list.getAdapter().getView(position[0], null, list), position[0], list.getAdapter().getItemId(position[0]));
    }

    private static int find(AdapterView<?> list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            String itemName = item instanceof Manufacturer ? ((Manufacturer) item).getName()
                    : item instanceof Model ? ((Model) item).getName() : ((MufflerBrand) item).getName();
            if (name.equals(itemName)) {
                return i;
            }
        }
        return -1;
    }
}
