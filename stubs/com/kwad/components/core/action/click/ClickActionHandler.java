// Stand-in for the ad SDK's click-action handler (not in the sources): the SDK's deep-link and download flow is not
// in the sources, so it opens nothing and answers 0 (not handled).
package com.kwad.components.core.action.click;

public final class ClickActionHandler {
    private ClickActionHandler() {
    }

    public static int handle(ClickActionParams.Builder builder, int actionType) {
        return 0;
    }
}
