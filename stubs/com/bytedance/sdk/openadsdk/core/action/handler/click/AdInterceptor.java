// Stand-in for the ad SDK's click-interceptor chain link (not in the sources): true when it took the click.
package com.bytedance.sdk.openadsdk.core.action.handler.click;

import java.util.Map;

public interface AdInterceptor {
    boolean intercept(Map<String, Object> params);
}
