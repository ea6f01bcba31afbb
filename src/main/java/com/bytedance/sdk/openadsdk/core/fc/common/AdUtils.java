/*
 * Helpers that check an ad's compliance app details, pick its landing URL, turn its compliance
 * flag and mode into a click action code, and show a toast on the main thread. getClickAction
 * depends on isValidAd, which handles a null ad before hasRequiredFields reads the compliance
 * info. Every method is static and no state is kept between calls.
 */
package com.bytedance.sdk.openadsdk.core.fc.common;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.core.AppContextProvider;
import com.bytedance.sdk.openadsdk.core.SdkHandlers;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.model.AppInfo;
import com.bytedance.sdk.openadsdk.core.config.TrackingInfo;


public class AdUtils {
    
    /**
     * This is the null-safe entry point: a null ad gives false, and anything else goes to the
     * field check.
     */
    public static boolean isValidAd(AdInfo3 adInfo) {
        if (adInfo == null) {
            return false;
        }
        return hasRequiredFields(adInfo);
    }
    
    /**
     * The ad must be non-null because getComplianceInfo is called directly, so callers that may
     * hold null should use isValidAd. It returns true only when the compliance info exists, the
     * app name, version, developer name, privacy URL and permission URL are all non-empty, and the
     * permission list is non-null with at least one entry.
     */
    public static boolean hasRequiredFields(AdInfo3 adInfo) {
        AppInfo mat = adInfo.getComplianceInfo();
        if (mat == null) {
            return false;
        }
        if (TextUtils.isEmpty(mat.getAppName())) {
            return false;
        }
        if (TextUtils.isEmpty(mat.getAppVersion())) {
            return false;
        }
        if (TextUtils.isEmpty(mat.getDeveloperName())) {
            return false;
        }
        if (mat.getPermissions() == null) {
            return false;
        }
        if (mat.getPermissions().size() <= 0) {
            return false;
        }
        if (TextUtils.isEmpty(mat.getPrivacyUrl())) {
            return false;
        }
        if (TextUtils.isEmpty(mat.getPermissionUrl())) {
            return false;
        }
        return true;
    }
    
    /**
     * A null ad or an ad with no candidate set gives an empty string, never null. Candidates are
     * checked in this order: tracking info URL, target URL, landing URL, backup URL. For example,
     * with no tracking info and an empty target URL but both landing and backup URLs set, the
     * landing URL is returned.
     */
    public static String getLandingPageUrl(AdInfo3 adInfo) {
        if (adInfo == null) {
            return "";
        }
        
        String url = "";
        TrackingInfo trackingInfo = adInfo.getTrackingInfo();
        
        // First non-empty candidate wins
        if (trackingInfo != null && !TextUtils.isEmpty(trackingInfo.getUrl())) {
            url = trackingInfo.getUrl();
        } else if (!TextUtils.isEmpty(adInfo.getTargetUrl())) {
            url = adInfo.getTargetUrl();
        } else if (!TextUtils.isEmpty(adInfo.getLandingUrl())) {
            url = adInfo.getLandingUrl();
        } else if (!TextUtils.isEmpty(adInfo.getBackupUrl())) {
            url = adInfo.getBackupUrl();
        }
        
        return url;
    }
    
    /**
     * A null ad or any compliance flag other than 1 gives 0. With flag 1, mode 0 gives 1 and mode
     * 2 gives 2. Mode 1 gives 0 when isValidAd passes and 1 otherwise.
     */
    public static int getClickAction(AdInfo3 adInfo) {
        if (adInfo == null || adInfo.getComplianceFlag() != 1) {
            return 0;
        }
        
        if (adInfo.getComplianceMode() == 0) {
            return 1;
        } else if (adInfo.getComplianceMode() == 1) {
            // Mode 1 only skips the extra step when all app details are present
            if (isValidAd(adInfo)) {
                return 0;
            } else {
                return 1;
            }
        } else if (adInfo.getComplianceMode() == 2) {
            return 2;
        }
        
        // Any other mode, such as 3 or -1, falls through to the same result as mode 0.
        return 1;
    }
    
    public static void showToast(Context context) {
        // When the caller passes null, the application context is used instead so the toast still
        // has a context.
        Context safeContext = context != null ? context : AppContextProvider.getContext();
        
        // The main looper matches myLooper only on the main thread. A thread without a looper gets
        // null from myLooper, so it also takes the post branch.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            ToastUtils.show(safeContext, 
                    StringDecryptor.decrypt(new byte[]{}, 80), 
                    1);
        } else {
            // Not on the main thread: hand the toast over to the SDK handler
            Context appContext = safeContext;
            SdkHandlers.getMainHandler().post(new NamedRunnable(
                    NativeDecoder.decode(new byte[]{}, 40)) {
                @Override
                public void run() {
                    ToastUtils.show(appContext, 
                            NativeDecoder.decode(new byte[]{}, 145), 
                            1);
                }
            });
        }
    }

}
