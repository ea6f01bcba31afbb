// Stand-in for the ad SDK's internal VideoSessionInfo (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

import org.json.JSONObject;

public class VideoSessionInfo {
    public JSONObject getExtras() { return null; }
    public Object getSessionId() { return null; }
    public Object getSessionType() { return null; }
    public Object getSessionStatus() { return null; }
}
