/*
 * Method annotation kept at run time, so it can be read by reflection, that carries a list of
 * permission names.
 */
package com.raltefen.kuaikanba.library.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Permissions
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permissions {
    /**
     * This has no default, so every use must list the permission names.
     */
    String[] value();
}
