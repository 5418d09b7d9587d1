/*
 * Builds the request envelope that ServiceManager.convertRequestToJson serialises with Jackson: a
 * request name, a RequestHeader that carries a Device, and a payload of any type T. All three
 * classes are plain beans with public no-argument constructors and getter and setter pairs, which
 * is the shape Jackson needs to write them and to read them back. None of them checks its inputs,
 * and a null header, device or data is kept as given.
 */
package hu.elrodex.android.library.service;

/**
 * Request envelope: the request name, the header and the request data.
 */
public class JsonRequest<T> {

    /**
     * The device that sends the request.
     */
    public static class Device {
        /**
         * Each field is written under its bean name (deviceId, os, osVersion and so on) because
         * the getters follow standard naming, so renaming a getter renames the JSON key.
         */
        private String deviceId;
        private String os;
        private String osVersion;
        private String brand;
        private String model;
        private String type;

        /**
         * Lets Jackson build a Device when reading one back; keep it when adding fields or
         * constructors.
         */
        public Device() {

        }

        /**
         * Stores the six values in parameter order without checks, so swapped String arguments,
         * such as os and osVersion, go out unnoticed.
         */
        public Device(String deviceId, String os, String osVersion, String brand, String model, String type) {
            this.deviceId = deviceId;
            this.os = os;
            this.osVersion = osVersion;
            this.brand = brand;
            this.model = model;
            this.type = type;
        }

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getOs() {
            return os;
        }

        public void setOs(String os) {
            this.os = os;
        }

        public String getOsVersion() {
            return osVersion;
        }

        public void setOsVersion(String osVersion) {
            this.osVersion = osVersion;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Request metadata; maxResponseLength is the largest response the client accepts.
     */
    public static class RequestHeader {
        /**
         * The HTTP timeouts in ServiceManager come from getTimeoutInMillis, not from this field,
         * so the value here is only sent to the server.
         */
        private int timeout;
        private long timestamp;
        private String application;
        private String version;
        private String country;
        /**
         * Held by reference, so changes made to the Device after the header is built show up in
         * the JSON written later.
         */
        private Device device;
        private String token;
        private int maxResponseLength;

        public RequestHeader() {

        }

        /**
         * Takes the values by position: application, version and country, then device, then token,
         * so the three leading Strings must not be mixed up.
         */
        public RequestHeader(int timeout, long timestamp, String application, String version, String country, Device device, String token, int maxResponseLength) {
            this.timeout = timeout;
            this.timestamp = timestamp;
            this.application = application;
            this.version = version;
            this.country = country;
            this.device = device;
            this.token = token;
            this.maxResponseLength = maxResponseLength;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getApplication() {
            return application;
        }

        public void setApplication(String application) {
            this.application = application;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public Device getDevice() {
            return device;
        }

        public void setDevice(Device device) {
            this.device = device;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getMaxResponseLength() {
            return maxResponseLength;
        }

        public void setMaxResponseLength(int maxResponseLength) {
            this.maxResponseLength = maxResponseLength;
        }
    }

    /**
     * Written as the request property, with header and data beside it as sibling JSON properties.
     */
    private String request;
    private RequestHeader header;
    private T data;

    public JsonRequest() {

    }

    /**
     * Keeps all three references as given; the header and data are not copied.
     */
    public JsonRequest(String request, RequestHeader header, T data) {
        this.request = request;
        this.header = header;
        this.data = data;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public RequestHeader getHeader() {
        return header;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }

    /**
     * T is erased at run time, so Jackson writes data from its runtime class, while reading a
     * response needs the explicit type that ServiceManager builds.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
