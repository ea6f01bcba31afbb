/*
 * Derives a ROM name and version from system properties, with no state shared between the two
 * methods. The name joins a fixed prefix, a separator and a property value, picking one of two
 * prefix-property pairs; the version falls back to a second property when the first equals a fixed
 * value.
 */
package device.rom2;

import android.text.TextUtils;

import app.asset.cache.DeviceInfo;
import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

/**
 * Implementation of {@link RomInfo} whose name is built from a prefix and a system property.
 */
public class CompositeRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        String key1 = NativeDecoder.decode(new byte[]{}, 127);
        String key2 = NativeDecoder.decode(new byte[]{}, 40);
        String key3 = NativeDecoder.decode(new byte[]{}, 254);

        String sys1 = DeviceInfo.getSystemProperty(NativeDecoder.decode(new byte[]{}, 91));
        if (TextUtils.equals(NativeDecoder.decode(new byte[]{}, 147), sys1)) {
            return key2 + StringDecryptor.decrypt(new byte[]{}, 230) +
                   DeviceInfo.getSystemProperty(key3);
        } else {
            return key1 + StringDecryptor.decrypt(new byte[]{}, 245) + sys1;
        }
    }

    @Override
    public String getRomVersion() {
        String key1 = NativeDecoder.decode(new byte[]{}, 124);

        String version = DeviceInfo.getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 223));
        if (TextUtils.equals(StringDecryptor.decrypt(new byte[]{}, 191), version)) {
            version = DeviceInfo.getSystemProperty(key1);
        }
        // Removes every occurrence of this substring from the chosen value, not only a leading
        // one.
        version = version.replace(StringDecryptor.decrypt(new byte[]{}, 9), "");

        return version;
    }
}
