package com.kwad.components.core.webview;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the ad SDK's web JS bridge registry (not in the sources): keeps the handlers it is given. */
public class JsBridgeRegistry {
    private final List<Object> handlers = new ArrayList<>();

    public void registerHandler(Object handler) {
        handlers.add(handler);
    }
}
