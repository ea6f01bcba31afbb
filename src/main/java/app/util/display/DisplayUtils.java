/*
 * Converts between dp, sp and pixels, and reads the screen size, bar heights and notch state from
 * the display and resources of a given Context. Every method is static and keeps no state, so each
 * call fetches fresh metrics or a WindowManager and reflects the current configuration. The
 * resource-name and reflection lookups in getStatusBarHeight, getVirtualBarHeight and hasNotch
 * catch exceptions and fall back to 0 or the earlier result.
 */
package app.util.display;

import static app.common.text.StringDecryptor.decryptString;
import static com.Oo.o.Oo.NativeDecoder.decodeString;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class DisplayUtils {

    /**
     * Throwing here means no instance can be made, even through reflection that bypasses private
     * access.
     */
    private DisplayUtils() {
        throw new UnsupportedOperationException(decryptString(new byte[]{},
            220));
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dipToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5f before the int cast rounds to the nearest value for non-negative input: 10
        // dp at density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28.
        return (int) (dipValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(decodeString(new byte[]{},
            80));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity includes the user's font-size setting, so density 3 with font scale 1.15
        // gives 3.45; 69 px then gives 20.0 plus 0.5, which is 20 sp.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int sp = (int) (pxValue / fontScale + 0.5f);
        // Each call writes the input, the scale and the result to standard output.
        System.out.println(decryptString(new byte[]{},
            207) + pxValue + decodeString(new byte[]{},
            27) + fontScale + decryptString(new byte[]{},
            81) + sp);
        return sp;
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // This uses the same rounding as dipToPx in reverse: 300 px at density 2 gives 150.5,
        // which is cast to 150.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(decryptString(new byte[]{},
            10));
        DisplayMetrics display = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(display);
        return display;
    }

    public static int getRealScreenHeight(Context context) {
        WindowManager mWindowManager = (WindowManager) context
            .getSystemService(decodeString(new byte[]{},
                146));
        // A return of -1 tells callers that no window manager was available, which no real height
        // can be mistaken for.
        if (mWindowManager == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize, available from API 17, includes system decoration such as the bars; older
        // releases fall back to getSize, which reports only the usable area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mWindowManager.getDefaultDisplay().getRealSize(point);
        } else {
            mWindowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource matches; getDimensionPixelSize then throws, and
        // the catch below keeps the height at 0.
        int resourceId = resources.getIdentifier(decodeString(new byte[]{},
            89), decryptString(new byte[]{},
            255), decryptString(new byte[]{},
            193));
        int height = 0;
        try {
            height = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {

        }
        return height;
    }

    public static int spToPx(Context context, float spValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        int px = (int) (spValue * fontScale + 0.5f);
        System.out.println(decryptString(new byte[]{},
            217) + spValue + decodeString(new byte[]{},
            180) + fontScale + decryptString(new byte[]{},
            184) + px);
        return px;
    }

    public static int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // A device with a hardware menu or back key is treated as having no on-screen bar, so 0 is
        // returned without a resource lookup.
        if (hasMenuKey || hasBackKey) {
            return 0;
        } else {
            Resources resources = context.getResources();
            int id = resources.getIdentifier(decryptString(new byte[]{},
                246), decryptString(new byte[]{},
                115), decodeString(new byte[]{},
                1));
            // Unlike getStatusBarHeight, a failed lookup here is not caught and reaches the
            // caller.
            int navigationBarHeight = resources.getDimensionPixelSize(id);
            return navigationBarHeight;
        }
    }

    public static int getVirtualBarHeight(Context context) {
        int vh = 0;
        WindowManager windowManager = (WindowManager) context
            .getSystemService(decryptString(new byte[]{},
                61));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        // The class and method are found by name at runtime. Invoking the method on display fills
        // dm, and dm's height minus getHeight is the bar size, for example 2340 - 2214 = 126. Any
        // failure prints the stack trace and leaves the result at 0.
        try {
            @SuppressWarnings("rawtypes")
            Class c = Class.forName(decryptString(new byte[]{},
                58));
            @SuppressWarnings("unchecked")
            Method method = c.getMethod(decodeString(new byte[]{},
                20), DisplayMetrics.class);
            method.invoke(display, dm);
            vh = dm.heightPixels - windowManager.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return vh;
    }

    public static boolean hasNotch(Context context) {
        boolean ret = false;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(decodeString(new byte[]{},
            108), decodeString(new byte[]{},
            211), decryptString(new byte[]{},
            12));
        if (resourceId > 0) {
            ret = resources.getBoolean(resourceId);
        }
        try {
            Class<?> c = Class.forName(decodeString(new byte[]{},
                100));
            Method get = c.getMethod(decodeString(new byte[]{},
                95), String.class);
            String hw = (String) get.invoke(c,decryptString(new byte[]{},
                151));
            // The constant is the receiver of equals, so a null hw compares false instead of
            // throwing. The first match forces false and the second forces true, while any other
            // value or an exception keeps the resource result.
            if ((decryptString(new byte[]{},
                61).equals(hw))) {
                ret = false;
            } else if ((decodeString(new byte[]{},
                0).equals(hw))) {
                ret = true;
            }
        } catch (Exception e) {
        }

        return ret;
    }

    public static int getScreenHeight(Context context) {
        // Unlike getRealScreenHeight, this reads the metrics of the Context's resources, which
        // need not match the full physical display.
        return context.getResources().getDisplayMetrics().heightPixels;
    }


}
