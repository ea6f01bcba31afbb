/*
 * Reports whether and how the device is connected by asking the connectivity, Wi-Fi and telephony
 * system services, each fetched through the application held by AppContextHolder. The transport
 * checks share one pattern: on API 29 and later they read the capabilities of the active network,
 * and below that the deprecated NetworkInfo, with any exception turned into false. getNetworkType
 * builds on these checks to rule out "no connection" and Wi-Fi before it asks the telephony
 * service, then maps the result to one of the NET_ codes. Helpers also format a packed int address
 * and read the current Wi-Fi SSID.
 */
package app.crypto

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.annotation.RequiresPermission
import app.common.text.StringDecryptor
import com.Oo.o.Oo.NativeDecoder
import java.net.NetworkInterface
import java.util.Collections

object NetworkUtils {
    
    /**
     * Result codes of getNetworkType, seven distinct values: NET_NONE means no active connection,
     * and NET_UNKNOWN covers any cellular type that its mapping does not list.
     */
    const val NET_NONE    = 1
    const val NET_2G      = 2
    const val NET_3G      = 3
    const val NET_4G      = 4
    const val NET_MOBILE  = 5
    const val NET_WIFI    = 6
    const val NET_UNKNOWN = 7
    
    fun getConnectivityManager(): ConnectivityManager {
        val ctx = AppContextHolder.getApplication()
        // A null service throws NullPointerException instead of returning null, so the try blocks
        // in the connection checks turn that case into false.
        val systemService = ctx.getSystemService(NativeDecoder.decodeString(byteArrayOf(), 213))
            ?: throw NullPointerException(StringDecryptor.decryptString(byteArrayOf(), 30))
        return systemService as ConnectivityManager
    }
    
    fun isNetworkConnected(): Boolean {
        return try {
            val cm = getConnectivityManager()
            if (Build.VERSION.SDK_INT >= 29) {
                val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                // A null capabilities object (no active network) gives false, as does an active
                // network that has none of these three transports.
                caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || 
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || 
                                caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                @Suppress("DEPRECATION")
                val info = cm.activeNetworkInfo
                // Before API 29, "connected" depends only on the active NetworkInfo, whatever its
                // type.
                info != null && info.isConnected
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    fun isWifiConnected(): Boolean {
        return try {
            val cm = getConnectivityManager()
            if (Build.VERSION.SDK_INT >= 29) {
                val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
            } else {
                @Suppress("DEPRECATION")
                val info = cm.activeNetworkInfo
                // The type check makes an active mobile or other connection report false here even
                // when it is connected.
                info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    // Strips one pair of surrounding double quotes, if present.
    fun trimQuotes(s: String): String {
        // Only one pair is removed: "\"Home\"" becomes Home, "Home" is returned as is, and
        // "\"\"Home\"\"" becomes "\"Home\"".
        return if (s.startsWith('"') && s.endsWith('"')) {
            s.substring(1, s.length - 1)
        } else {
            s
        }
    }
    
    /**
     * Unlike the boolean checks, there is no try here, so a failure in getConnectivityManager
     * reaches the caller.
     */
    fun getActiveNetworkInfo(): NetworkInfo? {
        val cm = getConnectivityManager()
        @Suppress("DEPRECATION")
        return cm.activeNetworkInfo
    }
    
    /**
     * Reads the int low byte first. For example 0x0100A8C0 gives 192, then 168, then 0, then 1,
     * with the three decoded separators between them.
     */
    fun intToIp(ip: Int): String {
        val sb = StringBuilder()
        sb.append(ip and 0xff)
        sb.append(NativeDecoder.decodeString(byteArrayOf(), 204))
        sb.append((ip shr 8) and 0xff)
        sb.append(StringDecryptor.decryptString(byteArrayOf(), 63))
        sb.append((ip shr 16) and 0xff)
        sb.append(NativeDecoder.decodeString(byteArrayOf(), 193))
        sb.append((ip shr 24) and 0xff)
        return sb.toString()
    }
    
    @Suppress("DEPRECATION")
    fun getWifiSsid(): String {
        val info = getWifiInfo()
        // A missing WifiInfo or a null SSID yields an empty string, not null.
        val ssid = info?.ssid ?: return ""
        return trimQuotes(ssid)
    }
    
    fun getWifiInfo(): WifiInfo? {
        return try {
            @Suppress("DEPRECATION")
            getWifiManager().connectionInfo
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    fun getWifiManager(): WifiManager {
        val ctx = AppContextHolder.getApplication()
        // Unlike getConnectivityManager, this looks the service up through the application
        // context.
        val systemService = ctx.applicationContext.getSystemService(NativeDecoder.decodeString(byteArrayOf(), 131))
            ?: throw NullPointerException(StringDecryptor.decryptString(byteArrayOf(), 107))
        return systemService as WifiManager
    }
    
    fun isMobileConnected(): Boolean {
        return try {
            val cm = getConnectivityManager()
            if (Build.VERSION.SDK_INT >= 29) {
                val caps = cm.getNetworkCapabilities(cm.activeNetwork)
                caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
            } else {
                @Suppress("DEPRECATION")
                val info = cm.activeNetworkInfo
                // Before API 29 the active network must be connected and of TYPE_MOBILE.
                info != null && info.isConnected && info.type == ConnectivityManager.TYPE_MOBILE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
    
    fun hasActiveInterface(): Boolean {
        return try {
            // A null interface enumeration, or any Throwable thrown while walking the interfaces,
            // gives false.
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return false
            // True when at least one interface is up, has at least one address, and has a name
            // equal to one of the two decoded names.
            Collections.list(interfaces).any { nif ->
                nif.isUp && nif.interfaceAddresses.isNotEmpty() && 
                (NativeDecoder.decodeString(byteArrayOf(), 85) == nif.name || 
                 StringDecryptor.decryptString(byteArrayOf(), 182) == nif.name)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }
    }
    
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    fun getNetworkType(): Int {
        // The order matters: when the active network is Wi-Fi the result is NET_WIFI without
        // querying telephony, and only other connected cases reach the radio type lookup.
        return when {
            !isNetworkConnected() -> NET_NONE
            isWifiConnected() -> NET_WIFI
            else -> {
                val ctx = AppContextHolder.getApplication()
                // This lookup has no try, so a null telephony service throws NullPointerException
                // out of getNetworkType.
                val tm = (ctx.getSystemService(NativeDecoder.decodeString(byteArrayOf(), 202))
                    ?: throw NullPointerException(NativeDecoder.decodeString(byteArrayOf(), 59))) as TelephonyManager
                @Suppress("DEPRECATION")
                when (tm.networkType) {
                    // NR maps to NET_MOBILE rather than to a generation code of its own.
                    TelephonyManager.NETWORK_TYPE_NR -> NET_MOBILE
                    TelephonyManager.NETWORK_TYPE_EHRPD,
                    TelephonyManager.NETWORK_TYPE_EVDO_A,
                    TelephonyManager.NETWORK_TYPE_EVDO_0,
                    TelephonyManager.NETWORK_TYPE_HSPA,
                    TelephonyManager.NETWORK_TYPE_HSDPA,
                    TelephonyManager.NETWORK_TYPE_HSUPA,
                    TelephonyManager.NETWORK_TYPE_UMTS,
                    TelephonyManager.NETWORK_TYPE_EVDO_B,
                    TelephonyManager.NETWORK_TYPE_HSPAP -> NET_3G
                    TelephonyManager.NETWORK_TYPE_LTE -> NET_4G
                    TelephonyManager.NETWORK_TYPE_1xRTT,
                    TelephonyManager.NETWORK_TYPE_CDMA,
                    TelephonyManager.NETWORK_TYPE_EDGE,
                    TelephonyManager.NETWORK_TYPE_GPRS,
                    TelephonyManager.NETWORK_TYPE_IDEN -> NET_2G
                    else -> NET_UNKNOWN
                }
            }
        }
    }
}
