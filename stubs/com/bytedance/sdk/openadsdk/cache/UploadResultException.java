// Stand-in for an ad SDK internal not in the sources: the web-resource upload's result, thrown to end the
// upload step (success flag, whether it was skipped, payload size or status).
package com.bytedance.sdk.openadsdk.cache;

public class UploadResultException extends Exception {
    public final boolean success;
    public UploadResultException(boolean success) { this.success = success; }
    public UploadResultException(boolean success, int size) { this.success = success; }
    public UploadResultException(boolean success, boolean skipped, long size) { this.success = success; }
}
