/*
 * Callback for the lifecycle of one HTTP call: start, connection, redirect, headers, response,
 * handing off to another callback, and completion, error or cancellation, plus isCancelled and
 * isFinished for polling its state.
 */
package video.http;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public interface HttpCallback {
    void onStart();

    void onError(Throwable throwable);

    void onConnected(HttpURLConnection connection) throws IOException;

    void onRedirect(URL redirectUrl);

    void onHeaders(Map<String, List<String>> headersMap);

    void onResponse(CallContext callContext);

    void onDelegate(HttpCallback callback, HttpURLConnection connection);

    void onDelegateDone(HttpCallback callback, HttpURLConnection connection);

    boolean isCancelled();

    void onComplete();

    void onCancel();

    boolean isFinished();
}
