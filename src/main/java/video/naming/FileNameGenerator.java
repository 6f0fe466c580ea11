package video.naming;

/**
 * Makes a file name for a cache key.
 */
public interface FileNameGenerator {

    /**
     * Has to give the same name for the same key, because caches find their files by it.
     */
    String generate(String key);
}
