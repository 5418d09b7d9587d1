/*
 * Supplies the image-specific settings that the library ImageLoader base class asks for: the
 * download URL, image id, circle cropping, size limit, timeout, debug flag and storage directory,
 * all derived from a Params object. The same width fallback feeds both the URL and the reported
 * maximum size.
 */
package hu.elrodex.android.motosound.data.repository.datasource;

import android.util.Log;
import android.widget.ImageView;

import hu.elrodex.android.library.utils.ImageLoader;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.R;
import hu.elrodex.android.motosound.data.entity.dto.BinaryDataSource;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;

import java.util.TreeMap;

/**
 *
 *class to get image
 *
 */
public class ImageLoaderImpl extends ImageLoader<ImageLoaderImpl.Params> {

    /**
     * Used whenever Params carries a width of zero or less.
     */
    private final int DEFAULT_MAX_IMAGE_SIZE = 1080;

    private Params params;

    public ImageLoaderImpl(ImageView imageView, TreeMap bitmaps, Params params) {
        super(imageView, bitmaps, params);
        this.params = params;
    }

    /**
     * Returns the URL of the image.
     * @return
     */
    @Override
    protected String getImageUrl() {
        // Builds the address from the shared binary download endpoint, where the type parameter
        // marks the request as an image. With imageId 42 and width 0 it ends in ?entityId=42, then
        // &type= followed by TYPE_IMAGE, then &w=1080.
        String address = new StringBuilder(MotosoundApplication.getStringRes(R.string.sound_download_uri))
                .append("?entityId=").append(Long.toString(params.getImageId()))
                .append("&type=").append(Integer.toString(BinaryDataSource.TYPE_IMAGE))
                .append("&w=").append(params.getMaxImageWidth() > 0 ? params.getMaxImageWidth() : DEFAULT_MAX_IMAGE_SIZE)
                .toString();
        // The full request address is logged only in debug builds.
        if (MotosoundApplication.DEBUG) {
            Log.i("ImageRequest", address);
        }
        return address;
    }

    @Override
    protected long getImageId() {
        return params.getImageId();
    }

    @Override
    protected boolean isCircle() {
        return params.isTransformToCircle();
    }

    @Override
    protected int getTimeoutInMillis() {
        // Ten seconds: 10 * 1000 = 10000 milliseconds.
        return 10 * 1000;
    }

    @Override
    protected boolean isDebug() {
        return MotosoundApplication.DEBUG;
    }

    @Override
    protected int getMaxImageSize() {
        // Same rule as the w parameter, so the requested and expected sizes agree: a width of 640
        // gives 640, while 0 or -5 give 1080.
        return params.getMaxImageWidth() > 0 ? params.getMaxImageWidth() : DEFAULT_MAX_IMAGE_SIZE;
    }

    @Override
    protected String getImagesDirectoryPath() {
        return MotosoundFileSystem.getInstance().getImagesDir().getAbsolutePath();
    }

    public static class Params {
        private long imageId;
        private boolean isTransformToCircle;
        private int maxImageWidth;

        public Params(long imageId, boolean isTransformToCircle, int maxImageWidth) {
            this.imageId = imageId;
            this.isTransformToCircle = isTransformToCircle;
            this.maxImageWidth = maxImageWidth;
        }

        /**
         * Width 0 here means the loader falls back to DEFAULT_MAX_IMAGE_SIZE.
         */
        public Params(long imageId, boolean isTransformToCircle) {
            this.imageId = imageId;
            this.isTransformToCircle = isTransformToCircle;
            this.maxImageWidth = 0;
        }

        public long getImageId() {
            return imageId;
        }

        public boolean isTransformToCircle() {
            return isTransformToCircle;
        }

        public int getMaxImageWidth() {
            return maxImageWidth;
        }
    }
}
