// Stand-in for an ad SDK internal not in the sources: the live room an ad links to.
package com.bytedance.sdk.openadsdk.core.config;

public class LiveRoomInfo {
    private String roomId;
    public String getRoomId() { return roomId; }
    public void setRoomId(String v) { roomId = v; }
    private String requestId;
    public String getRequestId() { return requestId; }
    public void setRequestId(String v) { requestId = v; }
    private String anchorId;
    public String getAnchorId() { return anchorId; }
    public void setAnchorId(String v) { anchorId = v; }
}
