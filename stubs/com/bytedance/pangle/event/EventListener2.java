// Stand-in for the plug-in framework's event listener (not in the sources): told of each plug-in event.
package com.bytedance.pangle.event;

import org.json.JSONObject;

public interface EventListener2 {
    void dispatch(String type, JSONObject card, JSONObject resp, JSONObject error);
}
