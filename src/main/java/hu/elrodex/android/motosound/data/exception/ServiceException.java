/*
 * Service error that supplies this app's title and message string resources for known numeric
 * error codes. A static map, filled once when the class loads, pairs each code with a
 * CustomErrorText holding a title resource and a message resource. getCustomErrorText answers
 * lookups against that map, and the four constructors hand their arguments to
 * DefaultServiceException unchanged.
 */
package hu.elrodex.android.motosound.data.exception;

import android.content.Context;

import hu.elrodex.android.library.service.DefaultServiceException;
import hu.elrodex.android.library.service.JsonResponse;
import hu.elrodex.android.motosound.data.R;

import java.util.TreeMap;

public class ServiceException extends DefaultServiceException {

    /**
     * Keyed by error code. It is written only in the static block below and is only read after
     * that.
     */
    private static final TreeMap<Integer, DefaultServiceException.CustomErrorText> errorMessages = new TreeMap<>();
    static {
        // Each entry pairs a title resource with a message resource. Several codes share one
        // title, such as server_error_title for 9000 and for 9010 to 9013.
        errorMessages.put(
                1210,
                new DefaultServiceException.CustomErrorText(
                        R.string.data_modification_error_title,
                        R.string.invalid_modification
                )
        );
        errorMessages.put(
                2080,
                new DefaultServiceException.CustomErrorText(
                        R.string.unknown_system_parameter_error_title,
                        R.string.unknown_system_parameter_error_message
                )
        );
        errorMessages.put(
                3010,
                new DefaultServiceException.CustomErrorText(
                        R.string.login_error_title,
                        R.string.authentication_failed
                )
        );
        errorMessages.put(
                9000,
                new DefaultServiceException.CustomErrorText(
                        R.string.server_error_title,
                        R.string.no_internet_connection
                )
        );
        errorMessages.put(
                9010,
                new DefaultServiceException.CustomErrorText(
                        R.string.server_error_title,
                        R.string.server_error_url
                )
        );
        errorMessages.put(
                9011,
                new DefaultServiceException.CustomErrorText(
                        R.string.server_error_title,
                        R.string.server_error_connection
                )
        );
        errorMessages.put(
                9012,
                new DefaultServiceException.CustomErrorText(
                        R.string.server_error_title,
                        R.string.server_error_socket
                )
        );
        errorMessages.put(
                9013,
                new DefaultServiceException.CustomErrorText(
                        R.string.server_error_title,
                        R.string.server_error_io
                )
        );
        // Entry order does not matter: TreeMap sorts by key, so 9001 to 9003 come before 9010 even
        // though they are added after it.
        errorMessages.put(
                9001,
                new DefaultServiceException.CustomErrorText(
                        R.string.parsing_error_title,
                        R.string.parsing_error_parse
                )
        );
        errorMessages.put(
                9002,
                new DefaultServiceException.CustomErrorText(
                        R.string.parsing_error_title,
                        R.string.parsing_error_mapping
                )
        );
        errorMessages.put(
                9003,
                new DefaultServiceException.CustomErrorText(
                        R.string.parsing_error_title,
                        R.string.parsing_error_io
                )
        );
    }

    /**
     * The constructors take either a ResponseStatus or a plain int code, with or without a cause.
     * The choice only changes what is passed to the base class.
     */
    public ServiceException(Context context, JsonResponse.ResponseStatus error, Throwable throwable) {
        super(context, error, throwable);
    }

    public ServiceException(Context context, int error, Throwable throwable) {
        super(context, error, throwable);
    }

    public ServiceException(Context context, int error) {
        super(context, error);
    }

    public ServiceException(Context context, JsonResponse.ResponseStatus error) {
        super(context, error);
    }

    /**
     * Returns null for any code that is not in the map, for example 1000. The int code is boxed to
     * Integer for the lookup.
     */
    @Override
    protected DefaultServiceException.CustomErrorText getCustomErrorText(int errorCode) {
        return errorMessages.get(errorCode);
    }
}
