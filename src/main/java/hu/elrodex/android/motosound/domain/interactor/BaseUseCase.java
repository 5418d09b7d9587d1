package hu.elrodex.android.motosound.domain.interactor;

import hu.elrodex.android.motosound.domain.exception.ErrorBundle;
import hu.elrodex.android.motosound.domain.executor.PostExecutionThread;
import hu.elrodex.android.motosound.domain.executor.ThreadExecutor;

/**
 * Base of the use cases: the work runs on the thread executor and the callbacks are posted to the
 * post-execution (UI) thread.
 */
public abstract class BaseUseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Neither argument is checked here. A null one fails only when backgroundExecute or
     * postExecute first uses it.
     */
    public BaseUseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    /**
     * Queues the runnable on the thread executor; it runs later on a worker thread, never on the
     * calling one.
     */
    protected void backgroundExecute(Runnable runnable) {
        threadExecutor.execute(runnable);
    }

    /**
     * Posts the runnable to the post-execution thread; callable from any thread.
     */
    protected void postExecute(Runnable runnable) {
        postExecutionThread.post(runnable);
    }

    /**
     * The exception as an error for a callback's onError, with the exception's message.
     */
    protected static ErrorBundle errorBundle(final Exception exception) {
        // getErrorMessage may return null, as getMessage does for an exception built without a
        // message.
        return new ErrorBundle() {
            @Override
            public Exception getException() {
                return exception;
            }

            @Override
            public String getErrorMessage() {
                return exception.getMessage();
            }
        };
    }
}
