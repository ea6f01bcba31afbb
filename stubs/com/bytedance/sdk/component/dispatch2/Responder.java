// Stand-in for the ad SDK's internal JS-bridge responder (not in the sources): sends a result back to the page.
package com.bytedance.sdk.component.dispatch2;

public interface Responder {
    void respond(String result, BridgeMessage message);
}
