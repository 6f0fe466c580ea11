/*
 * Runtime annotation for a field or type that holds one double version number; it has no default,
 * so each use must give a value.
 */
package video.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用：表明某个字段出现的最晚的版本
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.TYPE})
public @interface UntilVersion {

    double value();
}
