/*
 * Declares the resume and pause hooks presenters implement for lifecycle events.
 */
package hu.elrodex.android.motosound.presentation.presenter;

public interface Presenter {
    void resume();
    void pause();
}
