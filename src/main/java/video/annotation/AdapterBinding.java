/*
 * Runtime annotation for a type or field that names an adapter class, with a null-safety flag that
 * defaults to true.
 */
package video.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 作用：设置字段对应的数据适配器
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE,ElementType.FIELD})
public @interface AdapterBinding {

    Class<?> value();
    boolean nullSafe() default true;
}
