/*
 * Keeps one layout width in dp in a static field. measureWidthOnLayout measures a view on its
 * first layout pass, then stores the width both in the field and in SharedPrefs. loadWidthConfig
 * reads a stored int back into the field. isKnownAdTag hashes a tag and compares the result with
 * two stored keys.
 */
package app.ads.loader;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.Oo.o.Oo.NativeDecoder;

import app.asset.cache.HashUtils;
import app.asset.cache.SharedPrefs;
import app.ui.DisplayUtil;
import ad.overlay.container.AdOverlayManager;
import app.common.text.StringDecryptor;

public class AdLayoutHelper {

    /**
     * Matched against the hashed form of a tag, never the raw tag.
     */
    private static String firstAdTag = "";
    private static String secondAdTag = "";

    /**
     * Width in dp. It stays 320 until a non-zero stored value or a measurement replaces it.
     */
    public static int layoutWidth = 320;

    public static int loadWidthConfig() {
        int width = SharedPrefs.getInt(StringDecryptor.decryptString(new byte[] {}, 81), 
            NativeDecoder.decodeString(new byte[] {}, 146), 0);
        // A stored 0 counts as unset, so the current field value is kept and returned.
        if (0 != width) {
            layoutWidth = width;
        }
        return layoutWidth;
    }

    public static boolean isKnownAdTag(String adTag) {
        // Null and "" are rejected before any hashing.
        if (TextUtils.isEmpty(adTag)) {
            return false;
        }
        String adKey = HashUtils.hashWithKey(adTag);
        return firstAdTag.equals(adKey) || secondAdTag.equals(adKey);
    }

    public static void measureWidthOnLayout(final View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the measurement and the SharedPrefs write
                // happen once, on the first layout pass, and not on every later layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Converts pixels to dp using the top activity. For example, 960 px at a density
                // of 3 gives 320 dp.
                int width = DisplayUtil.pxToDp(AdOverlayManager.getInstance().getTopActivity(), view.getWidth());
                layoutWidth = width;
                SharedPrefs.putInt(StringDecryptor.decryptString(new byte[] {}, 248),
                        StringDecryptor.decryptString(new byte[] {}, 11), 
                        width);
            }
        });
    }

}
