// Stand-in for an ad SDK internal not in the sources: handles a command sent to a click handler's bridge.
package com.bytedance.sdk.openadsdk.core.preload.bridge.handler;

public interface CommandHandler {
    boolean handle(int cmd, String param, String extra1, String extra2, Object extra3);
}
