package video.http;

import java.util.List;
import java.util.Map;

/**
 * Holds only the status code and parsed body; the other constructor arguments are not kept.
 */
public final class HttpResponse<T> {

    public final int code;

    public final T body;

    public HttpResponse(final int code,
                 final String message,
                 final Map<String, List<String>> headers,
                 final byte[] rawBody,
                 final T body,
                 final byte[] errorData) {
        this.code = code;
        this.body = body;
    }

    public T getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    /**
     * True only for 2xx codes (200 through 299); 3xx redirects count as unsuccessful.
     */
    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
