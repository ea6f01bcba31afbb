package com.kwad.sdk.utils;

/** Stand-in for the SDK's download-progress helper (not in the sources): the plain percentage; its configured smoothing is unknown. */
public final class ProgressUtils {
    private ProgressUtils() {
    }

    public static int calculateProgress(long soFarBytes, long totalBytes, boolean enabled, int level) {
        return totalBytes <= 0 ? 0 : (int) (soFarBytes * 100 / totalBytes);
    }
}
