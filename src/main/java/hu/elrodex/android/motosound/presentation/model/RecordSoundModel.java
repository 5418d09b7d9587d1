package hu.elrodex.android.motosound.presentation.model;

import java.io.File;

/**
 * Holds the file from one finished recording. The public field and the getter give the same value.
 */
public class RecordSoundModel {
    public File recordedSound;

    public RecordSoundModel(File recordedSound) {
        this.recordedSound = recordedSound;
    }

    public File getRecordedSound() {
        return recordedSound;
    }

    @Override
    public String toString() {
        return "RecordSoundModel{" +
                "recordedSound=" + recordedSound +
                '}';
    }
}
