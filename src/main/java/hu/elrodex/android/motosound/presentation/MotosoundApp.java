/*
 * Application subclass that sets up process-wide services at startup and exposes them through
 * static getters. It installs MultiDex before anything else loads, starts crash reporting, opens
 * the private GCM preferences, configures the shared image loader with a disk cache in the app's
 * images directory, builds three display-option presets and fetches the app analytics tracker. The
 * static getters return null until onCreate has run. It also offers helpers for image URLs,
 * dip-to-pixel conversion and a readable bike description of a Sound.
 */
package hu.elrodex.android.motosound.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;
import android.util.TypedValue;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import hu.elrodex.android.motosound.R;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.service.MotosoundFileSystem;
import hu.elrodex.android.motosound.domain.Sound;

import io.fabric.sdk.android.Fabric;

/**
 * Android Application class. Used for accessing singletons.
 */
public class MotosoundApp extends MotosoundApplication {

    public static final String CRASH_REPORT_URL = "http://crash-reports.example/server.php";
    private static DisplayImageOptions profileDisplayOptions;
    private static SharedPreferences gcmPreferences;
    private static Tracker tracker;
    private static DisplayImageOptions soundImageDisplayOptions;
    private static final String GCM_PREFERENCES = "hu.elrodex.android.motosound.GCM_PREFERENCES";
    private static DisplayImageOptions uploadThumbnailDisplayOptions;
    public static final String GCM_PROPERTY_APP_VERSION = "hu.elrodex.android.motosound.GCM_PROPERTY_APP_VERSION";
    public static final String GCM_PROPERTY_REG_ID = "hu.elrodex.android.motosound.GCM_PROPERTY_REG_ID";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // attachBaseContext runs before onCreate, so classes in secondary dex files are loadable
        // by the time onCreate uses them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes Crashlytics crash reporting
        Fabric.with(this, new Crashlytics());
        ButterKnife.setDebug(false);
        gcmPreferences = getSharedPreferences(GCM_PREFERENCES, MODE_PRIVATE);
        // LIFO loads the most recently requested images first, only one decoded size per image is
        // kept in memory, and the disk cache size is 50 * 1024 * 1024 = 52,428,800 bytes.
        ImageLoaderConfiguration.Builder imageLoaderConfigurationBuilder = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiscCache(MotosoundFileSystem.getInstance().getImagesDir()))
                .diskCacheSize(50 * 1024 * 1024);
        ImageLoader.getInstance().init(imageLoaderConfigurationBuilder.build());
        // The small default profile drawable stands in for an empty URI, while loading and on
        // failure; RGB_565 stores 2 bytes per pixel instead of 4.
        profileDisplayOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_profile_image_small)
                .showImageOnLoading(R.drawable.default_profile_image_small)
                .showImageOnFail(R.drawable.default_profile_image_small)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // Same caching and decoding as the profile preset but with no placeholder images.
        soundImageDisplayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        // Upload thumbnails skip both memory and disk caching, so each display decodes the file
        // again.
        uploadThumbnailDisplayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();

        // AnalyticsTrackers builds and caches the APP_TRACKER on this first request.
        tracker = AnalyticsTrackers.INSTANCE.getTracker(AnalyticsTrackers.TrackerName.APP_TRACKER);
        AppEventsLogger.activateApp(this);
    }

    public static DisplayImageOptions getSoundListImageOptions() {
        return soundImageDisplayOptions;
    }

    public static DisplayImageOptions getProfileImageOptions() {
        return profileDisplayOptions;
    }

    public static DisplayImageOptions getUploadThumbnailImageOptions() {
        return uploadThumbnailDisplayOptions;
    }

    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * For imageId 42 and hd false the result is the image_uri string followed by "42.jpg".
     */
    public static String getImageUri(long imageId, boolean hd) {
        return getStringRes(hd ? R.string.image_uri_hd : R.string.image_uri) + imageId + ".jpg";
    }

    /**
     * applyDimension scales by display density and the cast truncates: 10 dips at density 1.5 give
     * 15 px, 3 dips give 4.5, truncated to 4.
     */
    public static int convertToPx(int dips) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, getAppContext().getResources().getDisplayMetrics());
    }

    public static SharedPreferences getGcmPreferences() {
        return gcmPreferences;
    }

    public static String getGcmProjectNumber() {
        return GCM_PROJECT_NUMBER;
    }

    /**
     * Builds "year manufacturer model": year 2012, manufacturer "Acme", model "X1" give "2012 Acme
     * X1". Year 0 drops the year part, and a null model leaves the manufacturer empty, so the
     * result starts with a space before the unknown-model text.
     */
    public static String getBikeString(Sound sound) {
        String manufacturerString = "";
        String modelString;
        if (sound.getModel() != null) {
            if (sound.getModel().getManufacturer() != null) {
                manufacturerString = sound.getModel().getManufacturer().getName();
            } else {
                manufacturerString = "modell null";
            }
            modelString = sound.getModel().getName();
        } else {
            modelString = getStringRes(R.string.sound_list_unknown_model);
        }
        String yearString = sound.getYear() == 0 ? "" : sound.getYear() + " ";
        return new StringBuilder()
                .append(yearString)
                .append(manufacturerString)
                .append(" ")
                .append(modelString)
                .toString();
    }
}
