/*
 * Static screen and view helpers built around a small cache of DisplayMetrics values. The dp, px
 * and sp conversions and the screen size getters call refreshMetrics first, so callers need no
 * setup step. isSpecialScreen ORs a set of device checks: cutout insets, a service value,
 * reflective lookups, ROM name, manufacturer, window-versus-display size and a system feature.
 * detectNotchAsync runs those checks on a worker thread and stores the outcome in the shared
 * notchState. The remaining methods adjust views: margins, visibility, fades, badge and tag
 * styling, touch areas, rounded outlines, system UI flags and a JSON device-info payload. Most of
 * them return early on a null view or context instead of throwing.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.annotations.ForbidWrapParam;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.webview.WebViewContainer;
import com.bytedance.sdk.component.service.AtsValueSource;
import com.bytedance.sdk.component.utils.ExpandedTouchDelegate;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppInfoProvider;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.dislike.utils.DislikeUiHelper;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 屏幕相关工具类，缓存默认DisplayMetrics参数。 <br>
 */
public class ScreenUtils2 {

    /**
     * Cached metric fields use -1 to mean "not read yet"; needsRefresh reloads all five together
     * as soon as any one is still negative. They are volatile so that values written by one thread
     * are visible to readers on others.
     */
    private static volatile int densityDpi = -1;

    private static volatile int screenWidth = -1;

    private static volatile int screenHeight = -1;

    private static volatile float scaledDensity = -1.f;

    private static volatile float density = -1.f;

    /**
     * Passed to TextView.setTextSize(float), which reads the value as sp.
     */
    private static int defaultTextSize = 13;

    /**
     * A side argument of -3 leaves that margin unchanged. setLayoutParams, which requests a new
     * layout, is skipped when all four current margins already equal the arguments. Example:
     * current margins (0,0,0,0) and arguments (-3,10,-3,-3) differ, so the block runs, but only
     * topMargin becomes 10.
     */
    private static void applyMargins(View view, ViewGroup.MarginLayoutParams params, int left, int top, int right, int bottom) {
        if (view == null || params == null) {
            return;
        }

        // Because -3 is compared here as a plain value, a -3 argument on any side makes this test
        // true unless that margin is really -3.
        if (params.leftMargin != left || params.topMargin != top || params.rightMargin != right || params.bottomMargin != bottom) {
            if (left != -3) {
                params.leftMargin = left;
            }
            if (top != -3) {
                params.topMargin = top;
            }
            if (right != -3) {
                params.rightMargin = right;
            }
            if (bottom != -3) {
                params.bottomMargin = bottom;
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * Returns dividend / divisor, rounded half up. A zero or negative divisor is replaced by 1.
     * Example: divideRound(3, 10) gives (int)(3.33 + 0.5) = 3. The cast truncates toward zero, so
     * negative quotients are not rounded the same way: -2.6 + 0.5 becomes -2.
     */
    public static int divideRound(float divisor, float dividend) {
        if (divisor <= 0) {
            divisor = 1.0f;
        }
        return (int) (dividend / divisor + 0.5f);
    }

    /**
     * The checks run left to right and stop at the first true one, so the reflective and
     * package-manager checks further along run only when every earlier check returned false. Only
     * a service value of exactly 1 counts as a hit.
     */
    public static boolean isSpecialScreen(Activity activity) {
        return hasDisplayCutout(activity) || getServiceValue(StringDecryptor.decryptString(new byte[]{}, 37), activity) == 1
                || isVendorRom(activity) || isNotchFlagSet(activity) || isSpecialRom(activity) || isTargetManufacturer(activity) || hasNavigationBarOffset(activity)
                || hasSystemFeature(activity);
    }


    /**
     * Treats any positive gap between the real display size and the decor view size, on either
     * axis, as an offset. Example: display height 2400 and decor height 2280 give 120, so the
     * result is true. The check only runs on API 26+ once the decor view has a nonzero size;
     * before layout, or on any exception, it returns false.
     */
    private static boolean hasNavigationBarOffset(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT >= 26 && activity.getWindow().getDecorView().getHeight() > 0 && activity.getWindow().getDecorView().getWidth() > 0) {
                final int height = getDisplayHeight(activity) - activity.getWindow().getDecorView().getHeight();
                final int width = getDisplayWidth(activity) - activity.getWindow().getDecorView().getWidth();
                return height > 0 || width > 0;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * 检查Android P及以上系统中当前页面是否存在刘海屏（DisplayCutout）
     *
     * @param activity 检查的页面
     * @return 是否存在刘海屏
     */
    public static boolean hasDisplayCutout(Activity activity) {
        // 安卓P开始支持
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                // getRootWindowInsets returns null while the decor view is not attached, and that
                // case yields false.
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                return windowInsets != null && windowInsets.getDisplayCutout() != null;
            } catch (Throwable e) {
                Logger2.logThrowable(e);
            }
        }
        return false;
    }

    /**
     * Returns the value from an AtsValueSource loaded through AutoService, but only when
     * DeviceFingerprint.isFirstClassPresent() is true. It returns 0 when that check fails or no
     * source loads.
     */
    public static int getServiceValue(String deviceInfo, Activity activity) {
        if (DeviceFingerprint.isFirstClassPresent()) {
            AtsValueSource atsValueSource = AutoService.load(AtsValueSource.class);
            if (atsValueSource != null) {
                return atsValueSource.getValue(deviceInfo);
            }
        }
        return 0;
    }

    public static boolean isVendorRom(Context context) {
        boolean bool = false;
        try {
            // Loads a class whose name is decoded at run time and invokes a public no-argument
            // method on it. The method is invoked with the Class object as receiver, which
            // reflection ignores for a static method. Any failure, including a missing class or a
            // non-boolean result, leaves false.
            Class<?> clazz = context.getClassLoader().loadClass(StringDecryptor.decryptString(new byte[]{}, 110));
            Method method = clazz.getMethod(StringDecryptor.decryptString(new byte[]{}, 185));
            bool = (boolean) method.invoke(clazz);
        } catch (Throwable e) {

        }
        return bool;
    }

    public static boolean isNotchFlagSet(Context context) {
        try {
            // The early return makes this check false on the system whose name matches the decoded
            // constant, so the reflective call below never runs there.
            String deviceName = NativeDecoder.decodeString(new byte[]{}, 109);
            if (deviceName.equals(AppInfoProvider.getSystemName())) {
                return false;
            }
            Class<?> clazz = context.getClassLoader().loadClass(StringDecryptor.decryptString(new byte[]{}, 179));
            Method method = clazz.getMethod(NativeDecoder.decodeString(new byte[]{}, 231), int.class);
            // Invokes a decoded, int-taking static method with 0x20 and returns its boolean
            // result. Any Throwable gives false.
            return (boolean) method.invoke(clazz, 0x00000020);
        } catch (Throwable e) {
            return false;
        }
    }

    public static boolean isTargetManufacturer(Context context) {
        // An exact, case-sensitive comparison of Build.MANUFACTURER with one decoded name.
        return Build.MANUFACTURER.equals(StringDecryptor.decryptString(new byte[]{}, 74));
    }


    public static boolean isSpecialRom(Context context) {
        // The ROM name is compared for an exact match against three decoded names. equals is
        // called on the returned name, so getSystemName must not return null here.
        String romName = AppInfoProvider.getSystemName();
        return romName.equals(StringDecryptor.decryptString(new byte[]{}, 255))
                || romName.equals(NativeDecoder.decodeString(new byte[]{}, 171))
                || romName.equals(NativeDecoder.decodeString(new byte[]{}, 249));
    }

    /**
     * 检查设备是否支持指定的系统特性，查询异常时视为支持
     */
    public static boolean hasSystemFeature(Context context) {
        // The feature name is passed through FeatureNameResolver before the package manager is
        // queried. A null context or a null package manager yields false, which differs from the
        // exception case.
        String feature = FeatureNameResolver.resolve(StringDecryptor.decryptString(new byte[]{}, 252));
        if (context != null && context.getPackageManager() != null) {
            try {
                return context.getPackageManager().hasSystemFeature(feature);
            } catch (Throwable e) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called once by addLayoutCallback with the observed view, after its first global layout pass.
     */
    public interface LayoutCallback {
        public void onLayoutReady(View view);
    }

    /**
     * 从Context中获取DisplayMetrics参数。
     */
    public static void refreshMetrics(Context context) {
        // Falls back to the SDK-wide context. If none is available either, the cache keeps its
        // current values, and getters may return -1.
        if (context == null) {
            context = SdkContext.getContext();
        }
        if (context == null) {
            return;
        }

        Resources resources = context.getResources();
        if (resources == null) {
            return;
        }

        // Metrics are read only while some cached value is still negative, so later changes such
        // as rotation do not reload them. The orientation swap below is what keeps width and
        // height consistent with the current orientation.
        if (needsRefresh()) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            density = dm.density;
            densityDpi = dm.densityDpi;
            scaledDensity = dm.scaledDensity;
            screenWidth = dm.widthPixels;
            screenHeight = dm.heightPixels;
        }

        // The swap runs on every call, even when nothing was reloaded. Example: a cache of
        // 1080x2340 read in portrait becomes 2340x1080 in landscape, and switches back when
        // portrait returns.
        if (resources.getConfiguration() != null) {
            // configuration非空检验。。
            if (resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                // 竖屏时,screenWidth>screenHeight则交换,保证宽不大于高
                if (screenWidth > screenHeight) {
                    int temp = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = temp;
                }
            } else {
                // 非竖屏时,screenWidth<screenHeight则交换,保证宽不小于高
                if (screenWidth < screenHeight) {
                    int temp = screenWidth;
                    screenWidth = screenHeight;
                    screenHeight = temp;
                }
            }
        }
    }

    /**
     * True when any of the five cached fields still holds its initial negative marker.
     */
    private static boolean needsRefresh() {
        return density < 0 || densityDpi < 0 || scaledDensity < 0 || screenWidth < 0 || screenHeight < 0;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(Context context, float dpValue) {
        // refreshMetrics warms the cache, but the scale used here is the live density from
        // resolveDensity, not the cached one. The result is rounded half up. Example: 11 dp at
        // density 2.75 gives 30.25 + 0.5, which truncates to 30.
        refreshMetrics(context);
        float scale = resolveDensity(context);
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据scaledDensity将 px(像素) 的单位 转成为 sp
     */
    public static int pxToSp(Context context, float pxValue) {
        // Uses the cached scaledDensity, with a non-positive value replaced by 1 so the division
        // cannot blow up. Example: 42 px at scaledDensity 3.0 gives 14 sp.
        refreshMetrics(context);
        float scale = getScaledDensity(context);
        if (scale <= 0) {
            scale = 1.0f;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 根据手机的分辨率 px(像素) 的单位 转成为 dp
     */
    public static int pxToDpByDensity(Context context, float pxValue) {
        // Divides by the live density, rounded half up. Example: 100 px at density 2.625 gives
        // 38.1 + 0.5, which truncates to 38 dp.
        refreshMetrics(context);
        float scale = resolveDensity(context);
        if (scale <= 0) {
            scale = 1.0f;
        }
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 显示Toast
     */
    @Deprecated
    public static void showToast(Context context, String str, int showTime) {
        // Builds a custom rounded view for the toast and shows it centred for the given duration.
        // Nothing happens for a null context or empty text.
        if (context != null && !TextUtils.isEmpty(str)) {
            Toast toast = new Toast(context);
            LinearLayout LinearLayoutOut = new LinearLayout(context);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setColor(android.graphics.Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 99)));
            // The corner radius comes from DislikeUiHelper's dpToPx, while the padding below uses
            // this class's dpToPx.
            gradientDrawable.setCornerRadius(DislikeUiHelper.getInstance().dpToPx(context, 4f));
            LinearLayoutOut.setBackground(gradientDrawable);
            TextView tv = new TextView(context);
            tv.setClickable(false);
            tv.setFocusable(false);
            FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            flp.gravity = Gravity.CENTER;
            int hPadding = dpToPx(context, 20);
            int vPading = dpToPx(context, 11);
            tv.setPadding(hPadding, vPading, hPadding, vPading);
            tv.setLayoutParams(flp);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(defaultTextSize);
            tv.setGravity(Gravity.CENTER);
            tv.setText(str);
            LinearLayoutOut.addView(tv);
            toast.setView(LinearLayoutOut);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(showTime);
            toast.show();
        }
    }

    /**
     * 创建badge标签View  createBadgeTitleView
     */
    public static TextView createBadgeView(Context context) {
        // Returns a styled badge with no text; the caller supplies the text. With FrameLayout
        // gravity CENTER, the negative topMargin of 30% of the cached screen height lifts the
        // badge above centre. Example: a screen height of 2000 px gives a topMargin of -600.
        if (context == null) {
            return null;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(android.graphics.Color.parseColor(NativeDecoder.decodeString(new byte[]{}, 114)));
        gradientDrawable.setCornerRadius(DislikeUiHelper.getInstance().dpToPx(context, 4f));
        TextView tv = new TextView(context);
        tv.setClickable(false);
        tv.setFocusable(false);
        tv.setBackground(gradientDrawable);
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        flp.topMargin = (int) (0 - 0.3 * ScreenUtils2.getScreenHeight(context));
        int hPadding = ScreenUtils2.dpToPx(context, 20);
        int vPading = ScreenUtils2.dpToPx(context, 11);
        tv.setPadding(hPadding, vPading, hPadding, vPading);
        tv.setLayoutParams(flp);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(defaultTextSize);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * 获取屏幕高度值, 像素
     */
    public static int getScreenHeight(Context context) {
        // Returns the cached, orientation-adjusted height. The value is -1 if no context could be
        // resolved before the cache was filled.
        refreshMetrics(context);
        return screenHeight;
    }

    /**
     * Returns the cached density, not the live one read by dpToPx.
     */
    public static float getDensity(Context context) {
        refreshMetrics(context);
        return density;
    }

    /**
     * 获取屏幕宽度值,像素
     */
    public static int getScreenWidth(Context context) {
        // Returns the cached width, swapped against the height so it matches the current
        // orientation.
        refreshMetrics(context);
        return screenWidth;
    }

    /**
     * 获取屏幕densityDpi
     */
    public static int getDensityDpi(Context context) {
        // Returns the cached densityDpi; the value is -1 until the cache has been filled.
        refreshMetrics(context);
        return densityDpi;
    }

    /**
     * 获取手机屏幕的实际宽度
     */
    public static int getDisplayWidth(Context context) {
        // Reads the display fresh on every call, unlike the cached screenWidth. On API 17+,
        // getRealMetrics includes the area of the system bars. There is no null check after the
        // fallback, so a context must resolve.
        if (context == null) {
            context = SdkContext.getContext();
        }
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 84));
        Display display = wm.getDefaultDisplay();
        // 这个方法只有在17之后才出现
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metric);
        } else {
            display.getMetrics(metric);
        }
        return metric.widthPixels;
    }

    /**
     * 获取手机屏幕的实际高度
     */
    public static int getDisplayHeight(Context context) {
        // Same approach as getDisplayWidth, returning the real height instead. The window service
        // name is decoded here.
        if (context == null) {
            context = SdkContext.getContext();
        }
        DisplayMetrics metric = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 236));
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealMetrics(metric);//这个方法只有在17之后才出现
        } else {
            display.getMetrics(metric);
        }
        return metric.heightPixels;
    }

    /**
     * Returns size × density, rounded half up. Example: multiplyRound(3, 16.2) gives 48.6 + 0.5,
     * which truncates to 49.
     */
    public static int multiplyRound(float density, float size) {
        return (int) (size * density + 0.5f);
    }

    /**
     * 转换sp 为 px
     */
    public static float spToPx(Context c, float v) {
        // Returns an unrounded float via TypedValue, so text scaling is included. It dereferences
        // c directly, so the null-context fallback in refreshMetrics does not protect this call.
        refreshMetrics(c);
        int t = TypedValue.COMPLEX_UNIT_SP;
        DisplayMetrics dmi = c.getResources().getDisplayMetrics();
        return TypedValue.applyDimension(t, v, dmi);
    }

    /**
     * 获取屏幕密度density
     */
    private static float resolveDensity(Context c) {
        // Reads the live density on each call, bypassing the cache. A null context falls back to
        // the SDK-wide one.
        if (c == null) {
            c = SdkContext.getContext();
        }
        DisplayMetrics dmi = c.getResources().getDisplayMetrics();
        return dmi.density;
    }

    /**
     * 获取缓存的字体缩放密度scaledDensity
     */
    public static float getScaledDensity(Context c) {
        // Returns the cached scaledDensity, which keeps the value read on the first refresh.
        refreshMetrics(c);
        return scaledDensity;
    }

    /**
     * Has an effect only when the view's layout params are MarginLayoutParams. Views without
     * params, or with params of another type, are left untouched. As in applyMargins, -3 keeps a
     * side unchanged.
     */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
            applyMargins(view, marginParams, left, top, right, bottom);
        }
    }

    /**
     * Returns a new {width, height} array from the cache. Entries are -1 when no context was
     * available.
     */
    public static int[] getScreenSize(Context context) {
        refreshMetrics(context);
        return new int[]{screenWidth, screenHeight};
    }

    /**
     * On API 30+ it uses the current window bounds; below that, the default display metrics. Any
     * failure leaves zeros, and if either dimension is not positive, both are replaced by the
     * Resources metrics. A null context returns null instead of a size.
     */
    public static int[] getRealScreenSize(Context context) {
        // context为空时返回null
        if (context == null) {
            return null;
        }
        WindowManager windowManager = null;
        try {
            windowManager = (WindowManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 59));
        } catch (Exception ignored) {

        }
        int[] size = new int[]{0, 0};
        if (windowManager != null) {
            try {
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= Build.VERSION_CODES.R) {
                    Rect bounds = windowManager.getCurrentWindowMetrics().getBounds();
                    size[0] = bounds.width();
                    size[1] = bounds.height();
                } else {
                    DisplayMetrics met = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(met);
                    size[0] = met.widthPixels;
                    size[1] = met.heightPixels;
                }
                // Runs after the branch above and overrides its values on API 14–16. It calls two
                // Display methods looked up by decoded names; if reflection throws, the values
                // already set stay in place.
                if (sdkInt >= 14 && sdkInt < 17) {
                    Display display = windowManager.getDefaultDisplay();
                    size[0] = (Integer) Display.class.getMethod(NativeDecoder.decodeString(new byte[]{}, 211)).invoke(display);
                    size[1] = (Integer) Display.class.getMethod(NativeDecoder.decodeString(new byte[]{}, 23)).invoke(display);
                }
            } catch (Throwable ignored) {
            }
        }
        // 获取不到有效宽高时回退到Resources中的DisplayMetrics
        if (size[0] <= 0 || size[1] <= 0) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            size[0] = dm.widthPixels;
            size[1] = dm.heightPixels;
        }
        return size;
    }

    /**
     * Measures with UNSPECIFIED specs, so the view sizes to its content regardless of any parent,
     * then lays it out at the origin and draws it into a new ARGB_8888 bitmap. A measured size of
     * zero makes Bitmap.createBitmap throw.
     */
    public static Bitmap createViewBitmap(View v) {
        if (v == null) {
            return null;
        }
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = v.getMeasuredWidth();
        int h = v.getMeasuredHeight();
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        c.save();
        return b;
    }

    /**
     * Scans Activity's nested classes for one whose simple name contains a decoded string; the
     * last match wins. It then invokes a declared Activity method that takes that class, passing
     * null. Every failure, including no match, is swallowed.
     */
    public static void collapseNotificationPanel(Activity a) {
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> c = null;
            for (Class<?> declaredClass : classes) {
                if (declaredClass.getSimpleName().contains(NativeDecoder.decodeString(new byte[]{}, 1))) {
                    c = declaredClass;
                }
            }
            Method method = Activity.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 202), c);
            method.setAccessible(true);
            method.invoke(a, (Object) null);
        } catch (Throwable ignored) {
        }
    }

    /**
     * API 21及以上走openPanelsCompat，否则走collapseNotificationPanel
     */
    public static void applyPanelsCompat(Activity activity) {
        // Only one of the two reflective paths runs, chosen by API level. Errors from either path
        // are swallowed.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                openPanelsCompat(activity);
                return;
            }
            collapseNotificationPanel(activity);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns {width, height}, which are 0 before the view has been laid out. A null view gives
     * null.
     */
    public static int[] getViewSize(View v) {
        if (v != null) {
            return new int[]{v.getWidth(), v.getHeight()};
        }
        return null;
    }

    /**
     * Returns padding in left, top, right, bottom order, or null for a null view.
     */
    public static int[] getPadding(View v) {
        if (v != null) {
            return new int[]{v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), v.getPaddingBottom()};
        }
        return null;
    }

    /**
     * Returns null when the params are not MarginLayoutParams, as well as for a null view.
     */
    public static int[] getMargins(View v) {
        if (v != null && v.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams) {
            android.view.ViewGroup.MarginLayoutParams lp = (android.view.ViewGroup.MarginLayoutParams) v.getLayoutParams();
            return new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
        }
        return null;
    }

    /**
     * Checks only this view's own flag, not its parents' visibility or whether it is attached.
     */
    public static boolean isVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public static int[] getLocationOnScreen(View view) {
        if (view == null) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Same as getLocationOnScreen, but returns null unless the view's own visibility is VISIBLE.
     */
    public static int[] getLocationIfVisible(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location;
    }

    /**
     * Ignores any value other than VISIBLE, INVISIBLE or GONE, and skips the call when the
     * visibility already matches.
     */
    public static void setVisibilityIfChanged(View v, int visibility) {
        if (v == null) {
            return;
        }
        if (v.getVisibility() != visibility && isValidVisibility(visibility)) {
            v.setVisibility(visibility);
        }
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
    }

    /**
     * Makes the view VISIBLE (0) before animating, so the animation is seen. It then animates the
     * property named by a decoded string from 0 to 1 over 300 ms.
     */
    public static void fadeIn(View v) {
        if (v == null) {
            return;
        }
        setVisibilityIfChanged(v, 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(v, NativeDecoder.decodeString(new byte[]{}, 164), 0f, 1f);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationEnd(animator);
            }
        });
        alpha.setDuration(300);
        alpha.start();
    }

    /**
     * Animates a decoded-named property from 1 to 0 over 800 ms. Only after it ends is the view
     * set to GONE, followed by a zero-duration animation that sets a second decoded-named property
     * to 1 while the view stays hidden.
     */
    public static void fadeOutHide(View v) {
        if (v == null) {
            return;
        }
        final ObjectAnimator alpha = ObjectAnimator.ofFloat(v, StringDecryptor.decryptString(new byte[]{}, 211), 1f, 0f);
        alpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibilityIfChanged(v, View.GONE);
                ObjectAnimator alpha15 = ObjectAnimator.ofFloat(v, StringDecryptor.decryptString(new byte[]{}, 85), 0f, 1f);
                alpha15.setDuration(0);
                alpha15.start();
            }
        });
        alpha.setDuration(800);
        alpha.start();
    }

    /**
     * A null view logs a warning that includes the caller's tag; otherwise the listener replaces
     * any existing one.
     */
    public static void setClickListenerSafe(View v, View.OnClickListener l, String tag) {
        if (v == null) {
            Logger2.logWarn(StringDecryptor.decryptString(new byte[]{}, 4), tag + NativeDecoder.decodeString(new byte[]{}, 0));
            return;
        }
        v.setOnClickListener(l);
    }

    /**
     * Same pattern as setClickListenerSafe, but installs a touch listener.
     */
    public static void setTouchListenerSafe(View v, View.OnTouchListener l, String tag) {
        if (v == null) {
            Logger2.logWarn(StringDecryptor.decryptString(new byte[]{}, 6), tag + StringDecryptor.decryptString(new byte[]{}, 221));
            return;
        }
        v.setOnTouchListener(l);
    }

    /**
     * The listener removes itself on the first layout pass, so the callback runs once. The
     * observer is fetched again inside onGlobalLayout because the one returned at registration is
     * not guaranteed to stay valid once the view is attached.
     */
    public static void addLayoutCallback(final View v, final LayoutCallback l) {
        if (v == null) return;
        v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (l != null) {
                    l.onLayoutReady(v);
                }
            }
        });
    }

    /**
     * Makes the view clickable and focusable. Each click passes the captured ad to AdClickHandler,
     * using the SDK-wide context rather than the view's own.
     */
    public static void setAdClickListener(View v, AdInfo3 adInfo) {
        if (v == null || adInfo == null) {
            return;
        }
        v.setClickable(true);
        v.setFocusable(true);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = SdkContext.getContext();
                AdClickHandler.handleClick(context, adInfo);
            }
        });
    }

    /**
     * A null or empty text keeps whatever the view already shows.
     */
    public static void setTextIfNotEmpty(TextView tv, CharSequence text) {
        if (tv == null) {
            return;
        }
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }

    public static void setAlphaSafe(View v, float alpha) {
        if (v == null) {
            return;
        }
        v.setAlpha(alpha);
    }

    /**
     * Returns true only when the web view had history and went back, so a caller can tell whether
     * the back press was consumed.
     */
    public static boolean webGoBack(SSWebView webView) {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless all three arguments are present and the text is non-empty. Applies 8 sp
     * text, a 3 dp corner radius and padding of 2 dp horizontally and 3 dp vertically; both
     * colours are chosen by decoded strings.
     */
    public static void applyTagStyle(TextView tagView, String text, Context context) {
        if (tagView != null && !TextUtils.isEmpty(text) && context != null) {
            tagView.setText(text);
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8.0f);
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 48)));
            drawable.setCornerRadius(dpToPx(context, 3f));
            tagView.setBackgroundDrawable(drawable);
            tagView.setTextColor(ResourceUtils.getColor(context, StringDecryptor.decryptString(new byte[]{}, 61)));
            tagView.setGravity(Gravity.CENTER);
            tagView.setPadding(ScreenUtils2.dpToPx(context, 2), ScreenUtils2.dpToPx(context, 3), ScreenUtils2.dpToPx(context, 2), ScreenUtils2.dpToPx(context, 3));
        }
    }

    /**
     * An empty trimmed title leaves the view at the default 32×14 dp size and makes it clickable
     * for the ad. A non-empty title is shown as a styled tag instead, without a click listener. A
     * null view or ad only gets the default size.
     */
    public static void applyTagFromAd(TextView tagView, AdInfo3 ad) {
        if (tagView != null && ad != null) {
            String tag = ad.getTrimmedTitle();

            if (TextUtils.isEmpty(tag)) {
                setDefaultTagSize(tagView);
                setAdClickListener(tagView, ad);
                return;
            }

            Context context = SdkContext.getContext();
            applyTagStyle(tagView, tag, context);
        } else {
            setDefaultTagSize(tagView);
        }
    }

    /**
     * Requires the view to already have layout params, because they are modified in place.
     * Example: at density 3, 32×14 dp becomes 96×42 px.
     */
    private static void setDefaultTagSize(TextView tagView) {
        if (tagView == null) return;

        int defaultWidth = 32;
        int defaultHeight = 14;

        ViewGroup.LayoutParams params = tagView.getLayoutParams();
        params.width = ScreenUtils2.dpToPx(SdkContext.getContext(), defaultWidth);
        params.height = ScreenUtils2.dpToPx(SdkContext.getContext(), defaultHeight);
        tagView.setLayoutParams(params);
    }

    /**
     * Same flow as applyTagFromAd, but with a size in dp chosen by the caller.
     */
    public static void applyTagFromAdWithSize(TextView tagView, AdInfo3 ad, int width, int height) {
        if (tagView != null && ad != null) {
            String tag = ad.getTrimmedTitle();

            if (TextUtils.isEmpty(tag)) {
                setTagSize(tagView, width, height);
                setAdClickListener(tagView, ad);
                return;
            }

            Context context = SdkContext.getContext();
            applyTagStyle(tagView, tag, context);
        } else {
            setTagSize(tagView, width, height);
        }
    }

    /**
     * Width or height values of zero or less fall back to 32 and 14 dp. The view must already have
     * layout params.
     */
    private static void setTagSize(TextView tagView, int width, int height) {
        if (width <= 0) width = 32;
        if (height <= 0) height = 14;

        ViewGroup.LayoutParams params = tagView.getLayoutParams();
        params.width = ScreenUtils2.dpToPx(SdkContext.getContext(), width);
        params.height = ScreenUtils2.dpToPx(SdkContext.getContext(), height);
        tagView.setLayoutParams(params);
    }

    /**
     * Grows the view's hit rectangle, in parent coordinates, by each amount. Note the argument
     * order: top, bottom, left, right. Example: a hit rect of (10,10,50,50) with 8 on every side
     * becomes (2,2,58,58). The delegate is set on the parent, replacing any delegate it had, so
     * the parent must be a View.
     */
    public static void expandTouchDelegate(View touchView, int top, int bottom, int left, int right) {
        Rect hitRect = new Rect();
        touchView.getHitRect(hitRect);
        hitRect.top -= top;
        hitRect.bottom += bottom;
        hitRect.left -= left;
        hitRect.right += right;

        TouchDelegate touchDelegate = new ExpandedTouchDelegate(hitRect, touchView);
        ((View) touchView.getParent()).setTouchDelegate(touchDelegate);
    }

    /**
     * Returns true both before detection (-1) and after a positive result (1), and false only when
     * detection found no special screen.
     */
    public static boolean isNotchPending() {
        return notchState == 1 || notchState == -1;
    }

    /**
     * Returns at once when a result is already stored. Posting to the decor view defers the work
     * to the UI queue, and the checks themselves run on ThreadPool. The weak reference lets a
     * finished activity be collected before the task runs.
     */
    public static void detectNotchAsync(@ForbidWrapParam Activity activity) {
        if (isNotchDetected()) {
            return;
        }

        try {
            WeakReference<Activity> activityRef = new WeakReference<>(activity);
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 118)) {
                        @Override
                        public void run() {
                            try {
                                Activity targetActivity = activityRef.get();
                                // Checked again because another call may have stored a result
                                // between the post and this run.
                                if (targetActivity == null || isNotchDetected()) {
                                    return;
                                }

                                boolean isNotch = isSpecialScreen(targetActivity);
                                // An exception leaves notchState at -1, so a later call tries
                                // again.
                                notchState = isNotch ? 1 : 0;
                            } catch (Throwable ignore) {
                            }
                        }
                    });
                }
            });
        } catch (Throwable ignore) {
        }
    }

    /**
     * Any stored result, 0 or 1, counts as detected.
     */
    public static boolean isNotchDetected() {
        return notchState != -1;
    }

    /**
     * The radius r is in pixels; values of zero or less are ignored. On API 21+, the outline clips
     * the view to a round rect recomputed from its current size. Older versions replace the view's
     * background with a black rounded rectangle instead.
     */
    public static void setRoundedCorners(View v, float r) {
        if (v == null) {
            return;
        }

        if (r <= 0) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            v.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    if (outline == null) {
                        return;
                    }
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), r);
                }
            });
            v.setClipToOutline(true);
            return;
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.BLACK);
        gradientDrawable.setCornerRadius(r);
        v.setBackground(gradientDrawable);
    }

    /**
     * Sets the text zoom to 100 percent from a ThreadPool task. A missing web view or missing
     * settings ends the task quietly.
     */
    public static void resetWebTextZoom(WebViewContainer webViewContainer) {
        if (webViewContainer == null) {
            return;
        }
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                WebView webView = webViewContainer.getWebView();
                if (webView == null) {
                    return;
                }
                WebSettings webSettings = webView.getSettings();
                if (webSettings == null) {
                    return;
                }
                webSettings.setTextZoom(100);
            }
        });
    }

    /**
     * API 12–18 sets the raw flag value 8. API 19+ sets full-screen, hidden-navigation immersive
     * flags and then calls setTranslucentNavigation. Exceptions are logged.
     */
    public static void setImmersiveUi(Activity act) {
        if (act == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                act.getWindow().getDecorView().setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= 19) {
                int uiOption = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE;
                act.getWindow().getDecorView().setSystemUiVisibility(uiOption);
                setTranslucentNavigation(act);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * Hides the navigation bar first, then adds FLAG_TRANSLUCENT_NAVIGATION to the window.
     * Exceptions are logged.
     */
    public static void setTranslucentNavigation(Activity act) {
        try {
            hideNavigationBar(act);
            act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }

    }

    /**
     * API 11 and below are left unchanged. API 12–18 use the raw flag value 8.
     */
    public static void hideNavigationBar(Activity act) {
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                act.getWindow().getDecorView().setSystemUiVisibility(8);
            } else if (Build.VERSION.SDK_INT >= 19) {
                act.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

    /**
     * Looks up a dimension resource whose name, type and package are decoded strings, using the
     * application context's resources. Returns 0 when the identifier is not found or the lookup
     * throws. The value is an integer pixel size returned as a float.
     */
    public static float getStatusBarHeight(Context context) {
        int result = 0;

        if (context == null) {
            context = SdkContext.getContext();
        }

        try {
            int resourceId = context.getApplicationContext().getResources()
                    .getIdentifier(StringDecryptor.decryptString(new byte[]{}, 228),
                            StringDecryptor.decryptString(new byte[]{}, 47),
                            StringDecryptor.decryptString(new byte[]{}, 207));
            if (resourceId > 0) {
                result = context.getApplicationContext().getResources()
                        .getDimensionPixelSize(resourceId);
            }
        } catch (Throwable ex) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 16),
                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 252)).append(
                            ex.getMessage()).toString());
        }
        return result;
    }

    /**
     * 取刘海屏安全区顶部高度与状态栏高度的较大值，累加到view的topMargin上
     */
    public static void adjustTopMarginForCutout(View decorView, View view) {
        // The cutout's safe top inset is read once and kept in cutoutInsetTop; later calls skip
        // the insets query. If it stays 0 (no cutout, pre-28 or unattached), the method returns
        // without change. Each call adds the offset again. Example: a status bar of 72, a cutout
        // of 96 and a topMargin of 10 give 106, and a second call gives 202.
        if (decorView == null || view == null) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= 28 && cutoutInsetTop == 0) {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                DisplayCutout cutout = windowInsets != null ? windowInsets.getDisplayCutout() : null;
                if (cutout != null) {
                    cutoutInsetTop = cutout.getSafeInsetTop();
                }
            }
            if (cutoutInsetTop == 0) {
                return;
            }
            float statusBarH = ScreenUtils2.getStatusBarHeight(view.getContext());
            float topInset = Math.max(statusBarH, cutoutInsetTop);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
                frameParams.topMargin = (int) (frameParams.topMargin + topInset);
            } else if (params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams) params;
                relativeParams.topMargin = (int) (relativeParams.topMargin + topInset);
            } else if (params instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) params;
                linearParams.topMargin = (int) (linearParams.topMargin + topInset);
            }
            // Params of any other type keep their margins, but setLayoutParams is still called.
            view.setLayoutParams(params);

        } catch (Throwable e) {
        }
    }

    /**
     * Returns false while the keyguard restricts input, and also on any failure, including a
     * missing SDK context or service.
     */
    public static boolean isUnlocked() {
        try {
            KeyguardManager km = (KeyguardManager) SdkContext.getContext().getSystemService(NativeDecoder.decodeString(new byte[]{}, 140));
            if (!km.inKeyguardRestrictedInputMode()) {
                return true; // 无锁屏：已解锁
            } else {
                return false; // 锁屏：未解锁
            }
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * The activity must be non-null. isDestroyed is consulted only on API 17+, so older versions
     * rely on isFinishing alone.
     */
    public static boolean isActivityAlive(Activity activity) {
        if (activity.isFinishing()) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed()) {
            return false;
        }
        return true;
    }

    /**
     * Has an effect only when the parent is a ViewGroup; a detached view is left alone.
     */
    public static void removeFromParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) p;
            viewGroup.removeView(v);
        }
    }


    /**
     * Creates an object when given null, and adds each entry only when its key is absent, so
     * values a caller already set are kept. The lock entry is 1 when the device is not unlocked.
     * exposeConf is added only when non-empty. If an error occurs, it is logged and the partly
     * filled object is returned.
     */
    public static JSONObject appendDeviceInfo(JSONObject jo, String exposeConf) {
        try {
            if (jo == null) {
                jo = new JSONObject();
            }
            if (!jo.has(StringDecryptor.decryptString(new byte[]{}, 235))) {
                boolean enabled = AdSdkManager.getConfig().isEnabled();
                jo.put(NativeDecoder.decodeString(new byte[]{}, 192), enabled ? 1 : 0);
            }
            if (!jo.has(StringDecryptor.decryptString(new byte[]{}, 74))) {
                int locked = isUnlocked() ? 0 : 1;
                jo.put(StringDecryptor.decryptString(new byte[]{}, 162), locked);
            }
            if(exposeConf != null && !exposeConf.isEmpty()){
                if (!jo.has(NativeDecoder.decodeString(new byte[]{}, 143))) {
                    jo.put(StringDecryptor.decryptString(new byte[]{}, 12), exposeConf);
                }
            }
        } catch (Throwable e) {
            Logger2.logErrorMessage(new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 204)).append(e.toString()).toString());
        }
        return jo;
    }

    /**
     * First fetches an object from a decoded no-argument Activity method; any failure leaves it
     * null. Then it picks the last nested Activity class whose name starts with a decoded prefix,
     * and invokes a two-argument method that takes that class and ActivityOptions, passing null
     * and the fetched object. Every failure is swallowed.
     */
    private static void openPanelsCompat(Activity a) {
        Object o1 = null;
        try {
            Method getOptionsMethod = Activity.class.getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 123));
            getOptionsMethod.setAccessible(true);
            o1 = getOptionsMethod.invoke(a);
        } catch (Throwable e) {
        }
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> c = null;
            for (Class<?> declaredClass : classes) {
                if (declaredClass.getSimpleName().startsWith(NativeDecoder.decodeString(new byte[]{}, 109))) {
                    c = declaredClass;
                }
            }
            Method method = Activity.class.getDeclaredMethod(
                    NativeDecoder.decodeString(new byte[]{}, 212), c, ActivityOptions.class);
            method.setAccessible(true);
            method.invoke(a, null, o1);
        } catch (Throwable e) {
        }
    }

    /**
     * Uses the same identifier lookup as getStatusBarHeight, but with no null fallback and no try
     * block. Returns 0 when the resource is not found.
     */
    public static int getNavigationBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(NativeDecoder.decodeString(new byte[]{}, 144), NativeDecoder.decodeString(new byte[]{}, 13), StringDecryptor.decryptString(new byte[]{}, 134));
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * -1 means not yet detected, 0 means no special screen found, and 1 means one was found. It is
     * written by the worker task in detectNotchAsync and read from any thread.
     */
    public volatile static int notchState = -1;
    /**
     * The safe top inset in pixels, cached by adjustTopMarginForCutout. 0 means it has not been
     * read yet or no cutout was reported.
     */
    private static float cutoutInsetTop = 0f;
    private static boolean screenOn;
    public static boolean isScreenOn() {
        return screenOn;
    }
}
