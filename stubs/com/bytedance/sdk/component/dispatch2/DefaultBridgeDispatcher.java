// Stand-in for the ad SDK's internal default web-page bridge (not in the sources).
package com.bytedance.sdk.component.dispatch2;

public class DefaultBridgeDispatcher extends AbstractBridge {
}
