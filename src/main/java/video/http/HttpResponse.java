package video.http;

import java.util.List;
import java.util.Map;

/**
 * Holds the status code, the parsed body and the error text (the error body, else the status message);
 * the headers and raw body are not kept.
 */
public final class HttpResponse<T> {

    public final int code;

    public final T body;

    public final String error;

    public HttpResponse(final int code,
                 final String message,
                 final Map<String, List<String>> headers,
                 final byte[] rawBody,
                 final T body,
                 final byte[] errorData) {
        this.code = code;
        this.body = body;
        this.error = errorData != null ? new String(errorData, Charsets.DEFAULT_CHARSET) : message;
    }

    public T getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    /**
     * True only for 2xx codes (200 through 299); 3xx redirects count as unsuccessful.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
