package hu.elrodex.android.library.utils;

import android.os.AsyncTask;

/**
 * Starts AsyncTasks on the shared thread pool, so tasks run in parallel instead of one after the
 * other on the serial executor.
 */
public class TaskUtils {

    @SafeVarargs
    public static <P> void startTask(AsyncTask<P, ?, ?> task, P... params) {
        // Must run on the main thread; a task instance can be started only once.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

}
