/*
 * Holds the same two notification switches and the same bit mask encoding as Settings, but also
 * implements DomainEntity. The booleans and the int are kept in step: the int constructor decodes
 * the mask, and each setter rebuilds it from both booleans.
 */
package hu.elrodex.android.motosound.domain;

import java.io.Serializable;

public class UserSettings implements DomainEntity, Serializable {

    private boolean isNewBikeUploadNotificationEnabled;
    private boolean isSoundRateNotificationEnabled;
    private int flags;

    /**
     * Bit 1 enables sound-rate notifications and bit 2 new-bike-upload ones; UserSettings(1)
     * yields only the sound-rate switch on.
     */
    private static final int FLAG_SOUND_RATE_NOTIFICATION=1;
    private static final int FLAG_NEW_BIKE_UPLOAD_NOTIFICATION=2;

    public UserSettings(){}
    public UserSettings(int flags) {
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
     * Starts from zero so only bits 1 and 2 survive; a mask of 6 read in, followed by
     * setNewBikeUploadNotificationEnabled(true), becomes 2.
     */
    private void calculateFlags() {
        flags = 0;
        if(isNewBikeUploadNotificationEnabled ){ flags = flags | FLAG_NEW_BIKE_UPLOAD_NOTIFICATION;}
        if(isSoundRateNotificationEnabled){ flags = flags | FLAG_SOUND_RATE_NOTIFICATION;}
    }

    public int getFlags(){
        return flags;
    }

    /**
     * The text begins with "Settings{" rather than the class name and omits the raw flags, showing
     * only the two booleans.
     */
    @Override
    public String toString() {
        return "Settings{" +
                "isSoundRateNotificationEnabled=" + isSoundRateNotificationEnabled +
                ", isNewBikeUploadNotificationEnabled=" + isNewBikeUploadNotificationEnabled +
                '}';
    }
}
