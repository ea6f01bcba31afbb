// Stand-in for the ad SDK's internal DynamicItem (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.model;

public class DynamicItem {
    private int offset;
    private int repeatCount;

    public void setTitle(String string) {}
    public void setRatio(double d) {}
    public void setWeight(double d) {}
    public void setRate(double d) {}
    public void setTypeName(String string) {}
    public void setBonus(double d) {}
    public void setOrder(int i) {}
    public void setCode(String string) {}
    public void setScale(double d) {}
    public void setPriority(int i) {}
    public void setTimestamp(long l) {}
    public void setLevel(int i) {}
    public void setCount(int i) {}
    public void setIndex(int i) {}
    public void setStatus(int i) {}
    public void setDescription(String string) {}
    public void setIcon(String string) {}
    public void setOffset(int i) { offset = i; }
    public void setRow(int i) {}
    public void setHint(String string) {}
    public void setGroup(int i) {}
    public String getBonus() { return null; }
    public int getOffset() { return offset; }
    public double getRepeatInterval() { return 0; }
    public int getStartDelay() { return 0; }
    public int getRepeatCount() { return repeatCount; }
    public String getDirection() { return null; }
    public String getSlideType() { return null; }
    public float getSlideDistance() { return 0; }
    public double getDuration() { return 0; }
    public float getOffsetX() { return 0; }
    public float getOffsetY() { return 0; }
    public float getAmplitude() { return 0; }
    public float getStartOpacity() { return 0; }
    public float getEndOpacity() { return 0; }
    public void setRepeatCount(int i) { repeatCount = i; }
    public void setBonus(String string) {}
    public Object getKind() { return null; }
    public Object getEasing() { return null; }
    public Object getFadeInTagValue() { return null; }
    public Object getType() { return null; }
    public int getImageSize() { return 0; }
    public Object getRtlTagValue() { return null; }
    public Object getAnimationMode() { return null; }
    public Object getFirstScale() { return null; }
    public Object getSecondScale() { return null; }
    public Object getScaleTagValue() { return null; }
}
