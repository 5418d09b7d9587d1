package hu.elrodex.android.motosound;

public final class BuildConfig {
    /**
     * True: analytics hits are built but not sent.
     */
    public static final boolean GOOGLE_ANALYTICS_DRY = true;
}
