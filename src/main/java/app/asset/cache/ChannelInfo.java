/*
 * Reads channel identifiers from the app's manifest metadata through DeviceUtils.getMetaData. Each
 * getter tries a primary key, then a second key built by withPrefix. getChannel and getChannelName
 * then fall back to a fixed decoded default. The three KEY_ constants are computed once, when the
 * class is initialised.
 */
package app.asset.cache;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import app.common.text.StringDecryptor;

public class ChannelInfo {
    public static final String KEY_PRIMARY  = NativeDecoder.decodeString(new byte[]{}, 26);
    public static final String KEY_SECONDARY = NativeDecoder.decodeString(new byte[]{}, 38);
    public static final String KEY_TERTIARY  = StringDecryptor.decryptString(new byte[]{}, 130);

    public static String withPrefix(String suffix) {
        // Puts KeyStrings.hostPart in front of the suffix to form the second metadata key.
        return KeyStrings.hostPart + suffix;
    }

    public static String getChannel(Context context) {
        String channel = DeviceUtils.getMetaData(context, NativeDecoder.decodeString(new byte[]{}, 164));
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank value both move on to
        // the next lookup.
        if (TextUtils.isEmpty(channel)) {
            channel = DeviceUtils.getMetaData(context, withPrefix(StringDecryptor.decryptString(new byte[]{}, 107)));
        }
        if (TextUtils.isEmpty(channel)) {
            // Used only when both metadata lookups came back empty.
            channel = NativeDecoder.decodeString(new byte[]{}, 33);
        }
        return channel;
    }

    public static String getChannelName(Context context) {
        String value = DeviceUtils.getMetaData(context, NativeDecoder.decodeString(new byte[]{}, 95));
        if (TextUtils.isEmpty(value)) {
            value = DeviceUtils.getMetaData(context, withPrefix(StringDecryptor.decryptString(new byte[]{}, 27)));
        }
        if (TextUtils.isEmpty(value)) {
            value = StringDecryptor.decryptString(new byte[]{}, 172);
        }
        return value;
    }

    public static String getChannelSource(Context context) {
        String value = DeviceUtils.getMetaData(context, NativeDecoder.decodeString(new byte[]{}, 234));
        if (TextUtils.isEmpty(value)) {
            value = DeviceUtils.getMetaData(context, withPrefix(StringDecryptor.decryptString(new byte[]{}, 61)));
        }
        // There is no default here, so a missing value comes back as whatever the second lookup
        // returned, possibly null or empty.
        return value;
    }
}
