/*
 * Tracks the device's network and SIM state and turns per-hour records kept by StatsCache into
 * fixed-size arrays indexed by hours back. A lazily created shared instance looks up two system
 * services from the ArmorContext context and sizes its arrays from the sensor window in
 * SensorConfig. detectNetworkType classifies the active connection into the codes 0 to 3, and
 * refreshNetworkType stores the result. getHourlyCounts measures hours back from the current
 * clock, while getDailyCounts measures them from the newest stored record.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.panglearmor.ArmorContext;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 网络状态检测，以及按小时统计的网络记录
 */
public class NetworkMonitor2 {

    private ConnectivityManager connectivityManager = null;
    private TelephonyManager telephonyManager = null;
    /**
     * Written only by refreshNetworkType; volatile so another thread reads the latest value.
     */
    private volatile int networkType = -1; //当前网络类型

    /**
     * Always within 1 to 168 once setMaxHours has run, and it sets the length of both count
     * arrays.
     */
    private volatile int maxHours;

    private static volatile NetworkMonitor2 instance;

    public NetworkMonitor2() {
        Context context = ArmorContext.getContext();
        if (context != null) {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecryptor.decryptString(new byte[]{}, 224));
            // Both services stay null when there is no context, so the getters below must handle
            // null.
            telephonyManager = (TelephonyManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 185));
        }

        long windowMillis = SensorConfig.getInstance().getWindowMillis();
        // Whole hours in the window, rounded down: a 259,200,000 ms window gives 72, and anything
        // under an hour gives 0, which setMaxHours raises to 1.
        setMaxHours((int) (windowMillis / 1000 / 60 / 60));
    }

    /**
     * 获取唯一实例
     */
    public static NetworkMonitor2 getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (NetworkMonitor2.class) {
                if (instance == null)
                    instance = new NetworkMonitor2();
            }
        }
        return instance;
    }

    /**
     * SIM卡状态检测
     */
    public int getSimState() {
        // Returns -1 when no TelephonyManager could be obtained, which lies outside
        // TelephonyManager's SIM state constants.
        if (telephonyManager != null) {
            return telephonyManager.getSimState();
        } else {
            return -1;
        }
    }

    /**
     * 返回 0 无网络或未知，1 WiFi，2 移动网络，3 WiFi 且移动数据开启
     */
    private int detectNetworkType() {
        int netType = 0;
        try {
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo(); // 获取活动网络连接信息
            }
            // If connectivityManager is null, networkInfo stays null and the method returns here,
            // so the calls on API 23 and later never see a null manager.
            if (networkInfo == null || !networkInfo.isAvailable()) {
                return netType; // 无网络返回
            }

            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                Network network = connectivityManager.getActiveNetwork();
                if (network == null) {
                    return netType;
                }
                NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                if (nc == null) {
                    return netType;
                }
                boolean isMobile = nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                boolean isWifi = nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);

                // 连接 WiFi 且移动数据开启
                if (isMobileDataEnabled(connectivityManager) && isWifi) {
                    return 3;
                }

                if (isWifi) {
                    return 1;
                }
                if (isMobile) {
                    return 2;
                }
            } else {
                // Before API 23, the legacy type of the active network is used instead of
                // transport capabilities.
                int nType = networkInfo.getType(); // 获取网络类型
                if (nType == ConnectivityManager.TYPE_WIFI) {
                    if (isMobileDataEnabled(connectivityManager)) {
                        return 3;
                    }
                    return 1;
                } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                    return 2;
                }
            }
        } catch (Exception e) {
        }
        // Any exception, an unknown transport or a missing network ends here with 0.
        return netType;
    }

    /**
     * 按小时统计网络状态，下标 0 为当前小时
     *
     * @return hourlyCountArray
     */
    @NonNull
    public int[] getHourlyCounts() {
        int[] hourlyCountArray = new int[this.maxHours];

        LinkedList<JSONObject> objList = StatsCache.getInstance().getRecords(NativeDecoder.decodeString(new byte[]{}, 248));
        if (objList == null || objList.size() <= 0)
            return hourlyCountArray;

        // Whole hours since the epoch, in UTC; this fits in an int.
        int hourNow = (int) ((System.currentTimeMillis() / 1000) / 60 / 60);
        JSONObject objAction;
        long timeHour;
        int countHour, hourIndex;
        Iterator<JSONObject> itActions = objList.iterator();
        while (itActions.hasNext()) {
            objAction = itActions.next();
            timeHour = objAction.optLong(StringDecryptor.decryptString(new byte[]{}, 97), 0);

            countHour = objAction.optInt(StringDecryptor.decryptString(new byte[]{}, 217), 0);
            // If the clock is in hour H and a record is in hour H-1, it goes to index 1. Records
            // with no time (0) or in the future fall outside 0 to maxHours-1 and are dropped. If
            // two records share an hour, the later one in the list wins.
            hourIndex = hourNow - (int) ((timeHour / 1000) / 60 / 60);
            if (hourIndex >= 0 && hourIndex < this.maxHours)
                hourlyCountArray[hourIndex] = countHour;
        }

        return hourlyCountArray;
    }

    /**
     * 重新获取网络类型，并更新
     */
    public int refreshNetworkType() {
        networkType = detectNetworkType();
        return networkType;
    }

    /**
     * 按小时统计，下标 0 为最新一条记录所在的小时
     *
     * @return dailyCountArray
     */
    @NonNull
    public int[] getDailyCounts() {
        int[] dailyCountArray = new int[this.maxHours];

        LinkedList<JSONObject> objList = StatsCache.getInstance().getRecords(NativeDecoder.decodeString(new byte[]{}, 130));
        if (objList == null || objList.size() <= 0)
            return dailyCountArray;

        // 以最新一条记录的时间为基准
        int hourNow = (int) (objList.getLast().optLong(StringDecryptor.decryptString(new byte[]{}, 221), 0) / 1000 / 60 / 60);
        long timeHour;
        int countHour, dayIndex;
        Iterator<JSONObject> itActions = objList.iterator();
        JSONObject objAction;
        while (itActions.hasNext()) {
            objAction = itActions.next();
            timeHour = objAction.optLong(StringDecryptor.decryptString(new byte[]{}, 199), 0);
            countHour = objAction.optInt(NativeDecoder.decodeString(new byte[]{}, 171), 0);

            // Same bucketing as getHourlyCounts, measured back from the newest record's hour.
            dayIndex = hourNow - (int) ((timeHour / 1000) / 60 / 60);
            if (dayIndex >= 0 && dayIndex < this.maxHours)
                dailyCountArray[dayIndex] = countHour;
        }

        return dailyCountArray;
    }

    /**
     * 判断移动数据是否打开
     */
    private static boolean isMobileDataEnabled(ConnectivityManager connMgr) {
        try {
            // The method is looked up by a decoded name and made accessible; any failure,
            // including a missing method or a non-boolean result, falls through to false.
            Method isMobileDataEnabledMethod = ConnectivityManager.class
                    .getDeclaredMethod(StringDecryptor.decryptString(new byte[]{}, 191));
            isMobileDataEnabledMethod.setAccessible(true);
            Object invodeResult = isMobileDataEnabledMethod.invoke(connMgr);
            return (boolean) invodeResult;
        } catch (Exception e) {
        }
        return false;
    }

    public void setMaxHours(int mHours) {
        // Clamps to 1 through 168 (one week), so the arrays are never empty and never longer than
        // a week of hours.
        if (mHours <= 0) {
            this.maxHours = 1;
        } else if (mHours > 24 * 7) {
            this.maxHours = 24 * 7;
        } else {
            this.maxHours = mHours;
        }
    }
}
