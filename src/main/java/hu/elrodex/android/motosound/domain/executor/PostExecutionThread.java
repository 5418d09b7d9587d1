package hu.elrodex.android.motosound.domain.executor;

/**
 * MainThread (UI Thread) abstraction class
 */
public interface PostExecutionThread {
    /**
     * Runs the runnable on the UI thread; use cases send every callback through here.
     */
    void post(Runnable runnable);
}
