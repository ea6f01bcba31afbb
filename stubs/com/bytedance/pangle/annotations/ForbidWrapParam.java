// Stand-in for the ad SDK's internal ForbidWrapParam (not in the sources): only the members its callers use.
package com.bytedance.pangle.annotations;

public @interface ForbidWrapParam {
}
