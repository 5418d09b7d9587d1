package hu.elrodex.android.library.dto;

import java.io.Serializable;

/**
 * Response data of requests that return nothing but their outcome.
 */
public class Success implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false, so a response without this field reads as failure.
     */
    private boolean success;

    public Success() {

    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
