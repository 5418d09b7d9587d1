/*
 * Bean for response metadata: a timeout, the request timestamp, the time the response was built,
 * and an application name. The two-argument constructor fills all four, while the empty
 * constructor and setters serve Jackson binding.
 */
package hu.elrodex.android.library.service;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class ResponseHeader {

    /**
     * 60 * 60 = 3600, applied only by the two-argument constructor; the empty constructor leaves
     * timeout at 0.
     */
    private static int DEFAULT_TIMEOUT = 60 * 60;

    private int timeout;
    private Long timestamp;
    private Long responseTimestamp;
    private String application;

    public ResponseHeader() {

    }

    public ResponseHeader(String application, Long timestamp) {
        this.timeout = DEFAULT_TIMEOUT;
        this.timestamp = timestamp;
        // Stamped at construction with System.currentTimeMillis(), i.e. milliseconds since the
        // epoch.
        this.responseTimestamp = System.currentTimeMillis();
        this.application = application;
    }

    /**
     * Jackson leaves timeout out of the JSON it writes.
     */
    @JsonIgnore
    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Long getResponseTimestamp() {
        return responseTimestamp;
    }

    public void setResponseTimestamp(Long responseTimestamp) {
        this.responseTimestamp = responseTimestamp;
    }

    public String getApplication() {
        return application;
    }

    public void setApplication(String application) {
        this.application = application;
    }

}
