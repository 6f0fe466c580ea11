package video.http;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The answer to a request, its body parsed from JSON into T (the type argument of the subclass).
 */
public abstract class ResponseCallback<T> {

    // null: called on the network thread
    public final Handler handler;

    public ResponseCallback(Looper callbackLooper) {
        // With a looper, answers are posted to it; without one, deliver runs them on the thread
        // that calls it.
        handler = callbackLooper == null ? null : new Handler(callbackLooper);
    }

    public ResponseCallback(boolean onMainThread) {
        this(onMainThread ? Looper.getMainLooper() : null);
    }

    public abstract void onResponse(CallContext context, HttpResponse<T> response);

    public abstract void onFailure(CallContext context, Throwable throwable);

    public Type getBodyType() {
        // Needs a direct anonymous or named subclass with a concrete type argument, such as new
        // ResponseCallback<Foo>(true) {}; otherwise the cast fails.
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public void deliver(Runnable runnable) {
        if (handler == null) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }
}
