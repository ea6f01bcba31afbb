package device.rom2;

import android.os.Build;

import app.asset.cache.DeviceInfo;
import com.Oo.o.Oo.NativeDecoder;

/**
 * Fallback implementation of {@link RomInfo}, used when no brand matches.
 */
public class DefaultRomInfo extends RomInfo {

    @Override
    public String getRomName() {
        return Build.BRAND;
    }

    @Override
    public String getRomVersion() {
        return DeviceInfo.getSystemProperty(NativeDecoder.decode(new byte[]{}, 72));
    }
}
