// Stand-in for the ad SDK's internal lottie font model (not in the sources).
package com.bytedance.adsdk.lottie.model;

public class Font {
    private final String family;
    private final String name;
    private final String style;

    public Font(String family, String name, String style) {
        this.family = family;
        this.name = name;
        this.style = style;
    }

    public String getName() {
        return name;
    }
}
