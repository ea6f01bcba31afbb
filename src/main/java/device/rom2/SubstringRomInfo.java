/*
 * Reports a fixed ROM name and a version read from one system property, or from a second one when
 * the first equals a fixed value.
 */
package device.rom2;

import android.text.TextUtils;

import app.asset.cache.DeviceInfo;
import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

/**
 * Implementation of {@link RomInfo} whose version drops the first character of the property value.
 */
public class SubstringRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        return StringDecryptor.decrypt(new byte[]{}, 157);
    }

    @Override
    public String getRomVersion() {
        String key1 = NativeDecoder.decode(new byte[]{}, 114);

        String version = DeviceInfo.getSystemProperty(NativeDecoder.decode(new byte[]{}, 131));
        if (TextUtils.equals(StringDecryptor.decrypt(new byte[]{}, 244), version)) {
            version = DeviceInfo.getSystemProperty(key1);
        }

        // Drops the first character, so a five-character value yields four; an empty value makes
        // substring throw.
        return version.substring(1);
    }
}
