// Stand-in for the ad SDK's click info (not in the sources): the click config a click filter checks (strict
// mode on or off, the whitelisted view ids) and the touch details a click report reads; values stay at their
// defaults until set.
package com.bytedance.sdk.openadsdk.core.config;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ClickEventInfo {
    private volatile boolean active;
    private final List<Integer> whitelist = new ArrayList<>();
    private boolean fromReward;
    private View downView;
    private View upView;
    private int dashIndex;
    private int ratio;
    private int ratioValue;
    private int depth;
    private int level;
    private int gravity;
    private int mode;
    private String ownerName;
    private String placement;
    private String label;
    private boolean enabled;
    private int flags;

    public boolean isActive() { return active; }
    public void setActive(boolean v) { active = v; }
    /** The view ids that take clicks; callers may fill it. */
    public List<Integer> getWhitelist() { return whitelist; }
    public void setFromReward(boolean a0) { fromReward = a0; }
    public View getDownView() { return downView; }
    public View getUpView() { return upView; }
    public int getDashIndex() { return dashIndex; }
    public int getRatio() { return ratio; }
    public int getRatioValue() { return ratioValue; }
    public int getDepth() { return depth; }
    private int secondaryDepth;
    public int getSecondaryDepth() { return secondaryDepth; }
    public int getLevel() { return level; }
    public int getGravity() { return gravity; }
    public int getMode() { return mode; }
    public String getOwnerName() { return ownerName; }
    public String getPlacement() { return placement; }
    public String getLabel() { return label; }
    public boolean getEnabled() { return enabled; }
    public boolean isEnabled() { return enabled; }
    public int getFlags() { return flags; }
    private int deviceId;
    public int getDeviceId() { return deviceId; }
    public void setDeviceId(int v) { deviceId = v; }
    private int toolType;
    public int getToolType() { return toolType; }
    public void setToolType(int v) { toolType = v; }
    private int source;
    public int getSource() { return source; }
    public void setSource(int v) { source = v; }
    private int downScreenX;
    public int getDownScreenX() { return downScreenX; }
    public void setDownScreenX(int v) { downScreenX = v; }
    private int downScreenY;
    public int getDownScreenY() { return downScreenY; }
    public void setDownScreenY(int v) { downScreenY = v; }
    private float downX;
    public float getDownX() { return downX; }
    public void setDownX(float v) { downX = v; }
    private float downY;
    public float getDownY() { return downY; }
    public void setDownY(float v) { downY = v; }
    private long downTime;
    public long getDownTime() { return downTime; }
    public void setDownTime(long v) { downTime = v; }
    private boolean touched;
    public boolean isTouched() { return touched; }
    public void setTouched(boolean v) { touched = v; }
    private float lastX;
    public float getLastX() { return lastX; }
    public void setLastX(float v) { lastX = v; }
    private float lastY;
    public float getLastY() { return lastY; }
    public void setLastY(float v) { lastY = v; }
    private long upTime;
    public long getUpTime() { return upTime; }
    public void setUpTime(long v) { upTime = v; }
}
