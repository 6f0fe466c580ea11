package video.http;

import okhttp3.Call;

/**
 * The request a callback answers; call is null when the request could not be made.
 */
public final class CallContext {

    public final Call call;

    public CallContext(Call call) {
        this.call = call;
    }

    public boolean isCanceled() {
        // False when no call was made, so a bad url never counts as canceled.
        return call != null && call.isCanceled();
    }
}
