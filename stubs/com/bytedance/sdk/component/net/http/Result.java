// Stand-in for the ad SDK's internal HTTP request body as the client-backed call factory reads it (not in the
// sources): a kind, a text or byte payload, a content type and a form-file name.
package com.bytedance.sdk.component.net.http;

public class Result {
    public Type type;
    public String text;
    public byte[] bytes;
    public MediaType2 contentType;
    public String name;
    public String fileName;

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public enum Type {
        TEXT, STREAM, BINARY
    }
}
