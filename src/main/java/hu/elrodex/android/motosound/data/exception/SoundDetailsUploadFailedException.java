/*
 * Checked exception carrying a temporary sound id, set once in the constructor and returned by
 * getTemporarySoundId. It has no message or cause.
 */
package hu.elrodex.android.motosound.data.exception;

public class SoundDetailsUploadFailedException extends Exception {

    private final long temporarySoundId;

    public SoundDetailsUploadFailedException(long temporarySoundId) {
        this.temporarySoundId = temporarySoundId;
    }

    public long getTemporarySoundId() {
        return temporarySoundId;
    }
}
