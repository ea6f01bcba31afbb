// Stand-in for the ad SDK's internal JS-bridge method answered by the fallback path (not in the sources).
package com.bytedance.sdk.component.dispatch2;

public abstract class FallbackMethod<P, R> extends BaseHandler<P, R> {
}
