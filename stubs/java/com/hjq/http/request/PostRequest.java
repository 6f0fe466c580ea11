// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a small working replacement over OkHttp.
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.listener.OnUpdateListener;
import com.hjq.http.model.BodyType;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A POST to server + getApi(). The request object's non-null fields make the body: JSON, form
 * fields, or multipart when a field is a File. The answer is parsed with Gson into the listener's
 * type argument; every callback runs on the main thread, and none once the owner is destroyed.
 */
public final class PostRequest {

    private static final Gson GSON = new Gson();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final LifecycleOwner mOwner;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IRequestApi mApi;

    public PostRequest(LifecycleOwner owner) {
        mOwner = owner;
    }

    public PostRequest api(IRequestApi api) {
        mApi = api;
        return this;
    }

    @SuppressWarnings("unchecked")
    public PostRequest request(OnHttpListener<?> callback) {
        OnHttpListener<Object> listener = (OnHttpListener<Object>) callback;
        EasyConfig config = EasyConfig.getInstance();
        Request.Builder builder = new Request.Builder().url(config.getServer() + mApi.getApi()).post(body(callback));
        for (Map.Entry<String, String> header : config.getHeaders().entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        Type type = resultType(callback.getClass());
        Call call = config.getClient().newCall(builder.build());
        deliver(() -> listener.onStart(call));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(listener, c, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + mApi.getApi());
                    }
                    // The answer is parsed straight into the listener's type with Gson; EasyHttp
                    // instead hands the response to the request handler set on its EasyConfig.
                    Object result = GSON.fromJson(body.string(), type);
                    if (result == null) {
                        throw new IOException("empty answer for " + mApi.getApi());
                    }
                    deliver(() -> {
                        listener.onSucceed(result);
                        listener.onEnd(c);
                    });
                } catch (IOException | JsonParseException e) {
                    fail(listener, c, e);
                }
            }
        });
        return this;
    }

    private void fail(OnHttpListener<Object> listener, Call call, Exception e) {
        deliver(() -> {
            listener.onFail(e);
            listener.onEnd(call);
        });
    }

    /** Runs on the main thread, unless the owner is destroyed by then. */
    private void deliver(Runnable runnable) {
        mHandler.post(() -> {
            if (mOwner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED) {
                runnable.run();
            }
        });
    }

    private RequestBody body(OnHttpListener<?> callback) {
        Map<String, Object> fields = fields();
        boolean hasFile = false;
        for (Object value : fields.values()) {
            hasFile |= value instanceof File;
        }
        if (hasFile) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> field : fields.entrySet()) {
                if (field.getValue() instanceof File) {
                    File file = (File) field.getValue();
                    multipart.addFormDataPart(field.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                } else {
                    multipart.addFormDataPart(field.getKey(), String.valueOf(field.getValue()));
                }
            }
            RequestBody body = multipart.build();
            return callback instanceof OnUpdateListener ? progress(body, (OnUpdateListener<?>) callback) : body;
        }
        BodyType type = mApi instanceof IRequestType ? ((IRequestType) mApi).getType() : BodyType.FORM;
        if (type == BodyType.JSON) {
            return RequestBody.create(JSON, GSON.toJson(fields));
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            form.add(field.getKey(), String.valueOf(field.getValue()));
        }
        return form.build();
    }

    /** The request object's own and inherited instance fields, leaving out nulls and empty collections. */
    private Map<String, Object> fields() {
        Map<String, Object> fields = new LinkedHashMap<>();
        for (Class<?> c = mApi.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                Object value;
                try {
                    value = field.get(mApi);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value == null || value instanceof Collection && ((Collection<?>) value).isEmpty()
                        || value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
                    continue;
                }
                fields.put(field.getName(), value);
            }
        }
        return fields;
    }

    /** Tells the upload listener, on the main thread, the percent of the body written so far. */
    private RequestBody progress(RequestBody body, OnUpdateListener<?> listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    private long mWritten;

                    @Override
                    public void write(Buffer source, long count) throws IOException {
                        super.write(source, count);
                        mWritten += count;
                        int percent = total > 0 ? (int) (mWritten * 100 / total) : 0;
                        deliver(() -> listener.onProgress(percent));
                    }
                });
                body.writeTo(counting);
                counting.flush();
            }
        };
    }

    /**
     * The type argument the listener's class gives OnHttpListener, e.g. HttpData&lt;UserInfoBean&gt;
     * for new HttpCallback&lt;HttpData&lt;UserInfoBean&gt;&gt;(..){}; a raw HttpData parses untyped.
     */
    private static Type resultType(Class<?> listenerClass) {
        for (Class<?> c = listenerClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (isListenerType(type)) {
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
            if (isListenerType(c.getGenericSuperclass())) {
                return ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            }
        }
        return Object.class;
    }

    private static boolean isListenerType(Type type) {
        return type instanceof ParameterizedType
                && OnHttpListener.class.isAssignableFrom((Class<?>) ((ParameterizedType) type).getRawType());
    }
}
