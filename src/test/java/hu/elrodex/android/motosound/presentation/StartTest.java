/*
 * Launches the app the way the launcher would and follows it to the first screen after the splash.
 */
package hu.elrodex.android.motosound.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.Device;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.presentation.view.activity.ActLogin;
import hu.elrodex.android.motosound.presentation.view.activity.ActSplash;

/** Job 1: the launcher refreshes the local data from the server and moves on to login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRefreshesLocalDataAndOpensLogin() throws Exception {
        Device.backend();
        // The application object must be the app's own class for its start-up code to have run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MotosoundApp);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must be the splash screen.
        assertEquals(ActSplash.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(ActSplash.class, launch).setup();

        // Waits up to 20000 for the splash to start its next screen; null means it never moved on.
        Activity next = Device.nextScreen(20000);
        assertNotNull("the splash moves on", next);
        assertEquals(ActLogin.class, next.getClass());
        // Non-empty manufacturer and muffler brand tables show that the refresh stored data before
        // the move.
        assertTrue(MotosoundApplication.getDaoManager().getManufacturerDao().count() > 0);
        assertTrue(MotosoundApplication.getDaoManager().getMufflerBrandDao().count() > 0);
    }
}
