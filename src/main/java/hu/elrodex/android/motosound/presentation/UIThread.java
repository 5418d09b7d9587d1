package hu.elrodex.android.motosound.presentation;

import android.os.Handler;
import android.os.Looper;

import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;

/**
 * MainThread (UI Thread) implementation based on a Handler on the main looper.
 */
public class UIThread implements PostExecutionThread {

    private static UIThread instance;

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public static synchronized UIThread getInstance() {
        if (instance == null) {
            instance = new UIThread();
        }
        return instance;
    }

    private UIThread() {

    }

    /**
     * Posts the runnable to the main looper, so it runs on the UI thread after the current message.
     */
    @Override
    public void post(Runnable runnable) {
        // The Handler is bound to the main looper, not the caller's, so this also works from
        // worker threads that have no looper.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
