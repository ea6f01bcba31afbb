/*
 * Starts the GDT ad SDK once per process with the given app id, logging the id and whether
 * initialisation has already happened.
 */
package ad.interstitial.adapter;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;

import ad.overlay.container.AdOverlayManager;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class GdtSdkInitializer {

    /**
     * Set only after a non-null app id has been passed to the SDK; a null id leaves it false, so a
     * later call can still initialise.
     */
    private static boolean sdkInitialized;

    public static void initSdk(String appId) {
        String log = NativeDecoder.decodeString(new byte[]{}, 72) + appId;
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 77), log);
        String log2 = StringDecryptor.decryptString(new byte[]{}, 24) + sdkInitialized;
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 30), log2);
        if (!sdkInitialized) {
            if (appId != null) {
                // The SDK is initialised without starting, then started. The start result is only
                // logged by the listener, and sdkInitialized becomes true without waiting for that
                // callback.
                GDTAdSdk.initWithoutStart(AdOverlayManager.getInstance().getApplication(), appId);
                GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
                    @Override()
                    public void onStartSuccess() {
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 157), NativeDecoder.decodeString(new byte[]{}, 251));
                    }

                    @Override()
                    public void onStartFailed(Exception e) {
                        Logger2.logDebugError(StringDecryptor.decryptString(new byte[]{}, 221), StringDecryptor.decryptString(new byte[]{}, 108), e);
                    }
                });
                // Multi-process mode is switched on right after the start call, in the same
                // guarded block.
                MultiProcessFlag.setMultiProcess(true);
                SSLSocketFactory.getSocketFactory().setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                sdkInitialized = true;
            }
        }
    }

}
