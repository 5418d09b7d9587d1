/*
 * Host part, not app code: a Robolectric shadow for android.media.MediaPlayer, standing in for the
 * device's media player. Robolectric's own player plays only sources a test has given media info
 * for; this one plays any file that exists, as 3 seconds of sound. Other sources behave as
 * Robolectric's player does. Registered in robolectric.properties.
 */
package host;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A file that exists plays for 3000 ms.
 */
@Implements(MediaPlayer.class)
public class ShadowDevicePlayer extends ShadowMediaPlayer {

    @Implementation
    protected void setDataSource(String path) throws IOException {
        DataSource source = DataSource.toDataSource(path);
        if (getMediaInfo(source) == null && new File(path).isFile()) {
            addMediaInfo(source, new MediaInfo(3000, 0));
        }
        super.setDataSource(path);
    }
}
