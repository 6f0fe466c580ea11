// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a small working replacement over OkHttp.
package com.hjq.http.listener;

import okhttp3.Call;

/**
 * The callback the screens subclass, with the answer's type as its type argument; what a subclass
 * does not override goes to the listener it was given (the host screen).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class HttpCallback<T> implements OnHttpListener<T> {

    private final OnHttpListener mListener;

    // A null listener fails on the first callback here; EasyHttp's HttpCallback skips the calls
    // instead.
    public HttpCallback(OnHttpListener listener) {
        mListener = listener;
    }

    @Override
    public void onStart(Call call) {
        mListener.onStart(call);
    }

    @Override
    public void onSucceed(T result) {
        mListener.onSucceed(result);
    }

    @Override
    public void onFail(Exception e) {
        mListener.onFail(e);
    }

    @Override
    public void onEnd(Call call) {
        mListener.onEnd(call);
    }
}
