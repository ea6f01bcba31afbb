/*
 * Converts sizes between dp, sp and pixels using the display metrics of a Context's resources, and
 * reports screen size, density and navigation-bar details. Every conversion multiplies or divides
 * by density or scaledDensity, then rounds half up by adding 0.5 before the int cast. The
 * screen-size methods fill a new DisplayMetrics from the default display of the WindowManager
 * returned by getSystemService. The navigation-bar methods combine resource lookups by name with
 * reflection, and fall back to resource results or zero when reflection fails. The class holds no
 * state and cannot be instantiated.
 */
package app.ui.toast;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyCharacterMap;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.lang.reflect.Method;

public class ScreenUtils {

    /**
     * Private constructor that always throws, so the class cannot be instantiated, not even by
     * reflection.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException(NativeDecoder.decodeString(new byte[]{}, 253));
    }

    /**
     * dp转px
     */
    public static int dp2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     */
    public static int px2dp(final Context context, final float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, so 36 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * sp转px
     */
    public static int sp2px(final Context context, final float spValue) {
        // scaledDensity is used rather than density, so the result also follows the user's
        // font-size setting.
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        int result = (int) (spValue * scale + 0.5f);
        // Writes the input, the scale and the result to standard output, separated by text pieces
        // from StringDecryptor.
        System.out.println(StringDecryptor.decryptString(new byte[]{}, 147) + spValue + StringDecryptor.decryptString(new byte[]{}, 115) + scale + StringDecryptor.decryptString(new byte[]{}, 248) + result);
        return result;
    }

    /**
     * Inverse of sp2px, with the same rounding and the same print to standard output.
     */
    public static int px2sp(final Context context, final float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        int result = (int) (pxValue / scale + 0.5f);
        System.out.println(NativeDecoder.decodeString(new byte[]{}, 87) + pxValue + StringDecryptor.decryptString(new byte[]{}, 115) + scale + NativeDecoder.decodeString(new byte[]{}, 181) + result);
        return result;
    }

    /**
     * Returns the density bucket in dots per inch, unlike the float scale factor that the
     * conversions use.
     */
    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /***
     * 获取手机屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        // The cast assumes the service returned for this name is a WindowManager; if it is not, a
        // ClassCastException is thrown.
        WindowManager windowManager = (WindowManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 50));

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        // Width comes from the metrics that getMetrics reports for the default display, not from
        // the resources used by the conversions.
        return metrics.widthPixels;
    }

    /**
     * 获取手机屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 116));

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;
    }

    /**
     * 获取手机屏幕的信息
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        // Same lookup as the screen-size methods, but it returns the whole filled DisplayMetrics
        // and takes an Activity.
        WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecryptor.decryptString(new byte[]{}, 93));

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);

        return metrics;
    }

    /**
     * Height is the difference between two readings of the same display: for example, 2340 from
     * the reflected call minus 2210 from getHeight gives 130.
     */
    public static int getNavigationBarHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 49));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int height = 0;
        try {
            // 反射取得的高度减去默认显示区域高度
            Class<?> clazz = Class.forName(StringDecryptor.decryptString(new byte[]{}, 120));
            Method method = clazz.getMethod(StringDecryptor.decryptString(new byte[]{}, 39), DisplayMetrics.class);
            // The reflected method fills displayMetrics in place; if the class or method lookup
            // fails, height stays 0.
            method.invoke(display, displayMetrics);
            height = displayMetrics.heightPixels - wm.getDefaultDisplay().getHeight();
        } catch (Exception e) {
            // Every exception is printed and swallowed, so callers get 0 instead of an error.
            e.printStackTrace();
        }
        return height;
    }

    /**
     * 获取是否存在NavigationBar
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // getIdentifier returns 0 when no such resource exists, which the id > 0 check below
        // guards against.
        int id = rs.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 119), StringDecryptor.decryptString(new byte[]{}, 17), NativeDecoder.decodeString(new byte[]{}, 119));
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName(StringDecryptor.decryptString(new byte[]{}, 191));
            Method m = systemPropertiesClass.getMethod(StringDecryptor.decryptString(new byte[]{}, 183), String.class);
            // The property read is called on the class object and takes one String argument, so
            // the reflected method must be static.
            String navBarOverride = (String) m.invoke(systemPropertiesClass, StringDecryptor.decryptString(new byte[]{}, 33));
            // Only two exact values override the resource result, one forcing false and one
            // forcing true; any other value, including null, leaves it unchanged.
            if (NativeDecoder.decodeString(new byte[]{}, 226).equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if (StringDecryptor.decryptString(new byte[]{}, 75).equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            // 反射失败时保留资源中的结果
        }
        return hasNavigationBar;
    }

    public static int getNavBarResHeight(Context context) {
        boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
        // Key code 4 is the back key.
        boolean back = KeyCharacterMap.deviceHasKey(4);
        // 没有实体返回键和菜单键时才读取尺寸资源
        if (!back && !menu) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier(StringDecryptor.decryptString(new byte[]{}, 222), StringDecryptor.decryptString(new byte[]{}, 210), NativeDecoder.decodeString(new byte[]{}, 219));
            // The dimension is read only when the device has neither a hardware back key nor a
            // permanent menu key; otherwise the method returns 0.
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

}
