package video.cache;

import okio.ByteString;
import video.naming.FileNameGenerator;

/**
 * Names a cached file by the MD5 of its url.
 */
public class DiskNameGenerator implements FileNameGenerator {

    @Override
    public String generate(String key) {
        // Always 32 lowercase hex characters, so any url gives a usable file name.
        return ByteString.encodeUtf8(key).md5().hex();
    }
}
