package device.rom2;

import app.asset.cache.DeviceInfo;
import app.common.text.StringDecryptor;

/**
 * Implementation of {@link RomInfo} that reads both name and version from system properties.
 */
public class ConstantRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        return DeviceInfo.getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 117));
    }

    @Override
    public String getRomVersion() {
        return DeviceInfo.getSystemProperty(StringDecryptor.decrypt(new byte[]{}, 147));
    }
}
