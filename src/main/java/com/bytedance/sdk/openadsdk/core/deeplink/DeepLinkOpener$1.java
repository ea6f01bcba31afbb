/*
 * Handles the reply to DeepLinkOpener.fetchDeepLink: with a link present it cancels the opener's
 * toast and passes the link, a second reply field, the listener, package name and direct-open flag
 * to PackageProbe; with no link it fails through the inherited onError.
 */
package com.bytedance.sdk.openadsdk.core.deeplink;

import android.text.TextUtils;
import android.widget.Toast;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.config.MaterialInfo;

import org.json.JSONObject;

public class DeepLinkOpener$1 extends DeepLinkOpener.DeepLinkCallback {
    public final DeepLinkOpener opener;
    public final DeepLinkOpener.DeepLinkListener resultListener;

    public DeepLinkOpener$1(DeepLinkOpener op, DeepLinkOpener.DeepLinkListener listener, MaterialInfo ad, Toast toast, DeepLinkOpener.DeepLinkListener pcallback) {
        // op.super supplies the enclosing DeepLinkOpener that the inner DeepLinkCallback needs.
        op.super(listener, ad, toast);
        this.opener = op;
        this.resultListener = pcallback;
    }

    @Override
    public void onSuccess(JSONObject jSONObject) {
        String deepLink = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 217));
        String companyName = jSONObject.optString(NativeDecoder.decode(new byte[]{}, 36));
        if (TextUtils.isEmpty(deepLink)) {
            onError(605, NativeDecoder.decode(new byte[]{}, 220));
        } else if (DeepLinkOpener.getToast(this.opener) != null) {
            Toast toast = DeepLinkOpener.getToast(this.opener);
            toast.cancel();
            PackageProbe.getInstance().dispatchRequest(DeepLinkOpener.getAdSession(this.opener), deepLink, companyName, this.resultListener, DeepLinkOpener.getPackageName(this.opener), DeepLinkOpener.isDirectOpen(this.opener));
        } else {
            PackageProbe.getInstance().dispatchRequest(DeepLinkOpener.getAdSession(this.opener), deepLink, companyName, this.resultListener, DeepLinkOpener.getPackageName(this.opener), DeepLinkOpener.isDirectOpen(this.opener));
        }
    }
}
