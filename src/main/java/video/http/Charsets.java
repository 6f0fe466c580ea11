/*
 * Holds the UTF-8 charset that HttpRequester decodes response bodies with.
 */
package video.http;

import java.nio.charset.Charset;

public final class Charsets {

    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");
}
