/*
 * Keeps two notification switches in two forms at once: separate booleans and a packed int bit
 * mask. The int constructor decodes the mask into the booleans, and each setter re-encodes the
 * mask from both booleans, so after any of these calls the two forms agree. getFlags exposes the
 * mask.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

public class Settings implements Serializable {

    private boolean isNewBikeUploadNotificationEnabled;
    private boolean isSoundRateNotificationEnabled;
    private int flags;

    /**
     * Bit 1 is the sound-rate switch and bit 2 the new-bike-upload switch; flags 3 turns both on,
     * flags 2 only new-bike-upload.
     */
    private static final int FLAG_SOUND_RATE_NOTIFICATION=1;
    private static final int FLAG_NEW_BIKE_UPLOAD_NOTIFICATION=2;

    /**
     * Default form: both switches false and flags 0, which already agree.
     */
    public Settings(){}
    public Settings(int flags) {
        this.flags=flags;
        calculateBooleans();
    }

    public boolean isNewBikeUploadNotificationEnabled() {
        return isNewBikeUploadNotificationEnabled;
    }
    public boolean isSoundRateNotificationEnabled() {
        return isSoundRateNotificationEnabled;
    }
    public void setNewBikeUploadNotificationEnabled(boolean newBikeUploadNotificationEnabled) {
        isNewBikeUploadNotificationEnabled = newBikeUploadNotificationEnabled;
        calculateFlags();
    }
    public void setSoundRateNotificationEnabled(boolean soundRateNotificationEnabled) {
        isSoundRateNotificationEnabled = soundRateNotificationEnabled;
        calculateFlags();
    }
    private void calculateBooleans() {
        isSoundRateNotificationEnabled = (flags & FLAG_SOUND_RATE_NOTIFICATION) == FLAG_SOUND_RATE_NOTIFICATION;
        isNewBikeUploadNotificationEnabled = (flags & FLAG_NEW_BIKE_UPLOAD_NOTIFICATION) == FLAG_NEW_BIKE_UPLOAD_NOTIFICATION;
    }

    /**
     * Rebuilds the mask from zero, so bits other than 1 and 2 are dropped: Settings(7) followed by
     * setSoundRateNotificationEnabled(true) leaves flags at 3.
     */
    private void calculateFlags() {
        flags = 0;
        if(isNewBikeUploadNotificationEnabled ){ flags = flags | FLAG_NEW_BIKE_UPLOAD_NOTIFICATION;}
        if(isSoundRateNotificationEnabled){ flags = flags | FLAG_SOUND_RATE_NOTIFICATION;}
    }

    public int getFlags(){
        return flags;
    }

    @Override
    public String toString() {
        return "Settings{" +
                "isSoundRateNotificationEnabled=" + isSoundRateNotificationEnabled +
                ", isNewBikeUploadNotificationEnabled=" + isNewBikeUploadNotificationEnabled +
                '}';
    }
}
