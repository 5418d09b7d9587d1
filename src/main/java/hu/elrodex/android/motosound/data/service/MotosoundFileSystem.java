/*
 * Provides the app's image and sound folders, each with a temporary counterpart, all placed
 * directly under the app's external files directory. The paths are fixed when the class loads. The
 * first getInstance call builds the single instance, whose constructor creates any folder that
 * does not yet exist.
 */
package hu.elrodex.android.motosound.data.service;

import hu.elrodex.android.motosound.data.MotosoundApplication;

import java.io.File;

public class MotosoundFileSystem {

    private static MotosoundFileSystem instance;

    private static String IMAGES_DIR = "images";
    private static String IMAGES_TEMP_DIR = "images_temp";
    private static String SOUNDS_DIR = "sounds";
    private static String SOUNDS_TEMP_DIR = "sounds_temp";

    /**
     * Resolved once at class load, so the application context must be available before this class
     * is first touched.
     */
    private static File externalFilesDir = MotosoundApplication.getAppContext().getExternalFilesDir(null);
    private static File imagesDir = new File(externalFilesDir, IMAGES_DIR);
    private static File imagesTempDir = new File(externalFilesDir, IMAGES_TEMP_DIR);
    private static File soundsDir = new File(externalFilesDir, SOUNDS_DIR);
    private static File soundsTempDir = new File(externalFilesDir, SOUNDS_TEMP_DIR);

    public static MotosoundFileSystem getInstance() {
        if (instance == null) {
            instance = new MotosoundFileSystem();
        }
        return instance;
    }

    private MotosoundFileSystem() {
        initDirs();
    }

    private void initDirs() {
        createIfNotExists(getImagesDir());
        createIfNotExists(getImagesTempDir());
        createIfNotExists(getSoundsDir());
        createIfNotExists(getSoundsTempDir());
    }

    private void createIfNotExists(File dir) {
        if (!dir.exists()) {
            // mkdir creates only the last path element, so this relies on the external files
            // directory already existing.
            dir.mkdir();
        }
    }

    public File getImagesDir() {
        return imagesDir;
    }

    public File getImagesTempDir() {
        return imagesTempDir;
    }

    public File getSoundsDir() {
        return soundsDir;
    }

    public File getSoundsTempDir() {
        return soundsTempDir;
    }
}
