/*
 * Checks the service manager against the server: failures of each kind must reach callers as the
 * app's ServiceException with its mapped code, title and message, and a list reply too long for
 * the limit must be fetched again in smaller batches. Both tests change the static
 * MAX_RESPONSE_LENGTH and put it back in finally, so other tests see the usual limit.
 */
package hu.elrodex.android.motosound.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import host.Device;
import hu.elrodex.android.library.dto.EntityInfo;
import hu.elrodex.android.library.dto.Lastmod;
import hu.elrodex.android.library.service.DefaultServiceException;
import hu.elrodex.android.motosound.Accounts;
import hu.elrodex.android.motosound.data.entity.dto.SoundDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserDTO;
import hu.elrodex.android.motosound.data.entity.rto.SoundRTO;
import hu.elrodex.android.motosound.data.exception.ServiceException;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager;
import hu.elrodex.android.motosound.data.net.MotosoundServiceManager.API_REQUEST;
import hu.elrodex.android.motosound.data.service.MotosoundServerQueryInfo;
import hu.elrodex.android.motosound.domain.User;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

    /**
     * Saves a new sound with a fixed note and the given year, model, muffler brand and user, zero
     * or null elsewhere, and returns the server's copy; SoundDataTest uses it too.
     */
    static SoundDTO saveSound(long userId, long modelId, long mufflerBrandId, int year) throws DefaultServiceException {
        return MotosoundServiceManager.getInstance().updateSound(new SoundRTO(0, 0, 0, "note", null, 0, 0, 0, 0, 0, year, null, modelId, mufflerBrandId, userId, null));
    }

    /**
     * Returns the ServiceException the call throws; any other DefaultServiceException, or no
     * exception at all, fails the test.
     */
    private static ServiceException expectError(ThrowingCall call) {
        try {
            call.run();
        } catch (ServiceException e) {
            return e;
        } catch (DefaultServiceException e) {
            fail("not the app's ServiceException: " + e);
        }
        fail("no error");
        // Never reached, because fail throws; it only satisfies the compiler.
        return null;
    }

    /**
     * Lets the lambdas throw the checked DefaultServiceException, which Runnable cannot.
     */
    private interface ThrowingCall {
        void run() throws DefaultServiceException;
    }

    // Issue 3: server codes, unmapped codes and local failures come back as the ServiceException the code maps; the login sends md5.
    @Test
    public void errorsComeBackAsMappedServiceExceptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User user = Accounts.logIn("t1errors");
        String stored = null;
        // Scans every user on the server for the logged-in user's id and keeps that user's stored
        // password.
        for (com.fasterxml.jackson.databind.node.ObjectNode u : Device.backend().getUsers()) {
            stored = u.path("id").asLong() == user.getId() ? u.path("password").asText() : stored;
        }
        assertEquals("e52d98c459819a11775936d8dfbb7929", stored);

        final UserDTO wrong = new UserDTO();
        wrong.setEmail(Accounts.email("t1errors"));
        wrong.setUserName(Accounts.email("t1errors"));
        // One character off the stored value, so the login is refused with code 3010.
        wrong.setPassword("e5c14d70f6215ed68d30ace974e69f6a");
        ServiceException e = expectError(() -> MotosoundServiceManager.getInstance().login(wrong));
        assertEquals(3010, e.getErrorCode());
        assertEquals(context.getString(R.string.login_error_title), e.getTitle());
        assertEquals(context.getString(R.string.authentication_failed), e.getMessage());

        int max = MotosoundServiceManager.MAX_RESPONSE_LENGTH;
        // A 10-character limit that any reply passes, even for an empty list, forcing code 2090.
        MotosoundServiceManager.MAX_RESPONSE_LENGTH = 10;
        try {
            e = expectError(() -> MotosoundServiceManager.getInstance().getSounds(Collections.<EntityInfo>emptyList()));
        } finally {
            MotosoundServiceManager.MAX_RESPONSE_LENGTH = max;
        }
        assertEquals(2090, e.getErrorCode());
        // This title is built from the code and a name, not from a string resource.
        assertEquals("2090: ResponseTooLong", e.getTitle());

        // Port 1 on the loopback address, where the connection is expected to fail, giving code
        // 9011.
        MotosoundServiceManager closed = new MotosoundServiceManager("http://127.0.0.1:1/motosound_front/MotoSoundServlet") {
        };
        e = expectError(() -> closed.login(wrong));
        assertEquals(9011, e.getErrorCode());
        assertEquals(context.getString(R.string.server_error_connection), e.getMessage());
    }

    // Issue 3: a list whose reply passes maxResponseLength (2090) is fetched again in smaller batches, none lost.
    @Test
    public void tooLongListIsFetchedInSmallerBatches() throws Exception {
        User user = Accounts.logIn("t1batches");
        List<Long> created = new ArrayList<>();
        long after = 0;
        for (int i = 0; i < 3; i++) {
            SoundDTO sound = saveSound(user.getId(), 1 + i, 2, 2010 + i);
            // One below the first sound's lastmod, so all three sounds count as changed after it.
            after = i == 0 ? sound.getLastmod() - 1 : after;
            created.add(sound.getId());
        }
        final List<Integer> lengths = new ArrayList<>();
        // Records the length of every raw reply the manager receives.
        MotosoundServiceManager manager = new MotosoundServiceManager(Device.backend().getBaseUrl() + "/motosound_front/MotoSoundServlet") {
            @Override
            protected String getRequest(String requestJson) throws DefaultServiceException {
                String response = super.getRequest(requestJson);
                lengths.add(response.length());
                return response;
            }
        };
        // Fetching one sound measures a single-sound reply; the limit then becomes 1.5 times that,
        // such as 600 for a 400-character reply, so one sound fits and the full list does not.
        manager.getSounds(Collections.singletonList(new EntityInfo(created.get(0).intValue(), 0L, 0)));
        int max = MotosoundServiceManager.MAX_RESPONSE_LENGTH;
        MotosoundServiceManager.MAX_RESPONSE_LENGTH = lengths.get(0) * 3 / 2;
        List<SoundDTO> sounds;
        try {
            sounds = manager.updateEntityList(SoundDTO.class, API_REQUEST.GetSoundInfo, API_REQUEST.GetSounds, new Lastmod(after));
        } finally {
            MotosoundServiceManager.MAX_RESPONSE_LENGTH = max;
        }
        List<Long> ids = new ArrayList<>();
        for (SoundDTO s : sounds) {
            ids.add(s.getId());
        }
        assertEquals(created, ids);
        // All three ids come back in creation order, and the batch size kept for sounds has fallen
        // to 1.
        assertEquals(1, MotosoundServerQueryInfo.getInstance().getLimit(SoundDTO.class));
    }
}
