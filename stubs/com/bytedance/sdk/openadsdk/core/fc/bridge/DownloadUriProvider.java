package com.bytedance.sdk.openadsdk.core.fc.bridge;

import android.content.Context;
import android.net.Uri;
import java.util.Map;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class DownloadUriProvider {
    private static final DownloadUriProvider INSTANCE = new DownloadUriProvider();

    public static DownloadUriProvider getInstance(Context context) { return INSTANCE; }
    public Uri getUri(String name, String mimeType) { return null; }
    public Map<String, Object> convertToMap(Object binder) { return null; }
}
