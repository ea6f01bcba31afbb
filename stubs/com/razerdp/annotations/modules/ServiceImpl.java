/*
 * Stand-in for the module annotation of the app's service-module library (not served by any registry):
 * it marks a class as a module implementation; app.host.ServiceLocator registers the marked classes.
 */
package com.razerdp.annotations.modules;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ServiceImpl {
}
