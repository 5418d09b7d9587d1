package hu.elrodex.android.motosound.data.executor;

import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One thread pool shared by all use cases; runnables run on its threads, never on the caller's.
 */
public class JobExecutor implements ThreadExecutor {

    /**
     * At most three runnables run at once. Further ones wait in the fixed pool's unbounded queue.
     */
    private static final int POOL_SIZE = 3;

    private static JobExecutor instance;

    private final ExecutorService executorService;

    private JobExecutor() {
        executorService = Executors.newFixedThreadPool(POOL_SIZE);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two pools.
     */
    public static synchronized JobExecutor getInstance() {
        if (instance == null) {
            instance = new JobExecutor();
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
