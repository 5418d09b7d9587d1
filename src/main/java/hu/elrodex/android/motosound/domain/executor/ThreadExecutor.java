/*
 * Accepts a Runnable to run; every use case here receives one when constructed.
 */
package hu.elrodex.android.motosound.domain.executor;

public interface ThreadExecutor  {
    void execute(Runnable runnable);
}
