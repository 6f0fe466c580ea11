// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a small working replacement over OkHttp.
package com.hjq.http.listener;

import okhttp3.Call;

/** What a request tells its host: start, the parsed answer or the failure, end. */
public interface OnHttpListener<T> {

    default void onStart(Call call) {}

    void onSucceed(T result);

    void onFail(Exception e);

    default void onEnd(Call call) {}
}
