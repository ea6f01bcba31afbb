/*
 * Static helpers with no shared state: decimal division, an immersive full-screen switch, flat
 * XML-to-map parsing, resource and meta-data lookups, a network label, a large-screen test and
 * map-to-string joining. Each method works alone, apart from getPresetResourceId, which delegates
 * to getResourceId. Many literal strings (tag names, separators, labels, the log tag) come from
 * StringDecryptor.decryptString or NativeDecoder.decodeString calls, so their values are not
 * visible here. Error handling differs by method: some return null, some return 0 or an empty
 * string, and divide lets exceptions through.
 */
package app.asset.cache;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Xml;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class DeviceUtils {

    /**
     * The private constructor blocks instantiation because the class holds only static methods.
     */
    private DeviceUtils() {}

    /**
    *  @Description  BigDecimal除法
    *  @param         dividend  被除数
    *  @param         divisor   除数
    *  @param         scale    锁定小数位数
    *  @return              结果
    */
    public static double divide(double dividend, double divisor, int scale) {

        // Double.toString gives the shortest decimal form, so 0.1 enters as exactly 0.1 rather
        // than its binary expansion. With HALF_UP, divide(1.0, 3.0, 2) gives 0.33 and divide(2.0,
        // 3.0, 2) gives 0.67. A zero divisor throws ArithmeticException, and NaN or infinity makes
        // the BigDecimal constructor throw NumberFormatException; neither is caught.
        BigDecimal v1 = new BigDecimal(Double.toString(dividend));
        BigDecimal v2 = new BigDecimal(Double.toString(divisor));
        return v1.divide(v2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
    *  @Description  隐藏状态栏和导航栏（沉浸式全屏）
    *  @param         activity
    */
    public static void hideSystemBars(Activity activity) {
        // Below API 19 the immersive sticky flag does not exist, so nothing is changed.
        if (Build.VERSION.SDK_INT >= 19) {
            // IMMERSIVE_STICKY | LAYOUT_FULLSCREEN | LAYOUT_HIDE_NAVIGATION | LAYOUT_STABLE | FULLSCREEN | HIDE_NAVIGATION
            int uiOptions = 0x00001000 | 0x00000400 | 0x00000200 | 0x00000100 |
                    0x00000004 | 0x00000002;
            // This call replaces the decor view's whole visibility flag set with the OR of the six
            // flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    /**
    *  @Description  parseXmlToMap
    *  @param         originXml
    *  @return        Map
    */
    public static Map<Object, Object> parseXmlToMap(String originXml) {
        // Any parser or input exception is logged and turns into a null result, so callers must
        // handle null as well as an empty map.
        try {

            // Start tags whose name equals keyName are skipped, so their text is never stored.
            String keyName = NativeDecoder.decodeString(new byte[] {}, 255);

            Map<Object, Object> map = new HashMap<Object, Object>();

            XmlPullParser parser = Xml.newPullParser();
            String m = originXml;
            StringReader reader = new StringReader(m);
            parser.setInput(reader);
            int event = parser.getEventType();

            String k = "";
            String v = "";

            // The loop is a single pass. For a start tag, it reads the next event and, if that is
            // text, stores tagName → text. For example, <r><id>7</id><n>x</n></r> yields {id=7,
            // n=x}. A repeated tag name overwrites the earlier value, and a parent tag followed by
            // whitespace text maps to that whitespace.
            while (event != XmlPullParser.END_DOCUMENT) {
                k = parser.getName();

                //不读key的nodeValue
                if (event == XmlPullParser.START_TAG && !keyName.equals(k)) {
                    // The event read here is not lost. If it is another START_TAG, the next pass
                    // of the loop handles it as its own tag.
                    event = parser.next();
                    if(event == XmlPullParser.TEXT){
                        v = parser.getText();
                        if(v != null){
                            map.put(k, v);
                        }
                    }
                } else {
                    event = parser.next();
                }
            }

            return map;

        } catch (Exception e) {
            Log.e(StringDecryptor.decryptString(new byte[] {}, 80), e.toString());
        }
        return null;
    }

    /**
    *  @Description 截取分隔符之前的字符串
    *  @param         str  字符串
    *  @return              截取字符串
    */
    public static String substringBeforeIndex(String str) {
        // If the separator is absent, the whole string is returned. If it is found at index 2, the
        // first two characters are returned. A null str throws NullPointerException.
        int indexInt = str.indexOf(StringDecryptor.decryptString(new byte[] {}, 170));
        return indexInt < 0 ? str : str.substring(0, indexInt);
    }

    /**
    *  @Description  getResourceId
    *  @param         context
    *  @param         name
    *  @param         defType
    *  @return        resid
    */
    public static int getResourceId(Context context, String name, String defType) {
        // A null context returns 0, which is also what getIdentifier returns when nothing matches,
        // so 0 always means not found.
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                Resources re = pm.getResourcesForApplication(context.getPackageName());
                return re.getIdentifier(name, defType, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
    *  @Description  getCurrentNetType
    *  @param       context
    *  @return      current network type of the wireless device
    */
    public static String getNetworkType(Context context) {
        // The result is empty for a null context or when no network is active or connecting;
        // otherwise it is one of the labels below.
        String netType = "";

        if (context != null) {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) context.getSystemService(NativeDecoder.decodeString(new byte[] {}, 179));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting counts as present.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                netType = "";
            } else if (networkInfo.getTypeName().toLowerCase().equals(StringDecryptor.decryptString(new byte[] {}, 197))) {
                netType = StringDecryptor.decryptString(new byte[] {}, 222);
            } else {
                // Eleven telephony subtypes each get their own label. Any subtype not listed,
                // including unknown or newer ones, gets the default label.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        netType = StringDecryptor.decryptString(new byte[] {}, 215);
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        netType = NativeDecoder.decodeString(new byte[] {}, 43);
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        netType = NativeDecoder.decodeString(new byte[] {}, 147);
                        break;
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        netType = NativeDecoder.decodeString(new byte[] {}, 171);
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        netType = StringDecryptor.decryptString(new byte[] {}, 178);
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        netType = NativeDecoder.decodeString(new byte[] {}, 224);
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        netType = StringDecryptor.decryptString(new byte[] {}, 18);
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        netType = StringDecryptor.decryptString(new byte[] {}, 161);
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        netType = StringDecryptor.decryptString(new byte[] {}, 84);
                        break;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        netType = NativeDecoder.decodeString(new byte[] {}, 242);
                        break;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        netType = NativeDecoder.decodeString(new byte[] {}, 42);
                        break;
                    default:
                        netType = StringDecryptor.decryptString(new byte[] {}, 217);
                }
            }
        }

        return netType;
    }

    /**
    *  @Description   getInstalledPackages
    *  @param         context
    *  @return        List<PackageInfo>
    */
    public static List<PackageInfo> getInstalledPackages(Context context) {
        // Any failure, including a null context, is swallowed and returns null. Flag 0 requests no
        // extra PackageInfo fields.
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.getInstalledPackages(0);
        } catch (Exception exception) {
            //ignore
        }
        return null;
    }

    /**
    *  @Description   读取Application标签的meta-data
    *  @param         cts      上下文
    *  @param         key      需要读取的meta-data name
    *  @return        String   读取Application标签的meta-data值
    */
    public static String getMetaData(Context cts, String key) {
        // The method starts from an empty string and concatenates, so a non-string value such as
        // the integer 42 becomes "42". A missing key yields "", and so does any exception,
        // including the NullPointerException raised when the app declares no meta-data and
        // metaData is null.
        String apiKey = "";
        try {
            ApplicationInfo appInfo = cts.getPackageManager().getApplicationInfo(cts.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo.metaData.get(key) != null) {
                apiKey = apiKey + appInfo.metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return apiKey;
    }

    /**
    *  @Description 判断是否是大屏幕
    *  @param       context
    *  @return      true:是大屏幕; false:不是大屏幕
    */
    public static boolean isLargeScreen(Context context) {
        // The mask isolates the size bits. SMALL, NORMAL, LARGE and XLARGE are 1 to 4, so both
        // large and xlarge return true, while undefined (0) returns false.
        return ((context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE);
    }

    /**
     * map转换成字符串
     *
     * @param p 参数map
     * @return 拼接后的字符串
     */
    public static String mapToString(Map<String, String> p) {

        // The output is a prefix, then for each entry five fragments around key, value and the key
        // again, then a suffix. Entries with a null key or value are skipped, and an empty map
        // yields just the prefix and suffix. Entry order follows the map's iterator, so a HashMap
        // gives no fixed order.
        StringBuilder sb = new StringBuilder();
        sb.append(NativeDecoder.decodeString(new byte[] {}, 203));
        Iterator<Map.Entry<String, String>> it = p.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            String k = entry.getKey();
            String v = entry.getValue();
            if (k != null && v != null) {
                sb.append(StringDecryptor.decryptString(new byte[] {}, 110));
                sb.append(k);
                sb.append(StringDecryptor.decryptString(new byte[] {}, 24));
                sb.append(v);
                sb.append(StringDecryptor.decryptString(new byte[] {}, 8));
                sb.append(k).append(StringDecryptor.decryptString(new byte[] {}, 147));
            }
        }

        sb.append(StringDecryptor.decryptString(new byte[] {}, 158));

        return sb.toString();
    }

    /**
     * 按预设的名称和类型获取资源id
     *
     * @param context
     * @return 资源id，context为空时返回0
     */
    public static int getPresetResourceId(Context context) {

        // getResourceId also guards against a null context. This check simply returns 0 before the
        // two name strings are built.
        if (context != null) {
            String resoureName = NativeDecoder.decodeString(new byte[] {}, 179);
            String typeString = StringDecryptor.decryptString(new byte[] {}, 100);
            return getResourceId(context, resoureName, typeString);
        }
        return 0;
    }
}
