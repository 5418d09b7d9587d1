/*
 * Gives subclasses a TAG set to the runtime class's simple name, and empty resume and pause.
 */
package hu.elrodex.android.motosound.presentation.presenter;

public abstract class BasePresenter implements Presenter{

    protected final String TAG;

    protected BasePresenter() {
        TAG = this.getClass().getSimpleName();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }
}
