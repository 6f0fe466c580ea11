/*
 * Sends the SDK's HTTP requests through one OkHttpClient and hands each result to a
 * ResponseCallback. get and post first call buildUrl, which appends commonParams and then the
 * request's own params as query parameters. get tags its request with a Context so cancel can find
 * it later. post encodes RequestParams as a form and anything else as JSON through Gson. send
 * enqueues the call, parses a successful UTF-8 body into the callback's type argument, and wraps
 * the status, headers and raw bytes in an HttpResponse. Results and failures, including a bad url,
 * reach the callback through deliver, which runs them on the callback's looper.
 */
package video.http;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import video.json.JsonHelper;

/**
 * The SDK's HTTP client, over OkHttp: every url gets the common params, a POST sends RequestParams as a
 * form and any other body as JSON, and the answer is parsed from JSON for the callback.
 */
public class HttpRequester {

    public static final String TAG = "HttpRequester";
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final OkHttpClient client = new OkHttpClient();
    public final JsonHelper jsonHelper = new JsonHelper();
    /**
     * The LinkedHashMap keeps the common params in insertion order in every url; putting a key
     * again replaces its value.
     */
    public final Map<String, String> commonParams = new LinkedHashMap<>();
    public boolean debug;

    public void addCommonParam(String key, String value) {
        commonParams.put(key, value);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * A GET with the params in the query; the request is tagged with the context, which cancel uses.
     */
    public <T> void get(Context context, String url, Map<String, String> params, Map<String, String> headers,
                        ResponseCallback<T> callback) {
        HttpUrl httpUrl = buildUrl(url, params, callback);
        if (httpUrl == null) {
            return;
        }
        // cancel compares this tag by identity, so cancel must be given the same Context object.
        Request.Builder request = new Request.Builder().url(httpUrl).tag(context);
        // header() replaces any earlier value of the same name, so each map entry sets exactly one
        // header value.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        send(request.build(), callback);
    }

    public <T> void post(String url, Object body, ResponseCallback<T> callback) {
        HttpUrl httpUrl = buildUrl(url, null, callback);
        if (httpUrl == null) {
            return;
        }
        RequestBody requestBody;
        // A RequestParams becomes a url-encoded form body. Any other object, including null, is
        // serialised by Gson as an application/json body.
        if (body instanceof RequestParams) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : ((RequestParams) body).params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            requestBody = form.build();
        } else {
            requestBody = RequestBody.create(JSON, jsonHelper.toJson(body));
        }
        // post sets no Context tag, so cancel never matches POST requests.
        send(new Request.Builder().url(httpUrl).post(requestBody).build(), callback);
    }

    /**
     * Cancels the context's queued requests, and its running ones too when mayInterruptIfRunning.
     */
    public void cancel(Context context, boolean mayInterruptIfRunning) {
        // Queued calls are cancelled before they start; running calls are left to finish unless
        // mayInterruptIfRunning is set.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (call.request().tag() == context) {
                call.cancel();
            }
        }
        if (mayInterruptIfRunning) {
            for (Call call : client.dispatcher().runningCalls()) {
                if (call.request().tag() == context) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * The url with the params and the common params; null, after telling the callback, when it is no url.
     */
    public HttpUrl buildUrl(String url, Map<String, String> params, final ResponseCallback<?> callback) {
        final HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            // No call exists yet, so the CallContext holds null and its isCanceled returns false;
            // callback must not be null.
            callback.deliver(() -> callback.onFailure(new CallContext(null), new IllegalArgumentException("bad url " + url)));
            return null;
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        // Common params come first, and addQueryParameter appends rather than replaces. For
        // example, common uid=1 and params uid=2 give ?uid=1&uid=2.
        for (Map.Entry<String, String> param : commonParams.entrySet()) {
            builder.addQueryParameter(param.getKey(), param.getValue());
        }
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        return builder.build();
    }

    public <T> void send(Request request, final ResponseCallback<T> callback) {
        if (debug) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        final CallContext context = new CallContext(client.newCall(request));
        context.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.deliver(() -> callback.onFailure(context, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read into memory once, so it can be both parsed and kept
                    // raw in the HttpResponse.
                    byte[] raw = response.body().bytes();
                    T body = null;
                    byte[] errorData = null;
                    // Only a 2xx response is parsed; otherwise body stays null and the raw bytes
                    // are passed again as errorData.
                    if (response.isSuccessful()) {
                        body = jsonHelper.fromJson(new String(raw, Charsets.DEFAULT_CHARSET), callback.getBodyType());
                    } else {
                        errorData = raw;
                    }
                    final HttpResponse<T> result = new HttpResponse<>(response.code(), response.message(),
                            response.headers().toMultimap(), raw, body, errorData);
                    callback.deliver(() -> callback.onResponse(context, result));
                } catch (Exception e) {
                    callback.deliver(() -> callback.onFailure(context, e));
                } finally {
                    // Closing in finally releases the connection on both the success and the error
                    // path.
                    response.close();
                }
            }
        });
    }
}
