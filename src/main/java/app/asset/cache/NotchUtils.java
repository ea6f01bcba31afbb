/*
 * Works out how far a display notch reaches into the screen and returns it as a NotchInsets of
 * left, top, right and bottom values. On API 28 and later getNotchInsets reads the window's
 * DisplayCutout and returns that result directly, null included. On older releases it tries three
 * probes in turn and keeps the first non-null result: a reflectively loaded class that reports
 * presence and size, then a system feature check, then a reflectively found method called with the
 * flag 32. The last two probes take their top value from a dimension resource looked up by name.
 * Reflection failures are printed and turn into false, {0, 0} or null, so callers get "no notch"
 * instead of an exception.
 */
package app.asset.cache;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import app.common.text.StringDecryptor;
import app.geometry.NotchInsets;

import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Method;

public class NotchUtils {

    /*
     * Reads the notch size through a reflectively loaded class
     *
     * @param context
     * @return the size, or {0, 0} on failure
     */
    public static int[] getNotchSize(Context context) {
        // {0, 0} is the fallback, and because the finally block returns ret, the method always
        // returns normally with either the invoked result or this default.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class targetClass = cl.loadClass(NativeDecoder.decodeString(new byte[]{}, 52));
            Method method = targetClass.getMethod(
                    StringDecryptor.decryptString(new byte[]{}, 195));
            // targetClass is passed as the receiver, which invoke ignores for a static method; a
            // null result is returned as null, and getNotchInsetsByReflection checks for that.
            ret = (int[]) method.invoke(targetClass);
            return ret;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return ret;
        }
    }

    /*
     * Determines through reflection whether a notch exists
     *
     * @param context
     * @return true is exist
     */
    public static boolean hasNotch(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class targetClass = cl.loadClass(
                    StringDecryptor.decryptString(new byte[]{}, 202));
            Method method = targetClass.getMethod(
                    NativeDecoder.decodeString(new byte[]{}, 123));
            // A null result fails when unboxed to boolean, and the general Exception handler turns
            // that into false.
            ret = (boolean) method.invoke(targetClass);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return ret;
        }
    }

    /**
     * Pixel size of the dimension resource used as the top inset
     */
    public static int getTopInsetHeight(Context context) {
        // getIdentifier returns 0 when no resource matches the decoded name, type and package, so
        // the height stays 0 in that case.
        int resourceId = context.getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 141),
                StringDecryptor.decryptString(new byte[]{}, 160), NativeDecoder.decodeString(new byte[]{}, 242));
        int height = 0;
        if (resourceId > 0) {
            height = context.getResources().getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static NotchInsets getNotchInsets(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getDisplayCutoutInsets(activity);
        }
        // The probes run in a fixed order, and a later one runs only when every earlier one
        // returned null.
        NotchInsets r2 = getNotchInsetsByReflection(activity);
        if (r2 == null) {
            r2 = getFeatureNotchInsets(activity);
        }
        if (r2 == null) {
            r2 = getNotchInsetsByMethod(activity);
        }
        return r2;
    }

    // Finds the check among the declared methods by name and invokes it with the flag 32
    public static boolean isNotchScreenByMethod(Context context) {

        try {
            ClassLoader cl = context.getClassLoader();
            Class targetClass = cl.loadClass(
                    StringDecryptor.decryptString(new byte[]{}, 166));

            // getDeclaredMethods also lists non-public methods; the name test ignores case, and
            // only the first match is invoked, with 32 boxed as an Integer argument.
            Method[] ms = targetClass.getDeclaredMethods();
            if (ms == null) {
                return false;
            }
            for (int i = 0; i < ms.length; i++) {
                if (ms[i] == null) {
                    continue;
                }
                if (ms[i].getName().equalsIgnoreCase(
                        StringDecryptor.decryptString(new byte[]{}, 217))) {
                    // If invoke returns null, unboxing throws, and the catch below returns false;
                    // the same happens if the matched method cannot be accessed.
                    return (Boolean) ms[i].invoke(targetClass, 32);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static NotchInsets getNotchInsetsByMethod(Context context) {
        if (isNotchScreenByMethod(context)) {
            // Only the top edge is filled in, using the named dimension resource, which may be 0
            // if that resource is missing.
            return new NotchInsets(0.0f, getTopInsetHeight(context), 0.0f, 0.0f);
        }
        return null;
    }

    public static NotchInsets getNotchInsetsByReflection(Context context) {

        if (hasNotch(context)) {
            int[] ret = getNotchSize(context);
            if (ret != null && ret.length >= 2) {
                // Index 1 of the returned pair becomes the top inset and the other edges are 0, so
                // a result of {100, 80} gives a top of 80.
                return new NotchInsets(0.0f, ret[1], 0.0f, 0.0f);
            }
        }
        return null;
    }

    public static NotchInsets getFeatureNotchInsets(Context context) {
        if (hasNotchFeature(context)) {
            return new NotchInsets(0.0f, getTopInsetHeight(context), 0.0f, 0.0f);
        }
        return null;
    }

    // True only when the reflectively invoked lookup returns 1
    public static boolean isNotchEnabled(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class targetClass = cl.loadClass(
                    NativeDecoder.decodeString(new byte[]{}, 142));
            Method method = targetClass.getMethod(
                    NativeDecoder.decodeString(new byte[]{}, 89),
                    String.class, int.class);
            // The static method is called with a decoded key and 0, and its int result is compared
            // with 1; any other value, or any failure, leaves ret false.
            ret = (int) method.invoke(targetClass,
                    NativeDecoder.decodeString(new byte[]{}, 113), 0) == 1;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            return ret;
        }
    }

    /**
     * Is there a notch, according to a system feature
     *
     * @param context
     * @return true is exist
     */
    public static boolean hasNotchFeature(Context context) {
        return context.getPackageManager().hasSystemFeature(
                NativeDecoder.decodeString(new byte[]{}, 229));
    }

    /**
     * Insets of the display cutout on API 28 and above
     *
     * @param activity
     * @return null if there is no cutout
     */
    public static NotchInsets getDisplayCutoutInsets(Activity activity) {
        // getDecorView creates the decor view if it does not exist yet, but getRootWindowInsets
        // still returns null until that view is attached to a window.
        Window window = activity.getWindow();
        View decorView = window.getDecorView();


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets == null) {
                return null;
            }
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            // The safe-inset values are pixel distances from each screen edge that content must
            // avoid; a window with no cutout gets null here, not zero insets.
            if (displayCutout != null) {
                return new NotchInsets(
                        displayCutout.getSafeInsetLeft(),
                        displayCutout.getSafeInsetTop(),
                        displayCutout.getSafeInsetRight(),
                        displayCutout.getSafeInsetBottom()
                );

            }
        }
        return null;
    }


}
