// Stand-in for the ad SDK's internal IoUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.digest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    public static void close(Object object) {}
    public static void close(InputStream inputStream) {}
    public static void close(ByteArrayOutputStream byteArrayOutputStream) {}
    public static void close(OutputStream outputStream) {}
    public static void closeQuietly(InputStream inputStream) {}
    public static void closeQuietly(ByteArrayOutputStream byteArrayOutputStream) {}
}
