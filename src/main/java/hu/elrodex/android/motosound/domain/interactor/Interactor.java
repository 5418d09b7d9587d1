package hu.elrodex.android.motosound.domain.interactor;

/**
 * This interface represents a use case. This interface represents an execution unit.
 * All use cases should implement this interface.
 */
public interface Interactor extends Runnable{

    /**
     *
    * Method that performs the actual job of this interactor.
    */
    public void run();
}
