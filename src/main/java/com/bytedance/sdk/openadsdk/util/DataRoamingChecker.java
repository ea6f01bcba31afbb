/*
 * Reports whether the device is data roaming. It reads the ServiceState of the default data
 * subscription through reflection and checks a roaming value on it. A null context, Android below
 * API 29, a missing permission or any reflection failure gives false rather than an error.
 */
package com.bytedance.sdk.openadsdk.util;

import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.RoamingChecker;

import java.lang.reflect.Method;

public class DataRoamingChecker implements RoamingChecker {

    private static boolean checkServiceState(Context context, TelephonyManager telephonyManager) {
        // checkSelfPermission returns 0 only for a granted permission, so any other result returns
        // false before any telephony call.
        if (context == null || Build.VERSION.SDK_INT < 29 || context.checkSelfPermission(NativeDecoder.decodeString(new byte[]{}, 139)) != 0) {
            return false;
        }

        ServiceState serviceState;
        try {
            int defaultDataId = defaultDataSubId();
            // -1 means no default data subscription id was obtained, so the manager's own service
            // state is used instead.
            if (defaultDataId == -1) {
                serviceState = telephonyManager.getServiceState();
            } else {
                // Read the service state of the default data subscription
                Method declaredMethod = TelephonyManager.class.getDeclaredMethod(NativeDecoder.decodeString(new byte[]{}, 174), Integer.TYPE);
                // setAccessible lets invoke reach the method even when it is not public.
                declaredMethod.setAccessible(true);
                serviceState = (ServiceState) declaredMethod.invoke(telephonyManager, defaultDataId);
            }
            return isRoamingState(serviceState);
        } catch (Exception unused) {
            return false;
        }
    }

    @Override
    public boolean isRoaming(Context context, TelephonyManager telephonyManager) {
        return checkServiceState(context, telephonyManager);
    }

    private static int defaultDataSubId() {
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above the framework supplies its default data subscription id, which
            // can itself be -1 when none is set.
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return -1;
    }

    private static boolean isRoamingState(ServiceState serviceState) {
        try {
            Method declaredMethod = serviceState.getClass().getMethod(NativeDecoder.decodeString(new byte[]{}, 200));
            if (declaredMethod != null) {
                declaredMethod.setAccessible(true);
                int intValue = ((Integer) declaredMethod.invoke(serviceState)).intValue();
                // Only the values 2 and 3 count as roaming. Any other value, a null state or any
                // exception gives false.
                return intValue == 3 || intValue == 2;
            }
        } catch (Exception unused) {
        }
        return false;
    }
}
