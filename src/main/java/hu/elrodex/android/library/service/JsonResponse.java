package hu.elrodex.android.library.service;

/**
 * Response envelope: the header, the status and the response data, which is null on an error.
 */
public class JsonResponse<T> {

    /**
     * Code 0 means success; any other code comes with the exception name and a description.
     */
    public static class ResponseStatus {
        /**
         * Defaults to 0, so a status object without a code field passes readResponse as success.
         */
        private int code;
        private String exception;
        private String description;

        public ResponseStatus() {

        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getException() {
            return exception;
        }

        public void setException(String exception) {
            this.exception = exception;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    private ResponseHeader header;
    private ResponseStatus status;
    /**
     * Jackson fills this with the type ServiceManager builds, e.g. List<EntityInfo>; the declared
     * T alone carries nothing at runtime.
     */
    private T data;

    /**
     * Jackson creates the envelope through this constructor.
     */
    public JsonResponse() {

    }

    public ResponseHeader getHeader() {
        return header;
    }

    public void setHeader(ResponseHeader header) {
        this.header = header;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
