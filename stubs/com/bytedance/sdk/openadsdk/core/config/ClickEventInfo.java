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
}
