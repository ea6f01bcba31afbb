/*
 * Builds an authority string around a package name, starting from constant parts. Each call with a
 * non-null context rebuilds both static fields from that context's package name, so a later call
 * with a null context returns the last value computed.
 */
package com.bytedance.sdk.component.ei.database;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import app.common.text.StringDecryptor;

public class PackageAuthority {

    private static String packageName = NativeDecoder.decode(new byte[] {}, 130);
    private static String authority = NativeDecoder.decode(new byte[] {}, 236) + packageName
            + StringDecryptor.decrypt(new byte[] {}, 61);

    public static String getAuthority(RequestConfig requestConfig) {
        if (requestConfig.getContext() != null) {
            packageName = requestConfig.getContext().getPackageName();
            authority = StringDecryptor.decrypt(new byte[] {}, 152) + packageName
                    + NativeDecoder.decode(new byte[] {}, 227);
        }
        return authority;
    }
}
