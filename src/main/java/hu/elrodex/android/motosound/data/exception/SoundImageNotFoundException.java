/*
 * Checked exception whose message is always the fixed text shown below.
 */
package hu.elrodex.android.motosound.data.exception;

public class SoundImageNotFoundException extends Exception {
    @Override
    public String getMessage() {
        return "Sound image not found";
    }
}
