/*
 * Parses shop-item JSON sent from JavaScript into a TKAdLiveShopItemInfo and delivers it to the
 * listener given at construction. Parsing happens on the calling thread, while delivery is posted
 * to the UI thread. Any exception while logging or parsing is printed and swallowed, so a bad
 * payload produces no delivery. The result callback is not used.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.TKAdLiveShopItemInfo;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.utils.ExceptionUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class ShopItemHandler implements BridgeHandler {

    private ShopItemListener listener;

    public ShopItemHandler(ShopItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void handleJsCall(final String jsonStr, @NonNull final ResultCallback handlerCallback) {
        try {
            // The raw jsonStr is logged before parsing, so payloads that fail to parse still
            // appear in the debug log.
            LogCenter.d(NativeDecoder.decodeString(new byte[]{}, 133),
                    StringDecryptor.decryptString(new byte[]{}, 200) + jsonStr);
            final TKAdLiveShopItemInfo shopItemInfo = new TKAdLiveShopItemInfo();
            shopItemInfo.parseJson(new JSONObject(jsonStr));
            // The listener is called on the UI thread
            ExceptionUtils.postOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // This null check runs when the posted task executes, not when it is posted.
                    if (listener != null) {
                        listener.onShopItem(shopItemInfo);
                    }
                }
            });
        } catch (Exception e) {
            LogCenter.printStackTraceOnly(e);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return NativeDecoder.decodeString(new byte[]{}, 12);
    }

    @Override
    public final void onDestroy() {

    }

    public interface ShopItemListener {
        void onShopItem(final TKAdLiveShopItemInfo info);
    }
}
