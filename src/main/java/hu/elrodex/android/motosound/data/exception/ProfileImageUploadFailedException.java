/*
 * Checked exception carrying a user id, set once at construction and returned by getUserId.
 */
package hu.elrodex.android.motosound.data.exception;

public class ProfileImageUploadFailedException extends Exception {

    private final long userId;

    public ProfileImageUploadFailedException(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }
}
