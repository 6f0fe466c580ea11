/*
 * Creates the response cache, which is always a ContextResponseCache built on the given Context.
 */
package video.responsecache;

import android.content.Context;

public class ResponseCacheFactory {
    public static ResponseCache create(Context context) {
        return new ContextResponseCache(context);
    }
}
