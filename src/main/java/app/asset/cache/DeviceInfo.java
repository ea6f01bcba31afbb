/*
 * Static helpers that report device facts: OS and SDK level, a ROM summary, screen and window
 * sizes, telephony identifiers, MAC addresses and class-presence checks. The size helpers choose a
 * platform API by SDK level and fall back to display metrics. The telephony readers only call
 * TelephonyManager on SDK 28 or lower, and only when the permission named by a decoded string is
 * granted. Otherwise they return an empty value. Several readers swallow exceptions and return a
 * default instead of throwing.
 */
package app.asset.cache;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;
import device.rom2.RomInfo;
import app.sdk.view.CutoutHelper;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getSdkIntAsText() {
        // String form of getSdkInt, built by concatenation.
        return getSdkInt() + "";
    }

    public static String getDeviceSummary() {
        RomInfo romInfo = RomInfo.detect();
        // ROM name and version from RomInfo, joined by a NativeDecoder string.
        return romInfo.getRomName() + NativeDecoder.decodeString(new byte[]{}, 160) + romInfo.getRomVersion();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemProperty(String property) {
        return getBuildProperty(property, "");
    }

    /**
     * Invokes a hidden static method of {@link Build} by reflection.
     *
     * @param property     the argument passed to the method
     * @param defaultValue the value returned if the call fails
     * @return the method's result, or the default if the call fails
     */
    public static String getBuildProperty(final String property, final String defaultValue) {
        // The result starts as the default, so any failure returns defaultValue: a missing method,
        // a denied access or a non-String result.
        String result = defaultValue;
        String foo = StringDecryptor.decryptString(new byte[]{}, 137);
        try {
            final Class<?> buildClass = Build.class;
            final Method getProperty = buildClass.getDeclaredMethod(foo, String.class);
            getProperty.setAccessible(true);
            // The method is static, so the receiver passed to invoke is null.
            result = (String) getProperty.invoke(null, property);
        } catch (final Throwable e) {
            // we will return fallback value
        }
        return result;
    }


    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isClassPresent(String className) {
        try {
            // Class.forName also initializes the class; any Throwable, linkage errors included,
            // counts as absent.
            Class.forName(className);
            return true;
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isLandscape(Context context) {
        // Any exception, for example a null context, gives false.
        try {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
    }

    public static String getSdkVersionText() {
        return String.valueOf(getSdkInt());
    }

    private static InetAddress getLocalIpAddress() {
        try {
            // Returns the first address that is not loopback and whose text lacks a decoded
            // substring. It gives null if none matches or the interfaces cannot be listed.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.getHostAddress().contains(StringDecryptor.decryptString(new byte[]{}, 6))) {
                        return inetAddress;
                    }
                }
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Checks a series of class names and a metadata entry in turn.
     *
     * @param context the current context
     * @return true as soon as one of the checks matches
     */
    public static boolean isRooted(Context context) {
        String foo1 = StringDecryptor.decryptString(new byte[]{}, 48);
        // Each later check runs only while nothing has matched; the || chain below stops at its
        // first true term.
        boolean rooted = isClassPresent(foo1);
        if (!rooted) {
            String foo11;
            foo11 = StringDecryptor.decryptString(new byte[]{}, 204);
            if (isClassPresent(foo11))
                rooted = true;
        }
        if (!rooted) {
            rooted = !TextUtils.isEmpty(DeviceUtils.getMetaData(context, StringDecryptor.decryptString(new byte[]{}, 43))) ||
                    isClassPresent(NativeDecoder.decodeString(new byte[]{}, 113)) || isClassPresent(NativeDecoder.decodeString(new byte[]{}, 175)) ||
                    isClassPresent(NativeDecoder.decodeString(new byte[]{}, 1)) || isClassPresent(StringDecryptor.decryptString(new byte[]{}, 72)) || isClassPresent(NativeDecoder.decodeString(new byte[]{}, 79)) || isClassPresent(StringDecryptor.decryptString(new byte[]{}, 11));

        }
        return rooted;
    }

    public static Rect getNavigationBarRect(Activity context) throws IllegalAccessException, InvocationTargetException {
        return CutoutHelper.getSafeArea(context);
    }

    public static boolean hasNavigationBar(Activity context) throws IllegalAccessException, InvocationTargetException {
        return CutoutHelper.hasCutout(context);
    }

    public static IntPair getScreenSize(Context context) {
        // A null context gives 0x0.
        if (context == null) {
            return new IntPair(0, 0);
        }
        int w = 0;
        int h = 0;
        // SDK 30 and up uses the current window bounds; 21 to 29 uses the real display size.
        if (Build.VERSION.SDK_INT >= 30) {
            IntPair size = getWindowSizeApi30(context);
            w = size.getFirst();
            h = size.getSecond();
        } else if (Build.VERSION.SDK_INT >= 21) {
            IntPair size = getRealScreenSize(context);
            w = size.getFirst();
            h = size.getSecond();
        } else {
            // Below SDK 21, -1 forces the display-metrics branch. For example, on SDK 19 both stay
            // -1 and widthPixels/heightPixels are returned. The helpers above return 0x0, not -1,
            // when no WindowManager is found, so they skip this fallback.
            w = -1;
            h = -1;
        }
        if (w == -1 || h == -1) {
            w = context.getResources().getDisplayMetrics().widthPixels;
            h = context.getResources().getDisplayMetrics().heightPixels;
            return new IntPair(w, h);
        }
        return new IntPair(w, h);
    }

    public static IntPair getWindowSize(Context context) {
        IntPair result = new IntPair(0, 0);
        // For an Activity, the visible frame of its decor view is used, which leaves out areas
        // covered by system decorations. Any other context reads default display metrics, or gives
        // 0x0 without a WindowManager.
        if (context instanceof Activity) {
            Rect rect = new Rect();
            Activity activity = (Activity) context;
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            result = new IntPair(rect.width(), rect.height());
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 193));
            if (wm != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(metrics);
                result = new IntPair(metrics.widthPixels, metrics.heightPixels);
            }
        }
        return result;
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private static IntPair getWindowSizeApi30(Context context) {
        if (context == null) {
            return new IntPair(0, 0);
        }
        WindowManager wm = (WindowManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 61));
        if (wm != null) {
            // The window bounds include the areas under the system bars.
            android.view.WindowMetrics metrics = wm.getCurrentWindowMetrics();
            android.graphics.Rect bounds = metrics.getBounds();
            return new IntPair(bounds.width(), bounds.height());
        }
        return new IntPair(0, 0);
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private static IntPair getRealScreenSize(Context context) {
        if (context == null) {
            return new IntPair(0, 0);
        }
        String foo = StringDecryptor.decryptString(new byte[]{}, 62);
        WindowManager wm = (WindowManager) context.getSystemService(foo);
        if (wm != null) {
            Point point = new Point();
            // getRealSize reports the full display, system decorations included.
            wm.getDefaultDisplay().getRealSize(point);
            return new IntPair(point.x, point.y);
        }
        return new IntPair(0, 0);
    }

    public static String getConnectionType(Context context) {
        // One of two NativeDecoder strings, chosen by DeviceUtils.isLargeScreen.
        return DeviceUtils.isLargeScreen(context) ? NativeDecoder.decodeString(new byte[]{}, 166) : NativeDecoder.decodeString(new byte[]{}, 141);
    }

    @SuppressLint("HardwareIds")
    public static ArrayList<String> getDeviceIds(Context context) {
        ArrayList<String> deviceIds = new ArrayList<String>();
        // Above SDK 28, or without the permission, the list comes back empty.
        if (Build.VERSION.SDK_INT <= 28) {
            String foo = StringDecryptor.decryptString(new byte[]{}, 195);
            if (ContextCompat.checkSelfPermission(context, foo) == PackageManager.PERMISSION_GRANTED) {
                try {
                    byte[] bytes = {-128, -24, -123, -26, -117};
                    String phone = NativeDecoder.decodeString(bytes, 62);
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(phone);
                    // Below SDK 26 there is a single getDeviceId value. From 26 on, slots 0 and 1
                    // are each asked for an IMEI, with MEID as the fallback, so an entry can be
                    // null.
                    if (Build.VERSION.SDK_INT < 26) {
                        if (telephonyManager.getDeviceId() != null) {
                            deviceIds.add(telephonyManager.getDeviceId());
                        }
                    } else {
                        for (int id = 0; id < 2; id++) {
                            deviceIds.add(telephonyManager.getImei(id) != null ? telephonyManager.getImei(id) : telephonyManager.getMeid(id));
                        }
                    }
                } catch (Exception exception) {
                }
            }
        }
        return deviceIds;
    }

    @SuppressLint("HardwareIds")

    public static String getDeviceId(Context context) {
        String deviceId = "";
        // Returns "" above SDK 28 or without the permission. On 26 to 28 the IMEI is preferred and
        // the MEID is used otherwise, which can be null.
        if (Build.VERSION.SDK_INT <= 28) {
            String foo = StringDecryptor.decryptString(new byte[]{}, 7);
            if (ContextCompat.checkSelfPermission(context, foo) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 61));
                    if (telephonyManager.getDeviceId() != null) {
                        deviceId = telephonyManager.getDeviceId();
                    }
                    if (Build.VERSION.SDK_INT < 26) {
                        if (telephonyManager.getDeviceId() != null) {
                            deviceId = telephonyManager.getDeviceId();
                        }
                    } else {
                        if (telephonyManager.getImei() != null) {
                            deviceId = telephonyManager.getImei();
                        } else {
                            deviceId = telephonyManager.getMeid();
                        }
                    }
                } catch (Exception exception) {
                }
            }
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")

    public static String getSubscriberId(Context context) {
        String imsi = "";
        if (Build.VERSION.SDK_INT <= 28) {
            // Same gating as getDeviceId; the default and the result on any exception are both "".
            if (ContextCompat.checkSelfPermission(context, StringDecryptor.decryptString(new byte[]{}, 223)) == PackageManager.PERMISSION_GRANTED) {
                try {
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecryptor.decryptString(new byte[]{}, 221));
                    if (telephonyManager.getSubscriberId() != null) {
                        imsi = telephonyManager.getSubscriberId();
                    }
                } catch (Exception e) {
                    System.out.println(e.toString());
                }
            }
        }
        return imsi;
    }

    public static boolean hasSuBinary() {
        String binary = NativeDecoder.decodeString(new byte[]{}, 15);

        String[] paths = {};

        for (int i = 0; i < 8; i++) {
            String path = paths[i];
            if (new File(path + binary).exists()) {
                return true;
            }
        }

        return false;
    }

    public static String getMacAddress() {
        // The decoded default is returned whenever the lookup below throws, for example when no
        // local address is found or the interface has no hardware address.
        String result = NativeDecoder.decodeString(new byte[]{}, 23);
        try {
            InetAddress ip = getLocalIpAddress();
            // Finds the interface that owns the local address from getLocalIpAddress and formats
            // its hardware address.
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ip);
            byte[] macAddress = networkInterface.getHardwareAddress();
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < macAddress.length; i++) {
                if (i != 0) {
                    stringBuilder.append(':');
                }
                // The mask turns a signed byte into 0 to 255: -1 becomes 255 and then "ff". A
                // single digit gets a zero in front, so 10 becomes "a" and then "0a".
                String getHex = Integer.toHexString(macAddress[i] & 0xFF);
                if (getHex.length() == 1) {
                    getHex = '0' + getHex;
                }
                stringBuilder.append(getHex);

            }
            // Uppercase output, for example bytes 0x0A, 0xFF give "0A:FF".
            result = stringBuilder.toString().toUpperCase();
            return result;
        } catch (Exception ex) {
        }
        return result;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // Reads Settings.Secure for the key from NativeDecoder; the result is passed through as
        // is.
        return Settings.Secure.getString(context.getContentResolver(), NativeDecoder.decodeString(new byte[]{}, 8));
    }

    public static String getWifiMacAddress(Context context) {
        String macAddress = StringDecryptor.decryptString(new byte[]{}, 202);
        try {
            List<NetworkInterface> networkInterfaceList = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networkInterfaceList) {
                // The interface name is matched ignoring case, and the first match decides the
                // result.
                if (networkInterface.getName().equalsIgnoreCase(NativeDecoder.decodeString(new byte[]{}, 116))) {
                    byte[] macAddressBytes = networkInterface.getHardwareAddress();
                    // An interface without a hardware address gives "", which is different from
                    // the decoded default used when nothing matches.
                    if (macAddressBytes == null) {
                        return "";
                    }
                    StringBuilder res1 = new StringBuilder();
                    for (byte b : macAddressBytes) {
                        // Each byte is formatted with a NativeDecoder pattern; a trailing ':' left
                        // by that pattern is removed below.
                        res1.append(String.format(NativeDecoder.decodeString(new byte[]{}, 18), b));
                    }

                    // An empty byte array makes charAt(-1) throw, and the catch then returns the
                    // decoded default.
                    if (res1.charAt(res1.length() - 1) == ':') {
                        res1.deleteCharAt(res1.length() - 1);
                    }
                    return res1.toString();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return macAddress;
    }
}
