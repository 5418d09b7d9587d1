/*
 * Checked exception whose message is always the fixed text shown below.
 */
package hu.elrodex.android.motosound.data.exception;

public class ProfileImageNotFoundException extends Exception {
    @Override
    public String getMessage() {
        return "Profile image not found";
    }
}
