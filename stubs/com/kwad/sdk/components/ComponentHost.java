// Stand-in for the Kuaishou SDK's JS handler host of a TK card (not in the sources): keeps the handlers it is given.
package com.kwad.sdk.components;

import com.kwad.sdk.core.webview.result.ResultHandler;

import java.util.ArrayList;
import java.util.List;

public class ComponentHost {
    private final List<ResultHandler> handlers = new ArrayList<>();

    public void add(ResultHandler handler) {
        handlers.add(handler);
    }
}
