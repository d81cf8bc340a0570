/*
 * A checked exception that holds the status, headers and body of a failed API call when a reply
 * exists. The message-only and cause-only constructors leave the code at 0 and the headers and
 * body null, so a code of 0 means no reply was recorded.
 */
package api;

import java.util.List;
import java.util.Map;

/**
 * A call that failed: a transport or decoding error, or a reply outside 2xx with its status code,
 * headers and body.
 */
public class ApiException extends Exception {
    private int code = 0;
    private Map<String, List<String>> responseHeaders = null;
    private String responseBody = null;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Sets the status, headers and body together; null headers or a null body are stored as given.
     */
    public ApiException(String message, Throwable throwable, int code, Map<String, List<String>> responseHeaders,
                        String responseBody) {
        super(message, throwable);
        this.code = code;
        this.responseHeaders = responseHeaders;
        this.responseBody = responseBody;
    }

    public int getCode() {
        return code;
    }

    public Map<String, List<String>> getResponseHeaders() {
        return responseHeaders;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
