// Stand-in for the ad SDK's internal ugeno animation property names (not in the sources).
package com.bytedance.adsdk.ugeno.animation;

import java.util.Locale;

public enum PropertyType {
    TRANSLATE, SCALE, RUB_IN;

    public String getPropertyName() {
        return name().toLowerCase(Locale.US);
    }

    public static PropertyType fromName(String name) {
        for (PropertyType type : values()) {
            if (type.getPropertyName().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
