/*
 * Sets the weakly held player's playback rate from the page's request, and answers with an empty
 * JSON object whether or not the rate was applied.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.dispatch2.Callback;
import com.bytedance.sdk.component.dispatch2.ResultHandler;
import com.bytedance.sdk.openadsdk.core.AdModel;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class SetPlaybackRateFunction extends ResultHandler<JSONObject, JSONObject> {

    private WeakReference<AdModel> playerRef;

    public SetPlaybackRateFunction(AdModel player) {
        this.playerRef = new WeakReference<>(player);
    }

    public static void register(BridgeSession session, AdModel player) {
        session.register(NativeDecoder.decodeString(new byte[]{}, 149), new SetPlaybackRateFunction(player));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull Callback callback) throws Exception {
        if (playerRef == null || playerRef.get() == null) return new JSONObject();
        JSONObject result = new JSONObject();
        // A missing or non-numeric value gives NaN, which fails both comparisons below, so nothing
        // is set.
        float playbackRate = (float) jSONObject.optDouble(NativeDecoder.decodeString(new byte[]{}, 84));
        // The accepted range is above 0 up to 3 inclusive; for example, 1.5 is applied, while 0 or
        // 3.5 is ignored without an error.
        boolean isSetValid = playbackRate > 0 && playbackRate <= 3.0f;
        if (isSetValid) {
            playerRef.get().setPlaybackRate(playbackRate);
        }
        return result;
    }

}
