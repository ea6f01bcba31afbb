package device.rom2;

import android.os.Build;
import android.text.TextUtils;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

/**
 * Abstract class of ROM version information.
 *
 * @see CompositeRomInfo
 * @see ConstantRomInfo
 * @see DefaultRomInfo
 * @see PropertyRomInfo
 * @see SubstringRomInfo
 * @see VersionRomInfo
 */
public abstract class RomInfo {

    private final String simpleName = getClass().getSimpleName();

    /**
     * Get ROM name.
     *
     * @return The name of ROM
     */
    public abstract String getRomName();

    /**
     * Get ROM version.
     *
     * @return The version of ROM
     */
    public abstract String getRomVersion();

    /**
     * Picks the implementation of {@code RomInfo} that matches the device brand.
     *
     * @return Implementation instance of {@code RomInfo}
     */
    public static RomInfo detect() {
        String brand = Build.BRAND.toLowerCase();
        if (TextUtils.equals(brand, NativeDecoder.decode(new byte[]{}, 132))) {
            return new VersionRomInfo();
        } else if (TextUtils.equals(brand, NativeDecoder.decode(new byte[]{}, 24))
                || TextUtils.equals(brand, NativeDecoder.decode(new byte[]{}, 140))) {
            return new CompositeRomInfo();
        } else if (TextUtils.equals(brand, NativeDecoder.decode(new byte[]{}, 2))
                || TextUtils.equals(brand, NativeDecoder.decode(new byte[]{}, 157))) {
            return new PropertyRomInfo();
        } else if (TextUtils.equals(brand, StringDecryptor.decrypt(new byte[]{}, 216))
                || TextUtils.equals(brand, StringDecryptor.decrypt(new byte[]{}, 39))
                || TextUtils.equals(brand, StringDecryptor.decrypt(new byte[]{}, 175))) {
            return new SubstringRomInfo();
        } else if (TextUtils.equals(brand, NativeDecoder.decode(new byte[]{}, 200))) {
            return new ConstantRomInfo();
        } else {
            return new DefaultRomInfo();
        }
    }
}
