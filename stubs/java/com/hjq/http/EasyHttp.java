// Stand-in for EasyHttp (com.hjq.http), which no registry serves: a small working replacement over OkHttp.
package com.hjq.http;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.request.PostRequest;

/** Entry point: EasyHttp.post(owner).api(request).request(listener). */
public final class EasyHttp {

    private EasyHttp() {}

    /** A POST whose answers reach the listener only while the owner is not destroyed. */
    public static PostRequest post(LifecycleOwner owner) {
        return new PostRequest(owner);
    }
}
