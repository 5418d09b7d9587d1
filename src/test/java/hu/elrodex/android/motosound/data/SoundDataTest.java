/*
 * Checks that sounds saved from server replies by DTOSaver can be read back through the sound
 * repository. The test user owns one sound and marks another user's sound as a favourite; the
 * liked sound and the refreshed user are saved locally. Then the repository's my-sounds and
 * favourites lists are read and their entries checked for resolved model, muffler brand and owner
 * names.
 */
package hu.elrodex.android.motosound.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import hu.elrodex.android.library.dto.EntityInfo;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.data.entity.dto.SoundDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundSettingsData;
import hu.elrodex.android.motosound.data.ioformat.UserRefreshData;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.repository.SoundRepositoryImpl;
import hu.elrodex.android.motosound.data.util.DTOSaver;
import hu.elrodex.android.motosound.domain.Sound;
import hu.elrodex.android.motosound.domain.User;
import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.repository.SoundRepository;

@RunWith(RobolectricTestRunner.class)
public class SoundDataTest {

    /**
     * Records each list the repository delivers, loaded or updated, as its own copy in order, so
     * index 0 is the first delivery; errors are ignored, which leaves the lists empty.
     */
    private static class Lists implements SoundRepository.GetSoundListCallback {
        final List<List<Sound>> lists = new ArrayList<>();

        @Override
        public void onSoundsLoaded(Collection<Sound> sounds) {
            lists.add(new ArrayList<>(sounds));
        }

        @Override
        public void onSoundsUpdated(Collection<Sound> sounds) {
            lists.add(new ArrayList<>(sounds));
        }

        @Override
        public void onError(ErrorBundle errorBundle) {
        }

        /**
         * Returns null when the id is not in that list, so the caller's next assertion fails on a
         * null sound.
         */
        Sound find(int list, long id) {
            for (Sound s : lists.get(list)) {
                if (s.getId() == id) {
                    return s;
                }
            }
            return null;
        }
    }

    // Issue 4: the user's sounds and favourites from the server, saved by DTOSaver, read back through the repository.
    @Test
    public void savedServerDtosReadBackThroughRepository() throws Exception {
        User user = Accounts.logIn("t1saver");
        // The model and muffler brand ids 7 and 6 are where the names asserted below come from.
        SoundDTO mine = ServiceManagerTest.saveSound(user.getId(), 7, 6, 0);
        User other = Accounts.logIn("t1saver2");
        SoundDTO liked = ServiceManagerTest.saveSound(other.getId(), 10, 7, 2020);
        // Marks the other user's sound as a favourite of the first user on the server.
        MotosoundServiceManager.getInstance().setFavouriteSound(new UserSoundSettingsData(user.getId(), liked.getId(), true, 0));
        // Only the liked sound is fetched as a sound list and saved; the user refresh saved next
        // is the other source of local data.
        DTOSaver.saveSoundDTOList(MotosoundServiceManager.getInstance().getSounds(
                Collections.singletonList(new EntityInfo((int) liked.getId(), 0L, 0))));
        DTOSaver.saveUserDTO(MotosoundServiceManager.getInstance().refreshUser(new UserRefreshData(user.getId(), 0)));

        Lists mySounds = new Lists();
        SoundRepositoryImpl.getInstance().getMySounds("", user.getId(), mySounds);
        Sound sound = mySounds.find(0, mine.getId());
        assertEquals("Kawasaki", sound.getModel().getManufacturer().getName());
        assertEquals("Z900", sound.getModel().getName());
        assertEquals("Arrow", sound.getMufflerBrand().getName());
        // Exactly one: the favourite owned by the other user must not appear among this user's own
        // sounds.
        assertEquals(1, mySounds.lists.get(0).size());

        Lists favourites = new Lists();
        SoundRepositoryImpl.getInstance().getFavouriteSounds("", user.getId(), favourites);
        assertEquals(1, favourites.lists.get(0).size());
        sound = favourites.find(0, liked.getId());
        assertEquals("Panigale V4", sound.getModel().getName());
        assertEquals("t1saver2", sound.getUser().getUserName());
    }
}
