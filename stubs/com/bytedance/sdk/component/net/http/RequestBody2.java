// Stand-in for the ad SDK's internal request body as the URLConnection call reads it (not in the sources): made by
// create() from a content type and a text or byte payload.
package com.bytedance.sdk.component.net.http;

public class RequestBody2 extends listener {
    public BodyType type;
    public String content;
    public String fieldName;

    public static RequestBody2 create(MediaType2 contentType, String content) {
        RequestBody2 body = new RequestBody2();
        body.contentType = contentType;
        body.content = content;
        body.text = content;
        body.type = BodyType.STRING;
        ((Result) body).type = Result.Type.TEXT;
        return body;
    }

    public static RequestBody2 create(MediaType2 contentType, byte[] bytes) {
        RequestBody2 body = new RequestBody2();
        body.contentType = contentType;
        body.bytes = bytes;
        body.type = BodyType.BYTES;
        ((Result) body).type = Result.Type.BINARY;
        return body;
    }

    public String fileName() {
        return fileName;
    }

    public String fieldName() {
        return fieldName;
    }

    public enum BodyType {
        STRING, BYTES, FILE
    }
}
