// Stand-in for the ad SDK's internal field-binding annotation (not in the sources): names the value a field is
// bound to.
package com.bytedance.sdk.component.bind.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindField {
    String name();
}
