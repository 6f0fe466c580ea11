package app.image;

/**
 * A memory cache of byte arrays by url.
 */
public interface ByteCacheStore {

    /**
     * @return false when the entry is refused
     */
    boolean put(String url, byte[] data);

    /**
     * Looks up the bytes stored under url by put.
     */
    byte[] get(String url);
}
