package video.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to objects and back, through Gson.
 */
public class JsonHelper {

    /**
     * A Gson instance is thread-safe, so all requests share this one.
     */
    public final Gson gson = new Gson();

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
