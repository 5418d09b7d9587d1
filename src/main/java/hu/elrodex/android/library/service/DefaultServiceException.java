/*
 * Base exception that turns an error code into a title and message for display. Each constructor
 * asks the subclass's getCustomErrorText for the code. When that returns a pair of string resource
 * ids, both are resolved through the Context's resources. Otherwise a fallback is built, from the
 * server ResponseStatus or, for local integer codes, from a generic label. The numeric code is
 * kept for getErrorCode.
 */
package hu.elrodex.android.library.service;

import android.content.Context;

public abstract class DefaultServiceException extends Exception {

    /**
     * Pair of string resource ids that a subclass maps to an error code.
     */
    public static final class CustomErrorText {
        private int titleId;
        private int messageId;

        /**
         * @param titleId   String resource id.
         * @param messageId String resource id.
         */
        public CustomErrorText(int titleId, int messageId) {
            super();
            this.titleId = titleId;
            this.messageId = messageId;
        }

        public int getTitleId() {
            return titleId;
        }

        public void setTitleId(int titleId) {
            this.titleId = titleId;
        }

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

    }

    private static final long serialVersionUID = 1L;

    private String title;
    private String message;
    private int error;


    /**
     * Server-side error with a cause: an unmapped code gives a title joining code and exception
     * text, e.g. code 404 with exception X gives "404: X", and the description becomes the
     * message.
     */
    public DefaultServiceException(Context context, JsonResponse.ResponseStatus error, Throwable throwable) {
        super("", throwable);

        // getCustomErrorText is called up to three times here, so it must return the same ids for
        // the same code.
        if (getCustomErrorText(error.getCode()) != null) {
            title = context.getResources().getString(getCustomErrorText(error.getCode()).getTitleId());
            message = context.getResources().getString(getCustomErrorText(error.getCode()).getMessageId());
        } else {
            title = error.getCode() + ": " + error.getException();
            message = error.getDescription();
        }

        this.error = error.getCode();
    }

    /**
     * Local error with a cause: an unmapped code gives the title "Unknown local error" and the
     * code itself as the message, e.g. 7 becomes "7".
     */
    public DefaultServiceException(Context context, int error, Throwable throwable) {
        super("", throwable);

        if (getCustomErrorText(error) != null) {
            title = context.getResources().getString(getCustomErrorText(error).getTitleId());
            message = context.getResources().getString(getCustomErrorText(error).getMessageId());
        } else {
            title = "Unknown local error";
            message = error + "";
        }

        this.error = error;
    }

    /**
     * Same as the constructor above, but without a cause.
     */
    public DefaultServiceException(Context context, int error) {
        super("");

        if (getCustomErrorText(error) != null) {
            title = context.getResources().getString(getCustomErrorText(error).getTitleId());
            message = context.getResources().getString(getCustomErrorText(error).getMessageId());
        } else {
            title = "Unknown local error";
            message = error + "";
        }

        this.error = error;
    }

    /**
     * Same as the first constructor, but without a cause.
     */
    public DefaultServiceException(Context context, JsonResponse.ResponseStatus error) {
        super("");

        if (getCustomErrorText(error.getCode()) != null) {
            title = context.getResources().getString(getCustomErrorText(error.getCode()).getTitleId());
            message = context.getResources().getString(getCustomErrorText(error.getCode()).getMessageId());
        } else {
            title = error.getCode() + ": " + error.getException();
            message = error.getDescription();
        }

        this.error = error.getCode();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the resolved message instead of the empty string passed to super, so getMessage
     * yields the display text.
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Runs from the superclass constructors before any subclass field initializers, so an
     * implementation must not depend on instance fields; return null for codes without custom
     * text.
     */
    protected abstract CustomErrorText getCustomErrorText(int errorCode);

    public int getErrorCode() {
        return error;
    }

}
