package video.util;

/**
 * 作用：提供了断言方法
 */
public final class Preconditions {

    /**
     * 检查对象是否为`null`，防止后续出现`NullPointerException`异常
     * @param reference 待检查的对象
     * @param <T> 对象的类型
     * @return 已经检查过的对象
     */
    public static <T> T checkNotNull(T reference) {
        // Returns the same reference so the check can be used inline.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 检查参数是否满足要求
     * @param expression 条件
     */
    public static void checkArgument(boolean expression) {
        // The exception carries no message, so callers get no detail about which argument failed.
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
