/*
 * Contract for supplying request headers, as name-value pairs, for a given URL.
 */
package video.headers;

import java.util.Map;

public interface HeaderProvider {

    Map<String, String> getHeaders(String url);
}
