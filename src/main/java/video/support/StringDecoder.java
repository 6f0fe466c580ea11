package video.support;

/**
 * The SDK's strings stay as they are written: decode hands its argument back unchanged.
 */
public final class StringDecoder {

    /**
     * A null argument comes back as null.
     */
    public static String decode(String text) {
        return text;
    }
}
