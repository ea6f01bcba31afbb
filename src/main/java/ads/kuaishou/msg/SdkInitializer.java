/*
 * Starts the KsAdSDK once per process with the given app id. It sets the hostname verifier on the
 * default Apache SSLSocketFactory, builds a custom controller that refuses location, MAC address,
 * network state and installed-package access, initializes the SDK with debug mode and
 * notifications on, and then calls start. The static initialized flag turns later calls into
 * no-ops.
 */
package ads.kuaishou.msg;

import android.app.Application;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.KsInitCallback;
import com.kwad.sdk.api.SdkConfig;
import com.host.app.LogConfig;

import app.asset.cache.Logger2;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class SdkInitializer {
    /**
     * Plain static flag with no locking; it is set only after init and start have both returned.
     */
    public static boolean initialized;

    public static void init(Application application, String appId) {
        if (!initialized) {
            SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);


            // Each override returns false, telling the SDK not to use that device data.
            KsCustomController controller = new KsCustomController() {
                @Override
                public boolean canReadLocation() {
                    return false;
                }

                @Override
                public boolean canUseMacAddress() {
                    return false;
                }

                @Override
                public boolean canUseNetworkState() {
                    return false;
                }

                @Override
                public boolean canReadInstalledPackages() {
                    return false;
                }
            };

            KsAdSDK.init(application,
                    new SdkConfig.Builder()
                            .customController(controller)
                            .appId(appId)
                            .showNotification(true)
                            .debug(true)
                            .setStartCallback(new KsInitCallback() {
                                @Override
                                public void onFail(int code, String message) {
                                    Logger2.w(LogConfig.TAG, "Start SDK Fail" + " Code : " + code + " Message : " + message);
                                }

                                @Override
                                public void onSuccess() {
                                    Logger2.logDebug(LogConfig.TAG, "Start SDK Success");
                                }
                            })
                            .build());

            KsAdSDK.start();

            // Set once start returns, even if the start callback later reports failure, so init
            // never retries.
            initialized = true;

            KsAdSDK.getSDKVersion();
        }
    }
}
