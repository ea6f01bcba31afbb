// Stand-in for the ad SDK's internal UgenoRefreshable (not in the sources): a template view the page can ask
// to refresh itself. Only the member its callers use.
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

public interface UgenoRefreshable {
    void refresh();

    void start();

    void stop();
}
