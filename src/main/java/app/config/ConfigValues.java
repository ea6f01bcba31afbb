/*
 * Computes a label string once, when the class initializes, and returns it from an accessor on the
 * shared singleton instance.
 */
package app.config;

import com.Oo.o.Oo.NativeDecoder;

public final class ConfigValues {

    public static final ConfigValues instance = new ConfigValues();

    public static final String LABEL;

    static {
        NativeDecoder.decodeString(new byte[]{}, 177);
        LABEL = NativeDecoder.decodeString(new byte[]{}, 191);
        NativeDecoder.decodeString(new byte[]{}, 67);
    }

    public final String getLabel() {
        return LABEL;
    }

}
