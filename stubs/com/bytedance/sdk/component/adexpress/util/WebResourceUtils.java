// Stand-in for the ad SDK's internal WebResourceUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

public class WebResourceUtils {
    public enum Type {
        HTML("text/html");

        private final String type;

        Type(String type) {
            this.type = type;
        }

        public String getType() { return type; }
    }
}
