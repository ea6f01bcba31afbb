// Stand-in for the ad SDK's internal adContainer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

public class adContainer {
    public static adContainer.FileType getFileType(String string) { return null; }

    public enum FileType {
        IMAGE("image/*");

        private final String type;

        FileType(String type) {
            this.type = type;
        }

        public String getType() { return type; }
    }
}
