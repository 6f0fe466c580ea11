/*
 * Runtime field annotation with two flags, deserialize and serialize, both true by default, that
 * mark which directions a field takes part in.
 */
package video.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Expose {

    boolean deserialize() default true;

    boolean serialize() default true;
}
