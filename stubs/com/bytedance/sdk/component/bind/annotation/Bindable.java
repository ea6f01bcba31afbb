// Stand-in for the ad SDK's internal marker of a class whose fields are bound (not in the sources).
package com.bytedance.sdk.component.bind.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Bindable {
}
