// Stand-in for the ad SDK's internal VideoError (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.model;

public class VideoError {
    private int code;
    private int extra;
    private String message;

    public VideoError() {}
    public VideoError(int code, int extra, String message) {
        this.code = code;
        this.extra = extra;
        this.message = message;
    }

    public int getCode() { return code; }
    public String getMessage() { return message; }
    public int getExtra() { return extra; }
}
