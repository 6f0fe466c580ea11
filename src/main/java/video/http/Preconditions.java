/*
 * Argument and state guards: checkState throws AssertionError with the given message, and
 * checkNotNull throws IllegalArgumentException with "should not be null!" appended, or otherwise
 * returns the reference.
 */
package video.http;

public class Preconditions {
    public static void checkState(boolean expression, String errorMessage) {
        if (!expression) {
            throw new AssertionError(errorMessage);
        }
    }

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) {
            throw new IllegalArgumentException(message + " should not be null!");
        }
        return reference;
    }
}
