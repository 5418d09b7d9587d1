/*
 * Checked exception carrying a sound id, set once at construction and returned by getSoundId.
 */
package hu.elrodex.android.motosound.data.exception;

public class SoundDataUploadFailedException extends Exception {

    private final long soundId;

    public SoundDataUploadFailedException(long soundId) {
        this.soundId = soundId;
    }

    public long getSoundId() {
        return soundId;
    }
}
