// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a small working replacement over OkHttp.
package com.hjq.http.listener;

/** A listener for an upload, which is also told how much of the body has gone out. */
public interface OnUpdateListener<T> extends OnHttpListener<T> {

    /** Percent of the body sent, 0 to 100. */
    void onProgress(int progress);
}
