package device.rom2;

import com.Oo.o.Oo.NativeDecoder;

import app.asset.cache.DeviceInfo;
import app.common.text.StringDecryptor;

/**
 * Implementation of {@link RomInfo} whose name depends on the major version number.
 */
public class VersionRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        int version;
        try {
            version = Integer.parseInt(getRomVersion().split(StringDecryptor.decrypt(new byte[]{}, 243))[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return NativeDecoder.decode(new byte[]{}, 186);
        }
        return version > 5
               ? StringDecryptor.decrypt(new byte[]{}, 103)
               : StringDecryptor.decrypt(new byte[]{}, 86);
    }

    @Override
    public String getRomVersion() {
        String prefix = DeviceInfo.getSystemProperty(NativeDecoder.decode(new byte[]{}, 117));
        // Strips the prefix and its separator from the property value
        return DeviceInfo.getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 194))
                .replace(prefix + StringDecryptor.decrypt(new byte[]{}, 29), "");
    }
}
