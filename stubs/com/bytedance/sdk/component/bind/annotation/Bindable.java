// Stand-in for the ad SDK's internal Bindable (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.bind.annotation;

public @interface Bindable {
}
