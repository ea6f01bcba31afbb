// Stand-in for an ad SDK internal not in the sources: the SDK's image request builder (loads nothing here).
package com.bytedance.sdk.openadsdk.v;

public class ImageLoader {
    private final String url;
    private int retry;
    private android.graphics.Bitmap.Config config;
    private ImageLoader(String url) { this.url = url; }
    public static ImageLoader load(java.lang.String url) { return new ImageLoader(url); }
    public static ImageLoader with(java.lang.String url) { return new ImageLoader(url); }
    public ImageLoader setRetry(int a0) { retry = a0; return this; }
    public ImageLoader setConfig(android.graphics.Bitmap.Config a0) { config = a0; return this; }
    public void load(com.bytedance.sdk.component.image.ImageCallback<?> callback) {}
    public void load(com.bytedance.sdk.component.image.ImageCallback<?> callback, int priority) {}
    public void enqueue(com.bytedance.sdk.component.image.ImageCallback<?> callback) {}
    public static java.io.InputStream openStream(java.lang.String a0, java.lang.String a1) { return null; }
    public ImageLoader config(android.graphics.Bitmap.Config a0) { config = a0; return this; }
    private int sampleSize;
    public ImageLoader sampleSize(int a0) { sampleSize = a0; return this; }
    public void into(android.widget.ImageView view) {}
    public void into(com.bytedance.sdk.component.image.ImageCallback<?> callback, int priority) {}
    private int resultType;
    public ImageLoader setResultType(int a0) { resultType = a0; return this; }
    public static ImageLoader from(com.bytedance.sdk.openadsdk.core.model.ImageInfo image) { return new ImageLoader(image == null ? null : image.getUrl()); }
    public void load(com.bytedance.sdk.openadsdk.core.imageload.ImageRequest request) {}
}
