/*
 * Host part, not app code: a Robolectric shadow for android.media.MediaRecorder, standing in for the
 * device's microphone. Robolectric's own recorder only keeps its settings and writes nothing; this
 * one writes a few bytes to the output file when recording starts, so the recorded sound can be
 * checked and uploaded. Like a device, it refuses prepare() on a recorder that was reset and not
 * configured again. Registered in robolectric.properties.
 */
package host;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

/**
 * Recording writes some bytes to the recorder's output file.
 */
@Implements(MediaRecorder.class)
public class ShadowDeviceRecorder extends ShadowMediaRecorder {

    private boolean configured;

    @Implementation
    protected void setOutputFormat(int format) {
        super.setOutputFormat(format);
        configured = true;
    }

    @Implementation
    protected void reset() {
        super.reset();
        configured = false;
    }

    @Implementation
    protected void prepare() {
        if (!configured) {
            throw new IllegalStateException("prepare called in an invalid state");
        }
        super.prepare();
    }

    @Implementation
    protected void start() {
        super.start();
        File file = new File(getOutputPath());
        try {
            Files.write(file.toPath(), ("m4a " + file.getName()).getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
