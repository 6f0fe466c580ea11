/*
 * Runtime annotation for a field or method that carries one alias string plus an optional array of
 * alternate names, empty by default.
 */
package video.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用：设置字段的别名
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FieldAlias {

    public String value();

    public String[] alternate() default {};
}
