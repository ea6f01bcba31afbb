/*
 * Maps the current process name to an ActionType and reports whether the feature is on, as a
 * FeatureGate subclass. getActionType redoes the lookup on each call by reading the process name
 * and testing it against five decoded constants. isFeatureEnabled defers to the AdSdkManager
 * singleton, and the default-enabled flag comes unchanged from the parent.
 */
package com.bytedance.sdk.openadsdk.core.config4;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.bridge.ActionType;
import com.bytedance.sdk.openadsdk.bridge.FeatureGate;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.appinfo.AppInfoHelper;

import app.common.text.StringDecryptor;

public class ActionTypeProvider extends FeatureGate {

    /**
     * Each case checks the name again with equals after the hash matches, so a different name with
     * a colliding hash falls through to UNKNOWN. A null process name would throw here, because
     * hashCode is called without a check.
     */
    private ActionType resolveType() {
        String value = AppInfoHelper.getProcessName();
        // Hash codes are compared first, the decoded values only for a matching hash.
        switch (value.hashCode()) {
            case 1653:
                if (value.equals(StringDecryptor.decryptString(new byte[]{}, 101))) {
                    return ActionType.DEFAULT;
                }
                break;

            case 1684:
                if (value.equals(NativeDecoder.decodeString(new byte[]{-93, -60}, 242))) {
                    return ActionType.BROWSER;
                }
                break;

            case 1715:
                if (value.equals(StringDecryptor.decryptString(new byte[]{}, 80))) {
                    return ActionType.DOWNLOAD;
                }
                break;

            case 1746:
                if (value.equals(StringDecryptor.decryptString(new byte[]{}, 146))) {
                    return ActionType.SHARE;
                }
                break;

            case 3649301:
                if (value.equals(StringDecryptor.decryptString(new byte[]{}, 88))) {
                    return ActionType.DEEP_LINK;
                }
                break;

            default:
                break;
        }
        // Reached for any name outside the five cases, and also when a hash matched but its equals
        // check failed.
        return ActionType.UNKNOWN;
    }


    @Override
    public boolean isEnabledByDefault() {
        return super.isEnabledByDefault();
    }

    @Override
    public ActionType getActionType() {
        return resolveType();
    }

    @Override
    public boolean isFeatureEnabled() {
        // Uses no state of this object: the answer is whatever the SDK manager singleton reports
        // at the time of the call.
        return AdSdkManager.getInstance().isFeatureEnabled();
    }
}
