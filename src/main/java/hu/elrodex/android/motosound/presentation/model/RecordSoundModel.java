/*
 * Serializable holder of one recorded sound File; File is itself Serializable, so the whole object
 * can be serialized.
 */
package hu.elrodex.android.motosound.presentation.model;

import java.io.File;
import java.io.Serializable;

public class RecordSoundModel implements Serializable {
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
