// Stand-in for an ad SDK internal not in the sources: a link of the click chain under its second name; it takes a
// click (true: handled here).
package com.bytedance.sdk.openadsdk.core.action.handler.intercept;

import java.util.Map;

public interface AdInterceptor {
    boolean handleClick(Map<String, Object> data);
}
