/*
 * Host part, not app code: a Robolectric shadow for android.support.multidex.MultiDex (multidex
 * 1.0.0). Robolectric's JVM is not a multidex-capable VM, and there are no secondary dex files to
 * load there, so the real MultiDex.install fails under it ("Multi dex installation failed"). On
 * the host every class is already on the classpath, so installing is nothing to do. Registered in
 * robolectric.properties.
 */
package host;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Makes MultiDex.install a no-op under Robolectric.
 */
@Implements(className = "android.support.multidex.MultiDex")
public class ShadowMultiDex {

    @Implementation
    protected static void install(Context context) {
    }
}
