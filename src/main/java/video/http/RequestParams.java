/*
 * Form fields in insertion order, sent by HttpRequester.post as a url-encoded form body.
 */
package video.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form fields of a POST.
 */
public class RequestParams {

    public final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
