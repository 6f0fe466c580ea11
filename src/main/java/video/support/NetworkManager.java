/*
 * Gives the SDK one HttpRequester, created with the class. ProxyCache and ImageLoader reuse its
 * OkHttpClient, and post forwards form posts to it.
 */
package video.support;

import video.http.HttpRequester;
import video.http.RequestParams;
import video.http.ResponseCallback;

/**
 * Holds the SDK's one HttpRequester.
 */
public final class NetworkManager {

    public static final NetworkManager INSTANCE = new NetworkManager();

    public final HttpRequester requester = new HttpRequester();

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public static HttpRequester getRequester() {
        return INSTANCE.requester;
    }

    public <T> void post(String url, RequestParams params, ResponseCallback<T> callback) {
        requester.post(url, params, callback);
    }
}
