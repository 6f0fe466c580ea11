/*
 * Method annotation kept at run time that carries a single long value, used to mark a method
 * against repeated clicks.
 */
package com.raltefen.kuaikanba.library.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 防双击
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    /**
     * When the annotation is written without an argument, the value is 1000.
     */
    long value() default 1000L;
}
