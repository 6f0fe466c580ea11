package video.net;

import java.io.Serializable;

/**
 * A response kept by a ResponseCache.
 */
public class CachedResponse implements Serializable {
}
