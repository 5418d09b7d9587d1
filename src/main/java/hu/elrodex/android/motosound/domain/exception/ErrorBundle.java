package hu.elrodex.android.motosound.domain.exception;

/**
 * Each error needs to implement this interface so the error messages can be
 * shown on the screen.
 */
public interface ErrorBundle {
    /**
     * The underlying failure, kept so callers can inspect or log the cause behind the message.
     */
    Exception getException();

    /**
     * Text meant for display to the user.
     */
    String getErrorMessage();
}
