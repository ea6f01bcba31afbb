/*
 * Decides from manufacturer-specific system settings whether the device hides its system bars, and
 * marks certain manufacturers. Each private reader fetches one integer setting from
 * Settings.Secure or Settings.Global and returns true when it is nonzero. A setting that does not
 * exist reads as 0, so it counts as off.
 */
package com.bytedance.sdk.openadsdk.core.playable.immersive;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;



public class ImmersiveChecker {

    private static boolean isSecureToggleOn(final Context ctx) {
        return Settings.Secure.getInt(ctx.getContentResolver(), StringDecryptor.decrypt(new byte[]{}, 161), 0) != 0;
    }

    private static boolean isGlobalToggleOn(final Context ctx) {
        return Settings.Global.getInt(ctx.getContentResolver(), StringDecryptor.decrypt(new byte[]{}, 49), 0) != 0;
    }

    private static boolean isSecureSwitchOn(final Context ctx) {
        return Settings.Secure.getInt(ctx.getContentResolver(), StringDecryptor.decrypt(new byte[]{}, 142), 0) != 0;
    }

    private static boolean isGlobalSwitchOn(final Context ctx) {
        return Settings.Global.getInt(ctx.getContentResolver(), NativeDecoder.decode(new byte[]{}, 149), 0) != 0;
    }

    private static boolean isGlobalStateOn(final Context ctx) {
        return Settings.Global.getInt(ctx.getContentResolver(), StringDecryptor.decrypt(new byte[]{}, 148), 0) != 0;
    }


    /**
     * Checks the lowercased manufacturer against the branches in order and reads only the setting
     * of the first match. One branch always gives false, and a manufacturer that matches no branch
     * falls back to a global setting. Any Throwable, for example from a null context, leaves the
     * result false.
     */
    public static boolean isImmersiveModeOn(final Context ctx) {
        boolean on = false;
        try {

            // Lowercasing only the device's value makes the contains checks independent of how the
            // manufacturer name is capitalised.
            String manufacturer = Build.MANUFACTURER.toLowerCase();
            if (manufacturer.contains(NativeDecoder.decode(new byte[]{}, 116))
                    || manufacturer.contains(NativeDecoder.decode(new byte[]{}, 252))) {
                on = isGlobalSwitchOn(ctx);

            } else if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 109))) {

                on = isSecureSwitchOn(ctx);

            } else if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 211))) {

                on = isSecureToggleOn(ctx);

            } else if (manufacturer.contains(NativeDecoder.decode(new byte[]{}, 146))
                    || manufacturer.contains(NativeDecoder.decode(new byte[]{}, 132))) {

                on = isGlobalToggleOn(ctx);

            } else if (manufacturer.contains(NativeDecoder.decode(new byte[]{}, 203))) {

                on = false;

            } else {

                on = isGlobalStateOn(ctx);

            }

        } catch (Throwable th) {

        }

        return on;
    }

    /**
     * True when the lowercased manufacturer contains any of six substrings; because contains is
     * used, a longer name that includes one of them also matches.
     */
    public static boolean isSpecialDevice() {
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        if (manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 2))
                || manufacturer.contains(NativeDecoder.decode(new byte[]{}, 18))
                || manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 101))
                || manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 64))
                || manufacturer.contains(StringDecryptor.decrypt(new byte[]{}, 117))
                || manufacturer.contains(NativeDecoder.decode(new byte[]{}, 141))) {
            return true;
        }

        return false;
    }
}
