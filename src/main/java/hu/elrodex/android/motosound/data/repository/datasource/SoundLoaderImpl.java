/*
 * Supplies the sound-specific settings that the library SoundLoader base class asks for: the
 * download URL, sound id, timeout, debug flag and storage directory, all taken from a Params that
 * holds the sound id.
 */
package hu.elrodex.android.motosound.data.repository.datasource;

import android.util.Log;

import hu.elrodex.android.library.utils.SoundLoader;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.R;
import hu.elrodex.android.motosound.data.entity.dto.BinaryDataSource;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;

public class SoundLoaderImpl extends SoundLoader {

    private Params params;

    public SoundLoaderImpl(GetSoundFileCallback getSoundFileCallback, Params params) {
        super(getSoundFileCallback, params);

        this.params = params;
    }

    @Override
    protected String getSoundUrl() {
        // Uses the same download endpoint as images, but with the sound type and no width
        // parameter. Sound id 7 gives ?entityId=7, then &type= followed by TYPE_SOUND.
        String address = new StringBuilder(MotosoundApplication.getStringRes(R.string.sound_download_uri))
                .append("?entityId=").append(Long.toString(params.getSoundId()))
                .append("&type=").append(Integer.toString(BinaryDataSource.TYPE_SOUND))
                .toString();
        if (MotosoundApplication.DEBUG) {
            // The address is logged only when the application's DEBUG flag is set.
            Log.i("SoundRequest", address);
        }
        return address;
    }

    @Override
    protected long getSoundId() {
        return params.getSoundId();
    }


    @Override
    protected int getTimeoutInMillis() {
        // Ten seconds, the same as the image loader.
        return 10 * 1000;
    }

    @Override
    protected boolean isDebug() {
        return MotosoundApplication.DEBUG;
    }

    @Override
    protected String getSoundsDirectoryPath() {
        // Sounds are stored under the app's sounds directory, separate from the images directory.
        return MotosoundFileSystem.getInstance().getSoundsDir().getAbsolutePath();
    }

    /**
     * Holder for the sound id that the overrides read.
     */
    public static class Params {
        private long soundId;

        public Params(long soundId) {
            this.soundId = soundId;
        }

        public long getSoundId() {
            return soundId;
        }
    }
}
