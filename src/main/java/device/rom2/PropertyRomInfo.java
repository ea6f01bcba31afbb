package device.rom2;

import android.text.TextUtils;

import app.asset.cache.DeviceInfo;
import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

/**
 * Implementation of {@link RomInfo} that reads the version from a system property,
 * falling back to a second property.
 */
public class PropertyRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        return NativeDecoder.decode(new byte[]{}, 123);
    }

    @Override
    public String getRomVersion() {
        String key1 = StringDecryptor.decrypt(new byte[]{}, 248);

        String version = DeviceInfo.getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 72));
        if (TextUtils.equals(NativeDecoder.decode(new byte[]{}, 237), version)) {
            version = DeviceInfo.getSystemProperty(key1);
        }
        return version;
    }
}
