/*
 * Checked exception carrying a sound id, set once at construction and returned by getSoundId.
 */
package hu.elrodex.android.motosound.data.exception;

public class SoundImageUploadFailedException extends Exception {

    private final long soundId;

    public SoundImageUploadFailedException(long soundId) {
        this.soundId = soundId;
    }

    public long getSoundId() {
        return soundId;
    }
}
