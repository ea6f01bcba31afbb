/*
 * Converts between dp and pixels, reads screen sizes, picks a language code and packs ARGB
 * colours. The dp and screen-size methods fall back to the ExpressManager environment's context
 * when given null. Density comes from getDensity: when reflectDensityEnabled is set it reads a dpi
 * value by reflection and divides it by 160, otherwise, or if reflection throws, it uses the
 * resources' DisplayMetrics density. getLanguageCode reads the current locale and passes its
 * language through mapLanguageCode.
 */
package com.bytedance.sdk.component.adexpress.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.bytedance.sdk.component.adexpress.core.manager.ExpressManager;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.reflect.Method;
import java.util.Locale;

import app.common.text.StringDecryptor;

public class ScreenUtil {

  /**
   * Defaults to false, which keeps getDensity on the resources path.
   */
  private static boolean reflectDensityEnabled;

  private static float getDensity(Context context) {
    try {
      if (reflectDensityEnabled) {
        Class<?> classDisplayMetrics =
            context
                .getClassLoader()
                .loadClass(NativeDecoder.decodeString(new byte[] {}, 54));
        Method getDensityDpi =
            classDisplayMetrics.getDeclaredMethod(
                StringDecryptor.decryptString(new byte[] {}, 113));
        getDensityDpi.setAccessible(true);
        // 160 dpi is the baseline density, so dividing by it turns dpi into a scale factor: 480
        // dpi gives 3.0.
        return (Integer) getDensityDpi.invoke(classDisplayMetrics) / 160f;
      }
    } catch (Exception ignored) {
    }

    return context.getResources().getDisplayMetrics().density;
  }

  public static float dpToPx(Context context, float dp) {
    float density =
        getDensity(
            context != null ? context : ExpressManager.getInstance().getEnvironment().getContext());
    return dp * density;
  }

  public static String getLanguageCode(Context context) {
    String languageCode = "";
    try {
      Locale locale;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        // From API 24 the first locale of the resources' configuration is used; earlier versions
        // use the JVM default locale.
        locale = ResourceUtils.getResources(context).getConfiguration().getLocales().get(0);
      } else {
        locale = Locale.getDefault();
      }
      languageCode = locale.getLanguage();
      String country = locale.getCountry();
      // A matching country replaces the language code before mapping; any exception leaves the
      // initial value, which still goes through mapLanguageCode.
      if (country.equals(NativeDecoder.decodeString(new byte[] {}, 0))) {
        languageCode = StringDecryptor.decryptString(new byte[] {}, 225);
      }
    } catch (Throwable ignore) {
    }

    return mapLanguageCode(languageCode);
  }

  public static int pxToDp(Context context, float pxValue) {
    float density =
        getDensity(
            context != null ? context : ExpressManager.getInstance().getEnvironment().getContext());
    // A non-positive density is treated as 1 to avoid dividing by zero; adding 0.5 before the int
    // cast rounds to nearest, so 45 px at density 2 gives 22.5 + 0.5 = 23 dp.
    if (density <= 0f) {
      density = 1.0f;
    }
    return (int) (pxValue / density + 0.5f);
  }

  public static float dpToPxRounded(Context context, float dp) {
    float density =
        getDensity(
            context != null ? context : ExpressManager.getInstance().getEnvironment().getContext());
    // Unlike dpToPx this adds 0.5 but stays a float, so a caller truncating it gets the nearest
    // value: 10 dp at density 1.5 gives 15.5, truncated to 15.
    return dp * density + 0.5f;
  }

  public static int getRealScreenHeight(Context context) {
    WindowManager wm =
        (WindowManager)
            (context != null ? context : ExpressManager.getInstance().getEnvironment().getContext())
                .getSystemService(NativeDecoder.decodeString(new byte[] {}, 160));
    Display display = wm.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    // getRealMetrics, available from API 17, includes system decorations such as the navigation
    // bar; older versions use getMetrics, which can leave them out.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      display.getRealMetrics(metrics);
    } else {
      display.getMetrics(metrics);
    }
    return metrics.heightPixels;
  }

  /**
   * Uses the resource display metrics, which can be smaller than getRealScreenHeight when system
   * bars are excluded.
   */
  public static int getScreenHeight(Context context) {
    return (context != null ? context : ExpressManager.getInstance().getEnvironment().getContext())
        .getResources()
        .getDisplayMetrics()
        .heightPixels;
  }

  public static int getScreenWidth(Context context) {
    return (context != null ? context : ExpressManager.getInstance().getEnvironment().getContext())
        .getResources()
        .getDisplayMetrics()
        .widthPixels;
  }

  // Replaces a few language codes with their mapped form; any other code is returned unchanged.
  private static String mapLanguageCode(String languageCode) {
    if (languageCode.equals(StringDecryptor.decryptString(new byte[] {}, 94))) {
      return NativeDecoder.decodeString(new byte[] {}, 48);
    } else if (languageCode.equals(NativeDecoder.decodeString(new byte[] {}, 158))) {
      return NativeDecoder.decodeString(new byte[] {}, 74);
    } else if (languageCode.equals(NativeDecoder.decodeString(new byte[] {}, 224))) {
      return NativeDecoder.decodeString(new byte[] {}, 124);
    } else if (languageCode.equals(NativeDecoder.decodeString(new byte[] {}, 242))) {
      return StringDecryptor.decryptString(new byte[] {}, 33);
    } else if (languageCode.equals(NativeDecoder.decodeString(new byte[] {}, 244))) {
      return StringDecryptor.decryptString(new byte[] {}, 67);
    }
    return languageCode;
  }

  public static int toArgb(float alpha, float red, float green, float blue) {
    // Each channel from 0 to 1 is scaled to 0..255 with rounding and shifted into its byte, so
    // alpha 1, red 0.5, green 0, blue 0 gives 0xFF800000; a value above 1 spills into the next
    // channel's bits.
    return ((int) (255.0f * alpha + 0.5f)) << 24
        | ((int) (255.0f * red + 0.5f)) << 16
        | ((int) (255.0f * green + 0.5f)) << 8
        | (int) (255.0f * blue + 0.5f);
  }
}
