/*
 * Runs one server call in three steps that subclasses chain together: convertRequestToJson turns a
 * JsonRequest into JSON, getRequest posts it and returns the body, and getResponseFromJson or
 * getResponseFromJsonWithList parse that body into a JsonResponse of the wanted payload type. One
 * ObjectMapper, made in the constructor, is shared by these steps and ignores JSON properties that
 * the target classes do not declare. The abstract template methods supply the timeout and the
 * exceptions, so the subclass decides what each failure code turns into.
 */
package hu.elrodex.android.library.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts a JsonRequest envelope to the server and reads the JsonResponse envelope. Every failure
 * is thrown as the exception the getServiceException hooks return: 9010 to 9013 for the
 * connection, 9001 to 9003 for parsing, and the server's status for a code other than 0.
 */
public abstract class ServiceManager {

    /**
     * readResponse returns only for this status code; any other code becomes an exception built
     * from the whole status.
     */
    private static final int STATUS_OK = 0;

    /**
     * Resolved once, in the constructor; getRequest posts to it as a full URL.
     */
    private String serverIpAddress;
    private ObjectMapper mapper;

    protected ServiceManager(String serverIpAddress) {
        this.serverIpAddress = resolveServerAddress(serverIpAddress);
        mapper = new ObjectMapper();
        // Without this, any field the server adds to an envelope or a payload would make readValue
        // throw JsonMappingException, which readResponse turns into 9002.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * With the system property "motosound.server" set (e.g. "http://127.0.0.1:54321"), its value
     * replaces a leading "http://203.0.113.n:8080" of the address; otherwise the address is kept.
     */
    public static String resolveServerAddress(String address) {
        // The property is read on each call, so setting it later only affects addresses resolved
        // after that point.
        String server = System.getProperty("motosound.server");
        // quoteReplacement keeps any dollar sign or backslash in the property value literal, and
        // only a match at the very start of the address is replaced.
        return server == null ? address : address.replaceFirst("^http://203\\.0\\.113\\.\\d+:8080", Matcher.quoteReplacement(server));
    }

    /**
     * Sends the JSON text in one POST and returns the response body.
     */
    protected String getRequest(String requestJson) throws DefaultServiceException {
        try {
            // A new client is made on every call, so no connection is reused between requests.
            DefaultHttpClient client = new DefaultHttpClient();
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, getTimeoutInMillis());
            // The read timeout is two seconds longer than the connect timeout: with
            // getTimeoutInMillis returning 10000, connecting may take 10 s and each wait for data
            // may take 12 s.
            HttpConnectionParams.setSoTimeout(httpParameters, getTimeoutInMillis() + 2000);
            client.setParams(httpParameters);
            HttpPost post = new HttpPost(serverIpAddress);
            post.setHeader("Content-Type", "application/json; charset=UTF-8");
            // The header and the entity both declare UTF-8, so non-ASCII text in the JSON is
            // encoded the way the header says.
            post.setEntity(new StringEntity(requestJson, "UTF-8"));
            HttpResponse response = client.execute(post);
            // The body is returned whatever the HTTP status code is, so a non-JSON error body
            // fails later in readResponse rather than here.
            return EntityUtils.toString(response.getEntity(), "UTF-8");
        } catch (IllegalArgumentException e) {
            // Raised, for example, when HttpPost cannot parse serverIpAddress as a URI.
            throw getServiceException(9010, e);
        } catch (ConnectTimeoutException | ConnectException | UnknownHostException | ClientProtocolException e) {
            // These subclasses of IOException are caught before the final IOException branch;
            // otherwise they would all become 9013.
            throw getServiceException(9011, e);
        } catch (SocketException | SocketTimeoutException e) {
            // Failures after the connection is made, such as a reset or a read that exceeds the
            // socket timeout.
            throw getServiceException(9012, e);
        } catch (IOException e) {
            // Any other I/O failure, including one while EntityUtils.toString reads the body.
            throw getServiceException(9013, e);
        }
    }

    protected <T> String convertRequestToJson(JsonRequest<T> request) throws DefaultServiceException {
        try {
            // Jackson writes through the getters, so the header, the device and the data appear as
            // nested JSON objects.
            return mapper.writeValueAsString(request);
        } catch (JsonProcessingException e) {
            // 9002 is also the code for mapping failures when reading, so the code alone does not
            // tell whether writing or reading failed.
            throw getServiceException(9002, e);
        }
    }

    protected <T> JsonResponse<T> getResponseFromJson(String json, Class<T> type) throws DefaultServiceException {
        // The parametric type carries T into Jackson, which erasure would otherwise lose; without
        // it, data would be read as a Map.
        return readResponse(json, mapper.getTypeFactory().constructParametricType(JsonResponse.class, type));
    }

    protected <T> JsonResponse<List<T>> getResponseFromJsonWithList(String json, Class<? extends T> type) throws DefaultServiceException {
        // Builds List of type first and wraps it in JsonResponse, so each element is read as
        // exactly that class.
        JavaType listType = mapper.getTypeFactory().constructCollectionType(List.class, type);
        return readResponse(json, mapper.getTypeFactory().constructParametricType(JsonResponse.class, listType));
    }

    private <T> JsonResponse<T> readResponse(String json, JavaType type) throws DefaultServiceException {
        JsonResponse<T> response;
        try {
            response = mapper.readValue(json, type);
        } catch (JsonParseException e) {
            // The text is not well-formed JSON.
            throw getServiceException(9001, e);
        } catch (JsonMappingException e) {
            // Well-formed JSON whose shape does not fit the target type; unknown properties alone
            // do not land here.
            throw getServiceException(9002, e);
        } catch (IOException e) {
            throw getServiceException(9003, e);
        }
        // The status is checked only after parsing succeeds, so a parse failure never reaches the
        // server's code.
        if (response.getStatus().getCode() != STATUS_OK) {
            // Gives the subclass the whole status, so it can use the server's exception name and
            // description as well as the code.
            throw getServiceException(response.getStatus());
        }
        return response;
    }

	/*
     * *************************************************************************
	 * ***************************** Template methods ****************************
	 * *********************
	 */

    protected abstract Context getApplicationContext();

    protected abstract SharedPreferences getPrefs();

    /**
     * Not consulted before sending: a false result does not stop a request.
     */
    protected abstract boolean isConnected();

    protected abstract DefaultServiceException getServiceException(int code);

    protected abstract DefaultServiceException getServiceException(int code, Throwable cause);

    protected abstract DefaultServiceException getServiceException(JsonResponse.ResponseStatus status);

    protected abstract boolean isDebug();

    protected abstract boolean isSecureConnection();

    protected abstract int getKeystore();

    /**
     * getRequest calls this twice per request, once for each timeout, and adds 2000 to the second
     * result.
     */
    protected abstract int getTimeoutInMillis();

    protected abstract String getAppName();

    protected abstract JsonRequest.RequestHeader getRequestHeader();
}
