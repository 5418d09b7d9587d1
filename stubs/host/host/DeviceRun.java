/*
 * Host part, not the app's code: the README's start command. It starts the backend stand-in,
 * opens the manifest's launcher activity as a device would, and prints what each screen the app
 * then opens shows. Run it with: mvn -q test -Dtest=DeviceRun -Dsurefire.failIfNoSpecifiedTests=false
 */
package host;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceRun {

    @Test
    public void run() throws Exception {
        System.out.println("backend stand-in at " + Device.backend().getBaseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int i = 0; screen != null && i < 10; i++) {
            Device.run(1000);
            System.out.println("screen: " + Device.describe(screen));
            screen = Device.nextScreen(15000);
        }
    }
}
